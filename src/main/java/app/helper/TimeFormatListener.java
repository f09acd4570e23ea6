/*
 * Converts a TimePickerDialog selection into 12-hour English text such as "03:05 PM". It forwards
 * that text with the raw hour and minute to a TimeSetListener.
 */
package app.helper;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.callback.TimeSetListener;

public class TimeFormatListener implements TimePickerDialog.OnTimeSetListener {
    public final TimeSetListener callback;

    public TimeFormatListener(TimeSetListener callback) {
        this.callback = callback;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // For example, 15 and 5 give "15:5", which the HH:mm pattern still parses, and the result
        // is formatted as "03:05 PM". If parsing fails, the unpadded 24-hour text is sent instead.
        String selectedTime = "" + hourOfDay + ":" + minute;
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        try {
            Date d = sdf1.parse(selectedTime);
            selectedTime = sdf2.format(d);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        callback.onTimeSet2(view, selectedTime, hourOfDay, minute);
    }
}
