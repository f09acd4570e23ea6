package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.callback.SimpleCallback;
import tallabex.srca.generalinspection.sfda.R;

public class PasswordDialog extends Dialog {

    public View okButton;
    public EditText passwordInput;


    public SimpleCallback passwordListener;

    public PasswordDialog(Context context,  SimpleCallback passwordListener) {
        super(context);

        this.passwordListener = passwordListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.password_dialog);

        okButton = findViewById(R.id.ok);

        passwordInput = findViewById(R.id.editText);


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fires only on an exact, case-sensitive match with the fixed string.
                // On any other input the dialog stays open and a toast is shown.
                if (!TextUtils.isEmpty(passwordInput.getText()) && passwordInput.getText().toString().equals("PASSWORD_PLACEHOLDER")) {


                    passwordListener.onComplete();

                    dismiss();
                } else {

                    Toast.makeText(getContext(), "Password not correct", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
