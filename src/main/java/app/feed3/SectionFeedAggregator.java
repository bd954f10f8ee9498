package app.feed3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.focus.FocusUtils;
import com.alrelio.diamondcore.base.data.model.BaseFeed;
import com.alrelio.diamondcore.base.data.model.Section;
import com.alrelio.diamondcore.base.data.model.WidgetConfig;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import java.util.ArrayList;
import java.util.List;

public final class SectionFeedAggregator extends Lambda implements Function1 {
    public final BaseFeed sectionFeed;
    public final BaseFeed aggregationFeed;
    public final SectionInteractor interactor;

    public SectionFeedAggregator(SectionInteractor interactor, BaseFeed baseFeed, BaseFeed baseFeed2) {
        super(1);
        this.interactor = interactor;
        this.sectionFeed = baseFeed;
        this.aggregationFeed = baseFeed2;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        AbstractInteractor.assertThreadComputation();
        FocusUtils.filterForSection(list, this.interactor.section);
        Intrinsics.checkNotNullExpressionValue(list, "feedItems");
        SectionInteractor interactor = this.interactor;
        Section section = interactor.section;
        Intrinsics.checkNotNull(section);
        WidgetConfig widgetConfig = section.widgetConfig;
        List grouped = FocusUtils.groupBy(list, widgetConfig != null ? widgetConfig.groupItemsBy : null);
        if (!(grouped == list || !(grouped instanceof ArrayList))) {
            bo.p_2.N(grouped);
        }
        SectionInteractor interactor2 = this.interactor;
        BaseFeed baseFeed = this.sectionFeed;
        Intrinsics.checkNotNullExpressionValue(baseFeed, "sectionFeed");
        List sortFeedItems = SectionInteractor.sortFeedItems(interactor2, baseFeed, grouped);
        List sortFeedItems2 = Intrinsics.areEqual(this.aggregationFeed.getProvider(), "Aggregation") ? SectionInteractor.sortFeedItems(this.interactor, this.aggregationFeed, sortFeedItems) : sortFeedItems;
        return com.bumptech.glide.h_2.v(sortFeedItems2, this.sectionFeed.getRange());
    }
}
