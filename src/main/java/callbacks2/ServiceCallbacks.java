/*
 * Lifecycle contract with a Context: init with a flag, attach, detach, and release.
 */
package callbacks2;

import android.content.Context;

public interface ServiceCallbacks {
    void init(Context ctx, boolean flag);
    void attach(Context ctx);
    void release();
    void detach(Context ctx);
}
