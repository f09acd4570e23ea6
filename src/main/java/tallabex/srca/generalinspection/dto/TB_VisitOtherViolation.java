/*
 * Holds one "other violation" record for a visit and implements IDbRecord, with a static builder
 * that creates or refreshes a record from notes and a violation flag. State is plain fields
 * reached through getters and setters. Several accessor pairs share one field: getIsDeleted and
 * isDeleted, setDeleted and setIsDeleted, and likewise for IsSolved and IsViolation. Gson maps the
 * JSON key "Id" to serverID, so the local UniqueId and the server id stay separate.
 * buildOrUpdateValue reads global AppSettings state and the session's current user, so both must
 * be ready before it is called.
 */
package tallabex.srca.generalinspection.dto;

import com.google.gson.annotations.SerializedName;

import app.helper.AppSettings;
import app.helper.AppUtils;
import app.visit.query.VisitUtils;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_VisitOtherViolation implements IDbRecord {

    /**
     * When val is null, a new record gets a fresh UUID. Otherwise the given object is changed in
     * place, keeping its UniqueId and any fields not set below, and the same reference is
     * returned. Each call resets UserFine to 0 and overwrites CreationDate and CreatorId, even on
     * an existing record.
     */
    public static TB_VisitOtherViolation buildOrUpdateValue(DaoSession session, String notes, boolean isViolation, TB_VisitOtherViolation val) {
        if (val == null)
            val = new TB_VisitOtherViolation(AppUtils.generateUuid());

        // The visit id is whatever AppSettings.timestamp holds at the moment of the call.
        val.setVisitId(AppSettings.timestamp);
        val.setNotes(notes);
        val.setUserFine(0);
        val.setViolation(isViolation);
        // Counter follows the flag: a violation starts at 1 and a non-violation at 0.
        if (isViolation)
            val.setCounter(1);
        else
            val.setCounter(0);
        val.setCreationDate(VisitUtils.getCurrentDateTimeText());
        // The current user returned for this session is dereferenced directly, so a user must be
        // available.
        val.setCreatorId(TB_User.getCurrent(session).getId());
        return val;
    }

    /**
     * Local key, set from a generated UUID when buildOrUpdateValue creates the record.
     */
    private String UniqueId;

    /**
     * Gson reads and writes this field under the JSON name "Id", not "serverID".
     */
    @SerializedName(value = "Id")
    private long serverID;

    private long VisitId;
    private String Notes;

    private boolean IsViolation;
    private double UserFine;

    private boolean IsSolved;

    private boolean IsPreviousReview;

    private String SolveDate;
    private int Counter;

    private long RefId;
    private String RefUniqueId;

    private String CreationDate;

    private String ModifyDate;

    private long CreatorId;
    private long ModifierId;

    private boolean IsDeleted;

    private long FacilityId;

    private long previewdInVisitId;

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

    public String getNotes() {
        return Notes;
    }

    public long getPreviewdInVisitId() {
        return previewdInVisitId;
    }

    public long getRefId() {
        return RefId;
    }

    public String getRefUniqueId() {
        return RefUniqueId;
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

    public double getUserFine() {
        return UserFine;
    }

    public long getVisitId() {
        return VisitId;
    }

    /**
     * Implements IDbRecord's deleted check from the same field that getIsDeleted returns.
     */
    @Override
    public boolean isDeleted() {
        return this.IsDeleted;
    }

    public boolean isSolved() {
        return this.IsSolved;
    }

    public boolean isViolation() {
        return this.IsViolation;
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

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public void setFacilityId(long facilityId) {
        FacilityId = facilityId;
    }

    /**
     * Leaves every field at its Java default, with a null UniqueId, zero ids and false flags.
     */
    public TB_VisitOtherViolation() {
    }

    /**
     * Sets only the key; buildOrUpdateValue uses this for new records before filling the other
     * fields.
     */
    public TB_VisitOtherViolation(String uniqueId) {
        UniqueId = uniqueId;
    }

    /**
     * Sets every field at once in declaration order; callers must keep the same argument order,
     * since many adjacent parameters share a type.
     */
    public TB_VisitOtherViolation(String uniqueId, long serverID, long visitId, String notes, boolean isViolation, double userFine, boolean isSolved, boolean isPreviousReview, String solveDate, int counter, long refId, String refUniqueId, String creationDate, String modifyDate, long creatorId, long modifierId, boolean isDeleted, long facilityId, long previewdInVisitId) {
        UniqueId = uniqueId;
        this.serverID = serverID;
        VisitId = visitId;
        Notes = notes;
        IsViolation = isViolation;
        UserFine = userFine;
        IsSolved = isSolved;
        IsPreviousReview = isPreviousReview;
        SolveDate = solveDate;
        Counter = counter;
        RefId = refId;
        RefUniqueId = refUniqueId;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        CreatorId = creatorId;
        ModifierId = modifierId;
        IsDeleted = isDeleted;
        FacilityId = facilityId;
        this.previewdInVisitId = previewdInVisitId;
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

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setPreviewdInVisitId(long previewdInVisitId) {
        this.previewdInVisitId = previewdInVisitId;
    }

    public void setRefId(long refId) {
        RefId = refId;
    }

    public void setRefUniqueId(String refUniqueId) {
        RefUniqueId = refUniqueId;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public void setSolveDate(String solveDate) {
        SolveDate = solveDate;
    }

    /**
     * Writes the same field as setIsSolved.
     */
    public void setSolved(boolean solved) {
        IsSolved = solved;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    public void setUserFine(double userFine) {
        UserFine = userFine;
    }

    /**
     * Writes the same field as setIsViolation, which buildOrUpdateValue sets through this method.
     */
    public void setViolation(boolean violation) {
        IsViolation = violation;
    }

    public void setVisitId(long visitId) {
        VisitId = visitId;
    }
}
