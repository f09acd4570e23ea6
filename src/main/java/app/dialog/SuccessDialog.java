/*
 * Shows a closable success message box. Static factories can override its texts and icon on a
 * freshly built dialog. create and createWithIcon return the dialog without showing it, while
 * showSuccess shows one with the layout's default content.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tallabex.srca.generalinspection.sfda.R;

public class SuccessDialog extends Dialog {
    public ImageView closeButton;

    public TextView mainLabel;
    public TextView subLabel;
    public ImageView iconView;

    public SuccessDialog(Context context) {
        super(context);
        setContentView(R.layout.success_dialog_box);
        closeButton = findViewById(R.id.imageView11);
        mainLabel = findViewById(R.id.mainLabel);
        subLabel = findViewById(R.id.subLabel);
        iconView = findViewById(R.id.imageView10);

        // The close icon only dismisses the dialog and reports nothing back to the caller.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A transparent window background lets the layout's own shape show without the platform's
        // default dialog background.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public static SuccessDialog create(Context context, String mainText, String subText) {
        SuccessDialog successDialog = new SuccessDialog(context);
        // A null text keeps whatever the layout defines for that label. The caller must call show
        // on the returned dialog.
        if (mainText != null) successDialog.mainLabel.setText(mainText);
        if (subText != null) successDialog.subLabel.setText(subText);
        return successDialog;
    }

    public static SuccessDialog createWithIcon(Context context, int iconDrawableRes, String mainText, String subText) {
        SuccessDialog successDialog = new SuccessDialog(context);
        // Unlike create, this factory always replaces the icon. Null texts still keep the layout
        // defaults.
        successDialog.iconView.setImageResource(iconDrawableRes);
        if (mainText != null) successDialog.mainLabel.setText(mainText);
        if (subText != null) successDialog.subLabel.setText(subText);
        return successDialog;
    }

    public static void showSuccess(Context context) {
        // Builds a dialog and shows it at once with the layout's default texts and icon.
        new SuccessDialog(context).show();
    }
}
