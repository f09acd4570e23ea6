/*
 * Sends a JSON body by HTTP POST off the main thread and passes the reply and status code to a
 * ResultCallback. It can also report selected replies to a JsonLogListener as a JSON record. The
 * URL comes from the first execute argument and the body from the constructor. sessionId must be
 * set before execution, and logListener before the task completes. doInBackground fills
 * requestLink and responseCode, which onPostExecute reads once the background work ends.
 */
package app.network;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.helper.AppUtils;
import app.visit.query.VisitUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRequestTask extends AsyncTask<String , String , String> {

    public ResultCallback callback;
    public String requestLink = "";
    public String requestBody;
    public int responseCode = 0;
    public String sessionId = null;

    public int connectTimeout;
    public int readTimeout;

    public PostRequestTask(String requestBody, ResultCallback callback) {
        this.callback = callback;
        this.requestBody = requestBody;

        // Default timeouts are one minute to connect and four minutes to read.
        this.connectTimeout = 1000*60;
        this.readTimeout = 1000*60*4;
    }

    @Override
    public String doInBackground(String... strings) {

        String strResult;
        Log.d("PostAsync", strings[0] + " request: " + requestBody);

        // Kept so the log record built in onPostExecute can name the URL.
        requestLink = strings[0];

        HttpURLConnection connection = null;
        try {

            URL url = new URL(strings[0]);
            Log.d("PostAsync","url: " + url);

            connection = (HttpURLConnection) url.openConnection();
            if (sessionId != null) connection.setRequestProperty("Cookie", "ASP.NET_SESSIONID=" + sessionId);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // Output must be enabled before getOutputStream is called, or the connection refuses
            // to give an output stream.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");

            // send post data to server
            OutputStream outputStream = connection.getOutputStream();
            // getBytes uses the platform default charset, which on Android is UTF-8.
            outputStream.write(requestBody.getBytes());
            outputStream.flush();

            // get response from server
            responseCode = connection.getResponseCode();
            // The status is read before the body, so an error status stays in responseCode.
            // getInputStream then throws, and the result becomes the exception message.
            InputStream inputStream = connection.getInputStream();
            String serverResult = AppUtils.readStream(inputStream);

            Log.d("PostAsync","statusCode: " + responseCode + " , " + strings[0] + " result: " + serverResult);
            strResult = serverResult;

        } catch (Exception e) {
            Log.d("PostAsync","catch: " + e.getMessage());
            e.printStackTrace();
            strResult =  e.getMessage();
        }
        finally {
            if (connection != null){
                connection.disconnect();
            }
        }

        return strResult;
    }

    @Override
    public void onPostExecute(String result) {

        if (callback != null) callback.onResult(result, responseCode);
        if (logListener != null){
            // AppUtils.getResponseCode derives a status from the reply text. A log record is built
            // only when that value is 0.
            int jsonResponseCode = AppUtils.getResponseCode(result);

            if (jsonResponseCode == 0) {
                JSONObject logObj = new JSONObject();
                try {
                    logObj.put("RequestLink", requestLink);
                    logObj.put("RequestString", requestBody);
                    logObj.put("ServerResult", result);
                    // This is the HTTP status, or 0 if the connection never produced one.
                    logObj.put("httpResponseCode", responseCode);
                    logObj.put("jsonStatus", jsonResponseCode);
                    logObj.put("datetime",VisitUtils.getCurrentDateTimeText());
                    // If building the record throws, the listener is not called for this request.
                    logListener.onJsonResult(logObj);
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Optional; when it is null, no log record is built.
     */
    public JsonLogListener logListener;

    public interface JsonLogListener{
        public void onJsonResult(JSONObject logObj);
    }
}
