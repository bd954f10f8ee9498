/*
 * Consumer with two behaviours chosen by y. Code 0 ignores its argument and calls c on the
 * OnBackPressedDispatcher only on Android 13 (T) or later. Any other code reads the argument as an
 * Integer and calls o(false) on the fragment manager only when R() holds and the value is exactly
 * 80.
 */
package androidx.activity;

import androidx.core.os.BuildCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.a0_2;

public final class j_2 implements Consumer {
    public final int y;
    public final Object z;

    public j_2(Object obj, int i) {
        this.y = i;
        this.z = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.y) {
            case 0:
                if (BuildCompat.isAtLeastT()) {
                    ((OnBackPressedDispatcher) this.z).c();
                }
                return;
            default:
                a0_2 fragmentManager = (a0_2) this.z;
                Integer level = (Integer) obj;
                if (fragmentManager.R() && level.intValue() == 80) {
                    fragmentManager.o(false);
                    return;
                }
                return;
        }
    }
}
