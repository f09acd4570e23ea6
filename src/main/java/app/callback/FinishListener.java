/*
 * Callback with a single no-argument method called when something finishes.
 */
package app.callback;

public interface FinishListener
{
    public void onFinished();
}
