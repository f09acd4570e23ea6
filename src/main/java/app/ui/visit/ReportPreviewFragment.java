/*
 * Builds a read-only preview of one inspection visit's report from the local greenDAO database,
 * with all of the work done inside onCreateView. The visit key comes from AppSettings.timestamp.
 * The visit row, its facility, checklist scores, samples, sealed items, releases, destroys,
 * products, fines, checklist answers with other violations, signatures, attachments and closing
 * data are then loaded in turn. Each set goes into its own adapter or grid, and a section is
 * hidden when it has no rows. The only writable controls are the suffix note, which is saved to
 * the visit row on every text change, and the proceed-notes spinner; lockEditing disables both
 * depending on the visit's status and stage. For some statuses a visit with violations shows a
 * frame that opens a server-generated PDF of the report in an external viewer.
 */
package app.ui.visit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import app.visit.ui.AttachmentListAdapter;
import app.visit.ui.CheckListViolationAdapter;
import app.visit.ui.FormItemsAdapter;
import app.visit.ui.ProductReportAdapter;
import app.visit.ui.SignatureAdapter;
import app.helper.AesEncryptor;
import app.helper.AppConfig;
import app.helper.AppSettings;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.util.AppUtils;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_CheckListItemDao;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_Option;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_SystemNote;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitDestroy;
import tallabex.srca.generalinspection.dto.TB_VisitDestroyDao;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.dto.TB_VisitPreserve;
import tallabex.srca.generalinspection.dto.TB_VisitProduct;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.dto.TB_VisitRelease;
import tallabex.srca.generalinspection.dto.TB_VisitReleaseDao;
import tallabex.srca.generalinspection.dto.TB_VisitSample;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOptionDao;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.dto.TB_VisitStatus;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFine;
import tallabex.srca.generalinspection.model.CheckListOtherViolationItem;
import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Fragment whose public view fields are bound once in onCreateView and filled from the database
 * right away; nothing in this class reloads them later, so the preview shows the data as it stood
 * when the view was created.
 */
public class ReportPreviewFragment extends TitledFragment {


    /**
     * Each ...Section view is set to GONE when its data is empty. Each matching ...EmptyText label
     * switches between VISIBLE when there is no data and INVISIBLE when there is data.
     */
    public View signatureSection;
    public TextView signatureEmptyText;

    public View preservedItemSection;
    public TextView samplesHeaderText;
    public TextView sealedHeaderText;
    public TextView productHeaderText;

    public TextView sealedEmptyText;
    public TextView samplesEmptyText;
    public View samplesSection;
    public RecyclerView samplesList;
    /**
     * The FormItemsAdapter instances are filled through their public items list: it is cleared,
     * refilled, and followed by notifyDataSetChanged.
     */
    public FormItemsAdapter<TB_VisitSample> samplesAdapter;
    public RecyclerView sealedList;
    public FormItemsAdapter<TB_VisitPreserve> sealedAdapter;


    public View violationFineSection;
    public TextView violationFineEmptyText;
    public FormItemsAdapter<TB_VisitViolationFine> violationFineAdapter;
    public RecyclerView violationFineList;

    public RecyclerView releaseList;
    public FormItemsAdapter<TB_VisitRelease> releaseAdapter;
    public View releaseSection;
    public TextView releaseEmptyText;

    public TextView destroyEmptyText;
    public View destroySection;
    public RecyclerView destroyList;
    public FormItemsAdapter<TB_VisitDestroy> destroyAdapter;

    public RecyclerView signatureList;

    public SignatureAdapter signatureAdapter;
    public RecyclerView attachmentList;
    public AttachmentListAdapter attachmentAdapter;
    public TextView attachmentEmptyText;
    public View attachmentsSection;

    public RecyclerView productList;
    public View productSection;
    public TextView productEmptyText;
    public ProductReportAdapter productAdapter;

    public CheckListViolationAdapter violationAdapter;
    public RecyclerView violationList;
    public View violationSection;
    public TextView violationEmptyText;

    public View pdfReportFrame;
    public TextView visitTypeText;
    public TextView visitDateText;
    public TextView visitStartTimeText;

    public TextView facilityNameText;
    public TextView ownerNameText;
    public TextView visitStatusText;

