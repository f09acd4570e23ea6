/*
 * Asks a yes-or-no save question and passes the answer to a SaveChoiceListener after dismissing.
 * The close icon dismisses without reporting any choice.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import tallabex.srca.generalinspection.sfda.R;

public class WarningSaveDialog extends Dialog {
    public Button yesButton;
    public Button noButton;
    public ImageView closeButton;
    public SaveChoiceListener listener;

    public WarningSaveDialog(Context context, SaveChoiceListener listener) {
        super(context);
        setContentView(R.layout.warning_to_save_dialog);
        this.yesButton = findViewById(R.id.yes);
        this.noButton = findViewById(R.id.no);
        this.closeButton = findViewById(R.id.close);

        this.listener = listener;

        // Back presses and outside touches do not dismiss it, so the three controls are the only
        // way out.
        this.setCancelable(false);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. A null listener makes this
                // click throw a NullPointerException.
                dismiss();
                WarningSaveDialog.this.listener.onChoice(false);
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Yes reports true as isFinal, and no reports false.
                WarningSaveDialog.this.listener.onChoice(true);
            }
        });
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public interface SaveChoiceListener {
        /**
         * Called once per yes or no click, after the dialog has been dismissed.
         */
        void onChoice(boolean isFinal);
    }
}
