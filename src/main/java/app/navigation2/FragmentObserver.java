/*
 * Adapts observation to stored callbacks: each instance pairs a target with a kind, and on every
 * change onChanged picks its action by that kind. Kinds 0 through 9 treat the target as a
 * Function1 and pass the new value straight to it; they differ only in the static value some of
 * them read first. Any other kind treats the target as an AvenuesFragment and the value as a
 * LoginState. The pair is fixed at construction, so the caller must supply a target whose type
 * matches the kind.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import com.alrelio.diamondcore.ui.login.LoginActivity;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlBlockedNodes;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshRenamePodFragment;
import com.alrelio.wifimeshlib.ui.help.stopwifi.MeshStopWifiFragment;
import com.alrelio.wifimeshlib.ui.login.VelteRiaStepCredentialsFragment;
import com.alrelio.wifimeshlib.ui.login.VelteRiaStepEmailVerificationCodeFragment;

import kotlin.jvm.functions.Function1;

import app.hub.AvenuesFragment;

import app.lorrelio.SelectableItemsFragment;


import login.LoginState;

import app.ui.CardDetailsFragment;


/**
 * Observer that forwards each change to the handler selected by {@code kind}.
 */
public final class FragmentObserver implements Observer {

    /**
     * The Function1 to call for kinds 0 to 9, or the AvenuesFragment for any other kind; it is
     * never reassigned.
     */
    public final Object target;

    /**
     * Selects the switch branch in onChanged; a value outside 0 to 9, including a negative one,
     * takes the default branch.
     */
    public final int kind;

    public FragmentObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0: {
                // The cast comes before the null check. A null target passes the cast and is then
                // rejected by checkNotNullParameter, while a target of the wrong type fails here
                // with ClassCastException.
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 1: {
                Function1 function = (Function1) target;
                int defaultState = CardDetailsFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 2: {
                Function1 function = (Function1) target;
                LoginActivity.Companion companion = LoginActivity.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 3: {
                Function1 function = (Function1) target;
                int defaultState = SelectableItemsFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 4: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 5: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 6: {
                Function1 function = (Function1) target;
                int defaultIndex = MeshRenamePodFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 7: {
                Function1 function = (Function1) target;
                int zero = MeshStopWifiFragment.ZERO;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 8: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            case 9: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                break;
            }
            // Passes the fragment and the new login state to the fragment's static handler. The
            // casts fail with ClassCastException if the kind was paired with another target type
            // or the value is a non-null object that is not a LoginState.
            default:
                AvenuesFragment.onLoginStateChanged((AvenuesFragment) target, (LoginState) o);
        }
    }
}
