/*
 * Function reference bound to a PlayerViewModel that detaches an item listener from a session, in
 * the same (session, listener) shape as the finish callback handed to PlaybackSessionFactory. It
 * unhooks the listener from the session's player if one is still alive, drops it from the view
 * model's per-session list, and then prunes every session whose list has become empty.
 */
package player;

import app.audio2.PlayerControl;
import app.audio2.PlayerSession;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

import java.lang.ref.Reference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRemovalHandler extends FunctionReferenceImpl implements Function2 {
    public ListenerRemovalHandler(Object obj) {
        super(2, obj, PlayerViewModel.class, "onListenerRemoved", "onListenerRemoved(Lapp/audio2/PlayerSession;Lapp/audio2/PlayerControl$ItemListener;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PlayerSession session = (PlayerSession) obj;
        PlayerControl.ItemListener listener = (PlayerControl.ItemListener) obj2;
        Intrinsics.checkNotNullParameter(session, "p0");
        Intrinsics.checkNotNullParameter(listener, "p1");
        PlayerViewModel playerViewModel = (PlayerViewModel) this.receiver;
        Objects.requireNonNull(playerViewModel);
        // The player is held through a Reference, so it may be null or already cleared; in that
        // case only the view model's bookkeeping is updated.
        Reference playerReference = session.getPlayer();
        if (playerReference != null) {
            PlayerControl player = (PlayerControl) playerReference.get();
            if (player != null) {
                player.removeListener(listener);
            }
        }
        CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) playerViewModel.sessionListeners.get(session);
        if (listeners != null) {
            listeners.remove(listener);
        }
        LinkedHashMap sessionListeners = playerViewModel.sessionListeners;
        // Empty sessions are collected first and removed in a second loop, because removing
        // entries from a LinkedHashMap while iterating its entry set throws
        // ConcurrentModificationException.
        LinkedHashMap emptySessions = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) sessionListeners.entrySet()) {
            if (((CopyOnWriteArrayList) entry.getValue()).isEmpty()) {
                emptySessions.put(entry.getKey(), entry.getValue());
            }
        }
        for (PlayerSession emptySession : (Set<PlayerSession>) emptySessions.keySet()) {
            playerViewModel.sessionListeners.remove(emptySession);
        }
        return Unit.INSTANCE;
    }
}
