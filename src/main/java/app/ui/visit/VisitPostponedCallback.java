/*
 * After a visit is postponed, this callback dismisses the progress dialog and shows a success
 * dialog. The dialog joins the postponed-at text with the date shown in the parent's dateText.
 */
package app.ui.visit;

import app.dialog.SuccessDialog;
import app.callback.SimpleCallback;
import tallabex.srca.generalinspection.sfda.R;

public class VisitPostponedCallback implements SimpleCallback {

    public final PostponeVisitFragment parent;

    public VisitPostponedCallback(PostponeVisitFragment postponeVisitFragment) {
        this.parent = postponeVisitFragment;
    }

    @Override
    public void onComplete() {
        app.helper.AppUtils.dismissProgress();

        String msg = this.parent.getString(R.string.visit_postponed_at_date);
        // The date is read from the parent's dateText view at completion time, so it shows
        // whatever that view holds then.
        msg = msg + " " + this.parent.dateText.getText().toString();

        SuccessDialog.create(parent.activity, parent.getString(
                R.string.success_saved), msg).show();
    }
}
