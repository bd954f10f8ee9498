/*
 * Byte string backed by a non-null byte array whose length is its size. Reads index the array
 * directly, while text conversion and UTF-8 checks run over the whole array. Writing passes the
 * array to an ArrayEncoder. Equality compares size first, then cached hashes, then the bytes one
 * by one.
 */
package app.measurement;

import encoding.ByteOutput;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public class ByteArrayString extends LeafByteString {
    public final byte[] bytes;

    public ByteArrayString(byte[] bytes) {
        Objects.requireNonNull(bytes);
        this.bytes = bytes;
    }

    /**
     * Folds the first size bytes into h with multiplier 31, treating each byte as signed; starting
     * from h=1 with bytes {2,3} gives 1*31+2=33, then 33*31+3=1026. The size must not exceed the
     * array length.
     */
    @Override
    public final int partialHash(int h, int size) {
        byte[] bytes = this.bytes;

        Charset charset = Encoding.CHARSET;

        for (int i = 0; i < size; ++i) {
            byte b = bytes[i];
            h = h * 31 + b;
        }

        return h;
    }

    public void ensureReadable() {
    }

    @Override
    public byte byteAt(int i) {
        return bytes[i];
    }

    /**
     * The checked length picks the result: zero yields the shared EMPTY instance, and any other
     * length wraps this array in a BoundedByteString.
     */
    @Override
    public final ByteString substring() {
        int length = ByteString.checkRange(0, 47, size());

        if (length == 0) {
            return ByteString.EMPTY;
        } else {
            return new BoundedByteString(bytes, length);
        }
    }

    @Override
    public byte internalByteAt(int i) {
        return bytes[i];
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public final String toStringWithCharset(Charset charset) {
        return new String(bytes, 0, size(), charset);
    }

    @Override
    public final boolean isValidUtf8() {
        return Utf8.isValid(bytes, 0, size());
    }

    /**
     * The output must be an ArrayEncoder, or the cast throws ClassCastException.
     */
    @Override
    public final void writeTo(ByteOutput output) throws IOException {
        byte[] bytes = this.bytes;
        int size = size();

        ((ArrayEncoder) output).writeBytes(bytes, size);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof ByteString)) {
            return false;
        }

        if (size() != ((ByteString) object).size()) {
            return false;
        }

        if (size() == 0) {
            return true;
        }

        // Two array-backed strings are unequal at once when both cached hashes are nonzero and
        // they differ; a zero hash on either side skips this shortcut and falls through to the
        // byte loop.
        if (object instanceof ByteArrayString) {
            ByteArrayString byteString = (ByteArrayString) object;
            int thisHash = hash;
            int thatHash = byteString.hash;
            if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
                return false;
            }

            int size = size();
            if (size > byteString.size()) {
                throw new IllegalArgumentException("Length too large: " + size + size());
            }

            int sizeB = byteString.size();
            if (size > sizeB) {
                throw new IllegalArgumentException(androidx.appcompat.widget.StringConcat.concat("Ran off end of other: 0, ", size, ", ", sizeB));
            }

            byte[] thisBytes = bytes;
            byte[] thatBytes = byteString.bytes;
            byteString.ensureReadable();

            for (int i = 0, j = 0; i < size; ++i, ++j) {
                if (thisBytes[i] != thatBytes[j]) {
                    return false;
                }
            }

            return true;
        } else {
            // ByteString kinds other than array-backed ones compare through their own equals.
            return object.equals(this);
        }
    }
}
