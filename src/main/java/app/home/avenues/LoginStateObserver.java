/*
 * Observes login-state changes for one of two owners, chosen by kind. Kind 0 drives a
 * HomeAvenuesFragment: on a logged-in state while the fragment is shown, it refreshes or reselects
 * avenues, or fetches hubs when none are loaded. Any other kind drives a BillingManager. Completed
 * login announces purchase clients that have a pending purchase and no listener, and an
 * unregistered state stops the disconnect timer, disconnects, and detaches and drops every client.
 */
package app.home.avenues;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import org.greenrobot.eventbus.EventBus;
import app.event.PendingPurchaseEvent;
import app.event.PendingSubscriptionEvent;
import login.LoginState;
import app.resources.BillingManager;
import app.resources.PurchaseClient2;
import app.resources.PurchaseClient;

import com.alrelio.diamondcore.login.LoginStateManager;

import java.util.Iterator;
import java.util.Timer;

public final class LoginStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public LoginStateObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                HomeAvenuesFragment fragment = (HomeAvenuesFragment) this.target;
                LoginState loginState = (LoginState) obj;
                HomeAvenuesFragment.Companion companion = HomeAvenuesFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Nothing happens unless the new state counts as logged in and the fragment is not
                // hidden.
                if (!LoginStateManager.INSTANCE.isLoggedInState(loginState) || fragment.isHidden()) {
                    return;
                }
                // When avenues are loaded, a pending refresh clears its flag, reloads and
                // reselects the current tab. Without one, the selected avenue is simply selected
                // again.
                if (!fragment.getAvenues().isEmpty()) {
                    if (fragment.getPendingRefresh()) {
                        fragment.setPendingRefresh(false);
                        fragment.refresh();
                        fragment.selectCurrentTab();
                        return;
                    }
                    fragment.selectAvenue(fragment.getSelectedAvenue(), false);
                    return;
                }
                // When no avenues are loaded yet, hubs are fetched only if fetchOnCreate is set;
                // otherwise the change is ignored.
                if (fragment.getFetchOnCreate()) {
                    fragment.refreshHubs();
                    return;
                }
                return;
            }
            default: {
                BillingManager manager = (BillingManager) this.target;
                LoginState loginState = (LoginState) obj;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                // A null state throws here, before the switch could dereference it.
                Intrinsics.checkNotNullParameter(loginState, "loginState");
                // Only LOGIN_COMPLETE and UNREGISTERED lead to any action; every other state is
                // ignored.
                switch (loginState) {
                    case LOGIN_COMPLETE: {
                        Iterator it2 = manager.listeners.iterator();
                        while (it2.hasNext()) {
                            PurchaseClient client = (PurchaseClient) it2.next();
                            // Only clients with a pending purchase and no attached listener are
                            // announced. Each gets an event on the default EventBus carrying its
                            // asset id: PurchaseClient2 instances get PendingPurchaseEvent and all
                            // others get PendingSubscriptionEvent.
                            if (client.hasPendingPurchase() && !client.hasListener()) {
                                EventBus.getDefault().post(client instanceof PurchaseClient2
                                        ? new PendingPurchaseEvent(client.getAssetId())
                                        : new PendingSubscriptionEvent(client.getAssetId()));
                            }
                        }
                        break;
                    }
                    case UNREGISTERED: {
                        // The timer is cancelled and cleared before the immediate disconnect, so
                        // its scheduled tasks are discarded.
                        Timer timer2 = manager.disconnectTimer;
                        if (timer2 != null) {
                            timer2.cancel();
                            manager.disconnectTimer = null;
                        }
                        manager.disconnect();
                        // A copy: each detach releases its client from the manager's list.
                        Iterator it = new java.util.ArrayList<>(manager.listeners).iterator();
                        while (it.hasNext()) {
                            ((PurchaseClient) it.next()).detach();
                        }
                        // Clears the list even if some detach call left its client in it.
                        manager.listeners.clear();
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
        }
    }
}
