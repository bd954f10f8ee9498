/*
 * Runs after a page change to match the back and forward buttons and the focus to the page at
 * position. Page 0 hides back and pins forward's left link to itself, and the last page hides
 * forward; if page 0 is also the last, focus goes to the actions grid instead. Middle pages leave
 * button visibility as it is. Each run then schedules a TaskRunnable on the actions grid 1.5
 * seconds later and re-attaches the synopsis key listener, because the synopsis view belongs to
 * the current page.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.events.TaskRunnable;
import app.resources4.ViewIds;

public final class FocusUpdateTask implements Runnable {

    public final int position;

    public final MoreInfoFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        int position = this.position;
        MoreInfoFragment moreInfoFragment = this.fragment;
        int itemCount = 0;
        if (position == 0) {
            // INVISIBLE keeps the layout space. Left from forward is pinned to itself so focus
            // cannot reach the hidden back button.
            moreInfoFragment.getBackButton().setVisibility(View.INVISIBLE);
            View forwardButton = moreInfoFragment.getForwardButton();
            int forwardButtonId = ViewIds.forwardButton;
            forwardButton.setNextFocusLeftId(forwardButtonId);
            RecyclerView.Adapter adapter = moreInfoFragment.getViewPager().getAdapter();
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            }
            // itemCount stays 0 without an adapter, so position 0 then fails this test (0 is not
            // -1) and the forward button gets focus.
            if (position == itemCount - 1) {
                moreInfoFragment.hideForwardButton();
                View actionsGrid = moreInfoFragment.getActionsGrid();
                if (actionsGrid != null) {
                    actionsGrid.requestFocus();
                }
            } else {
                moreInfoFragment.getForwardButton().requestFocus();
                moreInfoFragment.getForwardButton().setNextFocusLeftId(forwardButtonId);
            }
        } else {
            RecyclerView.Adapter adapter2 = moreInfoFragment.getViewPager().getAdapter();
            if (adapter2 != null) {
                itemCount = adapter2.getItemCount();
            }
            // Only the last page is handled here; for a middle position this branch changes
            // nothing.
            if (position == itemCount - 1) {
                moreInfoFragment.hideForwardButton();
                moreInfoFragment.getBackButton().requestFocus();
                moreInfoFragment.getBackButton().setNextFocusRightId(ViewIds.backButton);
            }
        }
        View actionsGrid2 = moreInfoFragment.getActionsGrid();
        if (actionsGrid2 != null) {
            actionsGrid2.postDelayed(new TaskRunnable(actionsGrid2, moreInfoFragment, 9), 1500L);
        }
        moreInfoFragment.attachSynopsisKeyListener();
    }

    public FocusUpdateTask(int position, MoreInfoFragment moreInfoFragment) {
        this.position = position;
        this.fragment = moreInfoFragment;
    }
}
