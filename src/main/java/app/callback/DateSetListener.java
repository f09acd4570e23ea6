package app.callback;

import android.widget.DatePicker;

public interface DateSetListener
{
	/**
	 * Receives a picked date as a number string, a display string and a long value.
	 */
	void onDateSet2(DatePicker view, String mDateNumber, String mDateString, long mDateLong);
}
