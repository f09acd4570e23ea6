/*
 * Turns a Volley request failure into a reply text and an HTTP status, logs both, and hands them
 * to the ResultCallback given at construction.
 */
package app.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

public class ErrorListener implements Response.ErrorListener {

    public final ResultCallback callback;

    public ErrorListener(ResultCallback callback){
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String result = "";
        int statusCode = 0;

        // If the error carries no network response, reading its data throws, so the error's own
        // text becomes the result instead.
        try {
            result = new String(error.networkResponse.data, StandardCharsets.UTF_8);
        } catch (Exception e){
            e.printStackTrace();
            result = error.toString();
        }

        // The status stays 0 when there is no network response to read it from.
        try {
            statusCode = error.networkResponse.statusCode;
        } catch (Exception e){
            e.printStackTrace();
        }

        Log.d("PostAsync-MultiPart", "result-onErrorResponse: " + result + " , statusCode: " + statusCode);

        callback.onResult(result, statusCode);

    }
}
