/*
 * Screen that posts an email address as JSON to AppConfig.forgotPasswordUrl through
 * PostRequestTask and reports the outcome in an alert or a SuccessDialog. onCreate binds the views
 * and runs four AppUtils checks, and it attaches the button listeners only when every check
 * passes. onResume repeats the checks. The response reaches an anonymous ResultCallback, which
 * picks between a connection alert, a not-found alert and the success dialog.
 */
package tallabex.srca.generalinspection.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.net.HttpURLConnection;

import app.dialog.SuccessDialog;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.PostRequestTask;
import app.network.ResultCallback;

import protect.runtime.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.sfda.R;

public class ForgetPasswordActivity extends AppCompatActivity{
    public EditText emailInput;
    public Button sendButton;
    public Button backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        emailInput = findViewById(R.id.email);
        sendButton = findViewById(R.id.btn_send);
        backButton = findViewById(R.id.btn_back);

        // If any check returns false, onCreate returns at once, so neither button gets a listener
        // and the soft-input mode at the end is never set.
        if(!AppUtils.checkSuspiciousProcess(this)){
            return;
        }
        if(!AppUtils.checkAppSignature(this)){
            return;
        }
        if(!AppUtils.checkRootAccess(this)){
            return;
        }
        if(!AppUtils.checkDeviceIntegrity(this)){
            return;
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isEmpty only tests the length, so an address of spaces passes this check and is
                // sent, after trimming, as an empty value.
                if (TextUtils.isEmpty(emailInput.getText())){
                    AppUtils.showAlert(ForgetPasswordActivity.this,getString(R.string.please_enter_email));
                    return;
                }


                // send data
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void onResult(String result, int httpCode) {

                        // A failed response is split by HTTP code. Any code other than 200 is
                        // shown as a connection problem, while 200 with a failure body means the
                        // address was not found.
                        if (!AppUtils.isResponseSuccess(result)) {

                            if(httpCode != HttpURLConnection.HTTP_OK) {
                                AppUtils.showAlert(ForgetPasswordActivity.this, getString(R.string.checkConn));

                            }else{
                                AppUtils.showAlert(ForgetPasswordActivity.this, getString(R.string.no_email_found));
                            }

                            return;
                        }

                        // The response can arrive after the screen has started closing, and a
                        // dialog is not shown on a finishing activity.
                        if (!isFinishing()) {
                            SuccessDialog.create(ForgetPasswordActivity.this,
                                            StringDecoder.decode(-8344832480676834447L),
                                            getString(R.string.password_snet_to_the_email))
                                    .show();
                        }

                    }

                };


                JSONObject json = new JSONObject();
                // A JSONException from put is only printed, and the request below is still sent
                // with whatever the object holds.
                try {
                    json.put(StringDecoder.decode(-8344832476381867151L), emailInput.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The JSON text is the POST body. The task posts it to the URL given to execute
                // and then calls onResult with the response body and the HTTP code.
                String data = json.toString();


                // run the task
                new PostRequestTask(data, callback).execute(new String[] {AppConfig.forgotPasswordUrl});

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The checks run again each time the screen comes back to the foreground, and a false
        // result ends onResume early.
        if(!AppUtils.checkSuspiciousProcess(this)){
            return;
        }
        if(!AppUtils.checkAppSignature(this)){
            return;
        }
        if(!AppUtils.checkRootAccess(this)){
            return;
        }
        if(!AppUtils.checkDeviceIntegrity(this)){
        }
    }

}
