/*
 * Abstract base holding an enabled flag a and a copy-on-write list b of a_2 handles. c(boolean)
 * stores the flag and passes the new value to consumer c when one is set; b() calls cancel on
 * every handle in b.
 */
package androidx.activity;

import androidx.core.util.Consumer;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class i_2 {
    public boolean a;
    public Consumer<Boolean> c;
    public CopyOnWriteArrayList<a_2> b = new CopyOnWriteArrayList<>();

    public i_2(boolean enabled) {
        this.a = enabled;
    }

    public abstract void a();

    public final void b() {
        Iterator<a_2> it = this.b.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
    }

    public final void c(boolean enabled) {
        this.a = enabled;
        Consumer<Boolean> consumer = this.c;
        if (consumer != null) {
            consumer.accept(Boolean.valueOf(enabled));
        }
    }
}
