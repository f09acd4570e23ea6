/*
 * Shows one checklist item as a dialog in which the user picks an answer option, writes a comment
 * and manages attachments, then hands the result to submitListener. The caller sets parentOption,
 * secondOption, checkListItem, solveMode and submitListener before the dialog is created.
 * AnswerDialog reads them in its constructor to choose the answer's unique id, prefill the
 * comment, build radio buttons for the options that match the mode and load attachments for that
 * id. selectedOptionId starts at -1 and is updated by the radio group, and submit refuses to
 * proceed while it is still -1.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.helper.AppSettings;
import app.helper.AppUtils;
import app.visit.ui.AttachmentAdapter;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Option;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_SystemNote;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.sfda.R;

public class ChecklistAnswerDialogFragment extends BaseDialogFragment {



    /**
     * parentOption must be non-null before the dialog is built, since its refUniqueId is read
     * without a null check.
     */
    public TB_VisitSelectedOption parentOption, selectedOption;
    /**
     * -1 means no answer chosen; the AnswerDialog constructor resets it on every build.
     */
    public long selectedOptionId;
    public TB_VisitSelectedOption secondOption;
    public TB_CheckListItem checkListItem;
    public boolean solveMode;
    public AnswerSubmitListener submitListener;

    /**
     * Kept across dialog rebuilds: once created, later builds only point it at the current
     * activity.
     */
    public AttachmentAdapter adapter;
    /**
     * Also the key refreshAttachments uses to load files, and the id handed to submit.
     */
    public String selectedUniqueId;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        return new AnswerDialog();
    }

    public interface AnswerSubmitListener {
        void submit(String uniqueId, String comment, long selection);
    }

    public class AnswerDialog extends Dialog {
        public View closeButton;
        public TextView titleText;
        public RadioGroup answerGroup;
        public EditText commentInput;
        public Button submitButton;
        public RecyclerView attachmentsList;

        public AnswerDialog() {
            super(activity);
            setContentView(R.layout.checklist_answer_dialog);
            setCancelable(false);
            selectedOptionId = -1;

            closeButton = findViewById(R.id.close_btn);
            titleText = findViewById(R.id.title);
            answerGroup = findViewById(R.id.radioGroup);
            commentInput = findViewById(R.id.comment_edt);
            submitButton = findViewById(R.id.submit);

            attachmentsList = findViewById(R.id.attachments_recyclerView);

            // The answer id is resolved in this order: the parent's refUniqueId, then
            // secondOption's id, then a fresh UUID.
            if (parentOption.getRefUniqueId() != null && !TextUtils.isEmpty(parentOption.getRefUniqueId())) {
                selectedUniqueId = parentOption.getRefUniqueId();

                // load may return null when no answer row exists yet; the comment is then left
                // empty, but the id is still reused.
                selectedOption = activity.getDaoSession().getTB_VisitSelectedOptionDao().load(selectedUniqueId);
                if (selectedOption != null) {
                    commentInput.setText(selectedOption.getOptionComment());
                }

            } else {
                if (secondOption != null) {
                    selectedUniqueId = secondOption.getUniqueId();
                    selectedOption = activity.getDaoSession().getTB_VisitSelectedOptionDao().load(selectedUniqueId);
                    if (selectedOption != null) {
                        commentInput.setText(selectedOption.getOptionComment());
                    }
                }


            }

            // Only a newly generated id falls back to the item's system note for the comment; a
            // reused id skips the note even when no answer row was found.
            if (selectedUniqueId == null) {
                selectedUniqueId = AppUtils.generateUuid();

                TB_SystemNote note = tallabex.srca.generalinspection.util.AppUtils.getSystemNoteByCheckListItem(activity.getDaoSession(), checkListItem.getId());
                if (note != null) {
                    commentInput.setText(note.getNoteBody());
                }
            }




            // Three attachment cells per row.
            attachmentsList.setLayoutManager(new GridLayoutManager(activity, 3));

            if (adapter == null) {

                DialogHolder dialogHolder = new DialogHolder(this, checkListItem);
                adapter = new AttachmentAdapter(activity, dialogHolder);

            } else {
                adapter.activity = activity;
            }

            attachmentsList.setAdapter(adapter);

            // Runs after the adapter is attached and after selectedUniqueId is settled, since it
            // loads files by that id.
            refreshAttachments();

            titleText.setText(checkListItem.getTheName());

            List<TB_Option> optionsList = tallabex.srca.generalinspection.util.AppUtils.getOptionsByOptionSetId(activity.getDaoSession(), checkListItem.getOptionSetId());

            // With solveMode, only options that are neither isDangerousAnswer nor
            // isViolationAnswer are added. Without it, only options that are one of the two are
            // added.
            boolean isSuccessSelected = solveMode;


            // Clearing first keeps the options from doubling if the group already holds buttons.
            answerGroup.removeAllViews();
            answerGroup.setOrientation(RadioGroup.HORIZONTAL);


            for (int i = 0; i < optionsList.size(); i++) {

                RadioButton answerOption = new RadioButton(activity);
                // The option id goes into the tag so the checked-change listener can read it back
                // as a Long.
                answerOption.setTag(optionsList.get(i).getId());
                // A generated view id lets RadioGroup track which button is checked.
                answerOption.setId(View.generateViewId());
                answerOption.setText(optionsList.get(i).getTheName());
                answerOption.setTypeface(ResourcesCompat.getFont(activity, R.font.notokufi_arabic));

                answerOption.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.checklistitem_radiotext_answer_size));
                answerOption.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.setMarginStart(activity.getResources().getDimensionPixelSize(R.dimen.radioButton_margin));
                answerOption.setLayoutParams(params);

                // isSafe holds the isDangerousAnswer result for the item's zero option id, and
                // isViolation holds the check against its violation option id; together they
                // decide which of the two conditions below adds the button.
                boolean isSafe = optionsList.get(i).isDangerousAnswer(checkListItem.getZeroOptionId());

                boolean isViolation =optionsList.get(i).isViolationAnswer(checkListItem.getViolationOptionId());
                if (isSuccessSelected && !isSafe &&!isViolation) {
                    answerGroup.addView(answerOption);
                }
                 if (!isSuccessSelected && (isSafe || isViolation) ){
                    answerGroup.addView(answerOption);
                }

                // The parent check restores the saved choice only for buttons actually added, so a
                // saved option filtered out by the mode leaves selectedOptionId at -1.
                if (selectedOption != null && answerOption.getParent() == answerGroup) {
                    if (optionsList.get(i).getId() == selectedOption.getOptionId()) {
                        selectedOptionId = selectedOption.getOptionId();
                        answerOption.setChecked(true);
                    }
                }
            }


            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View views) {

                    dismiss();
                }
            });


            // Registered after the loop, so restoring the saved choice above does not trigger it;
            // that case sets selectedOptionId directly.
            answerGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                RadioButton rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                selectedOptionId = (Long) rb.getTag();
            });



            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChecklistAnswerDialogFragment dialogFragment = getFragment();
                    // Reads the outer fragment's field; with no choice a toast is shown and the
                    // dialog stays open.
                    if (dialogFragment.selectedOptionId == -1) {
                        Toast.makeText(dialogFragment.activity, R.string.must_select_answers, Toast.LENGTH_SHORT).show();
                    } else {
                        ChecklistAnswerDialogFragment dialogFragment1 = getFragment();
                        // The comment is passed as typed and may be empty; only an answer is
                        // required.
                        dialogFragment1.submitListener.submit(dialogFragment1.selectedUniqueId, commentInput.getText().toString(), selectedOptionId);
                        AnswerDialog.this.dismiss();
                    }
                }
            });


            Activity mActivity = activity;

            DisplayMetrics displaymetrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            float dialogWidth;

                // Width is fixed at 90% of the screen, e.g. 1080 px gives 972 px; height wraps the
                // content.
                dialogWidth = 0.9f;

            int w = (int) (width * dialogWidth);
            int h = WindowManager.LayoutParams.WRAP_CONTENT;

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            if (getWindow() != null) {
                params.copyFrom(getWindow().getAttributes());
            }

            params.width = w;
            params.height = h;
            if (getWindow() != null) {
                getWindow().setAttributes(params);
                int dir;

                // Arabic gets right-to-left.
                if(AppSettings.language.equals("ar")){
                    dir = View.LAYOUT_DIRECTION_RTL;
                }else {
                    dir= View.LAYOUT_DIRECTION_LTR;
                }

                getWindow().getDecorView().setLayoutDirection(dir);

                // Keeps the keyboard hidden when the dialog opens, even though it holds a comment
                // field.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                
            }



        }

        /**
         * Rebinds the adapter and rebuilds its list from the files stored under selectedUniqueId,
         * then appends one extra TB_SystemFile made from a fixed marker string. The list therefore
         * always holds one more entry than stored files, so zero files gives one entry.
         */
        public void refreshAttachments() {

            attachmentsList.setAdapter(adapter);
            adapter.files.clear();

            List<TB_SystemFile> files = tallabex.srca.generalinspection.util.AppUtils.getSystemFilesByUniqueId(activity.getDaoSession(), selectedUniqueId);
            files.add(new TB_SystemFile("-1, addImage_icon"));
            adapter.files.addAll(files);
            adapter.notifyDataSetChanged();
        }
        /**
         * Lets the anonymous listeners reach the enclosing fragment instance.
         */
        final ChecklistAnswerDialogFragment getFragment() {
            return ChecklistAnswerDialogFragment.this;
        }
    }


}
