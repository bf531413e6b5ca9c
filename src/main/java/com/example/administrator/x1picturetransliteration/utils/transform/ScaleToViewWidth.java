package com.example.administrator.x1picturetransliteration.utils.transform;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

public class ScaleToViewWidth implements Transformation {

    private ImageView imageView;

    public ScaleToViewWidth(ImageView imageView) {
        this.imageView = imageView;
    }

    // Scales the bitmap to the view's width, keeping its aspect ratio
    @Override
    public Bitmap transform(Bitmap source) {
        int viewWidth = imageView.getWidth();
        int sourceWidth = source.getWidth();
        if (sourceWidth != 0) {
            // Height follows the source's aspect ratio, truncated toward zero; a 400x300 source in
            // a 200-wide view gives 150.
            int scaledHeight = (int) (((double) source.getHeight() / sourceWidth) * viewWidth);
            // A view not yet laid out reports width 0, and a very flat source can round to height
            // 0; either returns the source unscaled.
            if (scaledHeight != 0 && viewWidth != 0) {
                Bitmap result = Bitmap.createScaledBitmap(source, viewWidth, scaledHeight, false);
                // createScaledBitmap may hand back the same object, which must not be recycled
                // before being returned.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }
        }
        return source;
    }

    // Cache key of this transformation: a result scaled for one view width is not reused for another
    @Override
    public String key() {
        return "scaleToViewWidth" + imageView.getWidth();
    }


}
