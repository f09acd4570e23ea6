/*
 * When a page is selected in a TabGroupFragment, moves its pager to that page without animation
 * and passes the index to the host's selectTab. Scroll callbacks do nothing.
 */
package app.ui.visit;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TabGroupFragment host;

    public PageChangeListener(TabGroupFragment tabGroupFragment) {
        this.host = tabGroupFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        host.viewPager.setCurrentItem(position, false);
        host.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
