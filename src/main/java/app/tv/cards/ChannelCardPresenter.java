package app.tv.cards;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.cardview.widget.CardView;

import app.channellist2.BindChannelCoroutine;
import app.channellist2.ChannelTileView;
import app.feed2.ItemIdProvider;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class ChannelCardPresenter extends CardPresenter {
    public final Context context2;

    /**
     * The themed wrapper is what the base class exposes as context, and createCard builds tiles
     * from a themed context as well.
     */
    public ChannelCardPresenter(Context context, int i) {
        super(new ContextThemeWrapper(context, i));
        this.context2 = new ContextThemeWrapper(context, i);
    }

    @Override
    public final CardView createCard() {
        return new ChannelTileView(this.context2);
    }

    @Override
    public final void bindCard(ItemIdProvider itemIdProvider, CardView cardView) {
        ChannelTileView channelTileView = (ChannelTileView) cardView;
        ChannelId channelId;
        if (itemIdProvider instanceof ChannelId) {
            channelId = (ChannelId) itemIdProvider;
        } else {
            channelId = null;
        }
        // Each bind resets what the tile's previous bind set up, as releaseCard does, then creates
        // a fresh job on the main dispatcher and stores its scope on the tile.
        if (channelId != null && channelTileView != null) {
            channelTileView.reset();
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getMain()));
            channelTileView.job = scope;
            // The channel binding runs asynchronously with the "program" argument and true.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new BindChannelCoroutine(channelId, channelTileView, scope, "program", true, null));
        }
    }

    /**
     * Unbind resets the tile; a null card is skipped.
     */
    @Override
    public final void releaseCard(CardView cardView) {
        ChannelTileView channelTileView = (ChannelTileView) cardView;
        if (channelTileView != null) {
            channelTileView.reset();
        }
    }
}
