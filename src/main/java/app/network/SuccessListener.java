/*
 * Decodes a successful Volley network response as text, logs it with its status, and passes both
 * to a ResultCallback.
 */
package app.network;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

public class SuccessListener implements Response.Listener<NetworkResponse> {
    public final ResultCallback callback;
    public SuccessListener(ResultCallback callback){
        this.callback = callback;
    }
    @Override
    public void onResponse(NetworkResponse response) {
        // The body is decoded as UTF-8 regardless of any charset the response headers declare.
        String result = new String(response.data, StandardCharsets.UTF_8);

        Log.d("PostAsync-MultiPart", "result-onResponse: " + result + " , statusCode: " + response.statusCode);

        callback.onResult(result, response.statusCode);
    }
}
