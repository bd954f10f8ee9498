/*
 * Supplies a saved-state Bundle to the state registry; a picks the source: 0 asks
 * ComponentActivity's static c0 for the activity in b, any other value calls h0 on the a0_2 in b.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.a0_2;

import state.StateRegistry;

public final class c_2 implements StateRegistry.StateProvider {
    public final int a;
    public final Object b;

    public c_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (this.a) {
            case 0:
                return ComponentActivity.c0((ComponentActivity) this.b);
            default:
                return ((a0_2) this.b).h0();
        }
    }
}
