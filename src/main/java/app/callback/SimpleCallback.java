/*
 * Callback with one no-argument method called when an operation completes.
 */
package app.callback;

public interface SimpleCallback
{
	public void onComplete();
}
