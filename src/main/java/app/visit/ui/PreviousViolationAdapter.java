/*
 * Shows a visit's "other violation" records in a RecyclerView. Each row shows its counter, notes
 * and attachment count. When the record's ref unique id matches an earlier record that is not
 * deleted, the row also shows that record's notes, solved state and attachment grid. Rows get
 * listeners for opening attachments and for marking a record solved or unsolved, and those buttons
 * are dimmed when the permission checks fail. The violations list starts empty, and the visit
 * passed to the constructor is not kept.
 */
package app.visit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import app.callback.ViolationListener;
import tallabex.srca.generalinspection.util.AppUtils;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolationDao;
import tallabex.srca.generalinspection.sfda.R;

public class PreviousViolationAdapter extends RecyclerView.Adapter {
    public MainActivity activity;
    public ViolationListener listener;
    /**
     * Backing list read by getItemCount and onBindViewHolder; changes show only after a notify
     * call on this adapter.
     */
    public List<TB_VisitOtherViolation> violations;

    public PreviousViolationAdapter(MainActivity activity, TB_Visit visit,
                                    ViolationListener listener) {
        this.activity = activity;
        this.listener = listener;
        violations = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return violations.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(activity)
                .inflate(
                        R.layout.previous_other_violation_item,
                        parent,
                        false);
        return new PreviousViolationViewHolder(views);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PreviousViolationAdapter.PreviousViolationViewHolder h =
                (PreviousViolationAdapter.PreviousViolationViewHolder) holder;
        // The row record is taken by the holder's adapter position, not by the position argument.
        TB_VisitOtherViolation violation = violations.get(h.getAdapterPosition());
        DaoSession session = activity.getDaoSession();
        String refUniqueId = violation.getRefUniqueId();
        TB_VisitOtherViolation previous = null;
        // Only records carrying a ref unique id get a lookup. The query keeps the first
        // non-deleted record with that unique id, and with no match the row hides every
        // previous-record view.
        if (refUniqueId != null) {
            QueryBuilder builder = session
                    .getTB_VisitOtherViolationDao()
                    .queryBuilder();
            WhereCondition condition = TB_VisitOtherViolationDao.Properties.UniqueId
                    .eq(refUniqueId);
            WhereCondition[] conditions = {TB_VisitOtherViolationDao.Properties.IsDeleted
                    .eq(Boolean.FALSE)};
            builder.where(condition, conditions);
            List list = builder.list();
            if (list.size() != 0) {
                previous = (TB_VisitOtherViolation) list.get(0);
            }
        }
        // Concatenating with an empty string makes the counter a String before it reaches setText.
        h.violationCountText.setText(violation.getCounter()+"");
        List<TB_SystemFile> files =
                AppUtils.getViolationAttachments(activity.getDaoSession(),
                        violation.getUniqueId());
        // Attachments are looked up by this row's own unique id. With none the frame is hidden;
        // otherwise the count is shown, and a click opens those same files.
        if (files.size() == 0) {
            h.attachmentFrame.setVisibility(View.GONE);
        } else {
            h.attachmentFrame.setVisibility(View.VISIBLE);
            h.attachmentCountText.setText(files.size() + "");
            h.attachmentFrame.setOnClickListener(
                    new AttachmentPreviewClickListener(h, files));
        }
        h.noteValueText.setText(violation.getNotes());
        // The note label, note value, solved box and attachment grid are all shown or all hidden
        // together, depending on whether a previous record was found.
        if (previous != null) {
            h.previewNoteLabel.setVisibility(View.VISIBLE);
            h.previewNoteValue.setVisibility(View.VISIBLE);
            h.solvedCheckBox.setVisibility(View.VISIBLE);
            h.attachmentsRecycler.setVisibility(View.VISIBLE);

            h.previewNoteValue.setText(previous.getNotes());
            h.bindAttachments(previous);
            // Both the checkbox state and its label follow previous.isSolved().
            if (previous.isSolved()) {
                h.solvedCheckBox.setChecked(true);
                h.solvedCheckBox.setText(R.string.solved);
            } else {
                h.solvedCheckBox.setChecked(false);
                h.solvedCheckBox.setText(R.string.notSolved);
            }
        } else {
           h.previewNoteLabel.setVisibility(View.GONE);
           h.previewNoteValue.setVisibility(View.GONE);
           h.solvedCheckBox.setVisibility(View.GONE);
           h.attachmentsRecycler.setVisibility(View.GONE);

        }

        // dim buttons if not permitted
        if (!VisitUtils.canFixViolations(activity.getDaoSession()))
            h.solvedButton.setAlpha(0.5f);

        // Both listeners get the row record and the previous record, which may be null. They are
        // attached even when the button is dimmed.
        h.solvedButton.setOnClickListener(
                new SolveViolationClickListener(this,
                        violation,
                        previous)
        );

        if (!VisitUtils.canUnFixViolations(activity.getDaoSession()))
            h.unsolvedButton.setAlpha(0.5f);
        h.unsolvedButton.setOnClickListener(
                new UnsolveViolationClickListener(this,
                        violation,
                        previous)
        );
    }

