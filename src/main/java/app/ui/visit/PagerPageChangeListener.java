/*
 * Passes ViewPager page selections to a TabPagerFragment, jumping its pager to the page without
 * animation and updating its tab highlight. Scroll events do nothing.
 */
package app.ui.visit;

import androidx.viewpager.widget.ViewPager;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    public final TabPagerFragment pagerHolder;

    public PagerPageChangeListener(TabPagerFragment pagerHolder) {
        this.pagerHolder = pagerHolder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pagerHolder.viewPager.setCurrentItem(position, false);
        pagerHolder.updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
