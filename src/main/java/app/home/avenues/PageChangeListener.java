/*
 * Page callback for the more-info pager. It stores the latest selected page in currentPage. Each
 * time scrolling reaches the idle state, it posts a task that gets both the fragment and this
 * listener.
 */
package app.home.avenues;

import androidx.viewpager2.widget.ViewPager2;

import app.events.TaskRunnable;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public int currentPage;
    public final ViewPager2 pager;
    public final MoreInfoFragment fragment;

    public PageChangeListener(final ViewPager2 pager, final MoreInfoFragment fragment) {
        super();
        this.pager = pager;
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // 0 is the idle state: refresh focus once scrolling has settled.
        if (state == 0) {
            pager.post(new TaskRunnable(this.fragment, this, 11));
        }
    }

    @Override
    public final void onPageSelected(final int position) {
        // After a swipe, ViewPager2 reports the selected page before the idle state, so
        // currentPage already holds the landing page when the idle task is posted.
        this.currentPage = position;
    }
}
