/*
 * A bottom sheet that collects a target platform and an export format. onCreate preselects Word or
 * Excel in formatGroup. The WeChat and QQ rows dismiss the dialog, then pass their SHARE_MEDIA and
 * the code from getFormatCode to the ShareListener. The end row only dismisses. formatGroup is
 * assigned in onCreate, so getFormatCode works only from the click handlers, which exist only once
 * the dialog is created.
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
import android.widget.RadioGroup;

import com.example.administrator.x1picturetransliteration.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Bottom sheet for sharing to WeChat or QQ with an export format; the listener gets the format
 * code ExportDialog uses: "1" Text, "2" Word, "3" PDF, "4" Excel.
 */
public class ShareDialog extends Dialog {

    private ShareListener shareListener;
    /**
     * As in ExportDialog: true preselects Excel, false (the two-argument constructor) Word.
     */
    private boolean excelFirst;
    /**
     * Kept as a field so getFormatCode reads the selection at tap time rather than at creation.
     */
    private RadioGroup formatGroup;

    public ShareDialog(@NonNull Context context, ShareListener shareListener) {
        // Passes false, so this form always opens with Word checked.
        this(context, false, shareListener);
    }

    public ShareDialog(@NonNull Context context, boolean excelFirst, ShareListener shareListener) {
        super(context, R.style.HomeDialog);
        this.excelFirst = excelFirst;
        this.shareListener = shareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_share);

        formatGroup = findViewById(R.id.formatGroup);
        // This is only the initial choice; the user may pick any other format before tapping a
        // platform.
        formatGroup.check(excelFirst ? R.id.excelRadio : R.id.wordRadio);

        findViewById(R.id.wxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
                // The format is read after dismiss; formatGroup still holds the view, so the last
                // checked button is returned.
                shareListener.onShare(SHARE_MEDIA.WEIXIN, getFormatCode());
            }
        });

        findViewById(R.id.qqView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
                shareListener.onShare(SHARE_MEDIA.QQ, getFormatCode());
            }
        });

        findViewById(R.id.endView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });
    }

    private String getFormatCode() {
        int id = formatGroup.getCheckedRadioButtonId();
        // Every id other than text, Word or PDF falls to "4". That includes excelRadio and the -1
        // that RadioGroup returns when nothing is checked. For example, pdfRadio gives "3", and an
        // empty group gives "4".
        return id == R.id.textRadio ? "1" : id == R.id.wordRadio ? "2" : id == R.id.pdfRadio ? "3" : "4";
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Unlike SaveDraftDialog's centred window, this one sits at the bottom as a full-width
        // sheet.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface ShareListener {
        /**
         * platform is WEIXIN or QQ, and type is one of "1" to "4" from getFormatCode.
         */
        void onShare(SHARE_MEDIA platform, String type);
    }
}
