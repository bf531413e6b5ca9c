package com.example.administrator.x1picturetransliteration.utils.transform;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

public class ScaleToViewSize implements Transformation {

    private ImageView imageView;

    public ScaleToViewSize(ImageView imageView) {
        this.imageView = imageView;
    }

    // Scales the bitmap to the view's width and height
    @Override
    public Bitmap transform(Bitmap source) {
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        int sourceWidth = source.getWidth();
        // Scales to the exact view size, so the aspect ratio is not kept; unscaled until the view
        // has been laid out.
        if (sourceWidth != 0 && viewHeight != 0 && viewWidth != 0) {
            Bitmap result = Bitmap.createScaledBitmap(source, viewWidth, viewHeight, false);
            // Recycle only when a new bitmap was made, since the same object may come back.
            if (result != source) {
                source.recycle();
            }
            return result;
        }
        return source;
    }

    // Cache key of this transformation: a result scaled for one view size is not reused for another
    @Override
    public String key() {
        return "scaleToViewSize" + imageView.getWidth() + "x" + imageView.getHeight();
    }


}
