package app.ui.visit;

import androidx.viewpager.widget.ViewPager;

public class PagerPageChangeListener implements ViewPager.i_2 {

    public final TabPagerFragment pagerHolder;

    public PagerPageChangeListener(TabPagerFragment pagerHolder) {
        this.pagerHolder = pagerHolder;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void c(int position) {
        pagerHolder.viewPager.w(position, false);
        // updateTabSelection gets the same position that was just passed to the pager.
        pagerHolder.updateTabSelection(position);
    }

    @Override
    public void b(int state) {

    }
}
