/*
 * Finishes an inspection visit from a modal dialog that collects closing notes, an optional next
 * visit date, a delay reason and an optional reopening of a closed facility. The constructor
 * reloads the visit from the local greenDAO database, wires the widgets and decides once which
 * optional parts are shown. On submit the handler validates the input, marks the visit finished,
 * stores it and moves the main screen back to the task list. It then queues one upload job per
 * kind of related record through JobManager, and after those the visit itself and its attached
 * files. The visit, the current user and the widget states are shared between the constructor and
 * the submit handler, and the delay frame's visibility decides both validation and the stored
 * delay flag.
 */
package app.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.callback.DateSetListener;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.job.JobManager;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_SystemFileDao;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_UserPermission;
import tallabex.srca.generalinspection.dto.TB_UserPermissionDao;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitCheckList;
import tallabex.srca.generalinspection.dto.TB_VisitCheckListDao;
import tallabex.srca.generalinspection.dto.TB_VisitDestroy;
import tallabex.srca.generalinspection.dto.TB_VisitDestroyDao;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolationDao;
import tallabex.srca.generalinspection.dto.TB_VisitPreserve;
import tallabex.srca.generalinspection.dto.TB_VisitPreserveDao;
import tallabex.srca.generalinspection.dto.TB_VisitProduct;
import tallabex.srca.generalinspection.dto.TB_VisitProductDao;
import tallabex.srca.generalinspection.dto.TB_VisitRelease;
import tallabex.srca.generalinspection.dto.TB_VisitReleaseDao;
import tallabex.srca.generalinspection.dto.TB_VisitSample;
import tallabex.srca.generalinspection.dto.TB_VisitSampleDao;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOptionDao;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFine;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFineDao;
import tallabex.srca.generalinspection.model.VisitDataSettings;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Widgets, the current user and the visit are kept in public fields because the constructor sets
 * them up and the submit handler and date listeners read them later.
 */
public class FinishVisitDialog extends Dialog {

    public MainActivity activity;
    public Button submitButton;
    public EditText visitNotesInput;
    public EditText delayInput;
    public View delayFrame;
    public TextView visitDateText;
    public CheckBox futureDateCheckBox;
    /**
     * Current user, looked up once at construction; when it is null the submit handler passes
     * validation but finishes nothing and leaves the dialog open.
     */
    public TB_User user;
    /**
     * Fresh copy of the visit reloaded by id; the submit handler changes its fields and stores it
     * twice.
     */
    public TB_Visit visit;
    public ImageView closeIcon;

    /**
     * Shown only when the facility is fully or partially closing; when checked on submit, the
     * visit is stored as opening and not closing.
     */
    public CheckBox openFacilityCheckBox;
    public TextView openFacilityNote;

    /**
     * Container that catches taps when the user lacks the open-facility permission, so an
     * explanation can be shown.
     */
    public View facilityPermissionView;

    public TextView closeFacilityWarning;


