/*
 * Shows the section's items in a ViewPager2 with back and forward buttons, added to the activity's
 * cards container through Launcher.show. onViewCreated sets the adapter and posts ScrollPagerTask
 * variant 0 to jump to feedItem's page. It then wires the buttons once a RowsSupportFragment is
 * found. The posted tasks call back into the getters, the hide and show helpers and
 * attachSynopsisKeyListener. Every view getter goes through requireView, and items on the current
 * page come from the pager's layout manager, so they are null until that page is laid out.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.details.SectionTileAdapter;
import app.drawable.DispatchClickListener;
import app.drawable.SwitchClickListener;
import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import util.FocusUtils;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.Section;

import java.util.NoSuchElementException;

/**
 * Pager built from section, opened at feedItem, with back and forward buttons moving between
 * pages. It needs an androidx.leanback.app.RowsSupportFragment among the parent manager's fragments.
 */
public final class MoreInfoFragment extends Fragment {
    public static final String TAG;
    public static final Launcher Companion = new Launcher();
    /**
     * Set in onViewCreated to the first RowsSupportFragment in the parent manager; ScrollPagerTask
     * moves its row selection along with the pager.
     */
    public androidx.leanback.app.RowsSupportFragment rowsFragment;

    public final Section section;

    public final FeedItem feedItem;

    /**
     * Starts true and is cleared on the first onResume, so the first resume keeps the focus set up
     * in onViewCreated and only later resumes move it to the pager.
     */
    public boolean firstResume;

    public MoreInfoFragment(Section section, FeedItem feedItem) {
        super(LayoutIds.more_info_fragment);
        this.section = section;
        this.feedItem = feedItem;
        this.firstResume = true;
    }

    /**
     * Walks from the pager to its RecyclerView through FocusUtils, then to the view at
     * getCurrentItem, then to the actions grid inside it. Returns null when any link is missing,
     * for example before the page is laid out.
     */
    public final androidx.leanback.widget.HorizontalGridView getActionsGrid() {
        RecyclerView recyclerView = FocusUtils.getRecyclerView(getViewPager());
        View findViewById = null;
        RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
        View itemView = layoutManager != null ? layoutManager.findViewByPosition(getViewPager().getCurrentItem()) : null;
        if (itemView != null) {
            findViewById = itemView.findViewById(
                    ViewIds.details_overview_actions);
        }
        return (androidx.leanback.widget.HorizontalGridView) findViewById;
    }

    /**
     * Same lookup as getActionsGrid, for the synopsis TextView; null means the current page has no
     * laid-out synopsis.
     */
    public final TextView getSynopsisView() {
        RecyclerView recyclerView = FocusUtils.getRecyclerView(getViewPager());
        View findViewById = null;
        RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
        View itemView = layoutManager != null ? layoutManager.findViewByPosition(getViewPager().getCurrentItem()) : null;
        if (itemView != null) {
            findViewById = itemView.findViewById(ViewIds.tile_synopsis);
        }
        return (TextView) findViewById;
    }

    /**
     * requireView throws IllegalStateException when the fragment has no view, so call this only
     * while the view exists.
     */
    public final Button getBackButton() {
        Object value = requireView().findViewById(ViewIds.backButton);
        return (Button) value;
    }

    public final Button getForwardButton() {
        Object value = requireView().findViewById(ViewIds.forwardButton);
        return (Button) value;
    }

    public final ViewPager2 getViewPager() {
        Object value = requireView().findViewById(ViewIds.viewPager);
        return (ViewPager2) value;
    }

    /**
     * A new KeyListener variant 0 replaces any earlier key listener on the synopsis; with no
     * synopsis on the current page, nothing is attached.
     */
    public final void attachSynopsisKeyListener() {
        View synopsisView = getSynopsisView();
        if (synopsisView != null) {
            synopsisView.setOnKeyListener(new KeyListener(this, 0));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, and pinning back's right link to back
     * itself stops D-pad Right from reaching the hidden button.
     */
    public final void hideForwardButton() {
        getForwardButton().setVisibility(View.INVISIBLE);
        getBackButton().setNextFocusRightId(ViewIds.backButton);
    }

    /**
     * Undoes the left pin that FocusUpdateTask sets on page 0 by linking forward's Left to back
     * again.
     */
    public final void showBackButton() {
        getBackButton().setVisibility(View.VISIBLE);
        getForwardButton().setNextFocusLeftId(ViewIds.backButton);
    }

    public final void showForwardButton() {
        getForwardButton().setVisibility(View.VISIBLE);
        getBackButton().setNextFocusRightId(ViewIds.forwardButton);
    }

    public static final class Launcher {
        /**
         * Fades in and out for both the add and the pop, and puts the entry on the back stack so
         * Back removes it.
         */
        public final void show(FragmentActivity activity, Section section, FeedItem item) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            int cards_container = ViewIds.cards_container;
            MoreInfoFragment fragment = new MoreInfoFragment(section, item);
            Launcher companion = MoreInfoFragment.Companion;
            String tag = MoreInfoFragment.TAG;
            // TAG, the class name, names both the fragment and the back stack entry.
            transaction.add(cards_container, fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    static {
        String name = MoreInfoFragment.class.getName();
        TAG = name;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.firstResume) {
            getViewPager().requestFocus();
        }
        this.firstResume = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewPager().setAdapter(new SectionTileAdapter(this.section));
        getViewPager().setOnFocusChangeListener(new FocusListener(this, 0));
        // Posted so that the jump to feedItem's page runs on a later message, after the adapter
        // set above is in place.
        getViewPager().post(new ScrollPagerTask(this, 0));
        getForwardButton().requestFocus();

        // The first RowsSupportFragment found becomes rowsFragment, and only then are the button listeners set.
        // Without one, NoSuchElementException is thrown.
        Iterable fragments = getParentFragmentManager().getFragments();
        for (Object obj : fragments) {
            if (((Fragment)obj) instanceof androidx.leanback.app.RowsSupportFragment) {
                this.rowsFragment = (obj instanceof androidx.leanback.app.RowsSupportFragment) ? (androidx.leanback.app.RowsSupportFragment) obj : null;
                View backButton = getBackButton();
                backButton.setOnClickListener(new DispatchClickListener(this, 3));
                // Variant 0 makes Left on back page back, and makes Right go to the synopsis or
                // the forward button.
                backButton.setOnKeyListener(new FocusKeyListener2(this, 0));

                View forwardButton = getForwardButton();
                forwardButton.setOnClickListener(new SwitchClickListener(this, 2));
                forwardButton.setOnKeyListener(new FocusKeyListener(this, 1));
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
