/*
 * Renders a user's feedback history with status, time, text, up to six thumbnails and a button for
 * each resolved record. Each bind first hides every image slot and container, then shows only as
 * many as the record's comma-separated image list needs, because holders are reused between rows.
 * Status 0 is shown as pending and hides the button; any other status is shown as resolved and
 * reveals it. Tapping the button reports the record's id to the listener passed in at
 * construction.
 */
package com.example.administrator.x1picturetransliteration.Home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1picturetransliteration.Bean.feedbackListBean;
import com.example.administrator.x1picturetransliteration.Base.BaseAdapter;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.utils.transform.CenterSquareFilter;
import com.example.administrator.x1picturetransliteration.utils.transform.ScaleToViewSize;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FeedbackRecordAdapter extends BaseAdapter{
    /**
     * Held by reference; each element supplies status, creation time, content, the image list
     * string and an id.
     */
    private List<feedbackListBean> records;
    private FeedbackRecordAdapter.OnFeedbackSelectedListener listener;
    private Context context;

    public FeedbackRecordAdapter(Context context, List<feedbackListBean> records,OnFeedbackSelectedListener listener) {
        super(context);
        this.context=context;
        this.records=records;
        this.listener=listener;
    }

    public interface OnFeedbackSelectedListener {
        void onFeedbackSelected(String id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_item_feedback_record;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void bindView(BaseAdapter.BaseHolder baseHolder, View view, int position) {
        FeedbackRecordAdapter.FeedbackRecordHolder holder = (FeedbackRecordAdapter.FeedbackRecordHolder)baseHolder;
        // Holders are reused, so every slot is hidden first, or images from a previous record
        // would stay visible.
        holder.imgContainer1.setVisibility(View.GONE);
        holder.imgContainer2.setVisibility(View.GONE);
        for (ImageView imageView:holder.imageViews){
            imageView.setVisibility(View.GONE);
        }

        // Only status 0 counts as pending; every other value, not only 1, is shown as resolved
        // with the second text color.
        if (records.get(position).getStatus()==0){
            holder.statusText.setText("待处理");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.FeedbackRecordTextColor1));
            holder.appealView.setVisibility(View.GONE);
        }else {
            holder.statusText.setText("已解决");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.FeedbackRecordTextColor2));
            holder.appealView.setVisibility(View.VISIBLE);
        }

        holder.timeText.setText(records.get(position).getGmtCreate());
        holder.contentText.setText(records.get(position).getContent());

        // Images come as one comma-separated string; a record without images (an empty string)
        // shows none.
        final List<String> imageUrls = records.get(position).getImgs().isEmpty() ? Collections.<String>emptyList() : Arrays.asList(records.get(position).getImgs().split(","));

        // The first container appears as soon as there is one URL.
        if (imageUrls.size()>0){
            holder.imgContainer1.setVisibility(View.VISIBLE);
        }

        // The second container appears only from the fourth URL, so "a,b,c,d" shows both
        // containers and the first four image views.
        if (imageUrls.size()>3){
            holder.imgContainer2.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < imageUrls.size(); i++) {
            // At most six image views exist, so the loop stops at index 6 rather than overrunning
            // the array; break keeps the appeal listener below.
            if (i==6){
                break;
            }
            holder.imageViews[i].setVisibility(View.VISIBLE);
            // Transforms run in the order added, CenterSquareFilter first and then ScaleToViewSize
            // for this slot's view, with the same placeholder used for loading and errors.
            Picasso.with(context).load(imageUrls.get(i)).placeholder(R.drawable.home_advertisement).error(R.drawable.home_advertisement).transform(new CenterSquareFilter()).transform(new ScaleToViewSize(holder.imageViews[i])).into(holder.imageViews[i]);
        }

        holder.appealView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so a non-null listener is a
                // precondition.
                listener.onFeedbackSelected(records.get(position).getId());
            }
        });
    }

    @Override
    public BaseAdapter.BaseHolder createHolder(View view) {
        FeedbackRecordAdapter.FeedbackRecordHolder holder = new FeedbackRecordAdapter.FeedbackRecordHolder();
        holder.statusText = view.findViewById(R.id.StateText);
        holder.timeText = view.findViewById(R.id.TimeText);
        holder.contentText = view.findViewById(R.id.contentText);
        holder.appealView = view.findViewById(R.id.jjfaView);
        holder.imgContainer1 = view.findViewById(R.id.imgView1);
        holder.imgContainer2 = view.findViewById(R.id.imgView2);
        // Slot index i maps to layout id img(i+1), and the display loop relies on this order.
        holder.imageViews[0]=view.findViewById(R.id.img1);
        holder.imageViews[1]=view.findViewById(R.id.img2);
        holder.imageViews[2]=view.findViewById(R.id.img3);
        holder.imageViews[3]=view.findViewById(R.id.img4);
        holder.imageViews[4]=view.findViewById(R.id.img5);
        holder.imageViews[5]=view.findViewById(R.id.img6);
        return holder;
    }

    private class FeedbackRecordHolder extends BaseAdapter.BaseHolder {
        TextView statusText;
        TextView timeText;
        TextView contentText;
        View appealView;

        View imgContainer1;
        View imgContainer2;

        /**
         * Fixed at six entries to match the six image ids looked up in createHolder.
         */
        ImageView[] imageViews=new ImageView[6];
    }
}
