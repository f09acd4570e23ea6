package app.visit.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A note makes an empty value field required, so the value field border is redrawn as the note
 * changes.
 */
public class NoteWatcher implements TextWatcher {
    public final ChecklistAdapter.ItemViewHolder holder;

    public NoteWatcher(ChecklistAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        FieldErrorWatcher.updateBorder(holder);
    }
}
