/*
 * Asks for the one-time code sent to a phone; on OK with non-empty input it stores the code on the
 * login screen and starts the login request. Views are bound in onCreate, after construction, and
 * the phone number given to the constructor is placed into the message there. Close only
 * dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import tallabex.srca.generalinspection.activity.LoginActivity;
import tallabex.srca.generalinspection.sfda.R;

public class OtpDialog extends Dialog {

    public View okButton;
    public View closeButton;
    public TextView messageText;
    public EditText otpInput;
    public OtpListener listener;
    public String phoneNumber;

    public OtpDialog(Context context, String phoneNumber, OtpListener listener) {
        super(context);
        this.phoneNumber = phoneNumber;
        this.listener = listener;
    }

    /**
     * Declares no methods; the dialog only casts it to LoginActivity.
     */
    public interface OtpListener {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.otp_dialog);

        okButton = findViewById(R.id.ok);
        closeButton = findViewById(R.id.close_ic);
        messageText = findViewById(R.id.txt_otp_message);
        otpInput = findViewById(R.id.editText);

        // The phone number is inserted before a run of asterisks in the fixed message.
        messageText.setText(String.format("الرجاء إدخال رقم التأكيد الذي تم إرساله على الهاتف الجوال %s*****", phoneNumber));


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(otpInput.getText())) {

                    String otpEntered = otpInput.getText().toString();
                    // The listener must be a LoginActivity or this cast throws; the dialog stays
                    // open after requestLogin.
                    LoginActivity s = (LoginActivity) listener;
                    s.otp = otpEntered;

                    s.requestLogin();


                } else {

                    Toast.makeText(getContext(), "Enter OTP please", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
