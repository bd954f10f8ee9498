package player;

import app.audio2.Player;
import app.audio2.Session;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.lang.ref.Reference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Function reference bound to a PlayerViewModel under the name onListenerRemoved. It receives a
 * session and the listener to drop.
 */
public final class ListenerRemovalHandler extends mo.h_2 implements Function2 {
    public ListenerRemovalHandler(Object obj) {
        super(2, obj, PlayerViewModel.class, "onListenerRemoved", "onListenerRemoved(Lcom/alrelio/player/common/Session;Lcom/alrelio/player/common/Player$ListenerForCompanion;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Session session = (Session) obj;
        Player.ListenerForCompanion listener = (Player.ListenerForCompanion) obj2;
        ee.d_2.j(session, "p0");
        ee.d_2.j(listener, "p1");
        PlayerViewModel playerViewModel = (PlayerViewModel) this.receiver;
        Objects.requireNonNull(playerViewModel);
        // The player may already be gone from the Reference. Then only the view model's
        // bookkeeping is updated.
        Reference playerReference = session.player;
        if (playerReference != null) {
            Player player = (Player) playerReference.get();
            if (player != null) {
                player.removeListener(listener);
            }
        }
        CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) playerViewModel.sessionListeners.get(session);
        if (listeners != null) {
            listeners.remove(listener);
        }
        // Empty sessions are collected first and removed afterwards, because removing from a
        // LinkedHashMap while iterating its entrySet throws ConcurrentModificationException. Any
        // other session left with an empty list is dropped too.
        LinkedHashMap sessionListeners = playerViewModel.sessionListeners;
        LinkedHashMap emptySessions = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) sessionListeners.entrySet()) {
            if (((CopyOnWriteArrayList) entry.getValue()).isEmpty()) {
                emptySessions.put(entry.getKey(), entry.getValue());
            }
        }
        for (Session emptySession : (Set<Session>) emptySessions.keySet()) {
            playerViewModel.sessionListeners.remove(emptySession);
        }
        return Unit.a;
    }
}
