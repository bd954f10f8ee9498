/*
 * The bitmap is wrapped in an input allocation, blurred by the intrinsic script into an output
 * allocation of the same type, and copied back into the same bitmap. Every RenderScript object
 * created here is destroyed afterwards, also when a step throws.
 */
package renderscript;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur. A device or host without
 * RenderScript throws RSRuntimeException, on which BlurBase falls back to its software blur.
 */
public final class RenderScriptBlur {
    private RenderScriptBlur() {
    }

    public static void blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur script = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            // U8_4 is four unsigned bytes per pixel, the layout of an ARGB_8888 bitmap.
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            // The intrinsic accepts radii above 0 up to 25; other values make setRadius throw.
            script.setRadius(radius);
            script.forEach(output);
            output.copyTo(bitmap);
        } finally {
            // Each release is null-checked because a create call can fail before the later objects
            // exist.
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (script != null) {
                script.destroy();
            }
        }
    }
}
