/*
 * Listens for back stack changes on the activity's support fragment manager and rebinds every row
 * of the card details action adapter, but only when the owning CardDetailsFragment is the last
 * fragment in the manager's list.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.details.DetailActionPresenter;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final FragmentActivity activity;
    public final CardDetailsFragment owner;

    @Override
    public void onBackStackChanged() {
        FragmentActivity fragmentActivity = this.activity;
        CardDetailsFragment cardDetailsFragment = this.owner;
        // These checks throw a NullPointerException straight away if either captured reference is
        // null.
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        Intrinsics.checkNotNullParameter(cardDetailsFragment, "this$0");
        List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "activity.supportFragmentManager.fragments");
        // lastOrNull gives null for an empty list, so no fragments means no refresh; the refresh
        // runs only when the owner sits last in the list.
        if (Intrinsics.areEqual(kotlin.collections.CollectionsKt.lastOrNull(fragments), cardDetailsFragment)) {
            DetailActionPresenter actionAdapter = cardDetailsFragment.getActionAdapter();
            // The range from 0 to size() covers every item, so all action rows are rebound.
            actionAdapter.notifyItemRangeChanged(0, actionAdapter.size());
        }
    }

    public BackStackChangeListener(FragmentActivity fragmentActivity, CardDetailsFragment cardDetailsFragment) {
        this.activity = fragmentActivity;
        this.owner = cardDetailsFragment;
    }
}
