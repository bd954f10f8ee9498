package app.channellist

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages a ViewPager through the page views its layout already holds, one per title, in order; the
 * titles label the tabs of a TabLayout set up with the pager.
 */
class TabsPagerAdapter(private val titles: List<String>) : PagerAdapter() {

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any = container.getChildAt(position)

    // The pages belong to the layout, so a page the pager lets go of stays in place.
    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {}

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page
}
