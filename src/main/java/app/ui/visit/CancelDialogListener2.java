/*
 * Cancels the dialog when any of its buttons is clicked, whichever button index was pressed; the
 * drawer passed to the constructor is not read.
 */
package app.ui.visit;

import android.content.DialogInterface;

import tallabex.srca.generalinspection.fragment.FragmentDrawer2;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public CancelDialogListener2(FragmentDrawer2 drawer) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
