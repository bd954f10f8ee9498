/*
 * One-shot layout listener. After the next layout pass of the view it is attached to, it asks each
 * visible SectionView row in the owner's RecyclerView to relayout its inner recycler.
 */
package app.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.diamondcore.ui.section.SectionView;

public final class SectionRefreshOnLayoutListener implements View.OnLayoutChangeListener {

    public final AvenuesFragment owner;
    public SectionRefreshOnLayoutListener(AvenuesFragment hubFragment) {
        this.owner = hubFragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removing itself first makes this run once per registration, even if relayoutRecycler
        // causes further layout changes.
        view.removeOnLayoutChangeListener(this);
        RecyclerView rec = owner.getRecyclerView();
        LinearLayoutManager layman = (LinearLayoutManager) (rec != null ? rec.getLayoutManager() : null);
        // Without a recycler or layout manager, first and last are both 0. Position 0 is then
        // visited once and finds no child. An empty list reports -1 for both, so the loop visits
        // only -1.
        var first = layman != null ? layman.findFirstVisibleItemPosition() : 0;
        var last = layman != null ? layman.findLastVisibleItemPosition() : 0;
        if (first <= last) {
            while(true) {
                View child = layman != null ? layman.findViewByPosition(first) : null;
                if (child instanceof SectionView) {
                    ((SectionView)child).relayoutRecycler();
                }
                // The equality check ends the loop after last is handled, so last is included in
                // the range.
                if (first == last) {
                    break;
                }
                ++first;
            }
        }
    }
}
