/*
 * Records that a visit could not be carried out, first in the local database and then through
 * queued server jobs. A click checks that a reason is chosen and that the current user is the
 * visit's master inspector. It then updates the visit row, inserts a system log, shows a success
 * dialog and queues the visit action. Next it marks the visit's unable attachments as no longer
 * temporary and queues one upload for each, and finally opens the task list. The local writes come
 * before the queued jobs, so the change is stored before any job is queued.
 */
package app.ui.visit;

import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.SuccessDialog;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.job.JobManager;
import core.util.LogBuilder;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_SystemLog;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.sfda.R;

public class UnableVisitClickListener implements View.OnClickListener {
    public final UnableVisitFragment owner;

    public UnableVisitClickListener(UnableVisitFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        boolean isValid = true;

        // Position 0 of the reason spinner counts as no choice.
        if (owner.reasonSpinner.getSelectedItemPosition() <= 0) {
            isValid = false;
            AppUtils.showAlert(owner.activity, owner.getString(R.string.please_select_the_reason));
        } else {
            final TB_VisitInspector visitInspector = VisitUtils.getVisitInspector(owner.activity.getDaoSession(),
                    owner.visit.getId(), owner.activity.currentUser.getId());

            // A missing inspector row for this visit and user blocks the action without any alert.
            if (visitInspector == null) {
                isValid = false;
            } else if (!visitInspector.getIsMaster()) {
                isValid = false;
                AppUtils.showAlert(owner.activity, owner.activity.getString(R.string.master_inspector_only_can_unable_visit));
            }
        }

        if (!isValid)
            return;

        final int reasonId = (int) ((TB_VisitReason) LogBuilder.getSelectedItem(owner.reasonSpinner, -1, owner.reasons)).getId();
        // 8 marks the visit as unable to be performed; the same id is sent as the action below
        owner.visit.setVisitStatusId(8);
        owner.visit.setUnableReasonId(reasonId);
        owner.visit.setStatusActionTimestamp(VisitUtils.getCurrentTimeMillis());
        owner.activity.getDaoSession().getTB_VisitDao().update(owner.visit);

        // The log ties the unable action to this visit and keeps the device position and the notes
        // entered.
        final TB_SystemLog systemLog = new TB_SystemLog();
        systemLog.setTypeId(TB_SystemLog.TypeId_UnableVisit);
        systemLog.setRefrenceType(TB_SystemLog.RefrenceType_VISIT);
        systemLog.setRefrenceId(owner.visit.getId());
        systemLog.setLatitude(owner.activity.latitude);
        systemLog.setLongitude(owner.activity.longitude);
        systemLog.setNotes(owner.readText(owner.notesEdit));
        systemLog.setCreationDate(VisitUtils.getCurrentDateTimeText());
        systemLog.setCreatorId(TB_User.getCurrent(owner.activity.getDaoSession()).getId());
        owner.activity.getDaoSession().getTB_SystemLogDao().insert(systemLog);

        final String msg = owner.getString(R.string.visit_unabled_at_date) + " " +
                VisitUtils.formatDate(Calendar.getInstance().getTimeInMillis());

        SuccessDialog.create(owner.activity, owner.getString(R.string.success_saved), msg).show();

        final String authToken = LogBuilder.getAuthToken(owner.activity);
        // Read from the spinner again in the same way as reasonId, so both hold the same id.
        final int reasonId2 = (int) ((TB_VisitReason) LogBuilder.getSelectedItem(owner.reasonSpinner, -1, owner.reasons)).getId();

        final JSONObject json = new JSONObject();
        try {
            json.put("authToken", authToken);
            json.put("visitId", owner.visit.getId());
            json.put("actionId", 8);
            json.put("actionDate", VisitUtils.getCurrentDateTimeText());
            json.put("actionLat", owner.activity.latitude);
            json.put("actiontLng", owner.activity.longitude);
            json.put("note", owner.readText(owner.notesEdit));
            json.put("reasonId", reasonId2);
            json.put("bussnissDate", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String s = json.toString();
        new JobManager(owner.activity).enqueueSync(AppConfig.visitActionUrl, s);

        final List<TB_SystemFile> attachments =
                tallabex.srca.generalinspection.util.AppUtils.getUnableAttachments(owner.activity.getDaoSession(), owner.visit.getId());
        Log.d("FragmentUnableVisit", LogBuilder.newBuilder("uploadImage: ").append(attachments.size()).toString());
        // Each file is saved as no longer temporary before its upload job is queued; with no
        // current user the files are left untouched.
        if (attachments.size() != 0) {
            final TB_User user = TB_User.getCurrent(owner.activity.getDaoSession());
            if (user != null) {
                for (TB_SystemFile systemFile : attachments) {
                    systemFile.setIsTempFile(false);
                    owner.activity.getDaoSession().getTB_SystemFileDao().update(systemFile);

                    // A new JobManager is made for each file, and each job gets the file's
                    // multipart JSON, its path and the user's auth token.
                    new JobManager(owner.activity).enqueueAttachSync(AppConfig.uploadFileUrl,
                            systemFile.toJson_toUploadToServer_multiPart(TB_User.getCurrent(owner.activity.getDaoSession())),
                            systemFile.getFilePath(), user.getAuthToken());
                }
            }
        }

        // Navigation happens straight after queuing, without waiting for any job to run.
        owner.activity.showMyTasks();
    }
}
