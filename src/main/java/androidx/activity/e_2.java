/*
 * Runs one result delivery for a request code against ActivityResultRegistry state: b maps the
 * code to a key, f maps the key to its callback and contract, e holds keys still awaiting a
 * result, and h and g track pending values. A request code missing from b does nothing.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.b_2;

import contract.ResultContract;

// Hands the result to the registered callback, or stores it until one is registered.
public final class e_2 implements Runnable {
    public final ComponentActivity$b A;
    public final int y;
    public final ResultContract.SyncResult z;

    public e_2(ComponentActivity$b registry, int requestCode, ResultContract.SyncResult result) {
        this.A = registry;
        this.y = requestCode;
        this.z = result;
    }

    @Override
    public final void run() {
        ActivityResultRegistry registry = this.A;
        Object value = this.z.value;
        String key = (String) registry.b.get(this.y);
        if (key != null) {
            ActivityResultRegistry.c_2 callbackAndContract = (ActivityResultRegistry.c_2) registry.f.get(key);
            if (callbackAndContract != null) {
                b_2 callback = callbackAndContract.a;
                if (callback != null) {
                    // Only a key still present in e reaches the callback, and removing it means
                    // one delivery per wait; if e lacks the key the value is dropped, not stored.
                    if (registry.e.remove(key)) {
                        callback.a(value);
                        return;
                    }
                    return;
                }
            }
            registry.h.remove(key);
            registry.g.put(key, value);
        }
    }
}
