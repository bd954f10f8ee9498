/*
 * A no-argument callback that pushes one feed item's details into a tile view's presenter and then
 * runs a completion callback. invoke reads the item's first location and kind, tolerating a null
 * item for both. It passes everything to setInfo on the tile's presenter, and only after that call
 * returns does it invoke onDone.
 */
package app.tile;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.ui.tile.SectionTileView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgrammeTileAction extends Lambda<Unit> implements Function0<Unit> {

    public final FeedItem feedItem;

    public final SectionTileView tileView;

    public final Function0<Unit> onDone;

    public ProgrammeTileAction(FeedItem feedItem, SectionTileView tileView, Function0<Unit> onDone) {
        // super(0) gives the Kotlin lambda an arity of zero, matching Function0, whose invoke
        // takes no arguments.
        super(0);
        this.feedItem = feedItem;
        this.tileView = tileView;
        this.onDone = onDone;
    }

    @Override
    public final Unit invoke() {
        FeedItemLocationAll fittedLocation;
        SectionTileView tileViewRef = this.tileView;

        FeedItem stack = this.feedItem;

        fittedLocation = stack != null ? stack.firstLocation() : null;

        FeedItem stack2 = this.feedItem;

        String type = stack2 != null ? stack2.getKind() : null;

        // The program id is only read for items of type "program": it is the item's own id.
        String programUuid = "program".equals(type) ? this.feedItem.getId() : null;

        // tileView is dereferenced without a check, so it must be non-null, while feedItem,
        // programUuid and fittedLocation may all be null here.
        tileViewRef.getTilePresenter().setInfo(true, false, programUuid, this.feedItem, fittedLocation);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
