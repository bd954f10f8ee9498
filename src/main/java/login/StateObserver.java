/*
 * One Observer class serves two LiveData sources, chosen by kind: the shared LOGIN_OBSERVER (kind
 * 0) reacts to connectivity changes, TV_SYNC_OBSERVER (kind 1) to WorkManager job updates. On
 * connectivity it registers LoginStateManager on the default EventBus once and replays the login
 * flow's current state, or null when there is no flow; on work updates it publishes whether the
 * job is still running.
 */
package login;

import androidx.lifecycle.Observer;

import com.alrelio.diamondcore.base.manager.ConnectivityManager2;
import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.tv.TvMediaSynchronizer;

import org.greenrobot.eventbus.EventBus;

import statemachine.StateMachine;

import androidx.work.WorkInfo;

public final class StateObserver implements Observer {
    public static final StateObserver LOGIN_OBSERVER = new StateObserver(0);
    public static final StateObserver TV_SYNC_OBSERVER = new StateObserver(1);
    public final int kind;

    public StateObserver(int kind) {
        this.kind = kind;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            ConnectivityManager2.ConnectivityStatus connectivityStatus = (ConnectivityManager2.ConnectivityStatus) obj;
            LoginStateManager loginStateManager = LoginStateManager.INSTANCE;
            loginStateManager.getClass();

            EventBus eventBus = EventBus.getDefault();
            if (!eventBus.isRegistered(loginStateManager)) {
                eventBus.register(loginStateManager);
            }

            StateMachine machine = LoginStateManager.INSTANCE.getLoginFlow();
            loginStateManager.handleState(machine != null ? machine.state : null);
        } else {
            // Enqueued, running or blocked work counts as running; succeeded, failed or cancelled
            // clears the flag.
            boolean z = !((WorkInfo) obj).getState().isFinished();
            TvMediaSynchronizer.syncRunning = z;
        }
    }
}
