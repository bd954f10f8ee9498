/*
 * Shows one section's merged feed items as swipeable pages, starting at a given item, with back
 * and forward arrow buttons beside the pager. onViewCreated fills the pager, jumps to that item,
 * and wires the focus, page, click and key listeners. updateFocus takes a page position and does
 * four things: it attaches key handlers to that page's action row and synopsis, links the arrows'
 * focus to the synopsis, shows each arrow only when a neighbouring page exists, and decides where
 * focus lands. Page views are found through the layout manager of the pager's inner RecyclerView,
 * so lookups return null for pages that are not laid out.
 */
package app.home.avenues;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.channellist2.ChannelListRunnable;
import app.details.KeyHandler;
import app.drawable.DispatchClickListener;
import app.drawable.SwitchClickListener;
import app.moreinfo.MoreInfoAdapter;
import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import app.ui.CardDetailsFragment;
import app.ui.FocusKeyListener;
import app.ui.FocusListener;
import app.ui.FocusKeyListener2;
import app.ui3.ActionDispatcher;
import app.util.ViewExtensionsKt;
import util.FocusUtils;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.Section;
import com.alrelio.diamondcore.ui.home.custom.ArrowButton;

import java.util.List;

public final class MoreInfoFragment extends Fragment {
    public static final Companion companion = new Companion();
    public static final String TAG = CardDetailsFragment.class.getName();
    /**
     * Starts true and is cleared by the first onResume, so only later resumes refocus the pager.
     */
    public boolean firstResume;
    public final FeedItem feedItem;
    public final BaseGridView rows;
    public final Section section;


    public MoreInfoFragment(final Section section, final FeedItem feedItem, final BaseGridView rows) {
        super(LayoutIds.more_info_fragment);
        this.section = section;
        this.feedItem = feedItem;
        this.rows = rows;
        this.firstResume = true;
    }

