/*
 * Holds the blur radius and the downsampling factor that BlurBase.transform reads. It builds the
 * Glide disk-cache key, equality and hash from both values, so transformations with equal settings
 * count as the same. The default is radius 25 with sampling 1, which means no downscaling.
 */
package blur;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class BlurTransformation extends BlurBase {

    public final int radius;
    public final int sampling;

    public BlurTransformation() {
        this(25, 1);
    }

    public BlurTransformation(final int radius, final int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }


    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        // The key appends radius and then sampling, so cached results made with other settings are
        // not reused; Key.CHARSET fixes the byte encoding.
        messageDigest.update(new StringBuilder().
                append("jp.wasabeef.glide.transformations.BlurTransformation.1").append
                (this.radius).append(this.sampling).toString().getBytes(Key.CHARSET));
    }

    public String toString() {
        return "BlurTransformation(radius=" + this.radius + ", sampling=" + this.sampling + ")";
    }

    public boolean equals(final Object other) {
        if (other instanceof BlurTransformation) {
            BlurTransformation it = (BlurTransformation) other;
            return it.radius == this.radius && it.sampling == this.sampling;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Uses the same two fields as equals, so equal instances hash alike.
        return 1000 * this.radius + 737513610 + 10 * this.sampling;
    }
}
