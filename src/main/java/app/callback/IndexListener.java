/*
 * Callback that is handed a new integer index when it changes.
 */
package app.callback;

public interface IndexListener
{
	void onIndexChanged(int index);
}
