/*
 * Lists a visit's other violations and lets the user add, edit and delete them. The list holds
 * only rows for this visit that are not deleted and not marked as previous review. Adding and
 * editing go through OtherViolationDialogFragment, whose save callback builds or updates the row,
 * writes it with insertOrReplace and reloads the list. Deleting asks for confirmation first. The
 * adapter reports its delete actions back through the TypedHolder callback set in onCreateView.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.callback.TypedHolder;
import app.dialog.OtherViolationDialogFragment;
import app.visit.ui.OtherViolationAdapter;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolationDao;
import tallabex.srca.generalinspection.sfda.R;

public class OtherViolationFragment extends TitledFragment implements TypedHolder<TB_VisitOtherViolation> {
    public RecyclerView violationsRecycler;
    public OtherViolationAdapter violationAdapter;
    public View addButton;
    public TB_Visit visit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_other_violation, container, false);
        setHasOptionsMenu(true);
        violationsRecycler = rootView.findViewById(R.id.recyclerView);
        violationsRecycler.setLayoutManager(new LinearLayoutManager(activity));

        addButton = rootView.findViewById(R.id.add_btn);
        // The adapter survives view recreation. Only its activity is refreshed, so the existing
        // instance keeps its list until reloadViolations replaces it.
        if (violationAdapter == null) {
            violationAdapter = new OtherViolationAdapter(activity);
        } else {
            violationAdapter.activity = activity;
        }

        // Makes the adapter call deleteActionClicked on this fragment.
        violationAdapter.callback = this;
        violationsRecycler.setAdapter(violationAdapter);
        reloadViolations();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null opens the dialog for a new violation.
                showViolationDialog(null);
            }
        });

        return rootView;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.otherNotes);
    }

    public final void reloadViolations() {
        // The visit must be set and have an id before this runs.
        long visitId = visit.getId();
        Log.d("otherVioCheck33","visitID: "+visitId);
        DaoSession session = activity.getDaoSession();
        Log.d("otherVioDAO", "getListOfVisit_toUpload: visitID" + visitId);
        QueryBuilder<TB_VisitOtherViolation> qb = session.getTB_VisitOtherViolationDao().queryBuilder();
        // All three conditions must hold, so deleted rows and previous-review rows are never
        // listed.
        qb.where(TB_VisitOtherViolationDao.Properties.VisitId.eq(visitId),
                TB_VisitOtherViolationDao.Properties.IsPreviousReview.eq(false),
                TB_VisitOtherViolationDao.Properties.IsDeleted.eq(false));
        List<TB_VisitOtherViolation> list = qb.list();
        Log.d("otherVioFragment", "reloadAdapterList: violationList" + list.size());
        // Replacing the whole list keeps repeated reloads free of duplicates.
        violationAdapter.violations.clear();
        violationAdapter.violations.addAll(list);
        violationAdapter.notifyDataSetChanged();
    }

    public final void showViolationDialog(TB_VisitOtherViolation violation) {
        OtherViolationDialogFragment.OtherViolationSaveListener listener = new OtherViolationDialogFragment.OtherViolationSaveListener() {
            @Override
            public void onSave(String theNote, boolean declaredByInspector, TB_VisitOtherViolation existingViolation) {
                // existingViolation decides between updating a row and building a new one.
                // insertOrReplace then stores either case by its key.
                TB_VisitOtherViolation visitOtherViolation = TB_VisitOtherViolation.buildOrUpdateValue(activity.getDaoSession(), theNote, declaredByInspector, existingViolation);
                activity.getDaoSession().getTB_VisitOtherViolationDao().insertOrReplace(visitOtherViolation);
                reloadViolations();
            }
        };
        OtherViolationDialogFragment dialog = new OtherViolationDialogFragment();
        dialog.visitViolation = violation;
        dialog.saveListener = listener;
        // The dialog is told not to hide its violation check on this screen.
        dialog.hideViolationCheck = false;
        dialog.showFragment(getParentFragmentManager());
    }

    /**
     * Asks first; DeleteViolationListener removes the violation and its attachments on confirm.
     */
    @Override
    public void deleteActionClicked(TB_VisitOtherViolation violation) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setContentText(getString(R.string.confirm_delete));
        dialog.showCancelButton(true).setCancelText(getString(R.string.cancel)).setCancelClickListener(new DismissClickListener(this));
        dialog.setConfirmText(getString(R.string.confirm_msg)).setConfirmClickListener(new DeleteViolationListener(this, violation));
        dialog.show();
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        // Unlike the facility information page, this page reports itself as cancellable.
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only delegates to the superclass.
        super.onCreate(savedInstanceState);
    }
}
