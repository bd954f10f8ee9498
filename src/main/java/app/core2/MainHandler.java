/*
 * Handler bound to the given Looper, used to post work onto it.
 */
package app.core2;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}
