package app.imaging

import android.graphics.Bitmap
import blur.BlurTransformation
import com.bumptech.glide.RequestBuilder

/**
 * Blurs the loaded image with [radius] on a copy scaled down by [sampling] when [blurred] is set
 * (a locked tile); otherwise the request is left as it is.
 */
fun RequestBuilder<Bitmap>.applyEffects(blurred: Boolean, radius: Int, sampling: Int): RequestBuilder<Bitmap> =
    if (blurred) transform(BlurTransformation(radius, sampling)) else this
