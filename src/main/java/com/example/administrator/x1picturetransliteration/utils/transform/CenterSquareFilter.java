package com.example.administrator.x1picturetransliteration.utils.transform;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class CenterSquareFilter implements Transformation {

    // Crops a square whose side is the shorter edge of the bitmap
    @Override
    public Bitmap transform(Bitmap source) {
        // For 300x200 the side is 200, so the square spans the full height.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // The offsets plus size always fit within the source, so this cannot run out of bounds.
        Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
        if (result != source) {
            source.recycle();
        }

        return result;
    }

    // Cache key of this transformation
    @Override
    public String key() {
        return "lgl";
    }
}
