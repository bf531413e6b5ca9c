/*
 * Lists frequently asked questions as numbered titles. Tapping a row opens the question's detail
 * screen, passing the question's id through the detail activity's static starter. The constructor
 * stores the adapter context and the question list, and binding reads both.
 */
package com.example.administrator.x1picturetransliteration.Home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.Bean.CommonProblemBean;
import com.example.administrator.x1picturetransliteration.Base.BaseAdapter;
import com.example.administrator.x1picturetransliteration.Home.Activity.CommonProblemDetailsActivity;
import com.example.administrator.x1picturetransliteration.R;

import java.util.List;

public class CommonProblemAdapter extends BaseAdapter {
    /**
     * Held by reference; its size is the row count and each element supplies a title and an id.
     */
    private List<CommonProblemBean> problems;
    private Context context;

    public CommonProblemAdapter(Context context, List<CommonProblemBean> problems) {
        super(context);
        this.context=context;
        this.problems = problems;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_item_common_problem;
    }

    @Override
    public int getItemCount() {
        return problems.size();
    }

    @Override
    public void bindView(BaseAdapter.BaseHolder baseHolder, View view, int position) {
        CommonProblemAdapter.CommonProblemHolder holder = (CommonProblemAdapter.CommonProblemHolder)baseHolder;
        // Numbering starts at Q1 for the zero-based adapter position 0.
        holder.titleText.setText("Q"+(position+1)+"："+problems.get(position).getTitle());
        // The whole row view is clickable, not only the title, and the context stored here is the
        // one used to start the detail activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonProblemDetailsActivity.startCommonProblemDetailsActivity(context,problems.get(position).getId());
            }
        });
    }

    @Override
    public BaseAdapter.BaseHolder createHolder(View view) {
        CommonProblemAdapter.CommonProblemHolder holder = new CommonProblemAdapter.CommonProblemHolder();
        // The holder keeps only the title view, because numbering and the click target come from
        // the position and the row view at bind time.
        holder.titleText = view.findViewById(R.id.text);
        return holder;
    }

    private class CommonProblemHolder extends BaseAdapter.BaseHolder {
        TextView titleText;
    }
}
