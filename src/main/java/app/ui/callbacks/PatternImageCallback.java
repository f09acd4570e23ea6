/*
 * Handles the reply that carries the login captcha. It reads the base64 text under "patternImage",
 * decodes it to a bitmap and shows it in the login activity's captcha image view. It then signals
 * an optional completion.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.SimpleCallback;
import app.network.ResultCallback;

import tallabex.srca.generalinspection.activity.LoginActivity;

public class PatternImageCallback implements ResultCallback {
    public final LoginActivity activity;
    public final SimpleCallback callback;

    public PatternImageCallback(LoginActivity activity, SimpleCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(String response, int code) {
        try {
            String imageBase64 = new JSONObject(response).getString("patternImage");
            // An empty string leaves the current captcha image in place.
            if (!TextUtils.isEmpty(imageBase64)) {
                byte[] patternImage = Base64.decode(imageBase64, Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not an image, and passing null
                // to setImageBitmap clears the view.
                Bitmap captcha = BitmapFactory.decodeByteArray(patternImage, 0, patternImage.length);
                activity.captchaImage.setImageBitmap(captcha);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The completion runs whether or not parsing succeeded, and is skipped only when none was
        // given.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
