/*
 * Formats the time spent on the fragment's visit as HH:MM:SS and writes it to the timer text.
 * Elapsed time is now minus the visit's parsed start time minus its pending duration. run does not
 * reschedule itself, and any failure clears the fragment's timerRunning flag.
 */
package app.ui.visit;

import app.visit.query.VisitUtils;
import java.util.Calendar;

public class ElapsedTimeUpdater implements java.lang.Runnable {

    public final VisitDetailsFragment fragment;

    public ElapsedTimeUpdater(VisitDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Calendar nowCal = Calendar.getInstance();
            long startTime = VisitUtils.parseDateTime(fragment.visit.getStartTime());
            long elapsedTime = nowCal.getTime().getTime() - fragment.visit.getPendingDuration() - startTime;
            String hours, minutes, seconds;
            //milliseconds
            long different = elapsedTime;
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            // Example: 3,725,000 ms gives h=1, m=62%60=2 and s=3725%60=5, shown as 01:02:05; hours
            // are not wrapped at 24.
            long h = (different / hoursInMilli);
            hours = h > 9 ? String.valueOf(h) : "0" + String.valueOf(h);

            long m = different / minutesInMilli % 60;
            minutes = m > 9 ? String.valueOf(m) : "0" + String.valueOf(m);

            long s = (int) (different / secondsInMilli) % 60;
            seconds = s > 9 ? String.valueOf(s) : "0" + String.valueOf(s);

            String elapsedTimeString = hours + ":" + minutes + ":" + seconds;
            fragment.timerText.setText(elapsedTimeString);
        } catch (IllegalStateException e) {
            // An IllegalStateException also removes the pending timer callbacks from the handler,
            // while other exceptions only log the trace and clear the flag.
            fragment.handler.removeCallbacks(fragment.timerRunnable);
            fragment.timerRunning = false;
        } catch (Exception e) {
            e.printStackTrace();
            fragment.timerRunning = false;
        }
    }
}
