/*
 * Manages the drafts box, a list of the user's saved works requested with type "0". The list can
 * be searched by name, refreshed, extended page by page, and reloaded on every resume. Rows are
 * renamed or deleted one at a time through FileAdapter callbacks. An edit mode, marked by
 * deleteView being visible, allows select-all and deleting every checked row. The works list is
 * shared with the adapter and changed in place, and each server answer updates it before
 * notifyDataSetChanged.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.UserWorkListBean;
import com.example.administrator.x1picturetransliteration.Home.adapter.FileAdapter;
import com.example.administrator.x1picturetransliteration.Home.dialog.OkDialog;
import com.example.administrator.x1picturetransliteration.Home.mvp.presenter.WorkListPresenter;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.View.SwipeLayout.SwipeLayoutManager;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 草稿箱
 */
public class DraftsActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {


    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.deleteView)
    View deleteView;
    @BindView(R.id.qxImg)
    ImageView qxImg;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noView)
    View noView;
    @BindView(R.id.searchEdit)
    TextView searchEdit;

    /**
     * Mirrors the select-all checkbox image, and is reset to false whenever edit mode is toggled.
     */
    private boolean selectAll = false;
    private WorkListPresenter presenter;
    private List<UserWorkListBean> works;
    private FileAdapter adapter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_drafts;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("草稿箱");
        LButton.setImageResource(R.mipmap.home_backw);
        text.setText("编辑");
        presenter = new WorkListPresenter(this,mCompositeSubscriptions);
        works = new ArrayList<>();
        // Row delete and rename callbacks arrive with a list position and go through del and
        // renameWork.
        adapter = new FileAdapter(this, works, true, new FileAdapter.OnFileActionListener() {
            @Override
            public void onDelete(int position) {
                del(position);
            }

            @Override
            public void onRename(int position, String name) {
                renameWork(position, name);
            }
        });
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        smartRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this);



        listview.setAdapter(adapter);
        // works was just created empty, so the empty view always shows until the first answer
        // arrives.
        if(works.size()<=0)noView.setVisibility(View.VISIBLE);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A visible deleteView means edit mode. A search would clear the list and lose
                    // the checked rows, so it is refused with a toast.
                    if (deleteView.getVisibility() == View.VISIBLE) {
                        new CustomToast(DraftsActivity.this).createCustomToast(false,"处于编辑状态无法搜索").show();
                        return false;
                    }
                    loadData(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so this is both the first load and the refresh when
        // the user comes back from another screen.
        loadData(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData(false);
        refreshLayout.finishLoadmore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
        refreshLayout.finishRefresh(2000);
    }


    /**
     * 返回
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    /**
     * 编辑
     */
    @OnClick(R.id.text)
    public void deleteViewClick() {
        // Toggles edit mode. The checkbox and selectAll are reset either way, the adapter switches
        // its own selection mode, and any open swipe row is closed.
        deleteView.setVisibility(deleteView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        qxImg.setImageResource(R.mipmap.home_check0);
        selectAll = false;
        adapter.toggleSelectionMode();
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();

    }


    /**
     * 删除
     */
    @OnClick(R.id.deleteText)
    public void deleteTextClick() {
        new OkDialog(this, "删除后不可恢复，您确定要删除？", new OkDialog.OkListener() {
            @Override
            public void onConfirm() {
                // A null index means every checked row is deleted, not just one.
                del(null);
            }
        }).show();
    }


    /**
     * 全选
     */
    @OnClick(R.id.qxImg)
    public void qxImgClick() {
        if (selectAll) {
            qxImg.setImageResource(R.mipmap.home_check0);
        } else {
            qxImg.setImageResource(R.mipmap.home_check1);
        }
        selectAll = !selectAll;
        // Sets the flag on every loaded row, including rows scrolled out of view.
        for (UserWorkListBean item : works) {
            item.setDeleteJudge(selectAll);
        }
        adapter.notifyDataSetChanged();
    }


    private void loadData(boolean isFrist){
        Map<String,String> param = new HashMap<>();
        param.put("type","0");
        // Text plus "" turns the CharSequence into a String. An empty search leaves out the name
        // key.
        if(!"".equals(searchEdit.getText()+""))param.put("name",searchEdit.getText()+"");
        if(isFrist){
            // The same clear-then-append pattern as the other lists: a fresh load empties the
            // shared list first.
            works.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.loadTempWorkList(isFrist,param,new BasePresenter.DataCallback() {
            @Override
            public void getData(Object object) {
                List<UserWorkListBean> userWorkListBeans = (List<UserWorkListBean>) object;
                works.addAll(userWorkListBeans);
                noView.setVisibility(works.size()>0?View.GONE:View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 删除
     */
    public void del(final Integer index) {
        String id = null;
        // Any open swipe row is closed before deleting, so no half-open row is left over.
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        // The row itself is kept, since the list may reload before the answer comes.
        final UserWorkListBean row = index != null ? works.get(index) : null;
        if (index != null) {
            id = row.getId();
        } else {
            for (UserWorkListBean item : works) {
                if (item.isDeleteJudge()) {
                    // Builds one comma-joined id string; rows with ids "3" and "7" checked give
                    // "3,7".
                    id = id == null ? item.getId() : id + "," + item.getId();
                }
            }
        }
        // With no row chosen, id stays null and no request is sent.
        if (id != null) {
            presenter.deleteWorks(id, new BasePresenter.DataCallback() {
                @Override
                public void getData(Object object) {
                    if (index != null) {
                        // The kept row is removed by object rather than by index, so a shift in
                        // positions cannot remove the wrong row.
                        works.remove(row);
                    } else {
                        // The iterator's remove is used because removing inside a for-each loop
                        // would throw ConcurrentModificationException. The flags are read again
                        // when the answer arrives.
                        Iterator<UserWorkListBean> iterator = works.iterator();
                        while (iterator.hasNext()) {
                            UserWorkListBean item = iterator.next();
                            if (item.isDeleteJudge()) {
                                iterator.remove();
                            }
                        }
                    }
                    noView.setVisibility(works.size()>0?View.GONE:View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }


    public void renameWork(final int position, final String name) {
        // The row is captured now so the new name goes to this row even if positions change before
        // the answer.
        final UserWorkListBean row = works.get(position);
        Map<String, String> param = new HashMap<>();
        param.put("id", works.get(position).getId());
        // The row's own type is sent back with the id and the new name.
        param.put("type", works.get(position).getType());
        param.put("name", name);
        presenter.renameWork(param, new BasePresenter.DataCallback() {
            @Override
            public void getData(Object object) {
                // The local name changes only after the server confirms, so a failed rename leaves
                // the old name shown.
                row.setName(name);
                adapter.notifyDataSetChanged();
            }
        });

    }
}
