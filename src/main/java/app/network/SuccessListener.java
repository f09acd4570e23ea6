package app.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * Wraps a ResultCallback so it can be passed to Volley as a success listener.
 */
public class SuccessListener implements Response.Listener<NetworkResponse> {
    public final ResultCallback callback;
    public SuccessListener(ResultCallback callback){
        this.callback = callback;
    }
    @Override
    public void onResponse(NetworkResponse response) {

    }
}
