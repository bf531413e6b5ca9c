package com.example.administrator.x1picturetransliteration.utils.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class BlurFilter implements Transformation {

    RenderScript renderScript;
    public BlurFilter(Context context) {
        // Create a RenderScript context. You can reuse the same context.
        renderScript = RenderScript.create(context);
    }
    @Override
    public Bitmap transform(Bitmap source) {
        // Set the bitmap you wish to pass into memory as the input for the allocation.
        // Also define one more for the output, using a similar method, to be filled
        // after blur processing by the intrinsic.

        Bitmap bmpBlurred = source.copy(Bitmap.Config.ARGB_8888, true);
        // Input allocation is backed by the mutable ARGB_8888 copy, matching the U8_4 element the
        // blur intrinsic expects.
        Allocation tmpIn = Allocation.createFromBitmap(renderScript,bmpBlurred, Allocation.MipmapControl.MIPMAP_FULL,Allocation.USAGE_SHARED);

        // Output shares the input's type so the blurred result can be copied straight back into
        // the same bitmap.
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
        //Intrinsic Gausian blur filter
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        theIntrinsic.setInput(tmpIn);
        // Sets the radius of the blur:
        theIntrinsic.setRadius(20.f);
        theIntrinsic.forEach(tmpOut);
        // Overwrites the copy with the blurred pixels; the source is recycled after and is
        // unusable by the caller.
        tmpOut.copyTo(bmpBlurred);
        // The allocations and the script hold native memory, released here rather than at garbage
        // collection.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        source.recycle();
        return bmpBlurred;
    }

    // Cache key of this transformation
    @Override
    public String key() {
        return "blur";
    }


}
