/*
 * Callback that takes a list of metadata entries and wraps it, with the stored callback and view
 * model, in a new LiveMetadataCoroutine. That coroutine is passed together with the captured
 * coroutine scope to br.g_2.e.
 */
package player;

import app.audio2.Player;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PlaylistLoader extends Lambda implements Function1 {
    public final Function1<List<Player.Metadata.Entry>, Unit> $callback;
    public final CoroutineScope $coroutineScope;
    public final PlayerViewModel $viewModel;

    public PlaylistLoader(CoroutineScope coroutineScope, Function1<? super List<Player.Metadata.Entry>, Unit> callback, PlayerViewModel playerViewModel) {
        super(1);
        this.$coroutineScope = coroutineScope;
        // The cast only narrows the callback's generic type; the object itself is unchanged.
        this.$callback = (Function1<List<Player.Metadata.Entry>, Unit>) (Function1) callback;
        this.$viewModel = playerViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        br.g_2.e(this.$coroutineScope, null, 0, new LiveMetadataCoroutine((List) obj, this.$callback, this.$viewModel, null), 3);
        return Unit.a;
    }
}
