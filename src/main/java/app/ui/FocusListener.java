/*
 * Reacts to focus changes for one of four owners chosen at construction, so one class can be
 * attached to different views without subclasses. When an owning fragment's view gains focus,
 * focus is passed on to that fragment's action row. A button target is enlarged while it holds
 * focus. A search target hides its bottom navigation while the view holds focus. The kind and
 * target are fixed at construction and read on every callback, and no state is shared between
 * instances.
 */
package app.ui;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui3.ActionDispatcher;
import app.resources4.ViewIds;
import app.debug.SearchFragment;
import util.FocusUtils;

/**
 * A single focus listener for several targets. kind selects the branch, and target must match it:
 * 0 MoreInfoFragment, 1 the pager MoreInfoFragment of app.home.avenues, 2 a button (AppButtonTV,
 * LeanbackButton), any other value SearchFragment. A
 * mismatch throws ClassCastException when focus changes.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    /**
     * Compared against 0, 1 and 2; every other value, including negatives, takes the default
     * branch.
     */
    public final int kind;
    /**
     * Typed as Object so one field can hold either a fragment or a view; the cast in each branch
     * is the only type check.
     */
    public final Object target;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                MoreInfoFragment fragment = (MoreInfoFragment) target;
                // Only focus gain acts. Each time focus arrives, a new ActionDispatcher replaces
                // the grid's unhandled-key listener after focus has been moved to the grid.
                if (hasFocus) {
                    HorizontalGridView actionsView = fragment.getActionsGrid();
                    if (actionsView != null) {
                        actionsView.requestFocus();
                        actionsView.setOnUnhandledKeyListener(new ActionDispatcher(actionsView, fragment, 8));
                    }
                }
                return;
            }
            case 1: {
                app.home.avenues.MoreInfoFragment fragment = (app.home.avenues.MoreInfoFragment) target;
                if (hasFocus) {
                    // The visible page is found through the pager's inner RecyclerView, whose
                    // layout manager maps the current item index to a child view. If the recycler,
                    // its layout manager or that child is missing, page stays null and no focus is
                    // requested.
                    RecyclerView recyclerView = FocusUtils.getRecyclerView(fragment.getViewPager());
                    RecyclerView.LayoutManager layoutManager;
                    View page;
                    if (recyclerView != null && (layoutManager = recyclerView.getLayoutManager()) != null) {
                        page = layoutManager.findViewByPosition(fragment.getViewPager().getCurrentItem());
                    } else {
                        page = null;
                    }
                    HorizontalGridView actionsView = null;
                    if (page != null) {
                        // The lookup is limited to the current page, so the row of the page on
                        // screen gets focus, not the row of a neighbouring page.
                        actionsView = page.findViewById(ViewIds.details_overview_actions);
                    }
                    if (actionsView != null) {
                        actionsView.requestFocus();
                    }
                }
                return;
            }
            case 2: {
                View button = (View) target;
                if (hasFocus) {
                    // The scale is set to absolute values, 1.1 on gain and 1.0 on loss, so
                    // repeated focus changes never compound the enlargement.
                    button.setScaleX(1.1F);
                    button.setScaleY(1.1F);
                } else {
                    button.setScaleX(1.0F);
                    button.setScaleY(1.0F);
                }
                return;
            }
            default: {
                SearchFragment fragment = (SearchFragment) target;
                BottomNavigationView bottomNavigation = fragment.getBottomNav();
                if (bottomNavigation != null) {
                    // Inverted on purpose: GONE while the view has focus and VISIBLE after it
                    // loses focus. A null navigation view is ignored.
                    bottomNavigation.setVisibility(!hasFocus ? View.VISIBLE : View.GONE);
                }
                return;
            }
        }
    }

    /**
     * Arguments come in the order (target, kind), the reverse of the field declarations.
     */
    public FocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
