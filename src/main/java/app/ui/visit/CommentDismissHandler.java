/*
 * Runs after an error alert is dismissed and resumes the fine step: updateFine on the owner when
 * isCompleting is true, otherwise submitNewFine, the same choice CommentSubmitHandler makes on its
 * non-error path.
 */
package app.ui.visit;

import android.content.DialogInterface;

public final class CommentDismissHandler implements DialogInterface.OnDismissListener {
    public final FinancialViolationFragment owner;
    public final boolean isCompleting;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (isCompleting)
            owner.updateFine();
        else
            owner.submitNewFine();
    }

    public CommentDismissHandler(FinancialViolationFragment owner, boolean isCompleting) {
        this.owner = owner;
        this.isCompleting = isCompleting;
    }
}