    /**
     * Builds and configures the whole dialog here, so every widget listener and visibility rule is
     * in place before the dialog is shown.
     */
    public FinishVisitDialog(MainActivity activity, TB_Visit visitToFinish) {
        super(activity);
        this.visit = visitToFinish;

        // Clearing the session drops cached entities, so the load below reads the stored row
        // rather than handing back the same in-memory object the caller passed in.
        activity.getDaoSession().clear();
        // The passed visit is used only for its id; later changes are made to this reloaded copy.
        this.visit = activity.getDaoSession().getTB_VisitDao().load(this.visit.getId());

        user = TB_User.getCurrent(activity.getDaoSession());
        this.activity = activity;

        setContentView(R.layout.finish_visit_dialog);
        // Back press and outside taps do not close the dialog; it closes only through the close
        // icon or a completed submit.
        setCancelable(false);

        //==
        facilityPermissionView = findViewById(R.id.isOpenFacility_permmission);
        findViewById(R.id.isOpenFacility_frame);
        delayInput = findViewById(R.id.delayText_input);
        delayFrame = findViewById(R.id.delayText_frame);

        openFacilityNote = findViewById(R.id.openFaclity_note);
        closeIcon = findViewById(R.id.close_ic);
        submitButton = findViewById(R.id.submit);
        visitNotesInput = findViewById(R.id.editText_note);
        visitDateText = findViewById(R.id.txt_visitDate);
        futureDateCheckBox = findViewById(R.id.checkbox_withFutureDate);
        openFacilityCheckBox = findViewById(R.id.isOpenFacility);
        closeFacilityWarning = findViewById(R.id.closeFacility_warning);

        //==
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Validates, finishes the visit locally, then queues the server uploads; nothing is queued
        // when validation fails or no user is found.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //==========================================================
                boolean isValid = true;

                // Settings are read on each click, so the notes and delay requirements follow the
                // values stored at the moment of submitting.
                VisitDataSettings settings = tallabex.srca.generalinspection.util.AppUtils.getVisitDataSettings(activity.getDaoSession());

                // The checks form one else-if chain, so only the first failing rule shows a toast;
                // with empty required notes and a missing date only the notes message appears.
                if (settings.isVisitNotesReq() && TextUtils.isEmpty(visitNotesInput.getText().toString().trim())) {
                    Toast.makeText(activity, R.string.must_enter_visit_notes, Toast.LENGTH_SHORT).show();
                    isValid = false;
                }
                else if (futureDateCheckBox.isChecked() && TextUtils.isEmpty(visitDateText.getText())) {
                    Toast.makeText(activity, R.string.must_enter_visit_date, Toast.LENGTH_SHORT).show();
                    isValid = false;
                }

                else if (delayFrame.getVisibility() == View.VISIBLE && settings.isDelayNotesReq() && TextUtils.isEmpty(delayInput.getText().toString().trim())) {
                    Toast.makeText(activity, R.string.must_enter_delayNotes, Toast.LENGTH_SHORT).show();
                    isValid = false;
                }

                if (!isValid) {
                    return;
                }
                //==========================================================


                if (user != null) {
                    visit.setEndTime(VisitUtils.getCurrentDateTimeText());
                    visit.setVisitNotes(visitNotesInput.getText().toString());
                    visit.setVisitStatusId(3);
                    visit.setStatusActionTimestamp(VisitUtils.getCurrentTimeMillis());
                    // Elapsed time is the span from start to end less the time the visit was
                    // pending; for a start at 10:00, an end at 11:30 and a pending duration of
                    // 1,200,000 ms, it is 5,400,000 - 1,200,000 = 4,200,000 ms, which is 70
                    // minutes.
                    long elapsedTime = (VisitUtils.parseDateTime(visit.getEndTime()) - visit.getPendingDuration()) - VisitUtils.parseDateTime(visit.getStartTime());
                    visit.setElapsedTime(elapsedTime);

                    // The finished state is stored before any job is queued. Fields set further
                    // down (delay, opening flags) are stored again once they are applied.
                    activity.getDaoSession().getTB_VisitDao().update(visit);

                    // The main screen is refreshed from the stored row, so it already shows the
                    // finished state while the uploads are still being queued.
                    activity.showMyTasks();
                    activity.updateCurrentVisitButton();

                    // The main screen navigates back before the jobs are queued; the dialog itself
                    // stays until the dismiss at the end of this handler.
                    activity.onBackPressed();

                    //===sync any unsynced data


                    //section checklist==========================================================

                    long visitId = visit.getId();

                    // Every checklist row of this visit is sent in one request under the key
                    // checkList.
                    List<TB_VisitCheckList> checkLists = activity.getDaoSession().getTB_VisitCheckListDao().queryBuilder()
                            .where(TB_VisitCheckListDao.Properties.VisitId.eq(visitId))
                            .list();

                    // Each section queues a job only when it found rows, so no empty request is
                    // sent for it.
                    if (checkLists.size() > 0) {
                        // A new JobManager is made for every section; each enqueueSync call takes
                        // the endpoint and the JSON body as a string.
                        JobManager jobManager = new JobManager(activity);
                        JSONObject request = new JSONObject();
                        try {
                            JSONArray items = new JSONArray();
                            for (int index = 0; index < checkLists.size(); index++) {
                                // Checklist items are converted by their own toJsonRequest rather
                                // than by Gson, unlike most sections below.
                                items.put(checkLists.get(index).toJsonRequest());
                            }
                            request.put("authToken", user.getAuthToken());
                            request.put("checkList", items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jobManager.enqueueSync(AppConfig.endpointSaveCheckList, request.toString());
                    }
                    //endSection checklist==========================================================

                    //section Selected Options==========================================================

                    Log.d("VisitIdCheckItem4", "getAllAttachmentOfVisitId_toUpload:" + visitId);
                    // Selected options are picked both when they belong to this visit and when
                    // they were reviewed in it through PreviewdInVisitId.
                    List<TB_VisitSelectedOption> allListOfVisit_toUpload = activity.getDaoSession().getTB_VisitSelectedOptionDao().queryBuilder()
                            .whereOr(TB_VisitSelectedOptionDao.Properties.VisitId.eq(visitId),
                                    TB_VisitSelectedOptionDao.Properties.PreviewdInVisitId.eq(visitId))
                            .list();

                    if (allListOfVisit_toUpload.size() > 0) {
                        JobManager jobManager = new JobManager(activity);
                        JSONObject request = new JSONObject();
                        try {
                            JSONArray items = new JSONArray();
                            for (int index = 0; index < allListOfVisit_toUpload.size(); index++) {
                                items.put(allListOfVisit_toUpload.get(index).toJsonRequest());
                            }
                            request.put("authToken", user.getAuthToken());
                            request.put("selectedOptions", items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jobManager.enqueueSync(AppConfig.endpointSaveSelectedOptions, request.toString());
                    }
                    //endSection Selected Options==========================================================

                    //section other  Violation==========================================================

                    Log.d("otherVioDAO", "getListOfVisit_toUpload: visitID" + visitId);
                    // Other violations use the same two-way match as selected options: owned by
                    // this visit or reviewed in it.
                    List<TB_VisitOtherViolation> listOfVisit_toUpload = activity.getDaoSession().getTB_VisitOtherViolationDao().queryBuilder()
                            .whereOr(TB_VisitOtherViolationDao.Properties.VisitId.eq(visitId),
                                    TB_VisitOtherViolationDao.Properties.PreviewdInVisitId.eq(visitId))
                            .list();

                    if (listOfVisit_toUpload.size() > 0) {
                        JobManager jobManager = new JobManager(activity);
                        JSONObject request = new JSONObject();
                        // Gson serialises the entity fields directly; the TypeToken supplies the
                        // generic list type, and the result is parsed back into a JSONArray so it
                        // can be nested in the request object.
                        String json = new Gson().toJson(listOfVisit_toUpload, new TypeToken<List<TB_VisitOtherViolation>>() {}.getType());
                        try {
                            JSONArray items = new JSONArray(json);
                            request.put("authToken", user.getAuthToken());
                            request.put("otherViolations", items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jobManager.enqueueSync(AppConfig.endpointSaveOtherViolations, request.toString());
                    }
                    //endSection other  Violation==========================================================
//section sample---------------------------------------------------------------------
                    List<TB_VisitSample> listToSend = activity.getDaoSession().getTB_VisitSampleDao().queryBuilder()
                            .where(TB_VisitSampleDao.Properties.VisitId.eq(visitId))
                            .list();

                    if (listToSend.size() > 0) {
                        JobManager jobManager = new JobManager(activity);
                        JSONObject request = new JSONObject();
                        String json = new Gson().toJson(listToSend, new TypeToken<List<TB_VisitSample>>() {}.getType());
                        try {
                            JSONArray items = new JSONArray(json);
                            request.put("authToken", user.getAuthToken());
                            request.put("items", items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jobManager.enqueueSync(AppConfig.endpointSaveSamples, request.toString());
                    }
//endSection sample==========================================================
//section product---------------------------------------------------------------------
                    List<TB_VisitProduct> listToSendProduct = activity.getDaoSession().getTB_VisitProductDao().queryBuilder()
                            .where(TB_VisitProductDao.Properties.VisitId.eq(visitId))
                            .list();
                    if (listToSendProduct.size() > 0) {
                        JobManager jobManager = new JobManager(activity);
                        JSONObject request = new JSONObject();
                        String json = new Gson().toJson(listToSendProduct, new TypeToken<List<TB_VisitProduct>>() {}.getType());
                        try {
                            JSONArray items = new JSONArray(json);
                            request.put("authToken", user.getAuthToken());
                            request.put("items", items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jobManager.enqueueSync(AppConfig.endpointSaveProducts, request.toString());
                    }
                    //endSection product==========================================================
//section preserve---------------------------------------------------------------------
                    List<TB_VisitPreserve> listToSend2 = new ArrayList<>();
                    // Collects the RefUniqueId of every not deleted destroy and release of this
                    // visit; each of them points at the UniqueId of a preserve.
                    List<String> referencedUniqueIds = new ArrayList<>();
                    List<TB_VisitDestroy> activeDestroys = activity.getDaoSession().getTB_VisitDestroyDao().queryBuilder()
                            .where(TB_VisitDestroyDao.Properties.VisitId.eq(visitId), TB_VisitDestroyDao.Properties.IsDeleted.eq(Boolean.FALSE))
                            .list();
                    List<TB_VisitRelease> activeReleases = activity.getDaoSession().getTB_VisitReleaseDao().queryBuilder()
                            .where(TB_VisitReleaseDao.Properties.VisitId.eq(visitId), TB_VisitReleaseDao.Properties.IsDeleted.eq(Boolean.FALSE))
                            .list();
                    for (TB_VisitDestroy destroy : activeDestroys) {
                        referencedUniqueIds.add(destroy.getRefUniqueId());
                    }
                    for (TB_VisitRelease release : activeReleases) {
                        referencedUniqueIds.add(release.getRefUniqueId());
                    }
                    // preserves of other visits referenced by not deleted destroys and releases of
                    // this visit; its own preserves are added below in any case
                    QueryBuilder<TB_VisitPreserve> referencedPreserveQuery = activity.getDaoSession().getTB_VisitPreserveDao().queryBuilder()
                            .where(TB_VisitPreserveDao.Properties.UniqueId.in(referencedUniqueIds),
                                    TB_VisitPreserveDao.Properties.VisitId.notEq(visitId));
                    // The list call in this log statement runs the referenced query once more
                    // before it is run again for sending.
                    Log.d("DAO_VisitPreserve", "getListToSend: visitID, " + visitId + " , " + activeDestroys.size() + " , "
                            + activeReleases.size() + " , " + referencedPreserveQuery.list().size());
                    // A preserve owned by this visit that is also referenced by one of its
                    // destroys or releases is added only once.
                    listToSend2.addAll(activity.getDaoSession().getTB_VisitPreserveDao().queryBuilder()
                            .where(TB_VisitPreserveDao.Properties.VisitId.eq(visitId))
                            .list());
                    // Own preserves come first in the list, followed by the referenced ones of
                    // other visits.
                    listToSend2.addAll(referencedPreserveQuery.list());
                    if (listToSend2.size() > 0) {
                        JobManager jobManager = new JobManager(activity);
                        JSONObject request = new JSONObject();
                        String json = new Gson().toJson(listToSend2, new TypeToken<List<TB_VisitPreserve>>() {}.getType());
                        try {
                            JSONArray items = new JSONArray(json);
                            request.put("authToken", user.getAuthToken());
                            request.put("items", items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jobManager.enqueueSync(AppConfig.endpointSavePreserves, request.toString());
                    }
//endSection preserve==========================================================
//section preserve Destroy---------------------------------------------------------------------
                    List<TB_VisitDestroy> listToSend3 = activity.getDaoSession().getTB_VisitDestroyDao().queryBuilder()
                            .where(TB_VisitDestroyDao.Properties.VisitId.eq(visitId))
                            .list();
                    if (listToSend3.size() > 0) {
                        JobManager jobManager = new JobManager(activity);
                        JSONObject request = new JSONObject();
                        String json = new Gson().toJson(listToSend3, new TypeToken<List<TB_VisitDestroy>>() {}.getType());
                        try {
                            JSONArray items = new JSONArray(json);
                            request.put("authToken", user.getAuthToken());
                            request.put("items", items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jobManager.enqueueSync(AppConfig.endpointSaveDestroys, request.toString());
                    }
//endSection preserve Destroy=========================================
//section preserve Release---------------------------------------------------------------------
                    List<TB_VisitRelease> listToSend4 = activity.getDaoSession().getTB_VisitReleaseDao().queryBuilder()
                            .where(TB_VisitReleaseDao.Properties.VisitId.eq(visitId))
                            .list();

                    if (listToSend4.size() > 0) {
                        JobManager jobManager = new JobManager(activity);
                        JSONObject request = new JSONObject();
                        String json = new Gson().toJson(listToSend4, new TypeToken<List<TB_VisitRelease>>() {}.getType());
                        try {
                            JSONArray items = new JSONArray(json);
                            request.put("authToken", user.getAuthToken());
                            request.put("items", items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jobManager.enqueueSync(AppConfig.endpointSaveReleases, request.toString());
                    }
//endSection preserve Release=========================================

//section Violation Fine---------------------------------------------------------------------
                    List<TB_VisitViolationFine> fines = activity.getDaoSession().getTB_VisitViolationFineDao().queryBuilder()
                            .where(TB_VisitViolationFineDao.Properties.VisitId.eq(visitId))
                            .list();
                    // Fines are serialised one by one so each JSON object can be adjusted before
                    // it is added.
                    if (fines.size() > 0) {
                        JobManager jobManager = new JobManager(activity);
                        JSONObject request = new JSONObject();
                        try {
                            JSONArray items = new JSONArray();
                            for (int index = 0; index < fines.size(); index++) {
                                String json = new Gson().toJson(fines.get(index), new TypeToken<TB_VisitViolationFine>() {}.getType());
                                JSONObject fineJson = new JSONObject(json);
                                // An item type id of 0 is sent as JSON null; a fine with
                                // ItemTypeId 0 leaves here as "ItemTypeId": null, while any other
                                // value stays as Gson wrote it.
                                if (fines.get(index).getItemTypeId() == 0L) {
                                    fineJson.put("ItemTypeId", JSONObject.NULL);
                                }
                                items.put(fineJson);
                            }
                            request.put("authToken", user.getAuthToken());
                            request.put("items", items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jobManager.enqueueSync(AppConfig.endpointSaveViolationFines, request.toString());
                    }
//endSection Violation Fine=========================================


                    //section signature
                    List<TB_VisitSignature> signatures = VisitQueries.getSignaturesIncludingDeleted(activity.getDaoSession(), visit.getId());
                    for (TB_VisitSignature sig : signatures) {
                        new JobManager(activity).enqueueSync(AppConfig.endpointSaveSignature, sig.toJson_toUploadToServer(activity.getDaoSession()).toString());
                    }
                    //endSection signature


                    //visit tblVisit
                    JobManager visitJobManager = new JobManager(activity);
                    Log.d("getCisitRequest54", "getSaveVisit_jsonRequest    1");
                    // The delay flag and notes are taken only when the frame was shown, which
                    // depends on the elapsed-time check made when the dialog was built.
                    if (delayFrame.getVisibility() == View.VISIBLE) {
                        visit.setDelayNotes(delayInput.getText().toString().trim());
                        visit.setIsDelayed(true);
                    }
                    // Reopening clears both the full and the partial closing flags on the visit,
                    // so the three flags stay consistent.
                    if (openFacilityCheckBox.isChecked()) {
                        Log.d("getCisitRequest54", "getSaveVisit_jsonRequest    2");
                        visit.setIsOpening(true);
                        visit.setClosing(false);
                        visit.setPartialClosing(false);
                    }
                    // Stores the delay and opening fields, so the local row matches the visit that
                    // is about to be serialised.
                    activity.getDaoSession().getTB_VisitDao().update(visit);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Fields chosen by VisitFieldExclusion, which receives this dialog, are left
                    // out of the serialised visit.
                    gsonBuilder.setExclusionStrategies(new VisitFieldExclusion(FinishVisitDialog.this));
                    String visitJson = gsonBuilder.create().toJson(visit);
                    JSONObject visitRequest = new JSONObject();
                    try {
                        JSONObject visitObject = new JSONObject(visitJson);
                        // ids of 0 are sent as null
                        if (visit.getUnableReasonId() == 0) {
                            visitObject.put("UnableReasonId", JSONObject.NULL);
                        }
                        if (visit.getCancelReasonId() == 0) {
                            visitObject.put("CancelReasonId", JSONObject.NULL);
                        }
                        if (visit.getCloseReasonId() == 0) {
                            visitObject.put("CloseReasonId", JSONObject.NULL);
                        }
                        if (visit.getRejectReasonId() == 0) {
                            visitObject.put("RejectReasonId", JSONObject.NULL);
                        }
                        if (visit.getPosponeReasonId() == 0) {
                            visitObject.put("PosponeReasonId", JSONObject.NULL);
                        }
                        if (visit.getPlanId() == 0) {
                            visitObject.put("PlanId", JSONObject.NULL);
                        }
                        if (visit.getTeamId() == 0) {
                            visitObject.put("TeamId", JSONObject.NULL);
                        }
                        if (visit.getModifierId() == 0) {
                            visitObject.put("ModifierId", JSONObject.NULL);
                        }
                        visitRequest.put("authToken", user.getAuthToken());
                        visitRequest.put("visit", visitObject);
                        // The next schedule date is added only when the future-date box is
                        // checked; the picker's display text is converted back into date-time text
                        // for the server.
                        if (futureDateCheckBox.isChecked()) {
                            visitRequest.put("newSchedualeDate", VisitUtils.niceDateToDateTimeText(visitDateText.getText().toString().trim()));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The visit job is queued after the jobs of all its child records above.
                    visitJobManager.enqueueSync(AppConfig.endpointSaveVisit, visitRequest.toString());


                    //endVisit tblVisit ==========================================================


                    Log.d("VisitIdCheckItem4", "getAllAttachmentOfVisitId_toUpload:" + visitId);
                    // Unlike the upload sections above, file owners are matched by this visit's id
                    // only, without the reviewed-in link.
                    List<TB_VisitSelectedOption> listOfSelectedOption = activity.getDaoSession().getTB_VisitSelectedOptionDao().queryBuilder()
                            .where(TB_VisitSelectedOptionDao.Properties.VisitId.eq(visitId))
                            .list();
                    Log.d("otherVioDAO", "getListOfVisit_toUpload: visitID" + visitId);
                    List<TB_VisitOtherViolation> listOfOtherViolation = activity.getDaoSession().getTB_VisitOtherViolationDao().queryBuilder()
                            .where(TB_VisitOtherViolationDao.Properties.VisitId.eq(visitId))
                            .list();
                    // Signatures are listed again with deleted ones included, so their files are
                    // uploaded too.
                    List<TB_VisitSignature> listOfSignature_toUpload = VisitQueries.getSignaturesIncludingDeleted(activity.getDaoSession(), visitId);

                    // Collects the unique ids whose attached files should be uploaded; a file
                    // points at its owner through RefUniqueId.
                    List<String> uniqueIdListToUploadFiles = new ArrayList<>();

                    for (TB_VisitSelectedOption obj : listOfSelectedOption) {
                        uniqueIdListToUploadFiles.add(obj.getUniqueId());
                    }
                    for (TB_VisitOtherViolation obj : listOfOtherViolation) {
                        uniqueIdListToUploadFiles.add(obj.getUniqueId());
                    }
                    for (TB_VisitSignature obj : listOfSignature_toUpload) {
                        uniqueIdListToUploadFiles.add(obj.getUniqueId());
                    }

                    //--------------------------------------------------------------------
                    QueryBuilder<TB_SystemFile> systemFileQuery = activity.getDaoSession().getTB_SystemFileDao().queryBuilder();
                    // A file is picked when its owner is in the collected ids, or when it is a
                    // general attachment of the visit, meaning module VisitGeneralAttach with
                    // RefId equal to the visit id.
                    List<TB_SystemFile> visitAttach_list = systemFileQuery
                            .where(systemFileQuery.or(
                                    TB_SystemFileDao.Properties.RefUniqueId.in(uniqueIdListToUploadFiles),
                                    systemFileQuery.and(TB_SystemFileDao.Properties.RelatedModule.eq("VisitGeneralAttach"),
                                            TB_SystemFileDao.Properties.RefId.eq(visitId))))
                            .list();
                    Log.d("FinishVisitDialog", "visitAttach_list: " + visitAttach_list.size());
                    for (TB_SystemFile sf : visitAttach_list) {
                        // Each file is queued as its own multipart upload with its metadata, its
                        // local path and the user's token.
                        new JobManager(activity).enqueueAttachSync(
                                AppConfig.endpointUploadFile, sf.toJson_toUploadToServer_multiPart(user), sf.getFilePath(), user.getAuthToken());
                    }
                    //--------------------------------------------------------------------

                    //check if should update inspection plan list
                    if (futureDateCheckBox.isChecked()) {
                        // A new schedule date may add a visit on the server, so a full sync is
                        // started only in that case.
                        activity.syncAll();
                    }

                    // Closes the dialog only after every job is queued; a failed validation or a
                    // missing user leaves it open.
                    dismiss();
                }


            }
        });

        visitDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker gets a time one second before now; only the readable date text is
                // kept, and the submit handler converts it back.
                VisitUtils.showDatePicker(activity, System.currentTimeMillis() - 1000, new DateSetListener() {
                    @Override
                    public void onDateSet2(DatePicker view, String niceDate, String dateTimeText, long millis) {
                        visitDateText.setText(niceDate);
                    }
                });
            }
        });
        //=========================
        futureDateCheckBox.setChecked(false);
        // Starts unchecked with the date hidden; INVISIBLE keeps the date's space in the layout,
        // so toggling does not shift the other widgets.
        visitDateText.setVisibility(View.INVISIBLE);

        // With permission to create visits, the checkbox toggles the date text; without it, the
        // box is dimmed and any tap shows an alert and unchecks it again.
        if (VisitUtils.canCreateVisit(activity.getDaoSession())) {
            futureDateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (futureDateCheckBox.isChecked()) {
                        visitDateText.setVisibility(View.VISIBLE);
                    } else {
                        visitDateText.setVisibility(View.INVISIBLE);
                    }
                }
            });


        } else {
            futureDateCheckBox.setAlpha(0.4f);
            futureDateCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.showAlert(activity, activity.getString(R.string.sorryUDontHavePermission_toCreateVisit));
                    // Unchecking right after the tap keeps the box unchecked, so the submit
                    // handler never sees a future date without permission.
                    futureDateCheckBox.setChecked(false);
                }
            });

        }


        //------------------------------------------------
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog width is a share of the screen width: 60% on tablets and 90% on other
        // devices, so a 1080 px phone gives 972 px and a 1600 px tablet gives 960 px.
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = (int) (width * (activity.getResources().getBoolean(R.bool.isTablet) ? 0.6f : 0.9f));
        // Height wraps the content so the dialog grows with the optional frames shown below.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (getWindow() != null) {
            getWindow().setAttributes(lp);
            // The keyboard stays hidden when the dialog opens, even though it holds text inputs.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // Notes already stored on the visit are shown, so earlier text is kept and can be edited.
        visitNotesInput.setText(visit.getVisitNotes());

        // The reopen option starts hidden and unchecked; it is shown only for a facility that is
        // fully or partially closing.
        openFacilityCheckBox.setChecked(false);
        openFacilityCheckBox.setVisibility(View.GONE);
        openFacilityNote.setVisibility(View.GONE);

        if (visit.getFacility().isClosing() || visit.getFacility().isPartialClosing()) {
            openFacilityCheckBox.setVisibility(View.VISIBLE);
            openFacilityNote.setVisibility(View.VISIBLE);

            // The note tells which closing state the facility is in now, full or partial.
            if (visit.getFacility().isClosing()) {
                openFacilityNote.setText(R.string.openFacilityNote_currentStateIsFullClosing);
            } else if (visit.getFacility().isPartialClosing()) {
                String s = activity.getString(R.string.openFacilityNote_currentStateIsPartialClosing);

                openFacilityNote.setText(s);
            }


            //==user permission
            boolean flag_canOpenFacility = true;
            List<TB_UserPermission> listUpList = activity.getDaoSession().getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Visit_CanOpenFacility)).list();
            if (listUpList.size() > 0) {
                flag_canOpenFacility = listUpList.get(0).getFlag();
            }
            if (!flag_canOpenFacility) {
                // The checkbox is dimmed and disabled, so it stays unchecked and the submit
                // handler never marks the visit as opening.
                openFacilityCheckBox.setAlpha(0.6f);
                openFacilityCheckBox.setEnabled(false);
                facilityPermissionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.showAlert(activity, activity.getString(R.string.u_dont_have_permission_to_open_facility));
                    }
                });
            }
            //endUserPermission=======================================================================
        }

        //---
        closeFacilityWarning.setVisibility(View.GONE);
        //---
        delayFrame.setVisibility(View.GONE);

        // Elapsed minutes are measured from the stored start time to when the dialog is built;
        // start at 09:00 and opening at 10:15 give 75.0 minutes.
        long currentTimeInMillis = VisitUtils.getCurrentTimeMillis();
        long startTimeInMillis = VisitUtils.parseDateTime(visit.getStartTime());
        double lapsedTime = (currentTimeInMillis - startTimeInMillis) / 60000.0;
        // An expected time of 0 never shows the delay frame; with 60 expected minutes, the 75
        // elapsed shows it. The check runs once, so leaving the dialog open longer does not change
        // it.
        if (visit.getExpectedTime() != 0 && lapsedTime > visit.getExpectedTime())
            delayFrame.setVisibility(View.VISIBLE);
        //===




    }


}
