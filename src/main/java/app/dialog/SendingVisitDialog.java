/*
 * Progress dialog that sends a visit's sync jobs one at a time. The constructor starts the first
 * job. SyncResultCallback then records each result in errorLogs, advances sentCount and starts the
 * next job, reading and writing these public fields directly. updateStatus turns that shared state
 * into the "n / total" line and a failure count. The window fills 90% of the screen both ways, and
 * back press and outside touches do not close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import core.util.LogBuilder;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.sync_db.SyncService;

public class SendingVisitDialog extends Dialog {

    public MainActivity activity;
    public ProgressBar progressBar;
    public ImageView closeImage;
    public TextView moreDetailsText;
    public TextView detailsText;
    public TextView failedText;

    public View copyButton;

    /**
     * Must not be empty, since the constructor reads jobs.get(0).
     */
    public List<TB_SyncJob> jobs;
    public List<TB_ErrorLog> errorLogs;
    public TB_Visit visit;
    /**
     * Number of jobs answered so far; it also indexes the next job to send.
     */
    public int sentCount = 0;

    public SendingVisitDialog(MainActivity activity, TB_Visit visit, List<TB_SyncJob> jobs) {
        super(activity);
        this.activity = activity;
        this.visit = visit;
        this.jobs = jobs;

        setContentView(R.layout.sending_visit_dialog);

        TextView titleText = findViewById(R.id.title);
        moreDetailsText = findViewById(R.id.txt_more_details);
        detailsText = findViewById(R.id.txt_details);
        failedText = findViewById(R.id.txt_failed);
        progressBar = findViewById(R.id.progressBar3);
        closeImage = findViewById(R.id.close_img);
        copyButton = findViewById(R.id.copy);

        setCancelable(false);

        // Created before updateStatus, which reads its size.
        errorLogs = new ArrayList<>();

        moreDetailsText.setOnClickListener(new DetailsToggleClick(this));

        // Copies the details text, which after the run holds either the error texts or the success
        // message.
        copyButton.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("inspection", detailsText.getText().toString().trim());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, R.string.copy_completed, Toast.LENGTH_SHORT).show();
        });

        closeImage.setOnClickListener(v -> {
            dismiss();
        });

        // Shows "1 / n" before the first job starts, for example "1 / 3" with three jobs.
        updateStatus();


        TB_SyncJob job = jobs.get(0);
        // Only the first job is started here; the callback chains the rest.
        SyncService.executeJob(SendingVisitDialog.this.activity, job, new SyncResultCallback(this));

        // ------ UI Prepare
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int rawWidth = metrics.widthPixels;
        int height = metrics.heightPixels;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (getWindow() != null) {
            layoutParams.copyFrom(getWindow().getAttributes());
        }
        float heightSizePercent = 0.9f;
        float widthSizePercent = 0.9f;

        // For example, a 1080 × 1920 screen gives a 972 × 1728 window.
        int usedHeight = (int) (height * heightSizePercent);
        int usedWidth = (int) (rawWidth * widthSizePercent);

        layoutParams.width = usedWidth;
        layoutParams.height = usedHeight;
        if (getWindow() != null) {
            this.getWindow().setAttributes(layoutParams);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public final void updateStatus() {
        // Counts from one, so with 2 of 5 jobs done the line reads "3 / 5".
        String progressCount = "" + (sentCount + 1) + " / " + jobs.size();
        detailsText.setText(progressCount + "\n");
        failedText.setText("");
        // The failed line stays blank until at least one job has failed.
        if (errorLogs.size() > 0) {
            failedText.setText(LogBuilder.newBuilder("Failed Count: ").append(errorLogs.size()).toString());
        }
    }
}
