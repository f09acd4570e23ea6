/*
 * Flips the fragment's search box between shown and gone on each click; any state other than
 * VISIBLE, including INVISIBLE, becomes VISIBLE.
 */
package app.ui.visit;

import android.view.View;

public class ToggleVisibilityListener implements View.OnClickListener {
    public final CreateVisitBySearchFragment fragment;

    public ToggleVisibilityListener(CreateVisitBySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CreateVisitBySearchFragment f = this.fragment;

        int visible = f.searchBox.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        f.searchBox.setVisibility(visible);
    }
}
