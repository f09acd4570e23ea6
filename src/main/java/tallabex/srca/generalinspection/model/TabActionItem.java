/*
 * Describes one tab action: a title, an icon resource id, the click listener to run, and a
 * disabled flag that starts false.
 */
package tallabex.srca.generalinspection.model;

import android.view.View;

public class TabActionItem {
    private String title;
    private int icon;
    private View.OnClickListener onClickListener;
    private boolean isDisabled;

    public TabActionItem(String title, View.OnClickListener onClickListener) {
        // Passes -1 as the icon, so an item built without an icon reports -1 from getIcon.
        this(title, -1, onClickListener);
    }

    public TabActionItem(String title, int icon, View.OnClickListener onClickListener) {
        this.title = title;
        this.icon = icon;
        this.onClickListener = onClickListener;
        isDisabled = false;
    }

    public int getIcon() {
        return icon;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    /**
     * Only stores the flag; the click listener stays set either way.
     */
    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
