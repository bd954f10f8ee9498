/*
 * Shrinks the incoming bitmap by a sampling factor and blurs the smaller copy, for use as a Glide
 * bitmap transformation. It first tries RenderScript and, if that throws RSRuntimeException, runs
 * a two-pass software stack blur over the RGB channels. The radius and sampling come from casting
 * this to BlurTransformation, so any subclass of another type fails with ClassCastException. The
 * result is a pooled bitmap wrapped in a Glide Resource.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import renderscript.RenderScriptBlur;

public abstract class BlurBase implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource,
                               int outWidth, int outHeight) {
        // Util.isValidDimensions accepts positive sizes or Target.SIZE_ORIGINAL
        // (Integer.MIN_VALUE); anything else, such as 0 or -5, throws before the pool is touched.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        // The scaled bitmap comes from this pool, and the result is handed back to the pool
        // through BitmapResource.
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap resizedBitmap = resource.get();
        int width = Integer.MIN_VALUE == outWidth ? resizedBitmap.getWidth() : outWidth;
        int height = Integer.MIN_VALUE == outHeight ? resizedBitmap.getHeight() : outHeight;

        Context applicationContext = context.getApplicationContext();
        BlurTransformation that = (BlurTransformation) this;
        // Integer division, so 1000x600 with sampling 4 gives 250x150; a sampling of 0 throws
        // ArithmeticException here.
        int scaledWidth = resizedBitmap.getWidth() / that.sampling;
        int scaledHeight = resizedBitmap.getHeight() / that.sampling;

        // ARGB_8888 keeps each pixel as one packed int, which is the layout the software path
        // reads with getPixels.
        Bitmap scaledBitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        scaledBitmap.setDensity(resizedBitmap.getDensity());

        Canvas canvas = new Canvas(scaledBitmap);
        // Scaling the canvas by 1/sampling makes the full-size source, drawn at the origin,
        // exactly cover the smaller bitmap: 1000 px * 0.25 = 250 px.
        float scalingValue = 1.0F / that.sampling;
        canvas.scale(scalingValue, scalingValue);

        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of dropping pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(resizedBitmap, 0, 0, paint);
        Bitmap blurred = null;

        try {
            // Blurs scaledBitmap in place, so the same object becomes the result.
            RenderScriptBlur.blur(applicationContext, scaledBitmap, that.radius);
            blurred = scaledBitmap;
        } catch (RSRuntimeException e) {
            // RenderScript failed: fall back to a software stack blur on the scaled bitmap.
            int radius = that.radius;

            // A radius below 1 leaves blurred null, so the return goes to BitmapResource.obtain
            // with null.
            if (radius < 1) {
                blurred = null;
            } else {
                int w = scaledBitmap.getWidth();
                int h = scaledBitmap.getHeight();
                int wh = w * h;
                int[] currentPixels = new int[wh];
                // Copies every pixel into one row-major array, where pixel (x, y) sits at index y
                // * w + x.
                scaledBitmap.getPixels(currentPixels, 0, w, 0, 0, w, h);

                // The last valid column and row, used to clamp the sliding window at the image
                // edges.
                int wm = w - 1;
                int hm = h - 1;
                // The window spans 2r+1 pixels; radius 3 gives 7.
                int div = radius + radius + 1;
                int[] r = new int[wh];
                int[] g = new int[wh];
                int[] b = new int[wh];
                int[] vmin = new int[Math.max(w, h)];
                // The triangular weights sum to (r+1)^2, so each weighted total is at most
                // 255*(r+1)^2, which is below dvSize. dvCache turns any total into its average
                // with a table lookup. For r = 3: divsum 4, divsumSquared 16, dvSize 4096, and
                // dvCache[4080] = 255.
                int divsum = (div + 1) >> 1;
                int divsumSquared = divsum * divsum;
                int dvSize = divsumSquared * 256;
                int[] dvCache = new int[dvSize];

                for (int i = 0; i < dvSize; ++i) {
                    dvCache[i] = i / divsumSquared;
                }

                // Ring buffer holding the channel triples of the div pixels now in the window; sp
                // marks the slot of the centre pixel.
                int[][] ringRgb = new int[div][3];
                int radiusPlusOne = radius + 1;
                // yi is the running output index and yw is the index where the current row starts.
                int yi = 0;
                int yw = 0;

                // Horizontal pass.
                for (int y = 0; y < h; ++y) {
                    // total is the weighted window sum. sumOut holds the left half including the
                    // centre, whose weights fall as the window moves. sumIn holds the right half,
                    // whose weights rise.
                    int totalR = 0;
                    int totalG = 0;
                    int totalB = 0;
                    int sumOutR = 0;
                    int sumOutG = 0;
                    int sumOutB = 0;
                    int sumInR = 0;
                    int sumInG = 0;
                    int sumInB = 0;

                    for (int i = -radius; i <= radius; ++i) {
                        // Positions left of column 0 read column 0, and positions past wm read wm,
                        // so edge pixels are repeated; this also covers a radius wider than the
                        // image.
                        int pixel = currentPixels[Math.min(wm, Math.max(i, 0)) + yi];
                        int[] sir = ringRgb[i + radius];
                        sir[0] = (pixel & 0xff0000) >> 16;
                        sir[1] = (pixel & 0xff00) >> 8;
                        sir[2] = pixel & 0xff;
                        // The weight is r+1 at the centre and 1 at distance r; r = 3 gives
                        // 1,2,3,4,3,2,1.
                        int rbs = radiusPlusOne - Math.abs(i);
                        totalR += sir[0] * rbs;
                        totalG += sir[1] * rbs;
                        totalB += sir[2] * rbs;
                        if (i > 0) {
                            sumInR += sir[0];
                            sumInG += sir[1];
                            sumInB += sir[2];
                        } else {
                            sumOutR += sir[0];
                            sumOutG += sir[1];
                            sumOutB += sir[2];
                        }
                    }

                    int sp = radius;

                    for (int x = 0; x < w; ++x) {
                        // Stores the horizontally blurred channels, which the vertical pass reads
                        // instead of the packed pixels.
                        r[yi] = dvCache[totalR];
                        g[yi] = dvCache[totalG];
                        b[yi] = dvCache[totalB];
                        // Moving one step costs every left-half pixel one unit of weight, so the
                        // whole left sum comes off the total.
                        totalR -= sumOutR;
                        totalG -= sumOutG;
                        totalB -= sumOutB;
                        // Slot of the oldest, leftmost pixel; it leaves the window here and is
                        // overwritten with the pixel that enters.
                        int[] sir = ringRgb[(sp - radius + div) % div];
                        sumOutR -= sir[0];
                        sumOutG -= sir[1];
                        sumOutB -= sir[2];
                        // The column offsets are the same for every row, so they are computed
                        // once, on row 0, and clamped to wm.
                        if (y == 0) {
                            vmin[x] = Math.min(x + radius + 1, wm);
                        }

                        int pixel = currentPixels[yw + vmin[x]];
                        sir[0] = (pixel & 0xff0000) >> 16;
                        sir[1] = (pixel & 0xff00) >> 8;
                        sir[2] = pixel & 0xff;
                        sumInR += sir[0];
                        sumInG += sir[1];
                        sumInB += sir[2];
                        // The new pixel joins the right half, and every right-half pixel gains one
                        // unit of weight, so sumIn is added to the total.
                        totalR += sumInR;
                        totalG += sumInG;
                        totalB += sumInB;
                        // Advances the centre; the new centre pixel moves from the right-half sum
                        // to the left-half sum.
                        ++sp;
                        sp %= div;
                        sir = ringRgb[sp % div];
                        sumOutR += sir[0];
                        sumOutG += sir[1];
                        sumOutB += sir[2];
                        sumInR -= sir[0];
                        sumInG -= sir[1];
                        sumInB -= sir[2];
                        ++yi;
                    }
                    yw += w;
                }

                // Vertical pass; the alpha channel is kept.
                for (int x = 0; x < w; ++x) {
                    int totalR = 0;
                    int totalG = 0;
                    int totalB = 0;
                    int sumOutR = 0;
                    int sumOutG = 0;
                    int sumOutB = 0;
                    int sumInR = 0;
                    int sumInG = 0;
                    int sumInB = 0;
                    // Starts r rows above the top; Math.max(0, offset) maps those rows onto row 0.
                    int offset = -radius * w;

                    for (int i = -radius; i <= radius; ++i) {
                        int index = Math.max(0, offset) + x;
                        int[] sir = ringRgb[i + radius];
                        sir[0] = r[index];
                        sir[1] = g[index];
                        sir[2] = b[index];
                        int rbs = radiusPlusOne - Math.abs(i);
                        totalR += r[index] * rbs;
                        totalG += g[index] * rbs;
                        totalB += b[index] * rbs;
                        if (i > 0) {
                            sumInR += sir[0];
                            sumInG += sir[1];
                            sumInB += sir[2];
                        } else {
                            sumOutR += sir[0];
                            sumOutG += sir[1];
                            sumOutB += sir[2];
                        }

                        // offset stops advancing once it reaches row hm, so windows taller than
                        // the image repeat the last row.
                        if (i < hm) {
                            offset += w;
                        }
                    }

                    // Each column starts at its top pixel and moves down one row, that is w
                    // entries, per step.
                    yi = x;
                    int sp = radius;

                    for (int y = 0; y < h; ++y) {
                        // Masking with ~0xffffff keeps the source alpha byte and replaces only the
                        // RGB bytes.
                        currentPixels[yi] = currentPixels[yi] & ~0xffffff | dvCache[totalR] << 16 | dvCache[totalG] << 8 | dvCache[totalB];
                        totalR -= sumOutR;
                        totalG -= sumOutG;
                        totalB -= sumOutB;
                        int[] sir = ringRgb[(sp - radius + div) % div];
                        sumOutR -= sir[0];
                        sumOutG -= sir[1];
                        sumOutB -= sir[2];
                        if (x == 0) {
                            // vmin is reused for row offsets, already multiplied by w, and is
                            // filled during column 0; it is sized max(w, h), so it fits both
                            // passes.
                            vmin[y] = Math.min(y + radiusPlusOne, hm) * w;
                        }

                        int index = vmin[y] + x;
                        sir[0] = r[index];
                        sir[1] = g[index];
                        sir[2] = b[index];
                        sumInR += sir[0];
                        sumInG += sir[1];
                        sumInB += sir[2];
                        totalR += sumInR;
                        totalG += sumInG;
                        totalB += sumInB;
                        ++sp;
                        sp %= div;
                        sir = ringRgb[sp];
                        sumOutR += sir[0];
                        sumOutG += sir[1];
                        sumOutB += sir[2];
                        sumInR -= sir[0];
                        sumInG -= sir[1];
                        sumInB -= sir[2];
                        yi += w;
                    }
                }

                // Writes the blurred pixels back into the scaled bitmap, so the same object is
                // returned as in the RenderScript path.
                scaledBitmap.setPixels(currentPixels, 0, w, 0, 0, w, h);
                blurred = scaledBitmap;
            }
        }

        // Returns the incoming resource when the result is its own bitmap; otherwise the blurred
        // bitmap goes to BitmapResource.obtain with the pool.
        return resizedBitmap.equals(blurred) ? resource : BitmapResource.obtain(blurred, pool);
    }
}
