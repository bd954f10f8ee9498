/*
 * Moves a TabLayout to a stored position without firing the fragment's tab-selected callback. The
 * run method detaches fragment.onTabSelectedListener, scrolls and selects, then adds that listener
 * back.
 */
package app.epg.ui;

import com.google.android.material.tabs.TabLayout;
import com.alrelio.diamondcore.ui.epg.EpgFragment;

public final class TabSelectTask implements Runnable {
    public final TabLayout tabLayout;

    public TabSelectTask(TabLayout tabLayout, EpgFragment epgFragment, int i) {
        this.tabLayout = tabLayout;
        fragment = epgFragment;
        this.position = i;
    }

    public final EpgFragment fragment;
    public final int position;

    @Override // java.lang.Runnable
    public final void run() {
        TabLayout tabLayout = this.tabLayout;
        EpgFragment fragment = this.fragment;
        int position = this.position;
        // Selects the tab while the fragment's listener is detached
        tabLayout.removeOnTabSelectedListener(fragment.onTabSelectedListener);
        // Scrolls the strip and indicator to the position with zero offset, so the view moves even
        // when getTabAt below finds no tab.
        tabLayout.setScrollPosition(position, 0.0F, true, true);
        TabLayout.Tab tabAt = tabLayout.getTabAt(position);
        // getTabAt returns null for a position out of range; then only the scroll takes effect,
        // and the listener is still re-added.
        if (tabAt != null) {
            tabAt.select();
        }
        // Adds back the same listener object that was removed, so the fragment keeps getting later
        // user selections.
        tabLayout.addOnTabSelectedListener(fragment.onTabSelectedListener);
    }
}
