/*
 * Keeps an IconTabPagerFragment's pager position and tab colours in step with the page the user
 * selects; scroll events are ignored.
 */
package app.ui.visit;

import androidx.viewpager.widget.ViewPager;

public class PagerPageChangeListener2 implements ViewPager.OnPageChangeListener {

    public final IconTabPagerFragment host;

    public PagerPageChangeListener2(IconTabPagerFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        this.host.viewPager.setCurrentItem(i, false);
        // Recolours the tabs for the selected index i, after the pager is set to the same index
        // without animation.
        this.host.updateTabColors(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
