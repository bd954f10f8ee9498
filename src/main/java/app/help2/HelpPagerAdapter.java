/*
 * Feeds a ViewPager2 with help pages, creating a HelpPageFragment for each position and passing it
 * the page and the item layout through fragment arguments.
 */
package app.help2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;


import com.alrelio.wifimeshlib.help.Page;

import java.util.List;

/**
 * One page per entry in pages, each shown by a HelpPageFragment in the item layout the pager
 * fragment gives (layoutResId).
 */
public final class HelpPagerAdapter extends FragmentStateAdapter {
    public final int layoutResId;
    public final List<Page> pages;

    /**
     * pages is stored as passed, not copied; getItemCount and createFragment read it on demand.
     */
    public HelpPagerAdapter(FragmentActivity activity, int i, List<Page> list) {
        super(activity);
        Intrinsics.checkNotNullParameter(list, "pages");
        this.layoutResId = i;
        this.pages = list;
    }

    @Override
    public final Fragment createFragment(int position) {
        // The page and layout go in arguments rather than constructor parameters so they survive
        // when the fragment is recreated from saved state; putParcelable requires Page to be
        // Parcelable.
        Bundle arguments = new Bundle();
        arguments.putInt("layoutResId", layoutResId);
        // position runs from 0 to getItemCount() - 1; any other value throws from List.get.
        arguments.putParcelable("page", pages.get(position));
        HelpPageFragment fragment = new HelpPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return pages.size();
    }
}
