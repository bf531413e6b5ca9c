/*
 * A Picasso transformation that repaints the bitmap through a shader onto a new bitmap of the same
 * size, so pixels outside the rounded rectangle stay transparent.
 */
package com.example.administrator.x1picturetransliteration.utils.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundCornerTransform implements Transformation {

    private int radius;

    public RoundCornerTransform(int radius) {
        this.radius = radius;
    }

    // Draws the bitmap with its corners rounded to the radius
    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso expects the source to be recycled when a new bitmap is returned.
        source.recycle();
        return result;
    }

    // Cache key of this transformation
    @Override
    public String key() {
        // The radius is part of the key, so results with different radii are cached apart.
        return "round" + radius;
    }
}
