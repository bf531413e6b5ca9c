/*
 * Bottom sheet for exporting: the user picks a format from a drop-down list and a share target,
 * and the choice reaches ShareListener as a format code. onCreate fills formats in an order set by
 * excelFirst. FormatAdapter draws that list, and tapping a row copies its name into formatText.
 * getFormatCode later reads formatText back, so that label is the state the list and the four
 * share buttons share.
 */
package com.example.administrator.x1picturetransliteration.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ExportDialog extends Dialog{

    private String defaultFormat = "txt";
    private TextView formatText;
    private View formatView;
    private ListView listView;
    private List<String> formats = new ArrayList<>();
    private ShareListener shareListener;
    private Context context;
    /**
     * Three-way flag. Null keeps the order Text, Word, Excel, PDF and leaves formatText as the
     * layout set it. True puts Excel first and shows it as selected. False puts Word first and
     * selects it. The two-argument constructor leaves it false, so that path starts on Word.
     */
    private Boolean excelFirst = false;// null则默认 true是默认excel 否则word

    public ExportDialog(@NonNull Context context, ShareListener shareListener) {
        super(context, R.style.HomeDialog);
        this.context = context;
        this.shareListener = shareListener;
    }

    /**
     * Passing null here is the only way to reach the null branch in onCreate.
     */
    public ExportDialog(@NonNull Context context, Boolean excelFirst, ShareListener shareListener) {
        super(context, R.style.HomeDialog);
        this.context = context;
        this.excelFirst = excelFirst;
        this.shareListener = shareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_export);

        formatText = findViewById(R.id.formatText);
        formatView = findViewById(R.id.formatView);

        // The order added here is the drop-down order. Only the non-null branches write an initial
        // label into formatText.
        if (excelFirst==null) {
            formats.add("Text");
            formats.add("Word");
            formats.add("Excel");
            formats.add("PDF");
        }else {
            if(excelFirst){//excel优先
                formats.add("Excel");
                formatText.setText("Excel");
                formats.add("Text");
                formats.add("Word");
                formats.add("PDF");
            }else{//word优先
                formats.add("Word");
                formatText.setText("Word");
                formats.add("Text");
                formats.add("Excel");
                formats.add("PDF");
            }
        }

        listView = findViewById(R.id.listview);
        listView.setAdapter(new FormatAdapter());

        // Each tap on the format row flips the list between GONE and VISIBLE. Picking an entry
        // also hides it.
        formatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setVisibility(listView.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
            }
        });

        findViewById(R.id.endView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExportDialog.this.dismiss();
            }
        });

        // QQ and WeChat taps go to shareToPlatform with the Umeng SHARE_MEDIA constant and the
        // current format code. The dialog stays open after any share tap; only endView dismisses
        // it.
        findViewById(R.id.qqView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.shareToPlatform(SHARE_MEDIA.QQ, getFormatCode());
            }
        });

        findViewById(R.id.wxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.shareToPlatform(SHARE_MEDIA.WEIXIN, getFormatCode());
            }
        });

        // The QR and link options share one callback, with qr set to true for qrView and false for
        // linkView.
        findViewById(R.id.qrView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.shareWithMode(true,getFormatCode());
            }
        });

        findViewById(R.id.linkView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.shareWithMode(false,getFormatCode());
            }
        });


    }

    /**
     * Adapter over formats. getView builds a new TextView on every call instead of reusing
     * convertView. Its click handler captures position, copies that entry's name into formatText
     * and collapses the list.
     */
    private class FormatAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return formats.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            TextView tv = new TextView(context);
            tv.setText(formats.get(position));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    formatText.setText(formats.get(position));
                    listView.setVisibility(View.GONE);
                }
            });

            return tv;
        }
    }

    /**
     * Docks the window to the bottom edge at full width. Zero padding lets it reach the screen
     * edges.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface ShareListener {
        void shareToPlatform(SHARE_MEDIA sharePlatform, String format);
        void shareWithMode(boolean qr, String format);
    }

    /**
     * Maps the displayed label to a code by string comparison: Text gives "1", Word "2", PDF "3",
     * and anything else, Excel included, gives "4". For example, after picking "Excel" in the
     * list, a QQ tap sends format "4". The ""+ prefix turns the CharSequence into a String, so the
     * comparison works on the plain label text.
     */
    private String getFormatCode(){
        return "Text".equals(""+formatText.getText())?"1":
                "Word".equals(""+formatText.getText())?"2":
                        "PDF".equals(""+formatText.getText())?"3":"4";
    }
}
