/*
 * Callback receiving a picked time as text and as hour and minute.
 */
package app.callback;

import android.widget.TimePicker;

public interface TimeSetListener
{
	void onTimeSet2(TimePicker timePicker, String timeString, int hour, int minute);
}
