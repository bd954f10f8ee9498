/*
 * Shows feed items in a ViewPager2, with back and forward buttons. onViewCreated sets the adapter,
 * turns to the chosen item once the view is laid out, and wires the buttons' click and key
 * handling. The getters for the action grid and the synopsis reach into the current page through
 * the pager's inner RecyclerView. The show and hide methods change button visibility together with
 * the focus links between the buttons.
 */
package app.ui.info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.drawable.DispatchClickListener;

import app.ui.FocusKeyListener;
import app.ui.FocusKeyListener2;
import app.ui.KeyListener;

import app.moreinfo.MoreInfoAdapter;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

import util.FocusUtils;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class MoreInfoFragment extends Fragment {
    public static final int DEFAULT_POSITION = 0;
    public final FeedItem feedItem;
    public final List<FeedItem> feedItems;
    /**
     * True at construction, so the first onResume leaves focus on the forward button that
     * onViewCreated chose. Every later resume sends focus to the pager.
     */
    public boolean skipFocusOnResume;
    /**
     * Each lazy keeps the first view it finds. onViewCreated makes them anew for each new view,
     * so they must first be read while the current view exists.
     */
    public Lazy backButtonLazy;
    public Lazy forwardButtonLazy;
    public Lazy viewPagerLazy;

    public MoreInfoFragment(List<FeedItem> list, FeedItem feedItem2) {
        super(LayoutIds.more_info_fragment);
        this.feedItems = list;
        this.feedItem = feedItem2;
        this.skipFocusOnResume = true;
        this.viewPagerLazy = (Lazy) LazyKt.lazy(new ViewPagerProvider(this));
        this.backButtonLazy = (Lazy) LazyKt.lazy(new BackButtonProvider(this));
        this.forwardButtonLazy = (Lazy) LazyKt.lazy(new ForwardButtonProvider(this));
    }

    public final Button getBackButton() {
        Object value = this.backButtonLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-backButton>(...)");
        return (Button) value;
    }

    /**
     * Returns null when the pager has no RecyclerView or layout manager, or when the current page
     * is not laid out yet. Callers must handle null.
     */
    public final HorizontalGridView getActionsGrid() {
        RecyclerView recyclerView = FocusUtils.getRecyclerView(getViewPager());
        RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
        View view = null;
        // The pager's current item is used as the adapter position, so the view found belongs to
        // the visible page.
        View itemView = layoutManager == null ? null : layoutManager.findViewByPosition(getViewPager().getCurrentItem());
        if (itemView != null) {
            view = itemView.findViewById(ViewIds.details_overview_actions);
        }
        return (HorizontalGridView) view;
    }

    public final Button getForwardButton() {
        Object value = this.forwardButtonLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-forwardButton>(...)");
        return (Button) value;
    }

    /**
     * Reads the same way as the action grid, so it is null until the current page has been laid
     * out.
     */
    public final TextView getSynopsisView() {
        RecyclerView recyclerView = FocusUtils.getRecyclerView(getViewPager());
        RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
        View view = null;
        View itemView = layoutManager == null ? null : layoutManager.findViewByPosition(getViewPager().getCurrentItem());
        if (itemView != null) {
            view = itemView.findViewById(ViewIds.card_synopsis);
        }
        return (TextView) view;
    }

    public final ViewPager2 getViewPager() {
        Object value = this.viewPagerLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-viewPager>(...)");
        return (ViewPager2) value;
    }

    /**
     * INVISIBLE, so the button keeps its space. Right from the back button then points back
     * to itself.
     */
    public final void hideForward() {
        getForwardButton().setVisibility(View.INVISIBLE);
        getBackButton().setNextFocusRightId(ViewIds.backButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.skipFocusOnResume) {
            getViewPager().requestFocus();
        }
        this.skipFocusOnResume = false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.viewPagerLazy = (Lazy) LazyKt.lazy(new ViewPagerProvider(this));
        this.backButtonLazy = (Lazy) LazyKt.lazy(new BackButtonProvider(this));
        this.forwardButtonLazy = (Lazy) LazyKt.lazy(new ForwardButtonProvider(this));
        // The adapter gets the list passed to the constructor, so indexOf below searches the same
        // items the pager shows.
        getViewPager().setAdapter(new MoreInfoAdapter(this.feedItems));
        // Mode 0 gives the MoreInfoFragment behaviour: focus on the pager is passed into the
        // current page's action grid.
        getViewPager().setOnFocusChangeListener(new FocusChangeListener(this, 0));
        // Posted, so it runs on a later UI-thread pass, not inside onViewCreated: the pager turns to
        // the chosen item (the first page when the list lacks it).
        getViewPager().post(() -> getViewPager().setCurrentItem(this.feedItems.indexOf(this.feedItem), false));
        // Focus starts on the forward button. The first onResume leaves it there because
        // skipFocusOnResume is still true.
        getForwardButton().requestFocus();
        Button backButton = getBackButton();
        // A click on back moves the pager one page back.
        backButton.setOnClickListener(v -> FocusKeyListener2.pageBack(getViewPager()));
        backButton.setOnKeyListener(new KeyListener(this, 1));
        Button forwardButton = getForwardButton();
        forwardButton.setOnClickListener(new DispatchClickListener(this, 6));
        forwardButton.setOnKeyListener(new FocusKeyListener2(this, 1));
    }

    /**
     * This does nothing when the current page has no synopsis view yet, so it only works once that
     * page is laid out.
     */
    public final void setSynopsisKeyListener() {
        View synopsisView = getSynopsisView();
        if (synopsisView != null) {
            synopsisView.setOnKeyListener(new FocusKeyListener(this, 2));
        }
    }

    public final void showBack() {
        // Left from forward now reaches back.
        getBackButton().setVisibility(View.VISIBLE);
        getForwardButton().setNextFocusLeftId(ViewIds.backButton);
    }

    /**
     * This restores the right-focus link that hideForward pointed back at the back button.
     */
    public final void showForward() {
        getForwardButton().setVisibility(View.VISIBLE);
        getBackButton().setNextFocusRightId(ViewIds.forwardButton);
    }
}
