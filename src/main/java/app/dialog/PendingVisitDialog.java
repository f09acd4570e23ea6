/*
 * Marks a visit as pending. The user picks a notify date and may add notes. Submit sets status 11
 * with timestamps and notes, saves the visit and refreshes the activity's task views. It then
 * queues a visit-action sync request and sets an alarm that broadcasts to
 * OnNotifyPendingVisitReceiver at the chosen date. The date is the only required input; its
 * display form is converted back to date-time text both for storage and for the alarm time.
 */
package app.dialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.DateSetListener;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.job.JobManager;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.receivers.OnNotifyPendingVisitReceiver;
import tallabex.srca.generalinspection.sfda.R;

public class PendingVisitDialog extends Dialog {
    public ImageView closeIcon;
    public TextView dateText;
    public Button submitButton;
    public EditText noteInput;
    public TB_User user;
    public MainActivity activity;
    public TB_Visit visit;

    public PendingVisitDialog(final MainActivity activity, TB_Visit visit) {
        super(activity);
        this.visit = visit;
        this.activity = activity;
        // Cached here; when it is null, submit passes validation but does nothing and the dialog
        // stays open.
        user = activity.currentUser;

        setContentView(R.layout.pending_visit_dialog);
        // Back press and outside touches do not close it; only the close icon or a completed
        // submit does.
        setCancelable(false);

        closeIcon = findViewById(R.id.close_ic);
        submitButton = findViewById(R.id.submit);
        noteInput = findViewById(R.id.editText_note);
        dateText = findViewById(R.id.txt_date);

        closeIcon.setOnClickListener(v -> dismiss());


        submitButton.setOnClickListener(v -> {
            boolean  isValidated = true;

            // An empty date shows an alert and stops the submit; empty notes are accepted.
            if (TextUtils.isEmpty(dateText.getText().toString())) {
                isValidated = false;
                AppUtils.showAlert(activity, activity.getString(R.string.must_enter_the_date));
            }

            if (!isValidated) return;

            if (user != null) {
                String pendingNotifiedDate = VisitUtils.niceDateToDateTimeText(dateText.getText().toString().trim());

                // The same status 11 is sent below as actionId.
                visit.setVisitStatusId(11);
                visit.setPendingDate(VisitUtils.getCurrentDateTimeText());
                visit.setPendingNotes(noteInput.getText().toString().trim());
                visit.setPendingNotifyDate(pendingNotifiedDate);
                visit.setStatusActionTimestamp(VisitUtils.getCurrentTimeMillis());

                // The visit is saved locally before the request and alarm are prepared.
                activity.getDaoSession().getTB_VisitDao().update(visit);

                activity.showMyTasks();
                activity.updateCurrentVisitButton();

                // The activity goes back before the request is built; the dialog's views are still
                // read afterwards, and dismiss comes last.
                activity.onBackPressed();

                //send pending
                String token = activity.currentUser.getAuthToken();
                // The action date is taken fresh from the clock, while bussnissDate repeats the
                // pending date set above.
                JSONObject json = new JSONObject();
                try {
                    json.put("authToken", token);
                    json.put("visitId", visit.getId());
                    json.put("actionId", 11);
                    json.put("actionDate", VisitUtils.getCurrentDateTimeText());
                    json.put("actionLat", activity.latitude);
                    json.put("actiontLng", activity.longitude);
                    json.put("note", noteInput.getText().toString().trim());
                    json.put("bussnissDate", visit.getPendingDate());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = json.toString();
                JobManager jobManager = new JobManager(activity);
                jobManager.enqueueSync(AppConfig.visitActionUrl, result);

                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(activity, OnNotifyPendingVisitReceiver.class);
                // Using the visit's unique id, or its numeric id when that is null, as the intent
                // action gives each visit its own PendingIntent. Extras do not count when
                // matching, so with request code 0 two visits would otherwise share one alarm.
                if (visit.getUniqueId() != null) {
                    intent.setAction(visit.getUniqueId());
                } else {
                    intent.setAction(visit.getId() + "");
                }
                intent.putExtra("visit_ID", visit.getId());
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, 0);
                String nicePendingText = VisitUtils.niceDateToDateTimeText(dateText.getText().toString().trim());
                // The date is converted the same way as the stored notify date, then parsed to
                // epoch milliseconds; RTC_WAKEUP treats these as wall-clock time and wakes the
                // device.
                long pendingTimeInMilSec = VisitUtils.parseDateTime(nicePendingText);
                alarmManager.set(AlarmManager.RTC_WAKEUP, pendingTimeInMilSec, pendingIntent);

                dismiss();
            }


        });

        // The picker only writes the display date; submit converts it later.
        dateText.setOnClickListener(v -> VisitUtils.showDatePicker(activity, new DateSetListener() {
            @Override
            public void onDateSet2(DatePicker datePicker, String niceDate, String dateTimeText, long millis) {
                dateText.setText(niceDate);
            }
        }));


        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.getWindow().getAttributes());
        // For example, a 1080-pixel-wide phone gets 972 pixels and a 1600-pixel-wide tablet gets
        // 960.
        float widthSizePercent = activity.getResources().getBoolean(R.bool.isTablet) ? 0.6f : 0.9f;
        layoutParams.width = (int) (width * widthSizePercent);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (getWindow() != null) {
            this.getWindow().setAttributes(layoutParams);

            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Notes start from the visit's existing notes, but submit stores them as pending notes.
        noteInput.setText(visit.getVisitNotes());
    }
}
