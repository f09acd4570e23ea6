/*
 * Holds one inspector's assignment to a visit as a data object implementing IDbRecord, with a
 * getter and setter for each field and no further logic. Gson maps JSON keys to the field names as
 * written, except serverID, which uses the JSON key Id.
 */
package tallabex.srca.generalinspection.dto;

import com.google.gson.annotations.SerializedName;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_VisitInspector implements IDbRecord {
    /**
     * The JSON Id value lands here, kept apart from UniqueId.
     */
    @SerializedName("Id")
    private long serverID;
    /**
     * Field names keep their capital first letter because Gson uses them as JSON keys, for example
     * IsAttended and VisitUniqueId; renaming a field changes the key it is read from and written
     * to.
     */
    private boolean IsAttended;
    private boolean IsDeleted;
    private boolean IsMaster;
    private long CreatorId;
    private long InspectorId;
    private long ModifierId;
    private long VisitId;
    private String CreationDate;
    private String JobType;
    private String ModifyDate;
    private String UniqueId;
    private String VisitUniqueId;

    /**
     * No-argument constructor, which Gson can use before setting fields directly, and which
     * callers can use before filling the object through setters.
     */
    public TB_VisitInspector() {

    }

    /**
     * Parameter order differs from field declaration order: uniqueId comes first and isMaster
     * last. Several long and boolean parameters sit next to each other, so swapped arguments of
     * the same type still compile.
     */
    public TB_VisitInspector(String uniqueId, long serverID, long visitId, long inspectorId,
                             String jobType, boolean isAttended, String creationDate,
                             String modifyDate, long creatorId, long modifierId, boolean isDeleted,
                             String visitUniqueId, boolean isMaster) {
        UniqueId = uniqueId;
        this.serverID = serverID;
        VisitId = visitId;
        InspectorId = inspectorId;
        JobType = jobType;
        IsAttended = isAttended;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        CreatorId = creatorId;
        ModifierId = modifierId;
        IsDeleted = isDeleted;
        VisitUniqueId = visitUniqueId;
        IsMaster = isMaster;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public long getCreatorId() {
        return CreatorId;
    }

    public long getInspectorId() {
        return InspectorId;
    }

    public boolean getIsAttended() {
        return IsAttended;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    /**
     * Implements IDbRecord's deletion check by returning the same IsDeleted flag as getIsDeleted,
     * so setIsDeleted changes both results.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public boolean getIsMaster() {
        return IsMaster;
    }

    public String getJobType() {
        return JobType;
    }

    public long getModifierId() {
        return ModifierId;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public long getServerID() {
        return serverID;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public long getVisitId() {
        return VisitId;
    }

    public String getVisitUniqueId() {
        return VisitUniqueId;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public void setCreatorId(long creatorId) {
        CreatorId = creatorId;
    }

    public void setInspectorId(long inspectorId) {
        InspectorId = inspectorId;
    }

    public void setIsAttended(boolean isAttended) {
        IsAttended = isAttended;
    }

    public void setIsDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public void setIsMaster(boolean master) {
        IsMaster = master;
    }

    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public void setModifierId(long modifierId) {
        ModifierId = modifierId;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    public void setVisitId(long visitId) {
        VisitId = visitId;
    }

    public void setVisitUniqueId(String visitUniqueId) {
        VisitUniqueId = visitUniqueId;
    }

}
