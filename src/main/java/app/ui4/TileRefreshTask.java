/*
 * Timer task that restarts the presenter job of each tile currently shown in the activity's list.
 * run executes on the timer's thread every time the task fires.
 */
package app.ui4;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AbstractListBinding;
import com.alrelio.diamondcore.ui.home.more.MoreActivity2;
import com.alrelio.diamondcore.ui.tile.TileView;
import tile.TileJob;

import java.util.Iterator;
import java.util.TimerTask;

public final class TileRefreshTask extends TimerTask {
    public final MoreActivity2 activity;

    public TileRefreshTask(MoreActivity2 moreActivity2) {
        this.activity = moreActivity2;
    }

    @Override
    public final void run() {
        AbstractListBinding binding = this.activity.binding;
        // An unset binding throws UninitializedPropertyAccessException, so the task must not fire
        // before the activity assigns it.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "");
        // Only the child views attached to the RecyclerView are visited, not every adapter item.
        // Children that are not tiles, and tiles without a presenter, are skipped.
        for (Iterator<View> iterator = ViewGroupKt.getChildren(recyclerView).iterator(); iterator.hasNext();) {
            View view = iterator.next();
            if (view instanceof TileView) {
                TileJob tileJob = ((TileView) view).getPresenter();
                if (tileJob != null) {
                    tileJob.start();
                }
            }
        }
    }
}
