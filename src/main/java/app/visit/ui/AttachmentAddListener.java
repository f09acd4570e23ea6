/*
 * Handles a tap on the add-file placeholder. It shows an alert and stops when the item's refId
 * matches the related-module pattern and no answer is selected. It also stops when no file slots
 * remain. Otherwise it opens ImagePickerDialogFragment with the owner's callbacks and the secure
 * flag fixed at construction.
 */
package app.visit.ui;

import android.view.View;

import app.dialog.ImagePickerDialogFragment;
import app.helper.AppUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.sfda.R;

public class AttachmentAddListener implements View.OnClickListener {

    public final AttachmentAdapter.AttachmentCallbacks callbacks;
    public final MainActivity activity;
    public final boolean secure;

    public AttachmentAddListener(AttachmentAdapter.AttachmentCallbacks callbacks, MainActivity activity, boolean secure) {
        this.callbacks = callbacks;
        this.activity = activity;
        this.secure = secure;
    }

    @Override
    public void onClick(View v) {
        if (TB_SystemFile.isRefIdOfRelatedModuleUniquePattern(callbacks.getRefId()) && callbacks.getSelectedAnswer() == null) {
            AppUtils.showAlert(activity, activity.getString(R.string.must_select_answerToAddFile));
            return;
        }
        // Only a count of exactly 0 blocks. The limit is looked up just to build the message,
        // whose "nnn" token becomes "(5)" for a limit of 5.
        if (callbacks.getRemainingFileCount() == 0) {
            int limit = tallabex.srca.generalinspection.util.AppUtils.getAttachmentLimit(activity, activity.getDaoSession(), callbacks.getRefId());
            String msg = activity.getString(R.string.cannot_add_more_than_x_file_in_1_item).replaceAll("nnn", "(" + limit + ")");
            AppUtils.showAlert(activity, msg);
            return;
        }

        ImagePickerDialogFragment picker = new ImagePickerDialogFragment();
        picker.callbacks = callbacks;
        picker.secureEnabled = secure;
        picker.showFragment(activity.getSupportFragmentManager());
    }
}
