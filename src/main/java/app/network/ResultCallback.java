/*
 * Receives a reply body and its HTTP status code, 0 when unknown.
 */
package app.network;

public interface ResultCallback {

    public void onResult(String result, int statusCode);
}
