/*
 * A timer task that, each time it runs, walks the current child views of the section's
 * RecyclerView and calls start() on the presenter of each TileView child, skipping other views and
 * tiles without a presenter.
 */
package app.section.refresh;

import android.view.View;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger2;

import com.alrelio.diamondcore.ui.section.SectionView2;
import com.alrelio.diamondcore.ui.tile.TileView;

import java.util.Iterator;
import java.util.TimerTask;

import tile.TileJob;

/**
 * Class that represents the refresh task for a section
 */
public final class SectionRefreshTask extends TimerTask {
    public final SectionView2 section;

    public SectionRefreshTask(SectionView2 section) {
        super();
        this.section = section;
    }

    @Override
    public final void run() {
        // A null result makes this run do nothing until the next one.
        final RecyclerView recyclerView = SectionView2.Companion.recyclerViewOf(section);

        if(recyclerView != null) {
            try {
                // Only views currently held as RecyclerView children are visited, not every
                // adapter item.
                for(final Iterator<View> iterator = ViewGroupKt.getChildren(recyclerView).iterator(); iterator.hasNext();) {
                    final View view = iterator.next();
                    if(view instanceof TileView) {
                        final TileView tile = ((TileView)view);
                        final TileJob presenter = tile.getPresenter();
                        if(presenter != null) {
                            presenter.start();
                        }
                    }
                }
            } catch(Exception e) {
                // An exception ends the loop, so later tiles wait for the next run; it is logged
                // and not rethrown.
                Logger2.instance.d(e);
            }
        }
    }
}
