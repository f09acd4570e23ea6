package app.visit.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import tallabex.srca.generalinspection.sfda.R;

/**
 * Redraws the row's value field border while the user types: red when the row has attachments
 * or a note but the value is empty, as the bind draws it.
 */
public class FieldErrorWatcher implements TextWatcher {
    public final ChecklistAdapter.ItemViewHolder holder;

    public FieldErrorWatcher(ChecklistAdapter.ItemViewHolder holder) {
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
        updateBorder(holder);
    }

    public static void updateBorder(ChecklistAdapter.ItemViewHolder holder) {
        EditText valueEdt = holder.fieldValueBigEdt.getVisibility() == View.VISIBLE ? holder.fieldValueBigEdt : holder.fieldValueEdt;
        if (valueEdt.getVisibility() != View.VISIBLE)
            return;
        boolean enterCommentTextRequired = holder.attachmentCount > 0 || !holder.commentEdt.getText().toString().trim().isEmpty();
        boolean fieldValueIsNull = valueEdt.getText().length() == 0;
        // Changing the background resource can reset the padding, so it is kept.
        int padding = valueEdt.getPaddingLeft();
        valueEdt.setBackgroundResource(enterCommentTextRequired && fieldValueIsNull ? R.drawable.edittext_box_red_16rad : R.drawable.edittext_box_16rad);
        valueEdt.setPadding(padding, padding, padding, padding);
    }
}