    // <editor-fold desc="class definition and etc...">
    public class PreviousViolationViewHolder extends RecyclerView.ViewHolder {

        // outer adapter, used by the attachment callbacks and listeners
        public final PreviousViolationAdapter adapter = PreviousViolationAdapter.this;

        public TextView previewNoteLabel,
                previewNoteValue,
                attachmentCountText,
                violationCountText,
                noteValueText;

        public View attachmentFrame;

        public Button solvedButton, unsolvedButton;
        public CheckBox solvedCheckBox;
        public RecyclerView attachmentsRecycler;

        public AttachmentAdapter attachmentAdapter ;


        public PreviousViolationViewHolder(@NonNull View view) {
            super(view);
            attachmentsRecycler = view.findViewById(R.id.attachments_recyclerView);
            {
                // The attachment grid lays files out in three columns.
                attachmentsRecycler
                        .setLayoutManager(
                                new GridLayoutManager(activity, 3)
                        );
            }
            previewNoteLabel = view.findViewById(R.id.previous_previewNote_label2);
            previewNoteValue = view.findViewById(R.id.previous_previewNote_value2);
            violationCountText = view.findViewById(R.id.violationCount2);
            noteValueText = view.findViewById(R.id.previous_note_value);
            attachmentFrame = view.findViewById(R.id.attachment_frame);
            solvedButton = view.findViewById(R.id.btn_solved);
            unsolvedButton = view.findViewById(R.id.btn_UnSolved);
            attachmentCountText = view.findViewById(R.id.attachment_count_txt);
            solvedCheckBox = view.findViewById(R.id.isSolved_checkBox2);
        }

        /**bind CurrentAttachments of Violation*/
        public void bindAttachments(TB_VisitOtherViolation violation) {
            // Each call builds a fresh adapter and source, and the source doubles as the adapter's
            // callbacks, so its onDataChanged rebinds this row again.
            VisitViolationAttachmentSource source =
                    new VisitViolationAttachmentSource(this, violation);
            AttachmentAdapter newAdapter = new AttachmentAdapter(activity, source);
            attachmentAdapter = newAdapter;
            newAdapter.callbacks = source;
            attachmentsRecycler.setAdapter(newAdapter);

            // The files are cleared before refilling, so repeated binds do not duplicate entries.
            attachmentAdapter.files.clear();

            List<TB_SystemFile> files = AppUtils.getViolationAttachments(activity.getDaoSession(),
                                                violation.getUniqueId());
            // A placeholder file built from a fixed string is appended after the real files. The
            // grid therefore shows one more cell than there are attachments.
            files.add(new TB_SystemFile("-1, addImage_icon"));
            attachmentAdapter.files.addAll(files);
            attachmentAdapter.notifyDataSetChanged();
        }
    }
    // </editor-fold>
}
