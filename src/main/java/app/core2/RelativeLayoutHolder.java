/*
 * RelativeLayout subclass created with a null Context; DEFAULT_FLAGS is fixed at zero.
 */
package app.core2;

import android.widget.RelativeLayout;

public final class RelativeLayoutHolder extends RelativeLayout {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected RelativeLayoutHolder() {
        super(null);
    }
}
