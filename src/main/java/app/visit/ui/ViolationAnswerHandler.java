package app.visit.ui;

import app.dialog.ChecklistAnswerDialogFragment;

/**
 * Receives the answer dialog's submit for an unsolved violation; ViolationOptionUpdateTask reaches
 * the row and its adapter through owner.
 */
public abstract class ViolationAnswerHandler implements ChecklistAnswerDialogFragment.AnswerSubmitListener {
    public final UnsolveViolationClickListener2 owner;

    public ViolationAnswerHandler(UnsolveViolationClickListener2 owner) {
        this.owner = owner;
    }
}
