package app.visit.ui;

import app.dialog.ChecklistAnswerDialogFragment;

/**
 * Receives the answer dialog's submit for a solved violation; SelectedOptionSolveTask reaches the
 * row and its adapter through owner.
 */
public abstract class SolveAnswerHandler implements ChecklistAnswerDialogFragment.AnswerSubmitListener {
    public final SolveViolationClickListener2 owner;

    public SolveAnswerHandler(SolveViolationClickListener2 owner) {
        this.owner = owner;
    }
}
