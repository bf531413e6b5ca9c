/*
 * Shows either a QR code or a plain link for the "url" intent extra, and the bottom button acts on
 * whichever is shown. The "title" extra picks the mode: the literal title string means QR mode,
 * and anything else, including a missing title, means link mode. onCreate and okTextClick both
 * repeat the same comparison, so the button's action always matches what is on screen. In QR mode
 * the button captures the rendered image and writes it as a JPEG to external storage, then asks
 * the media scanner to index it. In link mode the button copies the displayed link to the
 * clipboard.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.QrCodeUtils;
import com.example.administrator.x1picturetransliteration.social.CustomToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 生成二维码并保存，或显示并复制链接
 */

public class GetQrActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.qeImg)
    ImageView qeImg;
    @BindView(R.id.ljText)
    TextView ljText;
    @BindView(R.id.okText)
    TextView okText;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_getqr;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title extra is shown as the page title and is also the mode switch tested below.
        TitleText.setText(getIntent().getStringExtra("title"));
        LButton.setImageResource(R.mipmap.home_shape3);
        // Calling equals on the constant keeps a null title from throwing; a null title simply
        // falls into link mode.
        if ("生成二维码".equals(getIntent().getStringExtra("title"))) {
            ljText.setVisibility(View.GONE);
            // The decoded logo and a requested size of 100 by 100 are passed to QrCodeUtils
            // together with the url to encode.
            Bitmap logo = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.home_logo);
            Bitmap qrImage = QrCodeUtils.createQrCodeBitmap(getIntent().getStringExtra("url"), 100, 100, logo);
            qeImg.setImageBitmap(qrImage);
        } else {
            // Link mode hides the image and relabels the button, so okTextClick copies this text
            // instead of saving an image.
            ljText.setText(getIntent().getStringExtra("url"));
            qeImg.setVisibility(View.GONE);
            okText.setText("复制链接");
        }
    }


    /**
     * The click is bound to left_button, which is a separate id from the LButton image whose icon
     * is set in onCreate.
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.okText)
    public void okTextClick() {
        // This is the same test as in onCreate, so the button's action always matches the view
        // that is visible.
        if ("生成二维码".equals(getIntent().getStringExtra("title"))) {
            // With the drawing cache enabled, getDrawingCache returns the view as drawn at its
            // on-screen size; the cache is switched off again as soon as the bitmap has been
            // taken.
            qeImg.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(qeImg.getDrawingCache());
            qeImg.setDrawingCacheEnabled(false);
            // The file name is the current epoch time in milliseconds, so saves made at different
            // moments get different names.
            saveImageToGallery(bitmap, "" + new Date().getTime());
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Concatenating with an empty string turns the displayed CharSequence into a String.
            clipboard.setText(ljText.getText() + "");
            new CustomToast(this).createCustomToast(false, "复制成功").show();
        }
    }

    /**
     * Writes bmp as a quality-100 JPEG into the "yingtan" folder under the external storage root,
     * then has the media scanner index it. Open and write failures are printed and shown as a
     * failure toast, and the success toast shows only after close returns.
     */
    public void saveImageToGallery(Bitmap bmp, String picName) {
        // mkdir creates only this last folder level and its result is not checked. If the folder
        // is still missing, the FileOutputStream below throws FileNotFoundException, which takes
        // the failure-toast branch.
        File folder = new File(Environment.getExternalStorageDirectory(), "yingtan");
        if (!folder.exists()) {
            folder.mkdir();
        }
        File imageFile = new File(folder, picName + ".jpg");

        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(imageFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            // The toast is shown before the scan is requested, so success means the file was
            // written, not that the gallery has indexed it.
            new CustomToast(this).createCustomToast(false, "保存成功").show();

            // On API 19 and up the single file is scanned, and its content Uri is broadcast when
            // the scan completes. Older versions instead broadcast MEDIA_MOUNTED for the whole
            // folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(GetQrActivity.this,
                        new String[]{imageFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(uri);
                                sendBroadcast(mediaScanIntent);
                            }
                        });
            } else {
                // The folder, not the file, is passed to the pre-KitKat rescan broadcast.
                String parentPath = imageFile.getParent();
                File parentDir = new File(parentPath);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(parentDir.getAbsoluteFile()));
                sendBroadcast(mediaScanIntent);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            new CustomToast(this).createCustomToast(false, "保存失败").show();
        } catch (IOException e) {
            e.printStackTrace();
            new CustomToast(this).createCustomToast(false, "保存失败").show();
        } finally {
            // This close releases the file when an exception skipped the close in the try block.
            // After a successful close, FileOutputStream ignores the second call.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
