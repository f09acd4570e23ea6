/*
 * Callback receiving a json text, a response code and an integer states value.
 */
package app.callback;

public interface ResultListener
{
	void onResult(String json, int responseCode, int states);
}
