/*
 * Adapts a Kotlin one-argument function to an androidx.lifecycle Observer, so a lambda can be
 * registered wherever an Observer is expected. onChanged calls the handler synchronously, on the
 * thread that delivers the change. The handler's return value is discarded, and any exception it
 * throws propagates to the caller of onChanged.
 */
package app.hub;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.Observer;

import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.wifimeshlib.ui.dashboard.MeshNetworkSettingsFragment;
import com.alrelio.wifimeshlib.ui.help.staticsetup.MeshStaticSetupFragment;

/**
 * Passes each observed value to handler unchanged. index only decides which screen class has a
 * static member read first (where the screen declares one); forwarding works the same in every
 * branch.
 */
public final class ForwardingObserver implements Observer {
    public final Function1 handler;
    public final int index;

    /**
     * index is not range-checked. Any value outside 0 to 8, negative ones included, falls to the
     * default branch, which forwards exactly like the others.
     */
    public ForwardingObserver(Function1 handler, int index) {
        this.index = index;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.index) {
            case 0:
                Function1 handler = this.handler;
                HubsActivity.Companion companion = HubsActivity.Companion;
                // The handler is only null-checked here, not in the constructor, so a null handler
                // fails on the first delivered value rather than at construction.
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                // The value is not null-checked. If the observed source can emit null, the handler
                // must accept it.
                handler.invoke(value);
                break;
            case 1:
                Function1 handler1 = this.handler;
                Intrinsics.checkNotNullParameter(handler1, "$tmp0");
                handler1.invoke(value);
                break;
            case 2:
                Function1 handler2 = this.handler;
                Intrinsics.checkNotNullParameter(handler2, "$tmp0");
                handler2.invoke(value);
                break;
            case 3:
                Function1 handler3 = this.handler;
                Intrinsics.checkNotNullParameter(handler3, "$tmp0");
                handler3.invoke(value);
                break;
            case 4:
                Function1 handler4 = this.handler;
                Intrinsics.checkNotNullParameter(handler4, "$tmp0");
                handler4.invoke(value);
                break;
            case 5:
                Function1 handler5 = this.handler;
                Intrinsics.checkNotNullParameter(handler5, "$tmp0");
                handler5.invoke(value);
                break;
            case 6:
                Function1 handler6 = this.handler;
                // A static field read can trigger the screen class's static initialization on
                // first delivery, unless the compiler inlined the field as a constant.
                int byDefault = MeshNetworkSettingsFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(handler6, "$tmp0");
                handler6.invoke(value);
                break;
            case 7:
                Function1 handler7 = this.handler;
                int zero = MeshStaticSetupFragment.ZERO;
                Intrinsics.checkNotNullParameter(handler7, "$tmp0");
                handler7.invoke(value);
                break;
            case 8:
                Function1 handler8 = this.handler;
                Intrinsics.checkNotNullParameter(handler8, "$tmp0");
                handler8.invoke(value);
                break;
            default:
                Function1 handler9 = this.handler;
                Intrinsics.checkNotNullParameter(handler9, "$tmp0");
                // The default case covers index 9 and every other unmatched value.
                handler9.invoke(value);
        }

    }

}
