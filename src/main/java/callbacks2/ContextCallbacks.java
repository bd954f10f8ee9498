/*
 * Contract for setting up and shutting down work tied to a Context.
 */
package callbacks2;

import android.content.Context;

public interface ContextCallbacks {
    void initialize(Context ctx);
    void shutdown(Context ctx);
}
