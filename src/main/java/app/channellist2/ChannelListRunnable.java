/*
 * Defers one of two UI actions until the runnable is run, typically after being posted to a view
 * or handler. The type code picks the action. Type 0 treats target as a ChannelListView and
 * scrolls every tab's RecyclerView so that the given position sits 50 pixels below the top. Any
 * other type treats target as a MoreInfoFragment and moves its focus to the position. The target
 * has to match the type, or the cast in run throws ClassCastException.
 */
package app.channellist2;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.avenues.MoreInfoFragment;
import app.util.ViewHelpers;

import com.alrelio.diamondcore.ui.channellist.ChannelListView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChannelListRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int position;

    @Override
    public final void run() {
        // type selects which deferred action this runnable performs
        switch (this.type) {
            case 0:
                ChannelListView channelListView = (ChannelListView) this.target;
                int i = this.position;
                Intrinsics.checkNotNullParameter(channelListView, "this$0");
                ArrayList arrayList = channelListView.getTabRecyclerViews();
                ViewHelpers.throwIfNull(arrayList);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    RecyclerView recyclerView = (RecyclerView) it.next();
                    ViewHelpers.throwIfNull(recyclerView);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    ViewHelpers.throwIfNull(linearLayoutManager);
                    // The offset is in pixels from the list's top edge. For example, position 3
                    // makes item 3 start 50 pixels down in every tab, so all tabs line up on the
                    // same item.
                    linearLayoutManager.scrollToPositionWithOffset(i, 50);
                }
                return;
            // Every type other than 0 ends up here, not just 1.
            default:
                MoreInfoFragment moreInfoFragment = (MoreInfoFragment) this.target;
                int i3 = this.position;
                MoreInfoFragment.Companion companion = MoreInfoFragment.companion;
                Intrinsics.checkNotNullParameter(moreInfoFragment, "this$0");
                moreInfoFragment.updateFocus(i3, true);
                return;
        }
    }

    /**
     * The arguments come in the order target, position, type. For example, new
     * ChannelListRunnable(view, 3, 0) scrolls the view's tabs to item 3.
     */
    public ChannelListRunnable(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.position = i;
    }
}
