/*
 * Turns a DatePickerDialog pick into a zero-padded midnight timestamp text. It hands that text to
 * a DateSetListener, together with the display form and parsed millis from VisitUtils.
 */
package app.helper;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.callback.DateSetListener;
import app.visit.query.VisitUtils;

public class DateFormatListener implements DatePickerDialog.OnDateSetListener {
    public final DateSetListener callback;

    public DateFormatListener(DateSetListener callback) {
        this.callback = callback;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // month starts from 0
        String m = month + 1 + "";
        String d = day + "";
        // Month and day are padded to two digits. For example, month index 2 and day 5 become "03"
        // and "05", followed by a fixed midnight time part.
        String dateToSend = year + "-" + (m.length() == 1 ? "0" + m : m) + "-" + (d.length() == 1 ? "0" + d : d) + "T00:00:00";
        String format = VisitUtils.datetimeTextToNiceDateText(dateToSend);
        long parsedDate = VisitUtils.parseDateTime(dateToSend);
        callback.onDateSet2(view, format, dateToSend, parsedDate);
    }
}
