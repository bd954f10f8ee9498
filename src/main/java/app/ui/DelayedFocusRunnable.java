/*
 * Runs one of two delayed focus steps chosen by kind. Kind 0 passes the position to the rows
 * adapter of a CardDetailsFragment. Any other kind arranges a PagerInfoFragment: it sets the back
 * and forward buttons and focus depending on whether the pager is on its last page, then always
 * installs the synopsis key listener.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.pager.PagerInfoFragment;

public final class DelayedFocusRunnable implements Runnable {
    public final int kind;
    public final Fragment target;
    public final int position;

    public void run() {
        switch (this.kind) {
            case 0:
                CardDetailsFragment cardDetailsFragment = (CardDetailsFragment) this.target;
                int i = this.position;
                int i2 = CardDetailsFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(cardDetailsFragment, "this$0");
                ObjectAdapter adapter = cardDetailsFragment.rowsAdapter;
                // With no rows adapter yet, the step does nothing.
                if (adapter != null) {
                    adapter.p(0, i);
                    return;
                }
                return;
            default:
                PagerInfoFragment pagerFragment = (PagerInfoFragment) this.target;
                int i3 = this.position;
                int i4 = PagerInfoFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(pagerFragment, "this$0");
                // Focus handling differs when the pager shows the last page.
                if (pagerFragment.getViewPager().getCurrentItem() == i3 - 1) {
                    HorizontalGridView actionsGrid = pagerFragment.getActionsGrid();
                    if (actionsGrid != null) {
                        if (actionsGrid.getChildCount() > 0) {
                            actionsGrid.requestFocus();
                        } else {
                            // With no action children, focus has no target in the grid, so the
                            // back button is shown and takes focus.
                            pagerFragment.showBack();
                            pagerFragment.getBackButton().requestFocus();
                        }
                        RecyclerView.Adapter pagerAdapter = pagerFragment.getViewPager().getAdapter();
                        // A missing adapter counts as zero items, so the back button is not shown
                        // from here.
                        if ((pagerAdapter == null ? 0 : pagerAdapter.getItemCount()) > 0) {
                            pagerFragment.showBack();
                        }
                        pagerFragment.hideForward();
                    }
                } else {
                    pagerFragment.showBack();
                }
                // This runs on both branches, including when the actions grid is null.
                pagerFragment.setSynopsisKeyListener();
                return;
        }
    }

    /**
     * The arguments come in the order fragment, position, kind, not in the order of the fields.
     */
    public DelayedFocusRunnable(Fragment fragment, int i2, int i3) {
        this.kind = i3;
        this.target = fragment;
        this.position = i2;
    }
}
