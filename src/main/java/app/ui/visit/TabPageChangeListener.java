package app.ui.visit;

import androidx.viewpager.widget.ViewPager;

public class TabPageChangeListener implements ViewPager.i_2 {
    public final ChecklistPagerFragment fragment;

    /**
     * Keeps the pager and the tab selection on one position by passing it to both.
     */
    @Override
    public void c(final int position) {
        fragment.viewPager.w(position, false);
        fragment.selectTab(position);
    }

    @Override
    public void a(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void b(final int state) {
    }

    public TabPageChangeListener(ChecklistPagerFragment fragment) {
        this.fragment = fragment;
    }
}
