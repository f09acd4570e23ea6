/*
 * Holds one checklist item's definition together with the visit answer currently loaded for it,
 * and saves that answer through a DaoSession. The answer is cached in visitSelectedOption:
 * loadHelper_AnswerItem fills it from stored rows, and the helper_ getters read it with
 * empty-string or -1 fallbacks. save_visitChlItem inserts or updates a single-answer row.
 * save_visitChlItem_multiOption stores the chosen option IDs as a JSON array, and
 * save_visitChlItemDefaultAnswer picks between the two by data type. DataTypeEnum turns the
 * DataType string into the input behavior used by callers, and an empty or unknown string is
 * treated as option.
 */
package tallabex.srca.generalinspection.dto;

import android.text.InputType;
import android.util.Log;

import tallabex.srca.generalinspection.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.visit.query.VisitQueries;
import app.visit.ui.ChecklistAdapter;
import app.helper.AppSettings;

import org.json.JSONArray;

import tallabex.srca.generalinspection.model.IDbRecord;

/**
 * Mutable bean with no validation. Several boolean fields have two or three accessors that return
 * the same field (getLeafe, getIsLeafe and isLeafe all read IsLeafe), so any change to a field's
 * meaning must keep every one of those accessors in step.
 */
public class TB_CheckListItem implements
        ChecklistAdapter.ChecklistRow, IDbRecord {

    /**
     * UI expand/collapse state. Neither constructor sets it, so it starts false, and the shown
     * save methods never persist it.
     */
    private boolean isExpanded;
    public boolean isExpanded() {
        return isExpanded;
    }
    
    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
    
    /**
     * Cached answer row for one visit. It stays null until loadHelper_AnswerItem finds a stored
     * row or a save creates one, and neither constructor sets it.
     */
    private TB_VisitSelectedOption visitSelectedOption;

    /**
     * Primary key of the item; it is also used as the checklist-item ID on every answer row this
     * class writes.
     */
    private long Id;

    public long getId() {
        return Id;
    }

    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }
    
    // helper methods
    public boolean helper_canEnterCommentText() {
        return IsNoteRequired;
    }
    
    /**
     * Returns "" instead of null when no answer is loaded or its user entry is null, so callers
     * can bind the result directly to a text field.
     */
    public String helper_getFieldValue() {
        if (visitSelectedOption == null)
            return "";
        
        if (visitSelectedOption.getUserEntry() == null)
            return "";
        
        return visitSelectedOption.getUserEntry();
    }
    
    /**
     * Returns -1 when no answer is cached; otherwise it returns the stored option ID, which may
     * also be a default or a non-matching ID saved for non-option types.
     */
    public long helper_getSelectedOptionID() {
        if (visitSelectedOption == null)
            return -1;

        return visitSelectedOption.getOptionId();
    }
    
    /**
     * Same null-to-"" fallback as helper_getFieldValue. save_visitChlItem_multiOption reuses this
     * value as the comment it saves.
     */
    public String helper_getTypedNote() {
        if (visitSelectedOption == null)
            return "";

        if (visitSelectedOption.getOptionComment() == null)
            return "";
        
        return visitSelectedOption.getOptionComment();
    }
    
    /**
     * Visibility is decided entirely by AppUtils.shouldShowItem with this item, the visit and the
     * session. IsActive is not consulted here.
     */
    public boolean isActive_ConsiderItemAndCategoryLogic(TB_Visit visit,
            DaoSession daoSession) {
        return AppUtils.shouldShowItem(daoSession, visit, this);
    }

    private String Code;

    private String ArabicName;

    private String EnglishName;

    /**
     * Stored as a primitive. Its getter returns Integer through autoboxing, so the getter never
     * returns null.
     */
    private int CheckListId;

    /**
     * Primitive long, so getParentItemId boxes it and never returns null; an item without a parent
     * holds whatever value was assigned, 0 by default.
     */
    private long ParentItemId;

    private boolean IsRequired;

    private boolean IsLeafe;

    private boolean IsAttachRequired;

    private boolean IsAttachNoteRequired;

    private float MinFine;

    private int PriorityId;

    private int RelatedItemId;

    /**
     * Option saved by save_visitChlItemDefaultAnswer when a default answer is needed.
     */
    private int DefaultOptionId;

    private int ActivateOptionId;

    private boolean IsMultiAnswer;

    private boolean IsZeroBased;

    /**
     * Choosing this option, like ViolationOptionId, marks the saved answer as a violation and sets
     * its counter to 1.
     */
    private int ZeroOptionId;

    private int ZeroEffectItemId;

    private int Sequence;

    private int Depth;

    /**
     * Multiplies the chosen option's value to give the saved answer value.
     */
    private double Weight;

    private int OptionSetId;

    private int ViolationOptionId;

    private String UserEntryType;

    private String UserEntryArabicLabel;

    private String UserEntryEnglishLabel;

    private String MinUserEntry;

    private boolean AutoViolate;

    private int FinViolationId;

    private int FinViolationAnswerId;

    private String CreationDate;

    private String ModifyDate;

    private int CreatorId;

    private int ModifierId;

    private boolean IsNoteRequired;

    private boolean IsActive;

    private boolean IsDeleted;

    /**
     * Raw type string. It is parsed by getDataTypeEnum on every call, with no cached result.
     */
    private String DataType;

    private boolean IsViolateAttachRequired;

    private boolean IncludeInReport;

    public boolean getAutoViolate() {
        return AutoViolate;
    }

    public int getActivateOptionId() {
        return ActivateOptionId;
    }

    public String getArabicName() {
        return ArabicName;
    }

    public boolean getAttachRequired() {
        return IsAttachRequired;
    }

    public Integer getCheckListId() {
        return CheckListId;
    }

    public String getCode() {
        return Code;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public int getCreatorId() {
        return CreatorId;
    }

    public String getDataType() {
        return DataType;
    }

    /**
     * An empty, null or unrecognised DataType yields option, so the save path then requires a
     * matching option row.
     */
    public DataTypeEnum getDataTypeEnum() {
        return DataTypeEnum.fromString(DataType);
    }

    public int getDefaultOptionId() {
        return DefaultOptionId;
    }

    public boolean getDeleted() {
        return IsDeleted;
    }

    public int getDepth() {
        return Depth;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public int getFinViolationAnswerId() {
        return FinViolationAnswerId;
    }

    public int getFinViolationId() {
        return FinViolationId;
    }

    public boolean getIncludeInReport() {
        return IncludeInReport;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public boolean getIsAttachNoteRequired() {
        return IsAttachNoteRequired;
    }

    public boolean getIsAttachRequired() {
        return IsAttachRequired;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public boolean getIsLeafe() {
        return IsLeafe;
    }

    public boolean getIsMultiAnswer() {
        return IsMultiAnswer;
    }

    public boolean getIsNoteRequired() {
        return IsNoteRequired;
    }

    public boolean getIsRequired() {
        return IsRequired;
    }

    public boolean getIsViolateAttachRequired() {
        return IsViolateAttachRequired;
    }

    public boolean getIsZeroBased() {
        return IsZeroBased;
    }

    public boolean getLeafe() {
        return IsLeafe;
    }

    public float getMinFine() {
        return MinFine;
    }

    public String getMinUserEntry() {
        return MinUserEntry;
    }

    public int getModifierId() {
        return ModifierId;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public boolean getMultiAnswer() {
        return IsMultiAnswer;
    }
    
    public int getOptionSetId() {
        return OptionSetId;
    }

    public Long getParentItemId() {
        return ParentItemId;
    }

    public int getPriorityId() {
        return PriorityId;
    }

    public int getRelatedItemId() {
        return RelatedItemId;
    }

    public boolean getRequired() {
        return IsRequired;
    }

    public int getSequence() {
        return Sequence;
    }

    // name in the current app language
    public String getTheName() {
        // Chooses the language per call from AppSettings.isArabic(), so the result follows a
        // language change without rebuilding the item.
        if (AppSettings.isArabic()) {
            return getArabicName();
        }
        return getEnglishName();
    }
    
    public String getUserEntryArabicLabel() {
        return UserEntryArabicLabel;
    }

    public String getUserEntryEnglishLabel() {
        return UserEntryEnglishLabel;
    }

    public String getUserEntryType() {
        return UserEntryType;
    }
    
    public int getViolationOptionId() {
        return ViolationOptionId;
    }

    public TB_VisitSelectedOption getVisitSelectedOption() {
        return visitSelectedOption;
    }

    public double getWeight() {
        return Weight;
    }

    public boolean getZeroBased() {
        return IsZeroBased;
    }

    public int getZeroEffectItemId() {
        return ZeroEffectItemId;
    }

    public int getZeroOptionId() {
        return ZeroOptionId;
    }

    public boolean isAttachNoteRequired() {
        return IsAttachNoteRequired;
    }

    public boolean isAttachRequired() {
        return IsAttachRequired;
    }
    
    public boolean isLeafe() {
        return IsLeafe;
    }
    
    public boolean isMultiAnswer() {
        return IsMultiAnswer;
    }
    
    public boolean isRequired() {
        return IsRequired;
    }
    
    public boolean isZeroBased() {
        return IsZeroBased;
    }
    
    public void setActivateOptionId(int activateOptionId) {
        ActivateOptionId = activateOptionId;
    }
    

    public void setArabicName(String arabicName) {
        ArabicName = arabicName;
    }

    public void setAttachNoteRequired(boolean attachNoteRequired) {
        IsAttachNoteRequired = attachNoteRequired;
    }

    public void setAttachRequired(boolean attachRequired) {
        IsAttachRequired = attachRequired;
    }

    public void setAutoViolate(boolean autoViolate) {
        AutoViolate = autoViolate;
    }

    /**
     * Unboxes into an int field, so passing null throws NullPointerException.
     */
    public void setCheckListId(Integer checkListId) {
        CheckListId = checkListId;
    }

    public void setCheckListId(int checkListId) {
        CheckListId = checkListId;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public void setCreatorId(int creatorId) {
        CreatorId = creatorId;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }
    
    public void setDefaultOptionId(int defaultOptionId) {
        DefaultOptionId = defaultOptionId;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public void setDepth(int depth) {
        Depth = depth;
    }

    public void setEnglishName(String englishName) {
        EnglishName = englishName;
    }

    public void setFinViolationAnswerId(int finViolationAnswerId) {
        FinViolationAnswerId = finViolationAnswerId;
    }

    public void setFinViolationId(int finViolationId) {
        FinViolationId = finViolationId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIncludeInReport(boolean includeInReport) {
        IncludeInReport = includeInReport;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public void setIsAttachNoteRequired(boolean isAttachNoteRequired) {
        IsAttachNoteRequired = isAttachNoteRequired;
    }

    public void setIsAttachRequired(boolean isAttachRequired) {
        IsAttachRequired = isAttachRequired;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsLeafe(boolean isLeafe) {
        IsLeafe = isLeafe;
    }

    public void setIsMultiAnswer(boolean isMultiAnswer) {
        IsMultiAnswer = isMultiAnswer;
    }

    public void setIsNoteRequired(boolean isNoteRequired) {
        IsNoteRequired = isNoteRequired;
    }

    public void setIsRequired(boolean isRequired) {
        IsRequired = isRequired;
    }

    public void setIsViolateAttachRequired(boolean isViolateAttachRequired) {
        IsViolateAttachRequired = isViolateAttachRequired;
    }

    public void setIsZeroBased(boolean isZeroBased) {
        IsZeroBased = isZeroBased;
    }

    public void setLeafe(boolean isLeafe) {
        IsLeafe = isLeafe;
    }

    public void setMinFine(float minFine) {
        MinFine = minFine;
    }

    public void setMinUserEntry(String minUserEntry) {
        MinUserEntry = minUserEntry;
    }

    public void setModifierId(int modifierId) {
        ModifierId = modifierId;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setMultiAnswer(boolean isMultiAnswer) {
        IsMultiAnswer = isMultiAnswer;
    }
    
    public void setOptionSetId(int optionSetId) {
        OptionSetId = optionSetId;
    }

    public void setParentItemId(long parentItemId) {
        ParentItemId = parentItemId;
    }

    public void setPriorityId(int priorityId) {
        PriorityId = priorityId;
    }

    /**
     * Unboxes like setCheckListId(Integer), so a null argument throws NullPointerException.
     */
    public void setRelatedItemId(Integer relatedItemId) {
        RelatedItemId = relatedItemId;
    }

    public void setRelatedItemId(int relatedItemId) {
        RelatedItemId = relatedItemId;
    }

    public void setRequired(boolean isRequired) {
        IsRequired = isRequired;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public void setUserEntryArabicLabel(String userEntryArabicLabel) {
        UserEntryArabicLabel = userEntryArabicLabel;
    }

    public void setUserEntryEnglishLabel(String userEntryEnglishLabel) {
        UserEntryEnglishLabel = userEntryEnglishLabel;
    }

    public void setUserEntryType(String userEntryType) {
        UserEntryType = userEntryType;
    }
    
    public void setViolationOptionId(int violationOptionId) {
        ViolationOptionId = violationOptionId;
    }

    public void setVisitSelectedOption(TB_VisitSelectedOption visitSelectedOption) {
        this.visitSelectedOption = visitSelectedOption;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    public void setZeroBased(boolean isZeroBased) {
        IsZeroBased = isZeroBased;
    }

    public void setZeroEffectItemId(int zeroEffectItemId) {
        ZeroEffectItemId = zeroEffectItemId;
    }

    public void setZeroOptionId(int zeroOptionId) {
        ZeroOptionId = zeroOptionId;
    }
    
    /**
     * Leaves every field at its Java default: numbers 0, strings null, booleans false, and no
     * cached answer.
     */
    public TB_CheckListItem() {
        
    }

    
    /**
     * Arguments are assigned by position. Many adjacent ints mean that a swapped argument compiles
     * silently. Some parameter names differ from their fields: activeOptionId fills
     * ActivateOptionId, itemViolationOptionId fills ViolationOptionId and finViolationItemId fills
     * FinViolationId.
     */
    public TB_CheckListItem(long id, String code, String arabicName,

String englishName, int checkListId, long parentItemId,

boolean isRequired, boolean isLeaf, boolean isAttachRequired,

boolean isAttachNoteRequired, float minFine, int priorityVal,

int relatedItemId, int defaultOptionid, int activeOptionId,

boolean isMultiAnswer, boolean isZeroBased, int zeroOptionId,

int zeroEffectItemId, int sequenceVal, int depth, double weight,

int optionSetId, int itemViolationOptionId, String userEntryType,

String userEntryArabicLabel, String userEntryEnglishLabel,

String minUserEntry, boolean autoViolate, int finViolationItemId,

int finViolationAnswerId, String creationDate, String modifyDate,

int creatorId, int modifierId, boolean isNoteRequired,

boolean isActive, boolean isDeleted, String dataType,

boolean isViolateAttachRequired, boolean includeInReport

) {
        Id = id;
        Code = code;
        ArabicName = arabicName;
        EnglishName = englishName;

        CheckListId = checkListId;
        ParentItemId = parentItemId;
        IsRequired = isRequired;
        IsLeafe = isLeaf;
        IsAttachRequired = isAttachRequired;
        IsAttachNoteRequired = isAttachNoteRequired;
        MinFine = minFine;
        PriorityId = priorityVal;
        RelatedItemId = relatedItemId;
        DefaultOptionId = defaultOptionid;
        ActivateOptionId = activeOptionId;
        IsMultiAnswer = isMultiAnswer;
        IsZeroBased = isZeroBased;
        ZeroOptionId = zeroOptionId;
        ZeroEffectItemId = zeroEffectItemId;
        Sequence = sequenceVal;
        Depth = depth;
        Weight = weight;
        OptionSetId = optionSetId;
        ViolationOptionId = itemViolationOptionId;
        UserEntryType = userEntryType;
        UserEntryArabicLabel = userEntryArabicLabel;
        UserEntryEnglishLabel = userEntryEnglishLabel;
        MinUserEntry = minUserEntry;
        AutoViolate = autoViolate;
        FinViolationId = finViolationItemId;
        FinViolationAnswerId = finViolationAnswerId;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        CreatorId = creatorId;
        ModifierId = modifierId;
        IsNoteRequired = isNoteRequired;
        IsActive = isActive;
        IsDeleted = isDeleted;
        DataType = dataType;
        IsViolateAttachRequired = isViolateAttachRequired;
        IncludeInReport = includeInReport;
    }
    
    /**
     * True when VisitQueries.findSelectedOption returns a row for the cached answer, the visit's
     * ID and facility ID, and this item's ID. visit must not be null, and the lookup rule itself
     * belongs to VisitQueries.
     */
    public boolean isHavePreviousViolation(DaoSession session, TB_Visit visit) {
        TB_VisitSelectedOption vio = VisitQueries.findSelectedOption(session,
                getVisitSelectedOption(), visit.getId(), visit.getFacilityId(),
                getId());
        return vio != null;
    }
    
    // utility function
    public void loadHelper_AnswerItem(DaoSession session, TB_Visit visit) {
        // Fetches every stored answer for this visit and item, but only the first is kept; any
        // further rows are ignored.
        List<TB_VisitSelectedOption> items = VisitQueries
                .getSelectedOptionsByCheckItem(session, visit.getId(), getId());
        
        // Clears the cache when nothing is stored, so an answer cached from a different visit is
        // not reused.
        if (items == null || items.size() == 0)
            this.visitSelectedOption = null;
        else {
            this.visitSelectedOption = items.get(0);
        }
    }
    
    // database helper methods
    public void save_visitChlItem(DaoSession session, TB_Visit visit, String comment, String userEntry, long optionID) {
        // Reloads first, so the insert-or-update choice below reflects the stored rows rather than
        // a stale cache.
        loadHelper_AnswerItem(session, visit);
        Log.d("save_visitChlItem", "" + optionID);
        // For text-like types the ID may not match any option row, in which case option is null
        // and the answer value and counter are left untouched.
        TB_Option option = session.getTB_OptionDao().load(optionID);
        
        // For option and multi_option items an unknown ID makes the method return without saving;
        // the reload above has still replaced the cache.
        if (option == null && getDataTypeEnum().isMustHaveOption())
            return;
        
        
        // insert or update the selected option
        if (this.visitSelectedOption == null) {
            // New row keyed by a freshly generated UUID, linked to the visit and to this item's
            // Id.
            this.visitSelectedOption = new TB_VisitSelectedOption(app.helper.AppUtils.generateUuid());
            this.visitSelectedOption.setVisitId(visit.getId());
            this.visitSelectedOption.setCheckListItemId(getId());
            this.visitSelectedOption.setOptionId(optionID); 
            // Violation when the chosen ID equals either ViolationOptionId or ZeroOptionId. For
            // example, with values 12 and 15, choosing 12 or 15 gives true and choosing 13 gives
            // false.
            this.visitSelectedOption.setIsViolation(optionID == getViolationOptionId() || optionID == getZeroOptionId());
            this.visitSelectedOption.setOptionComment(comment);
            this.visitSelectedOption.setUserEntry(userEntry);
            // The system note fills the comment only when the caller passed an empty or null
            // comment. This fallback happens only on insert; the update branch below stores the
            // comment as given.
            TB_SystemNote sysNote = AppUtils.getSystemNoteByCheckListItem(session, getId());
            if ((comment == null || comment.length() == 0) && sysNote != null) {
                this.visitSelectedOption.setOptionComment(sysNote.getNoteBody());
            }
            
            if (option != null) {
                // Answer value is option value times Weight; for example, value 2 with weight 1.5
                // gives 3.0.
                this.visitSelectedOption.setAnswerValue(option.getValue() * getWeight());
                // Calculate counter value
                if (optionID == getViolationOptionId() || optionID == getZeroOptionId()) {
                	// Counter is written only for violation options that match an option row;
                	// otherwise it keeps whatever the new row was constructed with.
                	visitSelectedOption.setCounter(1);
                }
            }
            
            session.getTB_VisitSelectedOptionDao().insert(this.visitSelectedOption);
        }
        else {
            // Update branch: option, violation flag, comment and user entry are overwritten, even
            // with empty values.
            this.visitSelectedOption.setOptionId(optionID);
            this.visitSelectedOption.setIsViolation(optionID == getViolationOptionId() || optionID == getZeroOptionId());
            this.visitSelectedOption.setOptionComment(comment);
            this.visitSelectedOption.setUserEntry(userEntry);
            // Answer value and counter change only when the ID matches an option row. The counter
            // is written only for a violation option, so choosing a non-violation option leaves
            // any earlier counter as it was.
            if (option != null) {
                this.visitSelectedOption.setAnswerValue(option.getValue() * getWeight());
                // Calculate counter value
                if (optionID == getViolationOptionId() || optionID == getZeroOptionId()) {
                	visitSelectedOption.setCounter(1);
                }
            }
            
            session.getTB_VisitSelectedOptionDao().update(this.visitSelectedOption);
        }
    }
    
    /**
     * Saves DefaultOptionId as the answer, using the multi-option path for multi_option items and
     * the single-answer path for every other type.
     */
    public void save_visitChlItemDefaultAnswer(DaoSession session, TB_Visit visit) {
        if (this.getDataTypeEnum() == DataTypeEnum.multi_option) {
            ArrayList<Long> val = new ArrayList<>();
            // Widens the int default to long, producing a one-element list such as [4] for
            // DefaultOptionId 4.
            val.add((long) this.getDefaultOptionId() );
            save_visitChlItem_multiOption(session, visit, val);
        } else {
            // Empty comment and user entry, so on insert the system note fallback can supply the
            // comment.
            save_visitChlItem(session, visit, "", "", this.getDefaultOptionId());
        }
    }
    
    /**
     * Takes its comment from the currently cached answer instead of a parameter, so the cache
     * should be loaded before calling or the saved comment will be "".
     */
    public void save_visitChlItem_multiOption(DaoSession session, TB_Visit visit, List<Long> optionIds) {
        
        String comment = helper_getTypedNote();
        
        // find the selected option
        
        List<TB_VisitSelectedOption> items = VisitQueries
                .getSelectedOptionsByCheckItem(session, visit.getId(), getId());
        
        // A stored row wins over the cached one; the cached row is used when nothing is stored,
        // and a new row is created only when both are missing.
        TB_VisitSelectedOption opt = this.getVisitSelectedOption();
        if (items != null && items.size() > 0) {
            opt = items.get(0);
        }
        
        if (opt == null) {
            opt = new TB_VisitSelectedOption(app.helper.AppUtils.generateUuid());
        }
        
        // Visit and item IDs are reassigned every time, so a reused cached row is re-linked to
        // this visit and item.
        opt.setVisitId(visit.getId());
        opt.setCheckListItemId(getId());
        
        opt.setOptionComment(comment);
        
        TB_SystemNote sysNote = AppUtils.getSystemNoteByCheckListItem(
                session, getId());
        if ((comment == null || comment.length() == 0) && sysNote != null) {
            opt.setOptionComment(sysNote.getNoteBody());
        }
        
        // The option IDs become a JSON array string; for example, [3, 7] is saved as "[3,7]", and
        // an empty list is saved as "".
        JSONArray userOptions = new JSONArray();
        for (int i=0;i<optionIds.size();i++) {
            userOptions.put(optionIds.get(i));
        }
        
        opt.setUserEntry(userOptions.length() > 0 ? userOptions.toString()
                : "");
        
        // insertOrReplace handles both new and existing rows. Option ID, violation flag and answer
        // value are not set here, and the saved row is not assigned back to visitSelectedOption.
        session.getTB_VisitSelectedOptionDao().insertOrReplace(opt);
    }

    /**
     * Answer kinds; names must match the DataType strings exactly for fromString to select them.
     */
    public enum DataTypeEnum {
        option, //single choice
        multi_option, //multiple choice
        text, //normal text field
        textarea, //text area
        number, //number
        decimal, //decimal
        date, //date
        time, //time
        datetime; //date and time


        /**
         * take string DataType and convert to one of DataTypeEnum
         * @param s is TB_CheckListItem.DataType
         * @return are one of DataTypeEnum
         */
        public static  DataTypeEnum fromString(String s) {

            // A missing type falls back to single choice, not text.
            if (s == null || s.isEmpty())
                return option;

            // Matching is exact and case-sensitive, so "Text" does not match and falls through to
            // option below.
            switch (s) {
                case "option":
                    return option;
                case "multi_option":
                    return multi_option;
                case "text":
                    return text;
                case "textarea":
                    return textarea;
                case "number":
                    return number;
                case "decimal":
                    return decimal;
                case "date":
                    return date;
                case "time":
                    return time;
                case "datetime":
                    return datetime;
            }

            return option;
        }

        /**
         * True only for the date and time kinds, which are entered through pickers rather than
         * typing.
         */
        public boolean isPickerMode() {
            return this == date || this == time || this == datetime;
        }

        /**
         * Types whose save in save_visitChlItem is abandoned when the option ID matches no option
         * row.
         */
        public boolean isMustHaveOption() {
            return this == option || this == multi_option;
        }

        /**
         * Every kind except option returns true, including multi_option, whose selections are
         * stored in the user entry as JSON.
         */
        public boolean isMustHaveUserEntryValue() {
            switch (this) {
                case option:
                    return false;
                default:
                    break;
            }

            return true;
        }

        public boolean isBigTextField() {
            return this == textarea;
        }

        /**
         * Unlike isMustHaveUserEntryValue, multi_option returns false here, because its entry is
         * built from the selected IDs rather than typed.
         */
        public boolean isHaveFieldValueInput() {
            switch (this) {
                case multi_option:
                    return false;
                case option:
                    return false;
                case text:
                case number:
                case textarea:
                case decimal:
                case date:
                case time:
                case datetime:
                    return true;
            }

            return false;
        }

        /**
         * Only text, number, decimal and textarea have specific input types; date, time, datetime,
         * option and multi_option fall back to plain text.
         */
        public int getInputType() {
            switch (this) {
                case text:
                    return InputType.TYPE_CLASS_TEXT;
                case number:
                    return InputType.TYPE_CLASS_NUMBER;
                case decimal:
                    // Android InputType flags are combined with bitwise OR; a decimal flag on its
                    // own would not select the number class.
                    return InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL;
                case textarea:
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            }

            return InputType.TYPE_CLASS_TEXT;
        }
    }
}
