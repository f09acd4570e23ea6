package app.callback;

import android.widget.DatePicker;

public interface DateSetListener
{
	/**
	 * Receives a picked date as display text ("yyyy-MM-dd"), as the full date-time text that is
	 * stored and sent, and in milliseconds.
	 */
	void onDateSet2(DatePicker view, String niceDate, String dateTimeText, long millis);
}
