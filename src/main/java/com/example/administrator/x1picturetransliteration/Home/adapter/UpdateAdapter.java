/*
 * Lists app version entries, each showing a version string and, if the entry carries a download
 * URL, an update button. A non-null URL marks the entry as the latest version and reveals the
 * button; a null URL marks it as the current version. Tapping the button opens the URL in an
 * external viewer through an ACTION_VIEW intent started from the stored context.
 */
package com.example.administrator.x1picturetransliteration.Home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.Bean.CheckBean;
import com.example.administrator.x1picturetransliteration.Base.BaseAdapter;
import com.example.administrator.x1picturetransliteration.R;

import java.util.List;

public class UpdateAdapter extends BaseAdapter {
    /**
     * Held by reference; each element supplies a version string and an optional URL.
     */
    private List<CheckBean> checks;
    private Context context;

    public UpdateAdapter(Context context, List<CheckBean> checks) {
        super(context);
        this.context=context;
        this.checks=checks;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_item_to_update;
    }

    @Override
    public int getItemCount() {
        return checks.size();
    }

    @Override
    public void bindView(BaseAdapter.BaseHolder baseHolder, View view, final int position) {
        UpdateAdapter.UpdateHolder holder = (UpdateAdapter.UpdateHolder)baseHolder;

        holder.versionText.setText(checks.get(position).getAppVersion());
        // URL presence alone decides both the button's visibility and the title, so an entry with
        // an empty but non-null URL still shows the button.
        holder.updateText.setVisibility(checks.get(position).getUrl()!=null?View.VISIBLE:View.GONE);
        holder.titleText.setText(checks.get(position).getUrl()!=null?"最新版本":"当前版本");

        holder.updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The URL is checked again at click time and read from the list by the position
               // captured at bind time.
               if (checks.get(position).getUrl()!=null){
                   openUrl(checks.get(position).getUrl());
               }
            }
        });
    }

    @Override
    public BaseAdapter.BaseHolder createHolder(View view) {
        UpdateAdapter.UpdateHolder holder = new UpdateAdapter.UpdateHolder();
        holder.versionText = view.findViewById(R.id.bbhText);
        holder.updateText = view.findViewById(R.id.gxText);
        holder.titleText = view.findViewById(R.id.titleText);
        return holder;
    }

    private class UpdateHolder extends BaseAdapter.BaseHolder{
        TextView versionText;
        TextView updateText;
        TextView titleText;
    }

    /**
     * Uri.parse accepts any string, and startActivity throws ActivityNotFoundException when no
     * installed app can handle the URI.
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

}
