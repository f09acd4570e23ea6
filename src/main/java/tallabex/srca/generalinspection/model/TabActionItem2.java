/*
 * A lighter tab action that holds just a title and a click listener, with no icon and no disabled
 * state.
 */
package tallabex.srca.generalinspection.model;

import android.view.View;

public class TabActionItem2 {
    private String title;
    private View.OnClickListener onClickListener;

    /**
     * Both values are stored as given, and a null listener is accepted.
     */
    public TabActionItem2(String title, View.OnClickListener onClickListener) {
        this.title = title;
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
