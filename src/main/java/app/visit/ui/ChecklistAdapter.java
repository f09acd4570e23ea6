/*
 * Renders one visit's checklist in a RecyclerView, mixing question cards and section title rows
 * from the shared items list. For each question, onBindViewHolder reads the item's stored answer
 * and any previous-review answer through the activity's DAO session, then rebuilds the whole card.
 * That covers warnings, option buttons or checkboxes, attachment counts, comment and field-value
 * inputs with their watchers, the previous-violation card, visibility from item and category
 * logic, and the reviewer-note section. Watchers and listeners are kept on the ItemViewHolder, so
 * a recycled card detaches the last item's watchers before new ones are attached. The item list
 * starts empty and is filled by callers after construction.
 */
package app.visit.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import app.callback.SimpleCallback;
import app.dialog.AttachmentListFragment;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import app.helper.AppUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Option;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOptionDao;
import tallabex.srca.generalinspection.model.ChecklistItem_Title;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Two row kinds share this adapter: view type 1 for TB_CheckListItem rows and 2 for every other
 * row, which onCreateViewHolder turns into a title card.
 */
public class ChecklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity that supplies the DAO session, strings, colors, fonts, dimensions and fragment
     * manager read during each bind.
     */
    public MainActivity activity;
    /**
     * Visit whose answers are looked up; its id and facility id key the selected-option queries in
     * onBindViewHolder.
     */
    public TB_Visit visit;
    /**
     * Rows in display order. Only TB_CheckListItem and ChecklistItem_Title rows get content bound;
     * any other ChecklistRow gets a title card whose text is never set.
     */
    public List<ChecklistRow> items;
    public PositionListener listener;

    public ChecklistAdapter(MainActivity activity,TB_Visit visit,PositionListener listener){
        this.activity = activity;
        this.visit = visit;
        this.listener = listener;
        // A fresh empty list, so getItemCount returns 0 until rows are added.
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a checklist item maps to 2, and onCreateViewHolder depends on
        // exactly these two values.
        if(items.get(position) instanceof TB_CheckListItem)
            return 1;
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The row is read through the holder's adapter position, and the same index is used for
        // the cast in each branch below.
        ChecklistRow rowItem = items.get(holder.getAdapterPosition());

        if(rowItem instanceof TB_CheckListItem)
        {
            final ItemViewHolder holderItem = (ItemViewHolder) holder;
            final TB_CheckListItem item = (TB_CheckListItem) items.get(holderItem.getAdapterPosition());
            // Called first so the item's answer state is prepared for this visit before the
            // getters and helper_ reads below.
            item.loadHelper_AnswerItem(activity.getDaoSession(),visit);

            // Get visit selected option
            final TB_VisitSelectedOption visitSelectedOption = VisitQueries.findSelectedOption(activity.getDaoSession(), item.getVisitSelectedOption(), visit.getId(), visit.getFacilityId(), item.getId());

            // Check if visit selected option was previous answer
            QueryBuilder<TB_VisitSelectedOption> previousQuery = activity.getDaoSession().getTB_VisitSelectedOptionDao().queryBuilder();
            // A previous-review answer is a row for this visit and item that is flagged
            // IsPreviousReview and not deleted. Only the first match is used.
            previousQuery.where(TB_VisitSelectedOptionDao.Properties.VisitId.eq(visit.getId()),
                    TB_VisitSelectedOptionDao.Properties.IsPreviousReview.eq(true),
                    TB_VisitSelectedOptionDao.Properties.CheckListItemId.eq(item.getId()),
                    TB_VisitSelectedOptionDao.Properties.IsDeleted.eq(false));
            List<TB_VisitSelectedOption> previousOptions = previousQuery.list();
            // An empty result becomes null, so every later check on the earlier answer is a single
            // null test.
            final TB_VisitSelectedOption previousVisitSelectedOption = previousOptions.size() == 0 ? null : previousOptions.get(0);

            // True when a current or previous answer exists; the comment input is hidden then
            holderItem.hasPreviousAnswer = !(visitSelectedOption == null && previousVisitSelectedOption == null);

            //Question
            holderItem.titleTxt.setText(item.getTheName());

            // Clear Answer
            if (item.getVisitSelectedOption() == null) {
                // The clear button shows only when the item currently holds an answer.
                holderItem.clearAnswerBtn.setVisibility(View.GONE);
            }
            else {
                holderItem.clearAnswerBtn.setVisibility(View.VISIBLE);
            }
            // The listener is rebuilt on each bind so it holds this row's item and looked-up
            // option, not those of whatever item the recycled card showed before.
            holderItem.clearAnswerBtn.setOnClickListener(new DeleteAnswerClickListener(holderItem, item, visitSelectedOption));

            // Warnings
            StringBuilder warnings = new StringBuilder();

            // The hint is reset on every bind because a recycled card keeps its last hint.
            holderItem.commentEdt.setHint(R.string.notes);
            if (item.getVisitSelectedOption() != null) {
                // The violation-specific warning applies only when attachments are required on
                // violation and the chosen option is the violation option. Otherwise the general
                // attachment-required warning is added if that flag is set. With no answer, only
                // the general flag is checked.
                if (item.getIsViolateAttachRequired() && item.getVisitSelectedOption().getOptionId() == item.getViolationOptionId()) {
                    warnings.append("* ").append(holderItem.getAdapter().activity.getString(R.string.must_add_attachment_when_choose_violated_answer)).append("\n");
                } else if(item.isAttachRequired()) {
                    warnings.append("* ").append(holderItem.getAdapter().activity.getString(R.string.must_add_attachment_when_choose_answer)).append("\n");
                }
            } else {
                if(item.isAttachRequired()) {
                    warnings.append("* ").append(holderItem.getAdapter().activity.getString(R.string.must_add_attachment_when_choose_answer)).append("\n");
                }
            }

            //remove last \n
            if (warnings.length() > 0)
                warnings.deleteCharAt(warnings.length() - 1);

            // Each warning is written as "* " plus text plus a newline, and the last newline was
            // removed above. Two warnings therefore read "* A\n* B".
            holderItem.warningsTxt.setText(warnings.toString());

            // An empty warning string hides the view instead of leaving a blank line in the card.
            if (warnings.toString().length() == 0)
                holderItem.warningsTxt.setVisibility(View.GONE);
            else
                holderItem.warningsTxt.setVisibility(View.VISIBLE);

            // Populate radioGroup for optionSet type
            if (item.getDataTypeEnum() != TB_CheckListItem.DataTypeEnum.option) {
                // Non-option types hide the radio area; its buttons are not rebuilt for them.
                holderItem.radioGroupScrollView.setVisibility(View.GONE);
            }
            else {
                holderItem.radioGroupScrollView.setVisibility(View.VISIBLE);
                List<TB_Option> options = tallabex.srca.generalinspection.util.AppUtils.getOptionsByOptionSetId(holderItem.getAdapter().activity.getDaoSession(), item.getOptionSetId());
                // Buttons are rebuilt on every bind because a recycled holder may still carry
                // another item's option set.
                holderItem.radioGroup.removeAllViews();
                holderItem.radioGroup.setOrientation(RadioGroup.HORIZONTAL);
                for (int count = 0; count < options.size(); count++) {
                    TB_Option option = options.get(count);
                    RadioButton radioButton = new RadioButton(holderItem.getAdapter().activity);
                    // The tag holds the option id as a long; checkSelectedOption and the
                    // previous-review loop cast it back to match answers.
                    radioButton.setTag(option.getId());
                    // RadioGroup.check works by view id, so each new button needs its own
                    // generated id.
                    radioButton.setId(View.generateViewId());
                    radioButton.setText(option.getTheName());
                    radioButton.setTypeface(ResourcesCompat.getFont(holderItem.getAdapter().activity, R.font.notokufi_arabic));
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, holderItem.getAdapter().activity.getResources().getDimension(R.dimen.checklistitem_radiotext_answer_size));
                    radioButton.setTextColor(Color.BLACK);
                    // Violation options get red text and a red tint in both the enabled and
                    // disabled states, so they stay red after a stored answer disables the group.
                    if(option.isViolationAnswer(item.getViolationOptionId())) {
                        int red = holderItem.getAdapter().activity.getColor(R.color.design_red);
                        radioButton.setTextColor(red);
                        radioButton.setButtonTintList( new ColorStateList(
                                new int[][]{
                                        new int[]{- android.R.attr.state_enabled}, // Disabled
                                        new int[]{android.R.attr.state_enabled}, // Enabled

                                },
                                new int[] {
                                        red, // Disabled
                                        red // Enabled
                                }
                        ));
                    }
                    // This test runs after the violation test. An option that passes both ends
                    // with white text and tint on a red background.
                    if(option.isDangerousAnswer(item.getZeroOptionId())) {
                        int white = holderItem.getAdapter().activity.getColor(R.color.white);
                        radioButton.setTextColor(white);
                        radioButton.setButtonTintList( new ColorStateList(
                                new int[][]{
                                        new int[]{- android.R.attr.state_enabled}, // Disabled
                                        new int[]{android.R.attr.state_enabled}, // Enabled

                                },
                                new int[] {
                                        white, // Disabled
                                        white // Enabled
                                }
                        ));
                        radioButton.setBackgroundColor(holderItem.getAdapter().activity.getColor(R.color.design_red));
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The start margin from resources spaces the buttons apart in the horizontal
                    // group.
                    params.setMarginStart(holderItem.getAdapter().activity.getResources().getDimensionPixelSize(R.dimen.radioButton_margin));
                    radioButton.setLayoutParams(params);
                    holderItem.radioGroup.addView(radioButton);
                }
            }

            //Attachments
            int visibility = item.getVisitSelectedOption() == null ? View.GONE : View.VISIBLE;
            // The attachment frame stays hidden until the item has an answer.
            holderItem.attachmentFrame.setVisibility(visibility);
            // Load Attachments List Count
            VisitAnswerAttachmentSource callback = new VisitAnswerAttachmentSource(holderItem, item);
            // Wires the add-attachment icon to a callback built for this row's holder and item.
            AttachmentAdapter.bindAddButton(holderItem.getAdapter().activity, holderItem.addAttachmentIc, callback);
            // Sets attachmentCount, which the field-value red-border check later in this bind
            // reads, so this call must come before it.
            holderItem.bindAttachments(item);

            //Option select
            holderItem.checkSelectedOption(item, holderItem.radioGroup, item.helper_getSelectedOptionID());

            //Comment
            holderItem.updateCommentVisibility(item);
            // Both watchers from the last bind are removed before setText. Otherwise loading this
            // row's note would fire them against the old or new item.
            if (holderItem.commentWatcher != null)
                holderItem.commentEdt.removeTextChangedListener(holderItem.commentWatcher);
            if (holderItem.noteWatcher != null)
                holderItem.commentEdt.removeTextChangedListener(holderItem.noteWatcher);
            holderItem.commentWatcher = new CommentTextWatcher(holderItem, item);
            holderItem.noteWatcher = new NoteWatcher(holderItem);
            // The note watcher is added before setText and the comment watcher after it. Loading
            // the stored note therefore reaches only the note watcher.
            holderItem.commentEdt.addTextChangedListener(holderItem.noteWatcher);
            holderItem.commentEdt.setText(item.helper_getTypedNote());
            holderItem.commentEdt.addTextChangedListener(holderItem.commentWatcher);
            // Touch and focus listeners are replaced on every bind so they refer to this holder.
            holderItem.commentEdt.setOnTouchListener(new CommentTouchListener(holderItem));
            holderItem.commentEdt.setOnFocusChangeListener(new CommentFocusListener(holderItem));

            // Expand Collapse Comments Auto
            item.setExpanded(item.isExpanded() || item.getVisitSelectedOption() != null);

            //update view
            holderItem.updateCommentVisibility(item);

            // The expand button is shown by default and made INVISIBLE, keeping its space, when
            // the item takes no comment text. A stored answer hides it again further down.
            holderItem.expandBtn.setVisibility(View.VISIBLE);
            if (item.helper_canEnterCommentText() == false)
                holderItem.expandBtn.setVisibility(View.INVISIBLE);

            //Required sign
            if (item.isRequired())
                holderItem.requiredIc.setVisibility(View.VISIBLE);
            else
                holderItem.requiredIc.setVisibility(View.INVISIBLE);

            //Expand on click to Title
            holderItem.titleFrame.setOnClickListener(new CheckListExpandListener(holderItem, item));

            // Set Previous Answer Section Visibility
            holderItem.previousReviewNoteLabel.setVisibility(View.GONE);
            // Every previous-answer view starts hidden on each bind; the two blocks below reveal
            // only the parts that apply.
            holderItem.previousReviewNoteValue.setVisibility(View.GONE);
            holderItem.previousViolationFrame.setVisibility(View.GONE);
            holderItem.isSolvedCheckBox.setVisibility(View.GONE);

            // Load Previous Answer Section
            if (visitSelectedOption != null)
            {
                // With a stored answer, every option button is disabled, so the shown choice
                // cannot be changed from this card.
                for (int count = 0; count < holderItem.radioGroup.getChildCount(); count++) {
                    View view = holderItem.radioGroup.getChildAt(count);
                    view.setEnabled(false);
                }
                // Load Answer from Option
                TB_Option the_answer = holderItem.getAdapter().activity.getDaoSession().getTB_OptionDao().load(visitSelectedOption.getOptionId());

                // The answer text is set only when the option row loads.
                if (the_answer != null) {
                    holderItem.previousAnswerRadioButton.setText(the_answer.getTheName());
                }

                // Expand and attachments are made INVISIBLE and the title click is replaced, so
                // the card does not expand while the violation card is shown.
                holderItem.expandBtn.setVisibility(View.INVISIBLE);
                holderItem.attachmentFrame.setVisibility(View.INVISIBLE);
                holderItem.previousViolationFrame.setVisibility(View.VISIBLE);
                holderItem.titleFrame.setOnClickListener(new NoOpClickListener(holderItem));
                holderItem.previousNoteValueTxt.setText(visitSelectedOption.getOptionComment());
                // The counter is shown as plain decimal text.
                holderItem.violationCountTxt.setText(new StringBuilder().append(visitSelectedOption.getCounter()).toString());

                // Load Attachments List Count
                List<TB_SystemFile> systemFiles = tallabex.srca.generalinspection.util.AppUtils.getSystemFilesByUniqueId(holderItem.getAdapter().activity.getDaoSession(), visitSelectedOption.getUniqueId());

                // The previous attachment frame appears only when files exist for the option's
                // unique id. Its click then gets that file list.
                if (systemFiles.size() == 0) {
                    holderItem.previousAttachmentFrame.setVisibility(View.GONE);
                }
                else {
                    holderItem.previousAttachmentFrame.setVisibility(View.VISIBLE);
                    holderItem.previousAttachmentCountTxt.setText(new StringBuilder().append(systemFiles.size()).toString());
                    holderItem.previousAttachmentFrame.setOnClickListener(new ItemListClickListener(holderItem, systemFiles));
                }

                // The checklist item is reloaded by the option's item id and handed to both the
                // solve and unsolve listeners.
                TB_CheckListItem loadedItem = holderItem.getAdapter().activity.getDaoSession().getTB_CheckListItemDao().load(visitSelectedOption.getCheckListItemId());

                // Without permission to fix violations, the button is dimmed to half opacity but
                // still receives its listener below.
                if (VisitUtils.canFixViolations(holderItem.getAdapter().activity.getDaoSession()) == false) {
                    holderItem.solvedBtn.setAlpha(0.5f);
                }
                holderItem.solvedBtn.setOnClickListener(new SolveViolationClickListener2(holderItem, loadedItem, visitSelectedOption, item));

                // The unsolve button follows the same rule as the solve button, using the unfix
                // permission.
                if (VisitUtils.canUnFixViolations(holderItem.getAdapter().activity.getDaoSession()) == false) {
                    holderItem.unSolvedBtn.setAlpha(0.5f);
                }
                holderItem.unSolvedBtn.setOnClickListener(new UnsolveViolationClickListener2(holderItem, loadedItem, visitSelectedOption, item));
            }

            // Assign Previous Review Data
            if (previousVisitSelectedOption != null) {
                // An earlier review shows its note, its label and a solved checkbox.
                holderItem.previousReviewNoteLabel.setVisibility(View.VISIBLE);
                holderItem.previousReviewNoteValue.setVisibility(View.VISIBLE);
                holderItem.isSolvedCheckBox.setVisibility(View.VISIBLE);

                // Load Checkbox
                int solvedNotSolved;
                // Solved means the earlier answer was neither the violation option nor the zero
                // option. For example, if the earlier option id equals the violation id, the box
                // is unchecked and labelled notSolved.
                boolean isSolved = !(previousVisitSelectedOption.getOptionId() == item.getViolationOptionId() || previousVisitSelectedOption.getOptionId() == item.getZeroOptionId());

                if (isSolved) {
                    solvedNotSolved = R.string.solved;
                } else {
                    solvedNotSolved = R.string.notSolved;
                }

                // The label and checked state are always set together from the same isSolved
                // value.
                holderItem.isSolvedCheckBox.setText(solvedNotSolved);
                holderItem.isSolvedCheckBox.setChecked(isSolved);

                // Load Comment
                holderItem.previousReviewNoteValue.setText(previousVisitSelectedOption.getOptionComment());

                // Load Answer
                for (int count = 0; count < holderItem.radioGroup.getChildCount(); count++) {
                    // Checks the button whose tag equals the earlier option id and unchecks the
                    // rest, overriding the choice made by checkSelectedOption. The cast relies on
                    // every child being one of the RadioButtons built above.
                    RadioButton view = (RadioButton) holderItem.radioGroup.getChildAt(count);
                    view.setChecked(((long) view.getTag()) == previousVisitSelectedOption.getOptionId());
                }
            }

            // Check if item should be active or hidden due to parent (category) or item logic
            boolean showItem = item.isActive_ConsiderItemAndCategoryLogic(holderItem.getAdapter().visit, holderItem.getAdapter().activity.getDaoSession());

            // A hidden row is collapsed to zero width, zero height and zero margins so it takes no
            // space in the list; a shown row gets full width and wrapped height back.
            RecyclerView.LayoutParams layoutparams = (RecyclerView.LayoutParams) holderItem.itemView.getLayoutParams();
            // The default margin in pixels, truncated by the int cast, is used for shown rows;
            // hidden rows replace it with 0.
            int margin = (int) holderItem.getAdapter().activity.getResources().getDimension(R.dimen.margin_8dp);
            if (showItem == false) {
                holderItem.itemView.setVisibility(View.GONE);
                layoutparams.width = 0;
                layoutparams.height = 0;
                holderItem.itemView.setLayoutParams(layoutparams);
                margin = 0;
            }
            else
            {
                holderItem.itemView.setVisibility(View.VISIBLE);
                layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holderItem.itemView.setLayoutParams(layoutparams);
            }
            // Margins are applied after either branch, to the same params object the branches set.
            layoutparams.setMargins(margin,margin,margin,margin);

            // Both value inputs start hidden and lose the last bind's watchers. Only one is used
            // per item, and a recycled card may have used the other.
            holderItem.fieldValueEdt.setVisibility(View.GONE);
            holderItem.fieldValueBigEdt.setVisibility(View.GONE);
            if (holderItem.fieldValueWatcher != null) {
                holderItem.fieldValueEdt.removeTextChangedListener(holderItem.fieldValueWatcher);
                holderItem.fieldValueBigEdt.removeTextChangedListener(holderItem.fieldValueWatcher);
            }
            if (holderItem.fieldErrorWatcher != null) {
                holderItem.fieldValueEdt.removeTextChangedListener(holderItem.fieldErrorWatcher);
                holderItem.fieldValueBigEdt.removeTextChangedListener(holderItem.fieldErrorWatcher);
            }
            // Only data types with a field-value input show one; big-text types use the large box,
            // the rest the small one.
            boolean haveValue = item.getDataTypeEnum().isHaveFieldValueInput();
            if (haveValue) {
                EditText valueEdt = item.getDataTypeEnum().isBigTextField() ? holderItem.fieldValueBigEdt : holderItem.fieldValueEdt;

                // Picker types make the input non-focusable with no cursor, so taps reach the
                // click listener instead of opening the keyboard.
                boolean activated = !item.getDataTypeEnum().isPickerMode();

                valueEdt.setFocusable(activated);
                valueEdt.setFocusableInTouchMode(activated);
                valueEdt.setCursorVisible(activated);
                // A default click listener is set first; the date, time and datetime types then
                // replace it with their own.
                valueEdt.setOnClickListener(new NoOpClickListener2(holderItem));

                if (item.getDataTypeEnum() == TB_CheckListItem.DataTypeEnum.date)
                    valueEdt.setOnClickListener(new ChecklistItemOptionClickListener(holderItem, item));

                if (item.getDataTypeEnum() == TB_CheckListItem.DataTypeEnum.time)
                    valueEdt.setOnClickListener(new ChecklistItemDeleteClickListener(holderItem, item));

                if (item.getDataTypeEnum() == TB_CheckListItem.DataTypeEnum.datetime)
                    valueEdt.setOnClickListener(new ChecklistItemActionClickListener(holderItem, item));

                // Fill Text
                valueEdt.setVisibility(View.VISIBLE);
                valueEdt.setInputType(item.getDataTypeEnum().getInputType());
                holderItem.fieldValueWatcher = new CheckListItemTextWatcher(holderItem, item, valueEdt);
                // The error watcher is attached before setText and the value watcher only after
                // it, so loading the stored value does not reach the value watcher.
                holderItem.fieldErrorWatcher = new FieldErrorWatcher(holderItem);
                valueEdt.addTextChangedListener(holderItem.fieldErrorWatcher);

                // setText, the background and the cursor move share one try. If any step throws,
                // for example length() on a null value, the error is printed and the bind
                // continues.
                try {
                    valueEdt.setText(item.helper_getFieldValue());
                    valueEdt.setBackgroundResource(R.drawable.edittext_box_16rad);
                    int length =  item.helper_getFieldValue().length();
                    valueEdt.setSelection(length);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Red border when attachments or a note exist but the field value is empty
                boolean fieldValueIsNull = item.helper_getFieldValue() == null || item.helper_getFieldValue().isEmpty();
                // The red border marks an empty value when the item has attachments or a non-blank
                // typed note. attachmentCount was filled by bindAttachments earlier in this bind.
                boolean enterCommentTextRequired = holderItem.attachmentCount > 0 || !item.helper_getTypedNote().trim().isEmpty();

                if (enterCommentTextRequired && fieldValueIsNull)
                    valueEdt.setBackgroundResource(R.drawable.edittext_box_red_16rad);

                // Padding is set after the background because changing a background resource can
                // replace the view's padding with the drawable's.
                int paddingPX = (int)holderItem.getAdapter().activity.getResources().getDimension(R.dimen.padding_8);
                valueEdt.setPadding(paddingPX, paddingPX, paddingPX, paddingPX);

                valueEdt.addTextChangedListener(holderItem.fieldValueWatcher);
                // Touch and focus listeners are attached to the big input only, whichever input
                // this item uses.
                holderItem.fieldValueBigEdt.setOnTouchListener(new FieldTouchListener(holderItem));
                holderItem.fieldValueBigEdt.setOnFocusChangeListener(new FieldFocusListener(holderItem));
            }

            // Multiple options
            if (item.getDataTypeEnum() != TB_CheckListItem.DataTypeEnum.multi_option) {
                // Non-multi-option types hide the checkbox area.
                holderItem.checkboxGroupScrollView.setVisibility(View.GONE);
            }
            else {
                // Clearing Checkbox List View
                holderItem.checkboxGroup.removeAllViews();

                // Styling Checkbox List View
                holderItem.checkboxGroupScrollView.setVisibility(View.VISIBLE);

                List<TB_Option> options = tallabex.srca.generalinspection.util.AppUtils.getOptionsByOptionSetId(holderItem.getAdapter().activity.getDaoSession(), item.getOptionSetId());

                // Default empty selection when there is no selected option
                List<Long> selectedOptions = new ArrayList<>();

                // Replaced by the stored answer's selected option ids when the item is answered;
                // otherwise it stays an empty list.
                if (item.getVisitSelectedOption() != null)
                    selectedOptions = item.getVisitSelectedOption().getSelectedMultiOption();

                for (TB_Option option : options) {
                    CheckBox checkBox = new CheckBox(holderItem.getAdapter().activity);
                    checkBox.setTag(option.getId());
                    checkBox.setId(View.generateViewId());
                    checkBox.setText(option.getTheName());
                    checkBox.setTypeface(ResourcesCompat.getFont(holderItem.getAdapter().activity, R.font.notokufi_arabic));
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, holderItem.getAdapter().activity.getResources().getDimension(R.dimen.checklistitem_radiotext_answer_size));
                    checkBox.setTextColor(Color.BLACK);

                    boolean checkNeeded = false;

                    // A box is checked when its option id appears in the stored selections.
                    if (!selectedOptions.isEmpty()) {
                        if (selectedOptions.contains(option.getId()))
                            checkNeeded = true;
                    }

                    // setChecked runs before the listener is attached, so restoring the saved
                    // state does not trigger it.
                    checkBox.setChecked(checkNeeded);
                    checkBox.setOnCheckedChangeListener(new MultiOptionCheckListener(holderItem, item, checkBox));
                    holderItem.checkboxGroup.addView(checkBox);
                }
            }

            // Review Notes Section
            if (item.getVisitSelectedOption() != null && item.getVisitSelectedOption().getReviewerNote() != null) {
                // Inside this branch the reviewer note is non-null, so this always yields VISIBLE.
                visibility = item.getVisitSelectedOption().getReviewerNote() == null ? View.GONE : View.VISIBLE;
                holderItem.reviewNotesFrame.setVisibility(visibility);
                // The activated state marks cards that carry a reviewer note. The else branch
                // clears it so recycled cards do not keep it.
                holderItem.itemView.setActivated(true);

                holderItem.reviewerNoteTxt.setText(item.getVisitSelectedOption().getReviewerNote());
                // The stored review date string is parsed and then reformatted for display.
                holderItem.reviewDateTxt.setText(VisitUtils.formatDateTimeMillis(VisitUtils.parseDateTime(item.getVisitSelectedOption().getReviewDate())));

                // Sets the user name who added the review
                holderItem.reviewerTxt.setText(item.getVisitSelectedOption().getReviewer());

                // Hide reply frame
                holderItem.viewReplyFrame.setVisibility(View.GONE);

                // The reply frame starts hidden on each bind. The reply button is wired to toggle
                // it, and the send button submits for this item.
                holderItem.replyBtn.setOnClickListener(new ExpandToggleClickListener(holderItem));

                holderItem.sendReplyBtn.setOnClickListener(new VisitAnswerCommentSubmitter(holderItem, item));
            }
            else {
                // Without a reviewer note the section is hidden.
                holderItem.reviewNotesFrame.setVisibility(View.GONE);
                holderItem.itemView.setActivated(false);
            }
        }

        // Title rows only set their text.
        if(rowItem instanceof ChecklistItem_Title)
        {
            TitleViewHolder holderTitle = (TitleViewHolder) holder;
            ChecklistItem_Title item = (ChecklistItem_Title) items.get(holderTitle.getAdapterPosition());

            holderTitle.titleTxt.setText(item.getTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // Type 1 gets the question card; any other value, including 2, gets the title card.
        if(viewType == 1)
        {
            // Inflated with attachToRoot false because RecyclerView adds the view itself.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.checklist_item_listitem, parent, false);
            holder = new ItemViewHolder(itemView);
        }
        else
        {
            View itemViewTitle = LayoutInflater.from(activity).inflate(R.layout.checklist_item_title_item, parent, false);
            holder = new TitleViewHolder(itemViewTitle);
        }

        return holder;
    }

    /**
     * Marker type for entries in items. It declares no methods; the adapter branches on each row's
     * concrete class.
     */
    public interface ChecklistRow {

    }

    /**
     * Callback for a selected row position, supplied by the host through the constructor.
     */
    public interface PositionListener {
        void onItemSelected(int Position);
    }

    // Checklist item card
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Watchers kept from the last bind so the next bind can remove them from the inputs before
         * adding new ones.
         */
        public TextWatcher commentWatcher;
        public TextWatcher fieldValueWatcher;
        public TextWatcher noteWatcher;
        public TextWatcher fieldErrorWatcher;
        /** The outer adapter, as the row listeners read it (same as getAdapter()). */
        public final ChecklistAdapter adapter = ChecklistAdapter.this;
        /**
         * A second reference to the enclosing adapter, the same object as adapter and
         * getAdapter().
         */
        public final ChecklistAdapter outer = ChecklistAdapter.this;

        public TextView titleTxt;
        /** Comment input */
        public EditText commentEdt;

        public EditText fieldValueEdt;
        public EditText fieldValueBigEdt;
        public ImageView expandBtn;
        public RadioGroup radioGroup;
        public View titleFrame;
        public View attachmentFrame;
        public TextView attachmentCountTxt;
        public View addAttachmentIc;
        /**
         * Attachment count of the bound item. bindAttachments sets it and the field-value border
         * check reads it.
         */
        public int attachmentCount = 0;
        /**
         * Set on each bind from the current and previous answers; when true,
         * updateCommentVisibility hides the comment input.
         */
        public boolean hasPreviousAnswer = false;
        public View reviewNotesFrame;
        public TextView reviewerNoteTxt;
        public TextView reviewDateTxt;
        public TextView reviewerTxt;
        public View replyBtn;
        public View viewReplyFrame;
        public EditText reviewReplyEdt;
        public View sendReplyBtn;

        // Previous violation card
        public View previousViolationFrame;
        public View previousAttachmentFrame;

        public TextView previousAttachmentCountTxt;
        public TextView violationCountTxt;
        public TextView previousNoteValueTxt;
        public View solvedBtn;
        public View unSolvedBtn;
        public TextView previousReviewNoteLabel;
        public TextView previousReviewNoteValue;
        public RadioButton previousAnswerRadioButton;
        public CheckBox isSolvedCheckBox;
        public TextView warningsTxt;
        public View requiredIc;
        // Clear answer
        public View clearAnswerBtn;
        public View radioGroupScrollView;
        // Handling Multiple Options
        public View checkboxGroupScrollView;
        public FlexboxLayout checkboxGroup;


        /**
         * Looks up the card's views once; every later bind reuses these references.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            titleTxt = itemView.findViewById(R.id.title);
            radioGroup = itemView.findViewById(R.id.radioGroup);
            commentEdt = itemView.findViewById(R.id.comment_edt);
            fieldValueEdt = itemView.findViewById(R.id.fieldValue_edt);
            fieldValueBigEdt = itemView.findViewById(R.id.fieldValueBig_edt);
            expandBtn = itemView.findViewById(R.id.expand_btn);
            titleFrame = itemView.findViewById(R.id.title_frame);
            attachmentFrame = itemView.findViewById(R.id.attachment_frame);
            attachmentCountTxt = itemView.findViewById(R.id.attachment_count_txt);
            addAttachmentIc = itemView.findViewById(R.id.add_attachment_ic);

            // Previous violation card
            previousViolationFrame = itemView.findViewById(R.id.previous_violation_frame);
            previousAttachmentFrame = itemView.findViewById(R.id.previous_attachment_frame);
            previousAttachmentCountTxt = itemView.findViewById(R.id.previous_attachment_count_txt);
            violationCountTxt = itemView.findViewById(R.id.violationCount);
            previousNoteValueTxt = itemView.findViewById(R.id.previous_note_value);
            solvedBtn = itemView.findViewById(R.id.btn_solved);
            unSolvedBtn = itemView.findViewById(R.id.btn_UnSolved);
            previousReviewNoteLabel = itemView.findViewById(R.id.previous_previewNote_label);
            previousReviewNoteValue = itemView.findViewById(R.id.previous_previewNote_value);
            TextView answerLabel = itemView.findViewById(R.id.the_answer_label);
            previousAnswerRadioButton = itemView.findViewById(R.id.previous_answer_radioButton);
            isSolvedCheckBox = itemView.findViewById(R.id.isSolved_checkBox);
            warningsTxt = itemView.findViewById(R.id.warnings_texts);
            requiredIc = itemView.findViewById(R.id.question_required_ic);
            clearAnswerBtn = itemView.findViewById(R.id.clear_answer);

            radioGroupScrollView = itemView.findViewById(R.id.radio_group_scrollview);
            checkboxGroupScrollView = itemView.findViewById(R.id.checkbox_group_scrollview);
            checkboxGroup = itemView.findViewById(R.id.checkboxGroup);

            // Review notes
            reviewNotesFrame = itemView.findViewById(R.id.review_notes_frame);
            reviewerNoteTxt = itemView.findViewById(R.id.tv_reviewer_note);
            reviewDateTxt = itemView.findViewById(R.id.tv_review_date);
            reviewerTxt = itemView.findViewById(R.id.tv_reviewer);
            replyBtn = itemView.findViewById(R.id.btn_reply);
            viewReplyFrame = itemView.findViewById(R.id.view_reply_frame);
            reviewReplyEdt = itemView.findViewById(R.id.edit_review_reply);
            sendReplyBtn = itemView.findViewById(R.id.btn_send_reply);
        }

        // Asks for confirmation before clearing answered child items
        public static void confirmClearChildItems(final ItemViewHolder holderItem, final TB_CheckListItem item, final SimpleCallback onComplete) {
            // Fetches the answered child items that are active under this item for the visit. The
            // cast requires the returned list to be an ArrayList.
            final ArrayList<TB_CheckListItem> childItems = (ArrayList<TB_CheckListItem>) tallabex.srca.generalinspection.util.AppUtils.getActiveAnsweredItems(holderItem.getAdapter().activity.getDaoSession(), holderItem.getAdapter().visit, item);
            // With no children the callback runs at once. Otherwise it is handed, together with
            // the child list, to the confirm dialog's listener.
            if (childItems.size() == 0) {
                onComplete.onComplete();
            }
            else
            {
                Activity activity = holderItem.getAdapter().activity;
                AppUtils.showConfirmDialogWithOptions(activity, activity.getString(R.string.active_answer_changed_so_all_childs_data_items_will_be_cleard), true, false, new SaveAnswersConfirmListener(holderItem, childItems, onComplete));
            }
        }



        public static void clearSelectedOption(ItemViewHolder holderItem, TB_CheckListItem item, TB_VisitSelectedOption all)
        {
            // Deletes the stored answer, detaches it from the item, and then clears the DAO
            // session's cached entities so later loads read fresh rows.
            VisitQueries.deleteSelectedOption(holderItem.getAdapter().activity.getDaoSession(), holderItem.getAdapter().visit, item.getVisitSelectedOption());
            item.setVisitSelectedOption(null);
            holderItem.getAdapter().activity.getDaoSession().clear();
        }

        // Load Attachments List Count
        public void bindAttachments(TB_CheckListItem item)
        {
            // A callback for this item, used by the attachment list dialog opened from the frame.
            AttachmentAdapter.AttachmentCallbacks callback = new VisitAnswerAttachmentSource(this, item);
            // Reset to 0 so an unanswered item, or a null file list, never keeps a recycled card's
            // count.
            attachmentCount = 0;
            List<TB_SystemFile> attachments = new ArrayList<>();

            if (item.getVisitSelectedOption() != null) {
                attachments = tallabex.srca.generalinspection.util.AppUtils.getSystemFilesByUniqueId(activity.getDaoSession(), item.getVisitSelectedOption().getUniqueId());

                if (attachments != null) {
                    attachmentCount = attachments.size();
                }
            }

            // The text is blank for zero attachments and shows the count only when it is non-zero.
            attachmentCountTxt.setText("");

            if (attachmentCount != 0) {
                attachmentCountTxt.setText(String.valueOf(attachmentCount));
            }

            // Captured by the click listener below, which sees the list as it was at bind time.
            final List<TB_SystemFile> finalAttachments = attachments;

            attachmentFrame.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // An empty list shows an alert instead of opening the attachment list dialog.
                    if (finalAttachments.size() == 0) {
                        AppUtils.showAlert(activity, activity.getString(R.string.no_attachments_found_in_this_item));
                        return;
                    }
                    AttachmentListFragment dialogs = AttachmentListFragment.newInstanceWithListener(finalAttachments, callback);
                    dialogs.showFragment(activity.getSupportFragmentManager());
                }
            });
        }

        public final void updateCommentVisibility(TB_CheckListItem item) {
            // The comment input shows only when the item accepts text, is expanded and
            // hasPreviousAnswer is false. For example, an expanded item with hasPreviousAnswer
            // true gets GONE.
            int visible = (item.helper_canEnterCommentText() && item.isExpanded() && !this.hasPreviousAnswer) ? View.VISIBLE : View.GONE;

            commentEdt.setVisibility(visible);

            boolean answered = item.getVisitSelectedOption() != null;

            // Unanswered items show the comment input disabled with a grey box.
            if (answered) {
                commentEdt.setEnabled(true);
                commentEdt.setBackgroundResource(R.drawable.edittext_box_16rad);
            }
            else {
                commentEdt.setEnabled(false);
                commentEdt.setBackgroundResource(R.drawable.edittext_box_16rad_gray);
            }

            // The expand arrow is rotated 180 degrees while expanded and reset to 0 otherwise.
            if (item.isExpanded())
                expandBtn.setRotation(180);
            else
                expandBtn.setRotation(0);
        }

        public final void checkSelectedOption(TB_CheckListItem item,RadioGroup radioGroup,long optionID) {
            // The group listener is removed while the check is restored, so check() is not
            // reported to a listener. It is then reattached for this item.
            radioGroup.setOnCheckedChangeListener(null);
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton option = (RadioButton) radioGroup.getChildAt(i);

                // Every button is re-enabled here; a stored answer disables them again later in
                // onBindViewHolder.
                option.setEnabled(true);

                // The button whose tag equals optionID is checked. If no tag matches, this call
                // checks nothing.
                if((long) option.getTag() == optionID)
                {
                    radioGroup.check(option.getId());
                }
            }

            radioGroup.setOnCheckedChangeListener(new ChecklistRadioListener(this,item));
        }

        /**
         * Returns the enclosing adapter instance.
         */
        private ChecklistAdapter getAdapter() {
            return ChecklistAdapter.this;
        }
    }

    // Title card
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTxt;

        public TitleViewHolder(View itemView) {
            super(itemView);

            // The title card's only bound view, filled from the row's title in onBindViewHolder.
            titleTxt = itemView.findViewById(R.id.text_title);
        }
    }
}
