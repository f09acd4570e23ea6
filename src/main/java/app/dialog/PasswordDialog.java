package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.callback.SimpleCallback;
import okio.ByteString;
import tallabex.srca.generalinspection.sfda.R;

public class PasswordDialog extends Dialog {

    /** SHA-256 of the password, so the app holds no readable copy of it. */
    public static final String PASSWORD_SHA256 = "532671ff947e1d7693808bdf046c0244f148ef694c0a0da9a8b50621d80507b6";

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
                // The listener fires only on an exact, case-sensitive match with the password.
                // On any other input the dialog stays open and a toast is shown.
                if (!TextUtils.isEmpty(passwordInput.getText()) && ByteString.encodeUtf8(passwordInput.getText().toString()).sha256().hex().equals(PASSWORD_SHA256)) {


                    passwordListener.onComplete();

                    dismiss();
                } else {

                    Toast.makeText(getContext(), "Password not correct", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
