/*
 * Opens a date picker for the postpone form and writes the chosen date, in its display form, into
 * the form's date field.
 */
package app.ui.visit;

import android.view.View;
import android.widget.DatePicker;

import app.callback.DateSetListener;
import app.visit.query.VisitUtils;

public class DatePickerClickListener implements View.OnClickListener {

    public final PostponeVisitFragment form;

    public DatePickerClickListener(PostponeVisitFragment postponeVisitFragment) {
        this.form = postponeVisitFragment;
    }

    @Override
    public void onClick(View v) {
        long currentDate = VisitUtils.getCurrentTimeMillis();

        // A visit still scheduled in the future uses the overload that also takes a time one
        // second before now. Otherwise the two-argument overload is used.
        if (form.visit.getScheduleDate_timeStamp() > currentDate) {

            DateSetListener listener = new DateSetListener() {

                @Override
                public void onDateSet2(DatePicker view, String niceDate, String dateTimeText, long millis) {
                    form.dateText.setText(niceDate);
                }


            };
            VisitUtils.showDatePicker(form.activity, (System.currentTimeMillis() - 1000), listener);
        } else {
            VisitUtils.showDatePicker(form.activity, new DateSetListener() {
                @Override
                public void onDateSet2(DatePicker view, String niceDate, String dateTimeText, long millis) {
                    form.dateText.setText(niceDate);
                }
            });
        }
    }
}
