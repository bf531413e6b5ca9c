// Stand-in for CameraSDK's FilterImageActivity (library not served by any registry): shows the picked pictures, returns them on confirm.
package com.muzhi.camerasdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.muzhi.camerasdk.model.CameraSdkParameter;

public class FilterImageActivity extends Activity {

    private CameraSdkParameter parameter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parameter = (CameraSdkParameter) getIntent().getSerializableExtra(CameraSdkParameter.EXTRA_PARAMETER);

        LinearLayout images = new LinearLayout(this);
        images.setOrientation(LinearLayout.VERTICAL);
        for (String path : parameter.getImage_list()) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(decode(path));
            images.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(images);

        Button confirmButton = new Button(this);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtras(getIntent());
            // The parameter goes back with the same image paths it came with. Unlike CameraSDK's
            // screen, which lets the user apply filters to the pictures, nothing here changes
            // them.
            data.putExtra(CameraSdkParameter.EXTRA_PARAMETER, parameter);
            setResult(RESULT_OK, data);
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(confirmButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Decodes a screen-sized copy: halves the picture until it is at most 1080 pixels wide. */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > 1080) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
