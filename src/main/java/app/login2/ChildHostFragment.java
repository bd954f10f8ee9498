/*
 * Base fragment that stacks child fragments in the container view and routes back presses to them.
 * showChildFragment adds a child with fades and a back stack entry. onCreate registers a
 * BackStackChangeListener that calls onBackStackChanged and blockCoveredFocus after each change.
 * onBackPressed passes back to the top child before popping, and subclasses supply the progress
 * bar and may override onBackStackChanged.
 */
package app.login2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resources4.ViewIds;
import app.ui2.BackNavigable;
import fragments.SupportListenerFragment;
import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class ChildHostFragment extends SupportListenerFragment implements BackNavigable {
    public ChildHostFragment(int layoutId) {
        super(layoutId);
    }

    @Override // app.ui2.BackNavigable
    public boolean canGoBack() {
        return getChildFragmentManager().getFragments().size() > 0;
    }

    /**
     * Hook for subclasses, called after each child back stack change with true when no child
     * fragments remain; it does nothing here.
     */
    public void onBackStackChanged(boolean isBackStackEmpty) {
    }

    /** While a child covers this screen, its own views take no focus, so the remote stays on the child's controls. */
    final void blockCoveredFocus() {
        ViewGroup root = (ViewGroup) getView();
        for (int i = 0; root != null && i < root.getChildCount(); i++) {
            // The container holding the children is skipped so the child itself stays focusable.
            // The other groups get focus back through FOCUS_AFTER_DESCENDANTS once the last child
            // is gone.
            if (root.getChildAt(i) instanceof ViewGroup && root.getChildAt(i).getId() != ViewIds.container) {
                ((ViewGroup) root.getChildAt(i)).setDescendantFocusability(
                        canGoBack() ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        }
    }

    @Override // app.ui2.BackNavigable
    public void onBackPressed() {
        // The last fragment in the list is treated as the top child. If it can go back itself it
        // handles the press; otherwise this host pops its own back stack.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        Fragment fragment = CollectionsKt.lastOrNull(fragments);
        if (fragment instanceof BackNavigable) {
            BackNavigable backNavigable = (BackNavigable) fragment;
            if (backNavigable.canGoBack()) {
                backNavigable.onBackPressed();
                return;
            }
        }
        getChildFragmentManager().popBackStack();
    }

    public final void showChildFragment(Fragment child) {
        // Hides the progress bar first so it is not left showing over the new child.
        setProgressVisible(false);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        // The child is tagged with its class simple name, and the back stack entry is named by
        // this fragment's tag.
        transaction.add(ViewIds.container, child, child.getClass().getSimpleName());
        transaction.addToBackStack(getTag());
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new BackStackChangeListener(this));
    }

    public final void setProgressVisible(boolean isVisible) {
        View progressVew = getProgressBar();
        if (progressVew != null) {
            progressVew.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract ProgressBar getProgressBar();
}
