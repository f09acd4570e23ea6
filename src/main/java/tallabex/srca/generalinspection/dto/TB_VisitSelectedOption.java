/*
 * Holds one answer to a checklist item within a visit: the chosen option, a free-text or numeric
 * entry, violation, solve and review flags, and creator and modifier fields. It implements
 * IDbRecord, and Gson turns it into the JSON body that toJsonRequest returns, with serverID sent
 * under the key "Id". For multi_option items, UserEntry holds a JSON array of option ids;
 * getSelectedMultiOption parses it, and displayableUserEntry looks each id up through a DaoSession
 * to build a comma-separated list of option names.
 */
package tallabex.srca.generalinspection.dto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_VisitSelectedOption implements IDbRecord {

    private String UniqueId;

    /**
     * Because of this annotation Gson reads and writes the field as "Id", so the JSON from
     * toJsonRequest has an "Id" key and no "serverID" key.
     */
    @SerializedName("Id")
    private long serverID;
    private long VisitId;
    private long CheckListItemId;
    private long OptionId;
    private String OptionComment;
    private double AnswerValue;
    /**
     * For multi_option checklist items this holds JSON array text such as [3,7]; for other items,
     * displayableUserEntry returns it unchanged.
     */
    private String UserEntry;
    private boolean IsViolation;
    private boolean IsSolved;
    private String SolveDate;
    private int Counter;
    private long RefrenceId;
    private boolean IsPreviousReview;
    private String ReviewerNote;
    private String ReviewDate;
    private String Reviewer;
    private String CreationDate;
    private long CreatorId;
    private long ModifierId;
    private String ModifyDate;
    private boolean IsDeleted;
    private String RefUniqueId;
    private long previewdInVisitId;
    private long FacilityId;


    /**
     * Sets only the key; every other field keeps its default of zero, false or null.
     */
    public TB_VisitSelectedOption(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    public String displayableUserEntry(DaoSession daoSession, TB_CheckListItem checkListItem) {
        // Items of any type other than multi_option show the raw entry, which may be null.
        if (checkListItem.getDataTypeEnum() != TB_CheckListItem.DataTypeEnum.multi_option) {
            return getUserEntry();
        } else {
            List<Long> selectedMultiOption = getSelectedMultiOption();
            // A null, empty or unparseable entry gives an empty list, which is shown as an empty
            // string.
            if (selectedMultiOption.isEmpty())
                return "";

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedMultiOption.size(); i++) {
                Long selectedOptionId = selectedMultiOption.get(i);
                // Each id costs one load; an id with no matching TB_Option is skipped, so it adds
                // nothing to the text.
                TB_Option tb_option = daoSession.getTB_OptionDao().load(selectedOptionId);
                if (tb_option != null) {
                    builder.append(tb_option.getTheName()).append(", ");

                }
            }
            // Removes the trailing ", " left by the loop: the names A and B build "A, B, " and
            // return "A, B"; if no option matched, the builder is empty and "" is returned.
            if (builder.length() > 0) {
                return builder.substring(0, builder.length() - 2);
            } else return builder.toString();
        }
    }

    public double getAnswerValue() {
        return AnswerValue;
    }

    public long getCheckListItemId() {
        return CheckListItemId;
    }

    public int getCounter() {
        return Counter;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public long getCreatorId() {
        return CreatorId;
    }

    public long getFacilityId() {
        return FacilityId;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public boolean getIsPreviousReview() {
        return IsPreviousReview;
    }

    public boolean getIsSolved() {
        return IsSolved;
    }

    public boolean getIsViolation() {
        return IsViolation;
    }

    public long getModifierId() {
        return ModifierId;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getOptionComment() {
        return OptionComment;
    }

    public long getOptionId() {
        return OptionId;
    }

    public long getPreviewdInVisitId() {
        return previewdInVisitId;
    }

    public String getRefUniqueId() {
        return RefUniqueId;
    }

    public long getRefrenceId() {
        return RefrenceId;
    }

    public String getReviewDate() {
        return ReviewDate;
    }

    public String getReviewer() {
        return Reviewer;
    }

    public String getReviewerNote() {
        return ReviewerNote;
    }

    public List<Long> getSelectedMultiOption() {
        List<Long> list = new ArrayList<>();

        // A null or empty entry skips parsing and returns an empty list.
        if (getUserEntry() != null && !getUserEntry().isEmpty()) {
            try {
                // Each element must be a number: "[12,40]" gives [12, 40], while text that isn't a
                // JSON array gives an empty list, and a non-numeric element stops the loop,
                // keeping only the ids added before it.
                JSONArray valueListData = new JSONArray(getUserEntry());
                for (int i = 0; i < valueListData.length(); i++) {
                    long id = valueListData.getLong(i);
                    list.add(id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    public long getServerID() {
        return serverID;
    }

    public String getSolveDate() {
        return SolveDate;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public String getUserEntry() {
        return UserEntry;
    }

    public long getVisitId() {
        return VisitId;
    }

    /**
     * Returns the same field as getIsDeleted; this form fulfils IDbRecord.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public boolean isPreviousReview() {
        return IsPreviousReview;
    }

    public boolean isSolved() {
        return IsSolved;
    }

    public void setAnswerValue(double answerValue) {
        AnswerValue = answerValue;
    }

    public void setCheckListItemId(long checkListItemId) {
        CheckListItemId = checkListItemId;
    }

    public void setCounter(int counter) {
        Counter = counter;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public void setCreatorId(long creatorId) {
        CreatorId = creatorId;
    }

    /**
     * setDeleted and setIsDeleted write the same field, as do setSolved and setIsSolved, and
     * setPreviousReview and setIsPreviousReview.
     */
    public void setDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setFacilityId(long facilityId) {
        FacilityId = facilityId;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsPreviousReview(boolean isPreviousReview) {
        IsPreviousReview = isPreviousReview;
    }

    public void setIsSolved(boolean isSolved) {
        IsSolved = isSolved;
    }

    public void setIsViolation(boolean isViolation) {
        IsViolation = isViolation;
    }

    public void setModifierId(long modifierId) {
        ModifierId = modifierId;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setOptionComment(String optionComment) {
        OptionComment = optionComment;
    }

    public void setOptionId(long optionId) {
        OptionId = optionId;
    }

    public void setPreviewdInVisitId(long previewdInVisitId) {
        this.previewdInVisitId = previewdInVisitId;
    }

    public void setPreviousReview(boolean isPreviousReview) {
        IsPreviousReview = isPreviousReview;
    }

    public void setRefUniqueId(String refUniqueId) {
        RefUniqueId = refUniqueId;
    }

    public void setRefrenceId(long refrenceId) {
        RefrenceId = refrenceId;
    }

    public void setReviewDate(String reviewDate) {
        ReviewDate = reviewDate;
    }

    public void setReviewer(String reviewer) {
        Reviewer = reviewer;
    }

    public void setReviewerNote(String reviewerNote) {
        ReviewerNote = reviewerNote;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public void setSolveDate(String solveDate) {
        SolveDate = solveDate;
    }

    public void setSolved(boolean isSolved) {
        IsSolved = isSolved;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    public void setUserEntry(String userEntry) {
        UserEntry = userEntry;
    }

    public void setVisitId(long visitId) {
        VisitId = visitId;
    }

    public JSONObject toJsonRequest() {
        // Starts as an empty object, so if the Gson output cannot be parsed, the caller gets {}
        // rather than null.
        JSONObject jsonObject = new JSONObject();
        Gson gson = new GsonBuilder().create();
        // Gson writes each non-transient field under its Java name, except serverID, which becomes
        // "Id", and by default leaves out fields that are null; the text is then parsed into a
        // JSONObject so OptionId can be replaced.
        String jsonString = gson.toJson(this, TB_VisitSelectedOption.class);
        try {
            jsonObject = new JSONObject(jsonString);
            // An OptionId of 0 or -1 means no option was chosen; send it as null
            if (OptionId == 0 || OptionId == -1) {
                jsonObject.put("OptionId", JSONObject.NULL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Leaves every field at its default, including a null UniqueId.
     */
    public TB_VisitSelectedOption() {
    }

    /**
     * Parameters follow the field declaration order and are assigned one to one, with no checks.
     */
    public TB_VisitSelectedOption(String UniqueId, long serverID, long VisitId, long CheckListItemId, long OptionId, String OptionComment, double AnswerValue, String UserEntry, boolean IsViolation, boolean IsSolved, String SolveDate, int Counter, long RefrenceId, boolean IsPreviousReview, String ReviewerNote, String ReviewDate, String Reviewer, String CreationDate, long CreatorId, long ModifierId, String ModifyDate, boolean IsDeleted, String RefUniqueId, long previewdInVisitId, long FacilityId) {
        this.UniqueId = UniqueId;
        this.serverID = serverID;
        this.VisitId = VisitId;
        this.CheckListItemId = CheckListItemId;
        this.OptionId = OptionId;
        this.OptionComment = OptionComment;
        this.AnswerValue = AnswerValue;
        this.UserEntry = UserEntry;
        this.IsViolation = IsViolation;
        this.IsSolved = IsSolved;
        this.SolveDate = SolveDate;
        this.Counter = Counter;
        this.RefrenceId = RefrenceId;
        this.IsPreviousReview = IsPreviousReview;
        this.ReviewerNote = ReviewerNote;
        this.ReviewDate = ReviewDate;
        this.Reviewer = Reviewer;
        this.CreationDate = CreationDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.ModifyDate = ModifyDate;
        this.IsDeleted = IsDeleted;
        this.RefUniqueId = RefUniqueId;
        this.previewdInVisitId = previewdInVisitId;
        this.FacilityId = FacilityId;
    }
}
