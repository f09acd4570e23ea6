/*
 * Logs the user out through the drawer's activity when any button of the dialog is clicked.
 */
package app.ui.visit;

import android.content.DialogInterface;

import tallabex.srca.generalinspection.fragment.FragmentDrawer2;

public class DrawerConfirmListener implements DialogInterface.OnClickListener {
    public final FragmentDrawer2 fragment;

    public DrawerConfirmListener(FragmentDrawer2 drawer) {
        this.fragment = drawer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.activity.logout();
    }
}