    /**
     * Returns the action button row of the page at position. It returns null when the pager's
     * RecyclerView, its layout manager, or a laid-out view for that page is missing.
     */
    public final HorizontalGridView findActionsGrid(int position) {
        RecyclerView.LayoutManager layoutManager;
        View itemView = null;

        RecyclerView recyclerView = FocusUtils.getRecyclerView(this.getViewPager());
        if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                itemView = layoutManager.findViewByPosition(position);
            }
        }

        View pageView;
        HorizontalGridView horizontalGridView = (pageView = itemView) != null ? (HorizontalGridView) pageView.findViewById(ViewIds.details_overview_actions) : null;
        return horizontalGridView;
    }

    /**
     * Works like findActionsGrid but always uses the pager's current item, and returns that page's
     * synopsis view or null.
     */
    public final TextView findSynopsisView() {
        RecyclerView.LayoutManager layoutManager;
        View itemView = null;
        RecyclerView recyclerView = FocusUtils.getRecyclerView(this.getViewPager());
        if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                itemView = layoutManager.findViewByPosition(this.getViewPager().getCurrentItem());
            }
        }

        View pageView;
        TextView synopsisView = (pageView = itemView) != null ? (TextView) pageView.findViewById(ViewIds.card_synopsis) : null;
        return synopsisView;
    }

    public final void updateFocus(int position, boolean forward) {
        int itemCount = 0;
        BaseGridView leftmostButton = this.findActionsGrid(position);
        if (leftmostButton != null) {
            // Keys the action row does not handle go to an ActionDispatcher tied to this fragment.
            leftmostButton.setOnUnhandledKeyListener(new ActionDispatcher(leftmostButton, this, 11));
        }

        View pageView = this.findSynopsisView();

        if (pageView != null) {
            pageView.setOnKeyListener(new KeyHandler(this, 1));
        }

        boolean synopsisVisible = false;
        // The synopsis is looked up again and counts only if it exists and is visible. When it
        // does, the arrows route sideways focus to it instead of to each other.
        final TextView synopsis = this.findSynopsisView();
        if (synopsis != null && FocusUtils.isViewVisible(synopsis)) {
            synopsisVisible = true;
        }

        if (synopsisVisible) {
            // Let the arrow buttons move focus onto the synopsis text.
            ArrowButton backButton = this.getBackButton();
            TextView rightTarget = this.findSynopsisView();
            Intrinsics.checkNotNull(rightTarget);
            backButton.setNextFocusRightId(rightTarget.getId());
            ArrowButton forwardButton = this.getForwardButton();
            TextView leftTarget = this.findSynopsisView();
            Intrinsics.checkNotNull(leftTarget);
            forwardButton.setNextFocusLeftId(leftTarget.getId());
        } else {
            this.getBackButton().setNextFocusRightId(ViewIds.forwardButton);
            this.getForwardButton().setNextFocusLeftId(ViewIds.backButton);
        }

        // With no adapter, itemCount stays 0.
        RecyclerView.Adapter adapter = this.getViewPager().getAdapter();
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        }

        // For example, with 5 pages, position 0 hides back and shows forward because 0 < 4, and
        // position 4 shows back and hides forward. With itemCount 0 the forward arrow is always
        // hidden.
        ViewExtensionsKt.setVisibleOrGone(this.getBackButton(), position > 0);
        ViewExtensionsKt.setVisibleOrGone(this.getForwardButton(), position < itemCount - 1);

        // On the first page, focus goes to a non-empty action row. For an empty row, the forward
        // arrow is tried first, and the row takes focus only when that request reports failure.
        if (position == 0) {
            HorizontalGridView leftButton = this.findActionsGrid(position);
            if (leftButton != null && (leftButton.getChildCount() > 0 || !this.getForwardButton().requestFocusIfVisible())) {
                leftButton.requestFocus();
            }
        } else {
            // The last page mirrors this with the back arrow: an empty row gives way when the back
            // arrow takes focus, and a missing row leaves focus alone.
            if (position == itemCount - 1) {

                final HorizontalGridView rightButton = this.findActionsGrid(position);
                if (rightButton == null || rightButton.getChildCount() <= 0 && this.getBackButton().requestFocusIfVisible()) {
                    return;
                }

                rightButton.requestFocus();
                return;
            }

            // On a middle page focus moves only when going forward, and then to the forward arrow.
            // Going back leaves focus where it is.
            if (forward) {
                this.getForwardButton().requestFocusIfVisible();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume comes right after onViewCreated and leaves focus to the posted start-up
        // task. Later resumes put focus back on the pager.
        if (!this.firstResume) {
            this.getViewPager().requestFocus();
        }

        this.firstResume = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        int currentIndex = 0;
        // A null section gives the adapter a null list.
        this.getViewPager().setAdapter(new MoreInfoAdapter(this.section != null ? this.section.getMergedFeedItems() : null));

        final ViewPager2 pager = this.getViewPager();
        List<FeedItem> feedItems;
        // currentIndex stays 0 when the section or its list is null. indexOf compares with equals
        // and returns -1 when feedItem is not in the list.
        if (this.section != null && (feedItems = this.section.getMergedFeedItems()) != null) {
            currentIndex = feedItems.indexOf(this.feedItem);
        }

        this.getViewPager().setCurrentItem(currentIndex, false);
        pager.setOnFocusChangeListener(new FocusListener(this, 1));
        // The callback keeps the selected page and posts a task when scrolling stops.
        pager.registerOnPageChangeCallback(new PageChangeListener(pager, this));
        // Posted to run later on the UI thread with the starting index, rather than inside
        // onViewCreated.
        pager.post(new ChannelListRunnable(this, currentIndex, 1));
        View backButtonView = this.getBackButton();
        backButtonView.setOnClickListener(new DispatchClickListener(this, 7));
        backButtonView.setOnKeyListener(new FocusKeyListener2(this, 2));
        View forwardButtonView = this.getForwardButton();
        forwardButtonView.setOnClickListener(new SwitchClickListener(this, 5));
        forwardButtonView.setOnKeyListener(new FocusKeyListener(this, 3));
    }

    public final ArrowButton getBackButton() {
        // Each getter looks the view up again on every call. requireView throws
        // IllegalStateException when the fragment has no view, such as before onCreateView or
        // after the view is destroyed.
        Object value = requireView().findViewById(ViewIds.backButton);
        Intrinsics.checkNotNullExpressionValue(value, "<get-backButton>(...)");
        return (ArrowButton) value;
    }

    public final ArrowButton getForwardButton() {
        Object value = requireView().findViewById(ViewIds.forwardButton);
        Intrinsics.checkNotNullExpressionValue(value, "<get-forwardButton>(...)");
        return (ArrowButton) value;
    }

    public final ViewPager2 getViewPager() {
        Object value = requireView().findViewById(ViewIds.viewPager);
        Intrinsics.checkNotNullExpressionValue(value, "<get-viewPager>(...)");
        return (ViewPager2) value;
    }

    public static final class Companion {
    }
}
