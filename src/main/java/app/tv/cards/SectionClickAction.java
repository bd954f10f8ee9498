/*
 * A zero-argument Kotlin function that, when invoked, posts a TileInfoClickedEvent carrying its
 * SectionData to the default EventBus and returns Unit. TileCardPresenter makes one per bind as
 * the tile's click action.
 */
package app.tv.cards;

import kotlin.Unit;

import app.event.TileInfoClickedEvent;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SectionClickAction extends Lambda implements Function0 {
    public final SectionData sectionData;

    public SectionClickAction(SectionData sectionData2) {
        super(0);
        this.sectionData = sectionData2;
    }

    @Override
    public final Object invoke() {
        EventBus.getDefault().post(new TileInfoClickedEvent(this.sectionData));
        return Unit.INSTANCE;
    }
}
