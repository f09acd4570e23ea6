package app.visit.ui;

/**
 * A note makes an empty value field required, so the value field border is redrawn as the note
 * changes, the same way as while the value is typed.
 */
public class NoteWatcher extends FieldErrorWatcher {

    public NoteWatcher(ChecklistAdapter.ItemViewHolder holder) {
        super(holder);
    }
}
