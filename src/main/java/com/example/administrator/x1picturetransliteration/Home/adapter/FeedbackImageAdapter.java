/*
 * Shows the images attached to a feedback form, each loaded from its string path with Picasso, and
 * lets the user delete one. Deleting removes the entry from the list that was passed in and
 * redraws every row. Because that list is shared by reference, the caller sees the removal
 * directly and can read the remaining paths from it.
 */
package com.example.administrator.x1picturetransliteration.Home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1picturetransliteration.Base.BaseAdapter;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.utils.transform.ScaleToViewSize;

import java.util.List;

public class FeedbackImageAdapter extends BaseAdapter{
    /**
     * Shared with the caller and mutated by the delete button, so it must be a modifiable list.
     */
    private List<String> images;


    public FeedbackImageAdapter(Context context, List<String> images) {
        super(context);
        this.images=images;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_item_feedback;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void bindView(BaseAdapter.BaseHolder baseHolder, View view, int position) {
        FeedbackImageAdapter.FeedbackImageHolder holder = (FeedbackImageAdapter.FeedbackImageHolder)baseHolder;
        // Shows the placeholder drawable while loading and on failure, and sizes the bitmap
        // through the ScaleToViewSize transform bound to this holder's image view.
        Picasso.with(context).load(images.get(position)).placeholder(R.drawable.home_advertisement).error(R.drawable.home_advertisement).transform(new ScaleToViewSize(holder.imageView)).into(holder.imageView);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {//删除图片
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time, after which later rows shift down
                // by one.
                images.remove(position);
                // A full refresh rebinds all rows, so every delete listener gets its new position.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public BaseAdapter.BaseHolder createHolder(View view) {
        FeedbackImageAdapter.FeedbackImageHolder holder = new FeedbackImageAdapter.FeedbackImageHolder();
        holder.imageView = view.findViewById(R.id.img);
        holder.deleteView = view.findViewById(R.id.deleteImg);
        return holder;
    }

    private class FeedbackImageHolder extends BaseAdapter.BaseHolder{
       ImageView imageView;//图片
       ImageView deleteView;//删除图片
    }
}