    public View suffixNoteFrame;
    public View violationSuffixSection;
    public View proceedNotesFrame;
    public Spinner proceedNotesSpinner;
    public EditText suffixNoteEdit;

    /**
     * Key of the visit being shown; it is read from AppSettings.timestamp in onCreateView and used
     * as the filter for every child query.
     */
    public long visitId;
    /**
     * Visit row loaded by visitId. The suffix-note watcher changes this same instance and writes
     * it back with the DAO's update call.
     */
    public TB_Visit visit;
    /**
     * Fixed-type system notes offered by the spinner. Spinner position p matches systemNotes index
     * p - 1, because position 0 holds the proceedNotes prompt.
     */
    public List<TB_SystemNote> systemNotes;
    /**
     * Facility of the visit; it is used only for the facility-name and owner labels.
     */
    public TB_Facility facility;


    /**
     * Grid that populateGrid fills with closing details, only when the visit is a full or partial
     * closing.
     */
    public GridLayout closeFacilityGrid;
    public View closeFacilitySection;
    public TextView closeFacilityEmptyText;


    public View checklistScoreSection;
    public FormItemsAdapter<TB_CheckList> checklistScoreAdapter;
    public RecyclerView checklistScoreList;


    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.theReport);
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds the views, sets up list managers and adapters, and then runs
     * every data load on the calling thread before returning the view. It requires the host
     * activity's DAO session and a visit row for the key in AppSettings.timestamp.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_preview, container, false);

        pdfReportFrame = view.findViewById(R.id.pdf_report_frame);
        violationSuffixSection = view.findViewById(R.id.violation_suffix_sectionFrame);
        proceedNotesFrame = view.findViewById(R.id.proceedNotes_frame);
        proceedNotesSpinner = view.findViewById(R.id.proceedNotes_spinner);
        suffixNoteFrame = view.findViewById(R.id.edt_suffixNote_frame);
        suffixNoteEdit = view.findViewById(R.id.edt_suffixNote);

        closeFacilitySection = view.findViewById(R.id.closeFacility_sectionFrame);
        samplesSection = view.findViewById(R.id.samples_sectionFrame);
        violationFineSection = view.findViewById(R.id.violationFine_sectionFrame);
        preservedItemSection = view.findViewById(R.id.preservedItem_sectionFrame);
        releaseSection = view.findViewById(R.id.release_sectionFrame);
        destroySection = view.findViewById(R.id.destroy_sectionFrame);
        productSection = view.findViewById(R.id.product_sectionFrame);
        violationSection = view.findViewById(R.id.violation_sectionFrame);
        attachmentsSection = view.findViewById(R.id.attachments_sectionFrame);
        signatureSection = view.findViewById(R.id.signature_sectionFrame);
        checklistScoreSection = view.findViewById(R.id.checklistsScore_sectionFrame);

        violationFineList = view.findViewById(R.id.violationFine_list);
        // The fines, release, product, destroy and attachment lists keep nested scrolling on. The
        // samples, sealed, violation, signature and checklist-score lists turn it off.
        violationFineList.setNestedScrollingEnabled(true);
        violationFineList.setLayoutManager(new LinearLayoutManager(activity));

        releaseList = view.findViewById(R.id.release_list);
        releaseList.setNestedScrollingEnabled(true);
        releaseList.setLayoutManager(new LinearLayoutManager(activity));

        productList = view.findViewById(R.id.product_list);
        productList.setNestedScrollingEnabled(true);
        productList.setLayoutManager(new LinearLayoutManager(activity));

        signatureEmptyText = view.findViewById(R.id.signature_empty);
        productEmptyText = view.findViewById(R.id.product_empty);
        releaseEmptyText = view.findViewById(R.id.release_empty);
        visitStatusText = view.findViewById(R.id.txt_visitStatus);
        samplesHeaderText = view.findViewById(R.id.sampleHeaderText);
        sealedHeaderText = view.findViewById(R.id.preservedItemHeaderText);
        productHeaderText = view.findViewById(R.id.productItemHeaderText);

        destroyList = view.findViewById(R.id.destroy_list);
        destroyList.setNestedScrollingEnabled(true);
        destroyList.setLayoutManager(new LinearLayoutManager(activity));


        violationFineEmptyText = view.findViewById(R.id.violationFine__empty);
        destroyEmptyText = view.findViewById(R.id.destroy_empty);
        violationEmptyText = view.findViewById(R.id.violation_empty);


        facilityNameText = view.findViewById(R.id.txt_facilityName);
        ownerNameText = view.findViewById(R.id.txt_ownerName);


        samplesList = view.findViewById(R.id.samples_list);
        samplesList.setLayoutManager(new LinearLayoutManager(activity));
        samplesList.setNestedScrollingEnabled(false);

        sealedList = view.findViewById(R.id.sealed_list);
        sealedList.setLayoutManager(new LinearLayoutManager(activity));
        sealedList.setNestedScrollingEnabled(false);

        attachmentList = view.findViewById(R.id.attachment_list);
        attachmentList.setNestedScrollingEnabled(true);
        // Attachments are laid out three per row; signatures, set up below, two per row.
        attachmentList.setLayoutManager(new GridLayoutManager(getContext(), 3));

        violationList = view.findViewById(R.id.violation_list);
        violationList.setNestedScrollingEnabled(false);
        violationList.setLayoutManager(new LinearLayoutManager(activity));

        signatureList = view.findViewById(R.id.signature_list);
        signatureList.setNestedScrollingEnabled(false);
        signatureList.setLayoutManager(new GridLayoutManager(activity, 2));

        checklistScoreList = view.findViewById(R.id.checklistScore_list);

        visitTypeText = view.findViewById(R.id.txt_visit_type);
        visitDateText = view.findViewById(R.id.txt_visit_date);
        visitStartTimeText = view.findViewById(R.id.txt_visit_startTime);

        samplesEmptyText = view.findViewById(R.id.samples_empty);
        sealedEmptyText = view.findViewById(R.id.sealed_empty);
        attachmentEmptyText = view.findViewById(R.id.attachment_empty);

        closeFacilityEmptyText = view.findViewById(R.id.closeFacility_empty);
        closeFacilityGrid = view.findViewById(R.id.gridLayoutCloseFacility);


        violationFineAdapter = new FormItemsAdapter<>(activity, new ArrayList<>());
        samplesAdapter = new FormItemsAdapter<>(activity, new ArrayList<>());
        samplesList.setAdapter(samplesAdapter);
        sealedAdapter = new FormItemsAdapter<>(activity, new ArrayList<>());
        sealedList.setAdapter(sealedAdapter);
        releaseAdapter = new FormItemsAdapter<>(activity, new ArrayList<>());
        releaseList.setAdapter(releaseAdapter);
        destroyAdapter = new FormItemsAdapter<>(activity, new ArrayList<>());
        destroyList.setAdapter(destroyAdapter);

        violationFineAdapter = new FormItemsAdapter<>(activity, new ArrayList<>());
        violationFineList.setAdapter(violationFineAdapter);
        productAdapter = new ProductReportAdapter(activity);
        productList.setAdapter(productAdapter);

        attachmentAdapter = new AttachmentListAdapter(activity);
        attachmentList.setAdapter(attachmentAdapter);

        signatureAdapter = new SignatureAdapter(activity, new ArrayList<>());
        signatureList.setAdapter(signatureAdapter);

        violationAdapter = new CheckListViolationAdapter(new ArrayList<>(), activity);
        violationList.setAdapter(violationAdapter);

        checklistScoreAdapter = new FormItemsAdapter<>(activity, new ArrayList<>());
        checklistScoreList.setNestedScrollingEnabled(false);
        checklistScoreList.setLayoutManager(new LinearLayoutManager(activity));
        checklistScoreList.setAdapter(checklistScoreAdapter);

        // The visit key is read from the shared AppSettings.timestamp value, so whatever opens
        // this fragment has to set that value first.
        visitId = AppSettings.timestamp;

        // The code that follows uses the loaded visit directly, so a visit row for this key is a
        // precondition of this method.
        visit = activity.getDaoSession().getTB_VisitDao().load(visitId);

        facility = visit.getFacility();
        visitTypeText.setText(visit.getVisitType().getTheName());
        visitDateText.setText(visit.getScheduleDate_formatted());
        // The time label depends on the status id: 9 shows the modify date, 8 the unable time, 6
        // the cancel time, and any other status the start time. Each value is parsed and
        // re-formatted through VisitUtils.
        switch (visit.getVisitStatusId()) {
            case 9:
                visitStartTimeText.setText(VisitUtils.formatDateTimeMillis(VisitUtils.parseDateTime(visit.getModifyDate())));
                break;
            case 8:
                //تم تسجيل المصنع عدم قابلية للتفتيش
                visitStartTimeText.setText(VisitUtils.formatDateTimeMillis(VisitUtils.parseDateTime(visit.getUnableTime())));

                break;
            case 6:
                visitStartTimeText.setText(VisitUtils.formatDateTimeMillis(VisitUtils.parseDateTime(visit.getCancelTime())));
                break;
            default:
                visitStartTimeText.setText(VisitUtils.formatDateTimeMillis(VisitUtils.parseDateTime(visit.getStartTime())));
        }
        // The facility name is resolved through the DAO session; the owner label shows the
        // facility's manager name.
        facilityNameText.setText(facility.getDisplayName(activity.getDaoSession()));
        ownerNameText.setText(facility.getManagerName());

        //load checklist score
        ArrayList<FormItems<TB_CheckList>> scoreItems = new ArrayList<>();
        // Builds one score row for each checklist attached to the visit, each with a single
        // label/value pair.
        for (TB_CheckList checkList : AppUtils.getCheckListsForVisit(activity.getDaoSession(), visitId)) {
            ArrayList<Pair<String, String>> values = new ArrayList<>();
            double totalScore = 0;
            QueryBuilder<TB_VisitSelectedOption> queryBuilder = activity.getDaoSession().getTB_VisitSelectedOptionDao().queryBuilder();
            // The join keeps only options whose checklist item belongs to this checklist; the
            // where clause keeps only this visit's selections that are not deleted.
            queryBuilder.join(TB_VisitSelectedOptionDao.Properties.CheckListItemId, TB_CheckListItem.class).where(TB_CheckListItemDao.Properties.CheckListId.eq(checkList.getId()));
            queryBuilder.where(TB_VisitSelectedOptionDao.Properties.VisitId.eq(visitId), TB_VisitSelectedOptionDao.Properties.IsDeleted.eq(false));
            List<TB_VisitSelectedOption> selectedOptions = queryBuilder.list();
            // The score is the plain sum of the answer values. For example, answers 1, 0.5 and 2
            // give 3.5, shown as "3.5". A checklist with no selections still gets a row, showing
            // "0.0", because the double is joined to an empty string.
            for (int i = 0; i < selectedOptions.size(); i++) {
                totalScore += selectedOptions.get(i).getAnswerValue();
            }
            values.add(new Pair<>(getString(R.string.the_score), totalScore + ""));

            scoreItems.add(new FormItems<>(checkList, checkList.getTheName(), values));
        }
        checklistScoreAdapter.items.clear();
        checklistScoreAdapter.items.addAll(scoreItems);
        checklistScoreAdapter.notifyDataSetChanged();
        // This is the only section that the method sets back to VISIBLE; the sections below are
        // only ever set to GONE here.
        if (scoreItems.size() == 0) {
            checklistScoreSection.setVisibility(View.GONE);
        } else {
            checklistScoreSection.setVisibility(View.VISIBLE);
        }

        //load samples
        List<FormItems<TB_VisitSample>> samples = VisitUtils.getVisitSampleItems(activity, activity.getDaoSession(), visitId);
        samplesAdapter.items.clear();
        samplesAdapter.items.addAll(samples);
        samplesAdapter.notifyDataSetChanged();
        // The header shows the row count: three samples give the samples label followed by " (3)".
        samplesHeaderText.setText(getString(R.string.the_samples) + " (" + samples.size() + ")");
        // With rows, the empty label becomes INVISIBLE. With none, the label is made VISIBLE and
        // then the section and list are collapsed to GONE. The same pattern repeats for each
        // section below.
        if (samples.size() > 0) {
            samplesEmptyText.setVisibility(View.INVISIBLE);
        } else {
            samplesEmptyText.setVisibility(View.VISIBLE);
            samplesSection.setVisibility(View.GONE);
            samplesList.setVisibility(View.GONE);
        }
        //load preserved items
        List<FormItems<TB_VisitPreserve>> preservedItems = VisitQueries.getPreserveFormItems(activity, activity.getDaoSession(), visitId);
        sealedAdapter.items.clear();
        sealedAdapter.items.addAll(preservedItems);
        sealedAdapter.notifyDataSetChanged();
        sealedHeaderText.setText(getString(R.string.TheSealItems) + " (" + preservedItems.size() + ")");
        if (preservedItems.size() > 0) {
            sealedEmptyText.setVisibility(View.INVISIBLE);
        } else {
            sealedEmptyText.setVisibility(View.VISIBLE);
            preservedItemSection.setVisibility(View.GONE);
            sealedList.setVisibility(View.GONE);
        }
        //load release stuff
        List<TB_VisitRelease> releases = activity.getDaoSession().getTB_VisitReleaseDao().queryBuilder().where(TB_VisitReleaseDao.Properties.VisitId.eq(visitId)).list();
        ArrayList<FormItems<TB_VisitRelease>> releaseItems = new ArrayList<>();
        for (int i = 0; i < releases.size(); i++) {
            ArrayList<Pair<String, String>> values = new ArrayList<>();
            FormItems<TB_VisitRelease> releaseFormItem =
                    new FormItems<>(releases.get(i), releases.get(i).getItemName(), values);
            values.add(new Pair<>(activity.getResources().getString(R.string.company2), releases.get(i).getCompany()));
            values.add(new Pair<>(activity.getResources().getString(R.string.batch_no2), releases.get(i).getBatchNo()));
            values.add(new Pair<>(activity.getResources().getString(R.string.pharma_form2), releases.get(i).getPharmaForm()));
            values.add(new Pair<>(activity.getResources().getString(R.string.theReason), releases.get(i).getReleaseReason()));
            // Quantity and unit name are joined with a space; a quantity of 12 with unit name
            // "box" shows "12 box".
            values.add(new Pair<>(activity.getResources().getString(R.string.Quantity2), releases.get(i).getQty() + " " + releases.get(i).helperGetUnitName(activity.getDaoSession())));
            values.add(new Pair<>(activity.getResources().getString(R.string.effectiveMaterial2), releases.get(i).getEffectiveMaterial()));
            releaseFormItem.setColumnsValueList(values);
            releaseItems.add(releaseFormItem);
        }
        releaseAdapter.items.clear();
        releaseAdapter.items.addAll(releaseItems);
        releaseAdapter.notifyDataSetChanged();

        if (releaseItems.size() > 0) {
            releaseEmptyText.setVisibility(View.INVISIBLE);
        } else {
            releaseEmptyText.setVisibility(View.VISIBLE);
            releaseSection.setVisibility(View.GONE);
            releaseList.setVisibility(View.GONE);
        }
        //load destroy stuff
        List<TB_VisitDestroy> destroys = activity.getDaoSession().getTB_VisitDestroyDao().queryBuilder().where(TB_VisitDestroyDao.Properties.VisitId.eq(visitId)).list();
        ArrayList<FormItems<TB_VisitDestroy>> destroyItems = new ArrayList<>();
        for (int i = 0; i < destroys.size(); i++) {
            ArrayList<Pair<String, String>> values = new ArrayList<>();
            FormItems<TB_VisitDestroy> releaseFormItem =
                    new FormItems<>(destroys.get(i), destroys.get(i).getItemName(), values);
            values.add(new Pair<>(activity.getResources().getString(R.string.company2), destroys.get(i).getCompany()));
            values.add(new Pair<>(activity.getResources().getString(R.string.batch_no2), destroys.get(i).getBatchNo()));
            values.add(new Pair<>(activity.getResources().getString(R.string.pharma_form2), destroys.get(i).getPharmaForm()));
            values.add(new Pair<>(activity.getResources().getString(R.string.theReason), destroys.get(i).getReason()));
            values.add(new Pair<>(activity.getResources().getString(R.string.Quantity2), destroys.get(i).getQty() + " " + destroys.get(i).helperGetUnitName(activity.getDaoSession())));
            values.add(new Pair<>(activity.getResources().getString(R.string.effectiveMaterial2), destroys.get(i).getEffectiveMaterial()));
            releaseFormItem.setColumnsValueList(values);
            destroyItems.add(releaseFormItem);
        }

        destroyAdapter.items.clear();
        destroyAdapter.items.addAll(destroyItems);
        destroyAdapter.notifyDataSetChanged();
        if (destroyItems.size() > 0) {
            destroyEmptyText.setVisibility(View.INVISIBLE);
        } else {
            destroyEmptyText.setVisibility(View.VISIBLE);
            destroySection.setVisibility(View.GONE);
            destroyList.setVisibility(View.GONE);
        }

        //load my products
        List<FormItems<TB_VisitProduct>> products = VisitUtils.getVisitProductItems(activity, activity.getDaoSession(), visitId);
        productAdapter.items.clear();
        productAdapter.items.addAll(products);
        productAdapter.notifyDataSetChanged();
        productHeaderText.setText(getString(R.string.followProducts) + " (" + products.size() + ")");
        if (products.size() > 0) {
            productEmptyText.setVisibility(View.INVISIBLE);
        } else {
            productEmptyText.setVisibility(View.VISIBLE);
            productSection.setVisibility(View.GONE);
            productList.setVisibility(View.GONE);
        }

        //load my violations fines
        List<FormItems<TB_VisitViolationFine>> violationFines = VisitUtils.getVisitViolationFineItems(activity, activity.getDaoSession(), visitId);
        violationFineAdapter.items.clear();
        violationFineAdapter.items.addAll(violationFines);
        violationFineAdapter.notifyDataSetChanged();
        if (violationFines.size() > 0) {
            violationFineEmptyText.setVisibility(View.INVISIBLE);
        } else {
            violationFineEmptyText.setVisibility(View.VISIBLE);
            violationFineSection.setVisibility(View.GONE);
            violationFineList.setVisibility(View.GONE);
        }

        //load checklist violation
        List<TB_VisitOtherViolation> violations = VisitQueries.getOtherViolationsToUpload(activity.getDaoSession(), visitId);
        List<TB_VisitSelectedOption> options = VisitQueries.getSelectedOptionsToUpload(activity.getDaoSession(), visitId);
        ArrayList<CheckListOtherViolationItem> items = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            CheckListOtherViolationItem item = new CheckListOtherViolationItem();
            // Fill check_list_item name
            TB_CheckListItem checkListItem = activity.getDaoSession().getTB_CheckListItemDao().load(options.get(i).getCheckListItemId());
            // An option whose checklist item does not load is dropped entirely, so the list can
            // hold fewer option rows than options.size().
            if (checkListItem != null) {
                item.setListType(CheckListOtherViolationItem.List_Item_Type.CHECK_LIST_ITEM);
                item.setItemName(checkListItem.getTheName());

                item.setNotes(options.get(i).getOptionComment());

                TB_Option optionChosen = activity.getDaoSession().getTB_OptionDao().load(options.get(i).getOptionId());
                TB_VisitSelectedOption tb_VisitSelectedOption = options.get(i);
                // The choice text is the chosen option's name when that option row exists.
                // Otherwise it falls back to displayableUserEntry, which renders the user's entry
                // for this checklist item.
                if (optionChosen != null) {
                    item.setTheChoice(optionChosen.getTheName());
                } else {
                    item.setTheChoice(tb_VisitSelectedOption.displayableUserEntry(activity.getDaoSession(), checkListItem));
                }
                // Option rows are always marked as non-violations; only other-violation rows take
                // their violation flag from the data.
                item.setViolation(false);

                // Option attachments are looked up by the option's unique id, while other
                // violations use getViolationAttachments below.
                item.setAttachmentList(AppUtils.getSystemFilesByUniqueId(activity.getDaoSession(), options.get(i).getUniqueId()));
                items.add(item);
            }
        }

        for (int i = 0; i < violations.size(); i++) {
            CheckListOtherViolationItem item = new CheckListOtherViolationItem();
            item.setListType(CheckListOtherViolationItem.List_Item_Type.VIOLATION_LIST_ITEM);
            // All other-violation rows share the fixed other_note title and a "-" choice, so only
            // their notes, flag and attachments tell them apart.
            item.setItemName(activity.getString(R.string.other_note));
            item.setNotes(violations.get(i).getNotes());
            item.setTheChoice("-");
            item.setViolation(violations.get(i).isViolation());
            item.setAttachmentList(AppUtils.getViolationAttachments(activity.getDaoSession(), violations.get(i).getUniqueId()));
            items.add(item);
        }
        violationAdapter.items.clear();
        violationAdapter.items.addAll(items);

        violationAdapter.notifyDataSetChanged();
        if (items.size() > 0) {
            violationEmptyText.setVisibility(View.INVISIBLE);
        } else {
            violationEmptyText.setVisibility(View.VISIBLE);
            violationSection.setVisibility(View.GONE);
            violationList.setVisibility(View.GONE);
        }

        //load signatures
        List<TB_VisitSignature> signatures = VisitQueries.getSignaturesOfVisit(activity.getDaoSession(), visitId);
        signatureAdapter.signatures.clear();
        signatureAdapter.signatures.addAll(signatures);
        signatureAdapter.notifyDataSetChanged();
        if (signatures.size() > 0) {
            signatureEmptyText.setVisibility(View.INVISIBLE);
        } else {
            signatureEmptyText.setVisibility(View.VISIBLE);
            signatureSection.setVisibility(View.GONE);
            signatureList.setVisibility(View.GONE);
        }
        //attachments
        List<TB_SystemFile> attachments = AppUtils.getVisitAttachments(activity.getDaoSession(), visitId);
        attachmentAdapter.attachments.clear();
        attachmentAdapter.attachments.addAll(attachments);
        attachmentAdapter.notifyDataSetChanged();
        if (attachments.size() > 0) {
            attachmentEmptyText.setVisibility(View.INVISIBLE);
        } else {
            attachmentEmptyText.setVisibility(View.VISIBLE);
            attachmentsSection.setVisibility(View.GONE);
            attachmentList.setVisibility(View.GONE);
        }

        //عرض ملف pdf في حالة لو في مخالفة وتم تسجيل التفتيش
        pdfReportFrame.setVisibility(View.GONE);
        // The PDF frame stays hidden unless the status id is 3, 4, 5, 6, 8 or 9 and the visit has
        // violations. For those statuses the click listener is attached even when the frame stays
        // hidden.
        if (visit.getVisitStatusId() == 6 || visit.getVisitStatusId() == 4 || visit.getVisitStatusId() == 5 || visit.getVisitStatusId() == 3 || visit.getVisitStatusId() == 9 || visit.getVisitStatusId() == 8) {
            if (VisitQueries.hasViolations(activity.getDaoSession(), visit)) {
                pdfReportFrame.setVisibility(View.VISIBLE);
            }
            pdfReportFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visit id is encrypted with AesEncryptor before it goes into the URL. If
                    // encryption throws, the stack trace is printed and the initial value is kept.
                    String visitId = "";
                    try {
                        visitId = AesEncryptor.encrypt(visit.getId() + "");
                    } catch (Exception E) {
                        E.printStackTrace();
                    }

                    String baseUrl = AppConfig.baseUrl;
                    // The server root is everything before the first "/API/" in the configured
                    // base URL. If the marker is absent, split returns the whole string and the
                    // base URL is used unchanged.
                    String[] split = baseUrl.split("/API/");
                    baseUrl = split[0];

                    // The report URL carries the encrypted id and the current user's auth token as
                    // query parameters. ACTION_VIEW passes the URL to whichever app handles it.
                    String pdfUrl = baseUrl + "/Report/PrintProceed?Id=" + visitId + "&authToken=" + activity.currentUser.getAuthToken();
                    String keyValue = pdfUrl;

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(keyValue));
                    startActivityForResult(intent, -1);
                }
            });
        }
        // The status label is set only when a status row exists for the visit's status id.
        TB_VisitStatus visitStatus = activity.getDaoSession().getTB_VisitStatusDao().load((long) this.visit.getVisitStatusId());
        if (visitStatus != null) {
            visitStatusText.setText(visitStatus.getTheName());
        }

        // The violation-suffix section is shown only when the visit has no violations. Tapping it
        // forwards the click to the spinner, so the whole section opens the note list.
        if (VisitQueries.hasViolations(activity.getDaoSession(), visit)) {
            violationSuffixSection.setVisibility(View.GONE);
        } else {
            violationSuffixSection.setVisibility(View.VISIBLE);
        }

        violationSuffixSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedNotesSpinner.performClick();
            }
        });

        //بيانات التعطيل
        if (visit.isClosing() || visit.isPartialClosing()) {
            closeFacilityEmptyText.setVisibility(View.INVISIBLE);

            ArrayList<Pair<String, String>> closePair = new ArrayList<>();

            if (visit.isPartialClosing()) {
                closePair.add(new Pair<>(activity.getString(R.string.facilityCloseType), activity.getString(R.string.particalClose)));
                closePair.add(new Pair<>(activity.getString(R.string.particalLineName), visit.getProductionLines()));
            } else if (visit.isClosing()) {
                closePair.add(new Pair<>(activity.getString(R.string.facilityCloseType), activity.getString(R.string.closeFully)));
            }

            // A reason row is added only when the reason id is positive and the reason row loads.
            if (visit.getCloseReasonId() > 0) {
                TB_VisitReason reason = activity.getDaoSession().getTB_VisitReasonDao().load((long) visit.getCloseReasonId());
                if (reason != null) {
                    closePair.add(new Pair<>(activity.getString(R.string.closeReason), reason.getTheName()));
                }
            }

            // Notes are always added, so a closing visit shows at least a type row and a notes
            // row.
            closePair.add(new Pair<>(activity.getString(R.string.theNotes), visit.getCloseNotes()));
            // The grid is filled once through the static populateGrid from a single FormItems
            // holding the label pairs; no RecyclerView is involved.
            FormItems formItems = new FormItems<Object>(new Object(), "", closePair);
            FormItemsAdapter.populateGrid(activity, closeFacilityGrid, formItems);

        } else {
            closeFacilityEmptyText.setVisibility(View.VISIBLE);
            closeFacilitySection.setVisibility(View.GONE);
            closeFacilityGrid.setVisibility(View.GONE);
        }


        // Any exception while setting the saved suffix note is printed and ignored, and the rest
        // of the setup continues.
        try {
            suffixNoteEdit.setText(visit.getSuffixNote());
        } catch (Exception E) {
            E.printStackTrace();
        }
        // Spinner entries start with the proceedNotes prompt at position 0, followed by one entry
        // per fixed-type system note in the order returned. NoteSelectedListener is given this
        // fragment.
        systemNotes = AppUtils.getSystemNotesOfFixedType(activity.getDaoSession());

        ArrayList<String> adapterSpinner = new ArrayList<>();
        adapterSpinner.add(getString(R.string.proceedNotes));
        if (systemNotes.size() > 0) {
            for (TB_SystemNote note : systemNotes) {
                adapterSpinner.add(note.getTheName());
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_layout, adapterSpinner);
        proceedNotesSpinner.setAdapter(adapter);
        proceedNotesSpinner.setOnItemSelectedListener(new NoteSelectedListener(this));
        // The watcher is registered after the saved note has been set, so filling the field does
        // not trigger a save. After that, each change trims the text, stores it on visit and
        // updates the row, which means one database write per keystroke.
        suffixNoteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                visit.setSuffixNote(suffixNoteEdit.getText().toString().trim());
                activity.getDaoSession().getTB_VisitDao().update(visit);
            }
        });

        // Status 10 leaves the note controls enabled. For any other status, stage 1 locks them,
        // and any other stage stays editable only when the status is 2.
        if (visit.getVisitStatusId() == 10) {

        } else if (visit.getCurrentStage() == 1) {
            lockEditing();
        } else {
            if (visit.getVisitStatusId() != 2) {
                lockEditing();
            }
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Disables the suffix section, the spinner and the note field, and switches both frames to the
     * gray box background. Nothing in this class re-enables them, so once this is called the
     * controls stay locked for this view.
     */
    public final void lockEditing() {
        violationSuffixSection.setEnabled(false);
        proceedNotesSpinner.setEnabled(false);
        suffixNoteEdit.setEnabled(false);
        proceedNotesFrame.setBackgroundResource(R.drawable.edittext_box_gray_16rad);
        suffixNoteFrame.setBackgroundResource(R.drawable.edittext_box_gray_16rad);
    }
}
