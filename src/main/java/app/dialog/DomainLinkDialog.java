/*
 * Lets the user edit the server domain link. It shows the stored link without its "/API/" part. On
 * OK it saves the text with "/API/" appended under the "DomainLink" preference, points AppConfig
 * at the new base URL and rebuilds its endpoints.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.helper.AppConfig;
import core.util.LogBuilder;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.sfda.R;

public class DomainLinkDialog extends Dialog {

    public View okButton;
    public EditText linkInput;

    public DomainLinkDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_input_dialog);

        okButton = findViewById(R.id.ok);
        linkInput = findViewById(R.id.editText);

        String linkValue = VisitUtils.getDomainLink(getContext());
        // String.replace removes every "/API/" occurrence, so the user edits only the domain; the
        // suffix is added back on save.
        linkValue = linkValue.replace("/API/", "");
        linkInput.setText(linkValue);
        okButton.setOnClickListener(v -> {

            // An empty input shows a toast and keeps the dialog open.
            if (TextUtils.isEmpty(linkInput.getText())) {
                Toast.makeText(getContext(), "Enter Link please", Toast.LENGTH_SHORT).show();
                return;
            }

            final String link = LogBuilder.appendPath(LogBuilder.textOf(linkInput), "/API/");
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("DomainLink", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("DomainLink", link);
            editor.apply();

            // apply() updates the in-memory preferences at once, so reading the link back here
            // already sees the new value; rebuilding the endpoints makes later requests use it.
            AppConfig.baseUrl = VisitUtils.getDomainLink(getContext());
            AppConfig.initEndpoints();

            dismiss();
        });
    }

}
