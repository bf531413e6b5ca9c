/*
 * Shows the user's works in a pull-to-refresh list, loaded through WorkListPresenter with a type
 * filter from the sort menu and an optional name from the search box. fileList is the one list the
 * adapter reads, so every load, delete and rename edits it and then notifies the adapter. The
 * visibility of deleteView doubles as the edit-mode flag: it blocks search, and the adapter's
 * selection mode and the select-all state follow its changes. Deletes take either one row from the
 * adapter or all flagged rows from the delete bar, and the list changes only once the presenter
 * answers.
 */
package com.example.administrator.x1picturetransliteration.Home.Fragment;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseFragment;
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

public class FileFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.relative)
    View relative;

    @BindView(R.id.TitleText)
    TextView TitleText;

    @BindView(R.id.zIcon)
    ImageView zIcon;

    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.sortView)
    View sortView;

    @BindView(R.id.deleteView)
    View deleteView;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.searchEdit)
    TextView searchEdit;

    @BindView(R.id.noView)
    View noView;

    @BindView(R.id.qxImg)
    ImageView qxImg;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.noImg)
    ImageView noImg;

    @BindView(R.id.noText)
    TextView noText;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_file;
    }

    /**
     * Built in initView over fileList, so the adapter and the fragment share that one list object.
     */
    private FileAdapter adapter;
    /**
     * Sent as the type filter; it starts at "0", the same value CkTextClick sets.
     */
    private String sortType = "0";
    private List<UserWorkListBean> fileList;
    private WorkListPresenter presenter;
    /**
     * Mirrors the select-all icon; it is reset to false whenever edit mode is toggled or the list
     * empties.
     */
    private boolean allSelected = false;

    @Override
    public void initView(View view) {
        // Touching the outer view moves focus onto it, away from whichever view held it, such as
        // the search box; returning false lets the touch carry on to other handlers.
        relative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FileFragment.this.relative.setFocusable(true);
                FileFragment.this.relative.setFocusableInTouchMode(true);
                FileFragment.this.relative.requestFocus();
                return false;
            }
        });

        TitleText.setText("全部");
        zIcon.setImageResource(R.mipmap.home_down);
        zIcon.setVisibility(View.VISIBLE);
        text.setText("编辑");

        presenter = new WorkListPresenter(getContext(), mCompositeSubscriptions);

        fileList = new ArrayList<>();
        adapter = new FileAdapter(getContext(), fileList, false,
                new FileAdapter.OnFileActionListener() {
                    @Override
                    public void onDelete(int position) {
                        deleteFile(position);
                    }

                    @Override
                    public void onRename(int position, String name) {
                        renameFile(position, name);
                    }
                });

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        listview.setAdapter(adapter);

        // fileList was just created empty, so the empty view always shows until the first load
        // answers.
        if (fileList.size() <= 0) {
            noView.setVisibility(View.VISIBLE);
        }

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // 键盘搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A visible delete bar marks edit mode, and searching is refused while it is
                    // on.
                    if (deleteView.getVisibility() == View.VISIBLE) {
                        new CustomToast(getContext()).createCustomToast(false, "处于编辑状态无法搜索").show();
                    } else {
                        // The empty view switches to its no-search-results image and text before
                        // the list reloads from scratch with the current query.
                        noImg.setImageResource(R.drawable.home_kongsousuo);
                        noText.setText("无搜索后果");
                        loadData(true);

                        handled = true;
                    }
                }
                // Returning false for other actions, or for a refused search, leaves the keyboard
                // action to its default handling.
                return handled;
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData(false);
        // loadData(false) appends to the current rows; the footer closes two seconds later whether
        // or not the answer has arrived.
        refreshLayout.finishLoadmore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
        // A refresh empties the list at once and reloads; the header closes after two seconds in
        // any case.
        refreshLayout.finishRefresh(2000);
    }

    @Override
    public void initData() {
        loadData(true);
    }

    @OnClick(R.id.TitleText)
    public void textClick() {
        sortView.setVisibility(sortView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.text)
    public void deleteViewClick() {
        // With an empty list the delete bar stays hidden; selection mode follows the bar below.
        boolean editing = deleteView.getVisibility() == View.VISIBLE;
        // Example: with two rows and the bar hidden, editing is false, the bar becomes visible and
        // the adapter toggles once. With no rows the bar is forced hidden, so the adapter toggles
        // only if the bar was showing.
        if (fileList.size() == 0) {
            deleteView.setVisibility(View.GONE);
            new CustomToast(getContext()).createCustomToast(false, "没有文档").show();
        } else {
            deleteView.setVisibility(deleteView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        // Each press resets the select-all icon and flag.
        qxImg.setImageResource(R.mipmap.home_check0);
        allSelected = false;
        if (editing != (deleteView.getVisibility() == View.VISIBLE)) adapter.toggleSelectionMode();
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();
    }

    @OnClick(R.id.qxView)
    public void qxImgClick() {
        // Flips select-all and copies the new state into every row's delete flag; for example,
        // from false every row becomes flagged and the icon shows the checked image.
        if (allSelected) {
            qxImg.setImageResource(R.mipmap.home_check0);
        } else {
            qxImg.setImageResource(R.mipmap.home_check1);
        }
        allSelected = !allSelected;
        for (UserWorkListBean bean : fileList) {
            bean.setDeleteJudge(allSelected);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.deleteText)
    public void deleteTextClick() {
        // Deletion runs only after the dialog confirms; passing null selects the bulk path over
        // flagged rows.
        new OkDialog(getContext(), "删除后不可恢复，您确定要删除？", new OkDialog.OkListener() {
            @Override
            public void onConfirm() {
                deleteFile(null);
            }
        }).show();
    }

    @OnClick(R.id.CkText)
    public void CkTextClick() {
        // Each sort option sets the title and type value, hides the menu and reloads from scratch;
        // the three values sent are "0", "1" and "3".
        TitleText.setText("全部");
        sortType = "0";
        sortView.setVisibility(View.GONE);
        loadData(true);
    }

    @OnClick(R.id.SbText)
    public void SbTextClick() {
        TitleText.setText("识别");
        sortType = "1";
        sortView.setVisibility(View.GONE);
        loadData(true);
    }

    @OnClick(R.id.FyText)
    public void FyTextClick() {
        TitleText.setText("翻译");
        sortType = "3";
        sortView.setVisibility(View.GONE);
        loadData(true);
    }

    private void loadData(final boolean refresh) {

        // Clearing before the request keeps the list empty while a refresh is waiting.
        if (refresh) {
            fileList.clear();
            adapter.notifyDataSetChanged();
        }

        Map<String, String> map = new HashMap<>();
        map.put("type", sortType);
        // The name key is added only when the search box has text, so an empty box sends the type
        // alone.
        if (!"".equals("" + searchEdit.getText())) {
            map.put("name", "" + searchEdit.getText());
        }
        presenter.loadWorkList(refresh, map, null, new BasePresenter.DataCallback() {
            @Override
            public void getData(Object data) {

                // Clearing again on the answer means two overlapping refreshes end with only the
                // later answer's rows instead of both sets appended.
                if (refresh) {
                    fileList.clear();
                    adapter.notifyDataSetChanged();
                }

                // The callback's data is taken to be a list of UserWorkListBean; load-more answers
                // are appended after the existing rows.
                List<UserWorkListBean> list = (List<UserWorkListBean>) data;
                fileList.addAll(list);

                // After a load-more, the empty view shows only if no rows are present at all.
                noView.setVisibility(fileList.size() > 0 ? View.GONE : View.VISIBLE);

                adapter.notifyDataSetChanged();
            }
        });
    }

    // 删除文档
    public void deleteFile(final Integer position) {
        SwipeLayoutManager.getInstance().closeCurrentLayout();//手动调用关闭
        SwipeLayoutManager.getInstance().clearCurrentLayout();

        String ids = null;
        // The row itself is kept, since the list may reload before the answer comes.
        final UserWorkListBean row = position != null ? fileList.get(position) : null;
        if (position != null) {
            ids = row.getId();
        } else {
            // The bulk path joins the ids of flagged rows with commas, so rows with ids 12 and 15
            // give "12,15". If no row is flagged, ids stays null and no request is sent.
            for (UserWorkListBean bean : fileList) {
                if (bean.isDeleteJudge()) {
                    ids = ids == null ? bean.getId() : ids + "," + bean.getId();
                }
            }
        }

        if (ids != null) {
            presenter.deleteWorks(ids, new BasePresenter.DataCallback() {
                @Override
                public void getData(Object data) {
                    if (position != null) {
                        // Removes the row by object rather than by index, so it leaves the list
                        // even if its position has moved.
                        fileList.remove(row);
                    } else {
                        // The iterator's remove avoids the ConcurrentModificationException that
                        // removing inside a for-each loop would throw.
                        Iterator<UserWorkListBean> iterator = fileList.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().isDeleteJudge()) {
                                iterator.remove();
                            }
                        }
                    }
                    noView.setVisibility(fileList.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();

                    // An emptied list ends edit mode: the adapter toggles back only if the bar was
                    // showing, which keeps its mode in step with the bar.
                    if (fileList.size() == 0) {
                        if (deleteView.getVisibility() == View.VISIBLE) adapter.toggleSelectionMode();
                        deleteView.setVisibility(View.GONE);
                        new CustomToast(getContext()).createCustomToast(false, "没有文档").show();
                        qxImg.setImageResource(R.mipmap.home_check0);
                        allSelected = false;
                        SwipeLayoutManager.getInstance().closeCurrentLayout();//手动调用关闭
                        SwipeLayoutManager.getInstance().clearCurrentLayout();
                    }
                }
            });
        }
    }

    // 重命名文档名
    public void renameFile(final int position, final String name) {
        // position must index fileList when this is called, or get throws
        // IndexOutOfBoundsException.
        final UserWorkListBean row = fileList.get(position);
        Map<String, String> map = new HashMap<>();
        // The existing id and type are resent with the new name, so renameWork updates this work
        // rather than adding one.
        map.put("id", fileList.get(position).getId());
        map.put("type", fileList.get(position).getType());
        map.put("name", name);
        presenter.renameWork(map, new BasePresenter.DataCallback() {
            @Override
            public void getData(Object data) {
                // The row was taken when the rename was sent, so a reload in between renames no
                // other item.
                row.setName(name);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
