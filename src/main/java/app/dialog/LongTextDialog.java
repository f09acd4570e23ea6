/*
 * Shows a main text and a secondary text in a dialog with a close icon.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tallabex.srca.generalinspection.sfda.R;

public class LongTextDialog extends Dialog {
    public String mainText;
    public String subText;

    public View closeIcon;
    public TextView mainLabel;
    public TextView subLabel;

    /**
     * The texts are only stored here. onCreate, which runs when the dialog is first shown, binds
     * the views and copies the texts into the labels, so changes to the fields after that are not
     * shown.
     */
    public LongTextDialog(Context context, String mainText, String subText) {
        super(context);
        this.mainText = mainText;
        this.subText = subText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.long_text_dialog);

        closeIcon = findViewById(R.id.imageView11);
        mainLabel = findViewById(R.id.mainLabel);
        subLabel = findViewById(R.id.subLabel);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mainLabel.setText(mainText);
        subLabel.setText(subText);
    }
}
