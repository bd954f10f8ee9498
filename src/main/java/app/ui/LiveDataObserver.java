/*
 * Adapts a Kotlin Function1 to a LiveData Observer. Each value that reaches onChanged is handed to
 * the stored callback. The kind picks a branch tied to one owning class: 0 CardDetailsFragment, 1
 * SubscriptionActivity2, 2 and 3 the two mesh verification code fragments, and any other value
 * MeshLedsHelpFragment.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.Observer;

import com.alrelio.wifimeshlib.ui.dashboard.MeshChangeEmailVerificationCodeFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshForgottenPasswordStepVerificationCodeFragment;
import com.alrelio.wifimeshlib.ui.help.leds.MeshLedsHelpFragment;

import app.resources2.SubscriptionActivity2;
import so.k_2;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    // Every kind forwards the value to the callback; only the owning class differs.
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.callback;
                int i3 = CardDetailsFragment.DEFAULT_FLAGS;
                // If the callback is null, this throws a NullPointerException before invoke, so a
                // null value is never passed on.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = (Function1) this.callback;
                int i4 = SubscriptionActivity2.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = (Function1) this.callback;
                k_2<Object>[] delegatedProperties = MeshChangeEmailVerificationCodeFragment.propertyReferences;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = (Function1) this.callback;
                k_2<Object>[] delegatedProperties2 = MeshForgottenPasswordStepVerificationCodeFragment.propertyDelegates;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            // Every kind outside 0 to 3 lands here, including negative values.
            default:
                Function1 function15 = (Function1) this.callback;
                int i5 = MeshLedsHelpFragment.NO_INDEX;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
        }
    }

    /**
     * The callback comes first and the kind second, the reverse of how the fields are declared.
     */
    public LiveDataObserver(Function1 function1, int i2) {
        this.kind = i2;
        this.callback = function1;
    }
}
