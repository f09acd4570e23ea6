/*
 * Keeps the checklist pager's tab selection in step with its pages. On each page selection it sets
 * the pager to that position without animation and marks the matching tab as selected. Scroll
 * events are ignored.
 */
package app.ui.visit;

import androidx.viewpager.widget.ViewPager;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ChecklistPagerFragment fragment;

    @Override
    public void onPageSelected(final int position) {
        fragment.viewPager.setCurrentItem(position, false);
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    public TabPageChangeListener(ChecklistPagerFragment fragment) {
        this.fragment = fragment;
    }
}
