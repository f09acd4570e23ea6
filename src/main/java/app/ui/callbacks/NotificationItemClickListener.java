/*
 * Item click handler for the notification popup list. It takes the notification log at the clicked
 * position and shows its subject and message in a success dialog with a bell icon. It then closes
 * the popup.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import java.util.ArrayList;

import app.dialog.SuccessDialog;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_NotificationLog;
import tallabex.srca.generalinspection.sfda.R;

public class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    /**
     * Kept as a raw list and cast back to TB_NotificationLog on each click, so its order must
     * match the rows shown in the popup.
     */
    public final ArrayList items;
    public final ListPopupWindow popup;

    public NotificationItemClickListener(final MainActivity activity,
                                         final ArrayList<TB_NotificationLog> items,
                                         final ListPopupWindow popup) {
        this.activity = activity;
        this.items = items;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TB_NotificationLog notificationLog = (TB_NotificationLog) items.get(position);
        SuccessDialog dialog = SuccessDialog.createWithIcon(activity, R.drawable.bell_ic, notificationLog.getSubject(), notificationLog.getMessage());
        dialog.show();
        // Closing the popup after showing the dialog leaves only the dialog on screen.
        popup.dismiss();
    }
}
