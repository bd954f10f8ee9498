/*
 * Shapes a section's raw feed items on the computation thread. It filters them to the interactor's
 * section, groups them by the widget's grouping setting and sorts them by the section feed. For
 * aggregation providers it sorts again by the aggregation feed, and then slices the result. The
 * interactor must already hold a section, or the non-null check on it fails.
 */
package app.feed3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import util.FocusUtils;
import com.alrelio.diamondcore.base.data.model.BaseFeed;
import com.alrelio.diamondcore.base.data.model.Section;
import com.alrelio.diamondcore.base.data.model.WidgetConfig;
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import java.util.ArrayList;
import java.util.List;

import com.alrelio.diamondcore.base.data.model.FeedItem;

public final class SectionFeedAggregator extends Lambda<List<FeedItem>> implements Function1<List<FeedItem>, List<FeedItem>> {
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
    public final List<FeedItem> invoke(List<FeedItem> list) {
        AbstractInteractor.assertThreadComputation();
        FocusUtils.filterForSection(list, this.interactor.getSection());
        Intrinsics.checkNotNullExpressionValue(list, "feedItems");
        SectionInteractor interactor = this.interactor;
        Section section = interactor.getSection();
        Intrinsics.checkNotNull(section);
        WidgetConfig widgetConfig = section.getWidgetConfig();
        // With no widget config the grouping key passed is null.
        List grouped = FocusUtils.groupBy(list, widgetConfig != null ? widgetConfig.getGroupItemsBy() : null);
        // Sorting happens only when grouping produced a new ArrayList. If grouping returned the
        // input list itself, or some other list type, that order is kept.
        if (!(grouped == list || !(grouped instanceof ArrayList))) {
            CollectionsKt.sort(grouped);
        }
        SectionInteractor interactor2 = this.interactor;
        BaseFeed baseFeed = this.sectionFeed;
        Intrinsics.checkNotNullExpressionValue(baseFeed, "sectionFeed");
        List sortFeedItems = SectionInteractor.sortFeedItems(interactor2, baseFeed, grouped);
        // The second sort runs only when the aggregation feed's provider equals "Aggregation"
        // exactly, and it starts from the list already sorted by the section feed.
        List sortFeedItems2 = Intrinsics.areEqual(this.aggregationFeed.getProvider(), "Aggregation") ? SectionInteractor.sortFeedItems(this.interactor, this.aggregationFeed, sortFeedItems) : sortFeedItems;
        return SectionInteractor.sliceItems(sortFeedItems2, this.sectionFeed.getSlice());
    }
}
