package app.ui.visit;

import androidx.viewpager.widget.ViewPager;

/**
 * Recolors the host's tabs for the reported page index. The other two callbacks do nothing.
 */
public class PagerPageChangeListener2 implements ViewPager.i_2 {

    public final IconTabPagerFragment host;

    public PagerPageChangeListener2(IconTabPagerFragment host) {
        this.host = host;
    }

    @Override
    public void a(int i, float v, int i1) {
    }

    @Override
    public void c(int i) {
        this.host.viewPager.w(i, false);
        this.host.updateTabColors(i);
    }

    @Override
    public void b(int i) {

    }
}
