/*
 * Click handler for the main screen that hides the soft keyboard and opens the navigation drawer
 * from the start edge.
 */
package app.ui.callbacks;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.helper.AppUtils;

import tallabex.srca.generalinspection.activity.MainActivity;

public class DrawerToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity);
        DrawerLayout drawerLayout = activity.drawerLayout;
        // If the drawer layout field is unset, the click only hides the keyboard.
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
