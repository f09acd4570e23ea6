/*
 * Runs an HTTP GET off the main thread and passes the reply body and status code to a
 * ResultCallback on the main thread. The URL is the first argument given to execute. If sessionId
 * is set before execution, it is sent as a session cookie. doInBackground stores the status in
 * responseCode, and onPostExecute reads it afterwards.
 */
package app.network;

import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import app.helper.AppUtils;

public class GetRequestTask extends AsyncTask<String , String , String>{

    public ResultCallback callback;
    public int responseCode = 0;
    public String sessionId = null;

    public int connectTimeout;
    public int readTimeout;

    public GetRequestTask(ResultCallback callback){
        this.callback = callback;

        // Default timeouts are 60,000 ms to connect and 240,000 ms (four minutes) to read.
        this.connectTimeout = 1000*60;
        this.readTimeout = 1000*60*4;
    }

    public GetRequestTask(int connectTimeout, int readTimeout, ResultCallback callback){
        this.callback = callback;

        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public String doInBackground(String... strings) {

        HttpURLConnection urlConnection = null;
        String strResult = null;
        try{
            try { Log.d("GetAsync", strings[0]); } catch (Exception e){e.printStackTrace();}
            URL url = new URL(strings[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(connectTimeout);
            urlConnection.setReadTimeout(readTimeout);
            urlConnection.setRequestMethod("GET");
            if (sessionId != null) urlConnection.setRequestProperty("Cookie", "ASP.NET_SESSIONID=" + sessionId);
            // The body is read before the status code. If getInputStream throws, as it does for an
            // error status, responseCode stays 0 and the exception message becomes the result.
            strResult = AppUtils.readStream(urlConnection.getInputStream());
            responseCode = urlConnection.getResponseCode();
            Log.d("GetAsync",strings[0] + " response: " + strResult);

        } catch (Exception e){
            e.printStackTrace();
            // On failure the callback receives the exception message as the result, which may be
            // null.
            strResult =  e.getMessage();

        } finally {
            if (urlConnection != null){
                urlConnection.disconnect();
            }
        }

        return strResult;
    }

    @Override
    public void onPostExecute(String result) {

        if (callback != null) callback.onResult(result, responseCode);
    }
}
