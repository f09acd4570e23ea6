/*
 * Confirmation dialog that shows a given message and collects a description. Submit closes it and
 * hands the text to ActionConfirmListener; cancel only closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import tallabex.srca.generalinspection.sfda.R;

public class PreserveActionDialog extends Dialog {

    public Button cancelButton;
    public Button submitButton;
    public EditText descriptionInput;

    public PreserveActionDialog(Context context, ActionConfirmListener listener, String message) {
        super(context);

        setContentView(R.layout.preserve_action_dialog);

        cancelButton = findViewById(R.id.cancel);
        submitButton = findViewById(R.id.submit);
        descriptionInput = findViewById(R.id.edt_file_description);

        TextView titleText = findViewById(R.id.textView32);
        titleText.setText(message);

        cancelButton.setOnClickListener(v -> {
            dismiss();
        });

        submitButton.setOnClickListener(v -> {
            // Dismisses first, then passes the text exactly as typed, possibly empty; nothing is
            // trimmed or checked.
            PreserveActionDialog.this.dismiss();
            listener.onConfirm(descriptionInput.getText().toString());
        });
    }

    public interface ActionConfirmListener {
        void onConfirm(String inputText);
    }
}
