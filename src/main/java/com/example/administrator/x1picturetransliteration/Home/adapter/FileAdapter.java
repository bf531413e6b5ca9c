/*
 * Lists the user's recognition files, or drafts when openAsDraft is set, with thumbnail, name and
 * time. Each row offers rename and delete buttons: rename opens a name dialog and reports the new
 * name, while delete asks for confirmation, marks the file and reports its position. The caller
 * performs both actions through the listener. toggleSelectionMode switches to a batch mode in
 * which tapping a row flips its deleteJudge flag instead of opening it. Outside that mode, a tap
 * starts the recognition result activity with a label derived from the file type.
 */
package com.example.administrator.x1picturetransliteration.Home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1picturetransliteration.Bean.UserWorkListBean;
import com.example.administrator.x1picturetransliteration.Base.BaseAdapter;
import com.example.administrator.x1picturetransliteration.Home.Activity.RecognitionResultsActivity;
import com.example.administrator.x1picturetransliteration.Home.dialog.OkDialog;
import com.example.administrator.x1picturetransliteration.Home.dialog.PreservationDialog;
import com.example.administrator.x1picturetransliteration.R;

import java.util.Arrays;
import java.util.List;

public class FileAdapter extends BaseAdapter{
    private List<UserWorkListBean> files;
    /**
     * Shared by every row; it decides whether a row tap toggles selection or opens the result
     * screen.
     */
    private boolean selectionMode = false;
    /**
     * True for the drafts list: the file id is then passed to the result activity as a draft id
     * rather than as a work id.
     */
    private boolean openAsDraft = false;
    private Context context;
    /**
     * The adapter only reports the row position; changing or removing the file in the list is up
     * to the implementer.
     */
    public interface OnFileActionListener {
        /**
         * 重命名
         */
        void onRename(int position,String newName);

        /**
         * 删除
         */
        void onDelete(int position);
    }
    private OnFileActionListener listener;
    /**
     * openAsDraft is fixed for the adapter's lifetime; only selectionMode can change afterwards.
     */
    public FileAdapter(Context context, List<UserWorkListBean> files,boolean openAsDraft ,OnFileActionListener listener) {
        super(context);
        this.context=context;
        this.files=files;
        this.openAsDraft=openAsDraft;
        this.listener=listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_item_file;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void bindView(BaseAdapter.BaseHolder baseHolder, View view, final int position) {
        FileHolder holder = (FileHolder)baseHolder;

        // split always yields at least one element, so an empty imgs string gives a single empty
        // entry and not an empty list.
        final List<String> imageUrls = Arrays.asList(files.get(position).getImgs().split(","));
        // Only the first URL is used as the thumbnail, and loading is skipped when it is empty.
        if (imageUrls.size()>0 && imageUrls.get(0)!=null && !"".equals(imageUrls.get(0))){
            Picasso.with(context).load(imageUrls.get(0)).placeholder(R.drawable.home_advertisement).error(R.drawable.home_advertisement).into(holder.imageView);
        }
        // A null name or time is shown as an empty string.
        holder.nameText.setText(files.get(position).getName()!=null?files.get(position).getName():"");
        holder.timeText.setText(files.get(position).getGmtCreate()!=null?files.get(position).getGmtCreate():"");

        holder.renameText.setOnClickListener(new View.OnClickListener() {//重命名
            @Override
            public void onClick(View v) {
                // getDefaultName fills the dialog with the current name, and onSave passes the
                // position and the entered name to the caller without changing the list itself.
                new PreservationDialog(context,  new PreservationDialog.NameListener() {
                    @Override
                    public void onSave(String name) {
                        listener.onRename(position,name);
                    }

                    @Override
                    public String getDefaultName() {
                        return files.get(position).getName();
                    }
                }).show();
            }
        });

        holder.deleteText.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                // The confirm callback is the only path to onDelete; dismissing the dialog changes
                // nothing.
                new OkDialog(context, "删除后不可恢复，您确定要删除？", new OkDialog.OkListener() {
                    @Override
                    public void onConfirm() {
                        // The flag is set before the callback, so onDelete can read which file was
                        // confirmed from deleteJudge.
                        files.get(position).setDeleteJudge(true);
                        listener.onDelete(position);

                    }
                }).show();

            }
        });

        // The check icon shows only in selection mode, and its image reflects deleteJudge:
        // home_check1 when marked, home_check0 otherwise.
        holder.selectedIcon.setVisibility(selectionMode ? View.VISIBLE : View.GONE);//选中
        holder.selectedIcon.setImageResource(files.get(position).isDeleteJudge()?R.mipmap.home_check1:R.mipmap.home_check0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {//跳转到识别结果页面
            @Override
            public void onClick(View v) {
                    // 如果是批量删除模式
                    if (selectionMode) {
                        // Flips the mark and returns early, so a tap in selection mode never opens
                        // the result screen.
                        files.get(position).setDeleteJudge(!files.get(position).isDeleteJudge());
                        notifyDataSetChanged();
                        return;
                    }

                // Only types "4", "1" and "5" get a label; any other type leaves it null.
                String type = null;
                    if ("4".equals(files.get(position).getType())){
                        type="表格识别";
                    }else if ("1".equals(files.get(position).getType())){
                        type="手写识别";
                    }else if ("5".equals(files.get(position).getType())){
                        type="文档结构化识别";
                    }

                // The id goes in the second argument for works and the third for drafts, with the
                // other left null.
                if (!openAsDraft){
                    RecognitionResultsActivity.startRecognitionResultsActivity(context, files.get(position).getId(),null,type);
                }else {
                    RecognitionResultsActivity.startRecognitionResultsActivity(context, null,files.get(position).getId(),type);
                }


            }
        });


    }

    @Override
    public BaseAdapter.BaseHolder createHolder(View view) {
        FileHolder holder = new FileHolder();
        holder.imageView = view.findViewById(R.id.img);
        holder.nameText = view.findViewById(R.id.NameText);
        holder.timeText = view.findViewById(R.id.TimeText);
        holder.selectedIcon = view.findViewById(R.id.okImg);
        holder.itemView = view.findViewById(R.id.itemView);
        holder.renameText = view.findViewById(R.id.Button1Text);
        holder.deleteText = view.findViewById(R.id.Button2Text);
        return holder;
    }

    private class FileHolder extends BaseAdapter.BaseHolder {

        ImageView imageView;
        TextView nameText;
        TextView timeText;
        ImageView selectedIcon;
        View itemView;
        TextView renameText;
        TextView deleteText;
    }

    /**
     * Every file's mark is cleared on both entering and leaving the mode, so a new batch always
     * starts empty.
     */
    public void toggleSelectionMode() {
        selectionMode = !selectionMode;
        for (UserWorkListBean file : files) {
            file.setDeleteJudge(false);
        }
        notifyDataSetChanged();
    }
}
