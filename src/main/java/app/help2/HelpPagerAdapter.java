package app.help2;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;


import com.alrelio.wifimeshlib.help.Page;

import java.util.List;

/**
 * One page per entry in pages. startIndex is kept for callers and never read here.
 */
public final class HelpPagerAdapter extends FragmentStateAdapter {
    public final int startIndex;
    public final List<Page> pages;

    public HelpPagerAdapter(FragmentActivity activity, int i, List<Page> list) {
        super(activity);
        Intrinsics.checkNotNullParameter(list, "pages");
        this.startIndex = i;
        this.pages = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // The count follows the list size, so an empty list shows no pages.
        return pages.size();
    }
}
