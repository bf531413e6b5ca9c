/*
 * Centered dialog that displays one ReplyBean: its time, its text and up to six images in two rows
 * of thumbnail views. onCreate splits the comma-separated image field into URLs, reveals rows and
 * image views as needed, and loads each URL with Picasso. Each image goes through a center-square
 * transform, then a scale-to-view transform. The OK button only closes the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1picturetransliteration.Bean.ReplyBean;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.utils.transform.CenterSquareFilter;
import com.example.administrator.x1picturetransliteration.utils.transform.ScaleToViewSize;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FeedbackRecordDialog extends Dialog{

    /**
     * Six slots, matching the loop's cut-off. Index i is filled from img(i+1) in onCreate.
     */
    private ImageView[] thumbnails = new ImageView[6];
    /**
     * Code only ever makes these rows visible. A row that is not needed keeps whatever visibility
     * the layout gives it.
     */
    private View firstRow,secondRow;
    private ReplyBean reply;

    public FeedbackRecordDialog(@NonNull Context context, ReplyBean reply) {
        super(context, R.style.HomeDialog);
        this.reply = reply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_feedback_record);

        firstRow = findViewById(R.id.imgView1);
        secondRow = findViewById(R.id.imgView2);
        thumbnails[0] = findViewById(R.id.img1);
        thumbnails[1] = findViewById(R.id.img2);
        thumbnails[2] = findViewById(R.id.img3);
        thumbnails[3] = findViewById(R.id.img4);
        thumbnails[4] = findViewById(R.id.img5);
        thumbnails[5] = findViewById(R.id.img6);

        ((TextView)findViewById(R.id.TimeText)).setText(reply.getReplyTime());
        ((TextView)findViewById(R.id.contentText)).setText(reply.getReplyContent());

        // getReplyImgs() is split on commas; a reply without images (an empty string) shows none.
        List<String> imageUrls = reply.getReplyImgs().isEmpty() ? Collections.<String>emptyList() : Arrays.asList(reply.getReplyImgs().split(","));
        // getReplyImgs() must be non-null because isEmpty() is called on it directly. Any
        // non-empty field yields at least one URL, so a field of "a.jpg" reveals just the first
        // row.
        if (imageUrls.size()>0)
            firstRow.setVisibility(View.VISIBLE);
        // Four or more images need the second row; for example 5 images show img1 to img5 across
        // both rows.
        if (imageUrls.size()>3)
            secondRow.setVisibility(View.VISIBLE);
        // Loops over the URL list in order, so URL i goes into thumbnails[i].
        for (int i=0;i<imageUrls.size();i++){
            // Images past the sixth are dropped; break keeps the setup after the loop.
            if (i>=6)
                break;
            // Only slots that receive a URL are made visible here. Slots past the URL count keep
            // their layout visibility.
            thumbnails[i].setVisibility(View.VISIBLE);
            // The same drawable serves as placeholder while loading and as the error image on
            // failure. The transforms run in the order given: a square crop first, then scaling to
            // the target view.
            Picasso.with(getContext())
                    .load(imageUrls.get(i))
                    .placeholder(R.drawable.home_advertisement)
                    .error(R.drawable.home_advertisement)
                    .transform(new CenterSquareFilter())
                    .transform(new ScaleToViewSize(thumbnails[i]))
                    .into(thumbnails[i]);
        }

        // Registered after the loop, which breaks (not returns) at the seventh image.
        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackRecordDialog.this.dismiss();
            }
        });
    }

    /**
     * Centers the window at full width with height fitted to content, after it is showing.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
