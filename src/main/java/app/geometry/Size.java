/*
 * A mutable pair of integer dimensions with value equality, so two sizes with the same width and
 * height compare equal and hash alike.
 */
package app.geometry;

public final class Size {
    /**
     * Fields are public and mutable, so a Size used as a hash key must not change while stored.
     */
    public int width;
    public int height;

    public Size() {
        this(0, 0);
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Size(width=");
        sb.append(this.width);
        sb.append(", height=");
        return sb.append(this.height).append(")").toString();
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof Size)) {
                Size other = (Size) obj;
                return (this.width == other.width) && (this.height == other.height);
            }
        } else {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Matches equals; for example Size(2, 3) hashes to 2 * 31 + 3 = 65.
        return this.width * 31 + this.height;
    }
}
