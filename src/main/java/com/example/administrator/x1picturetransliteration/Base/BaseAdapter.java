/*
 * Turns a subclass's layout id, item count, holder factory and bind step into a ListView adapter.
 * getView inflates a row only when no recycled view is offered, and stores the new holder as that
 * view's tag. Otherwise it takes the holder back from the tag, so bindView runs for every row with
 * the holder created for that same view.
 */
package com.example.administrator.x1picturetransliteration.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** List adapter base: inflates getLayoutId() once per row, keeps its holder as the tag, binds it. */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
    protected Context context;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract int getItemCount();

    public abstract void bindView(BaseHolder holder, View view, int position);

    public abstract BaseHolder createHolder(View view);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and row ids are simply positions, so data is never read back
        // through these adapter methods.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = createHolder(convertView);
            // The holder must be set as the tag here, because a later call with this recycled view
            // casts the tag back to a BaseHolder.
            convertView.setTag(holder);
        } else {
            holder = (BaseHolder) convertView.getTag();
        }
        bindView(holder, convertView, position);
        return convertView;
    }

    public static class BaseHolder {
    }
}
