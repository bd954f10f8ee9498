/*
 * Moves the pager, then posts FocusUpdateTask for the resulting page so that button state and
 * focus follow on a later message. Variant 0 jumps without animation to feedItem's index in the
 * section's merged items. Any other variant advances one page and also moves the rows fragment's
 * selection.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.Section;

import java.util.List;

public final class ScrollPagerTask implements Runnable {

    public final int variant;

    public final MoreInfoFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        int itemCount;
        int indexOf;
        switch (this.variant) {
            case 0:
                MoreInfoFragment moreInfoFragment = this.fragment;
                Section section = moreInfoFragment.section;
                List<FeedItem> mergedFeedItems;
                if (section != null && (mergedFeedItems = section.getMergedFeedItems()) != null) {
                    // indexOf returns -1 when feedItem is not in the list, and that -1 is also
                    // what FocusUpdateTask receives. For a non-empty pager, neither its first-page
                    // branch nor its last-page branch then applies.
                    indexOf = mergedFeedItems.indexOf(moreInfoFragment.feedItem);
                } else {
                    indexOf = 0;
                }
                moreInfoFragment.getViewPager().setCurrentItem(indexOf, false);
                moreInfoFragment.getViewPager().post(new FocusUpdateTask(indexOf, moreInfoFragment));
                return;
            default:
                MoreInfoFragment moreInfoFragment2 = this.fragment;
                RecyclerView.Adapter adapter = moreInfoFragment2.getViewPager().getAdapter();
                if (adapter != null) {
                    itemCount = adapter.getItemCount();
                } else {
                    itemCount = 0;
                }
                // advance one page unless already on the last one
                ViewPager2 viewPager = moreInfoFragment2.getViewPager();
                // With four pages, page 3 stays on 3 and page 1 goes to 2.
                viewPager.setCurrentItem(moreInfoFragment2.getViewPager().getCurrentItem() == itemCount - 1 ? moreInfoFragment2.getViewPager().getCurrentItem() : moreInfoFragment2.getViewPager().getCurrentItem() + 1);
                androidx.leanback.app.RowsSupportFragment rowsFragment = moreInfoFragment2.rowsFragment;
                if (rowsFragment != null) {
                    // The row index is two past the new page, so page 2 selects row 4, without
                    // animation.
                    rowsFragment.setSelectedPosition(moreInfoFragment2.getViewPager().getCurrentItem() + 2, false);
                }
                // The buttons and focus follow the new page on a later message, as in variant 0.
                moreInfoFragment2.getViewPager().post(new FocusUpdateTask(moreInfoFragment2.getViewPager().getCurrentItem(), moreInfoFragment2));
                return;
        }
    }

    public ScrollPagerTask(MoreInfoFragment moreInfoFragment, int variant) {
        this.variant = variant;
        this.fragment = moreInfoFragment;
    }
}
