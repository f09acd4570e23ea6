/*
 * Holds one visit check-list row that greenDAO stores, keyed by a client-made String UniqueId,
 * with a separate server id. The full constructor takes values in the column order that
 * TB_VisitCheckListDao.readEntity supplies. toJsonRequest turns the object into a JSONObject
 * through Gson, leaving out ScoreId.
 */
package tallabex.srca.generalinspection.dto;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.model.IDbRecord;

/**
 * Entity mapped to table "TB__VISIT_CHECK_LIST".
 */
public class TB_VisitCheckList implements IDbRecord {

    /**
     * Primary key of the local table; the DAO binds it without a null check, so it must be set
     * before the record is saved.
     */
    private String UniqueId;
    /**
     * Gson reads and writes this field under the JSON key "Id", while the other fields use their
     * own names as keys.
     */
    @SerializedName("Id")
    private long serverID;
    private long VisitId;
    private long CheckListId;
    private String SoreValue;
    private long ScoreId;
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;

    public TB_VisitCheckList() {
    }

    /**
     * Parameter order must match the cursor columns read by TB_VisitCheckListDao.readEntity.
     */
    public TB_VisitCheckList(String uniqueId, long serverID, long visitId, long CheckListId, String soreValue, long scoreId, String creationDate, String modifyDate, long creatorId, long modifierId, boolean isDeleted) {
        this.UniqueId = uniqueId;
        this.serverID = serverID;
        this.VisitId = visitId;
        this.CheckListId = CheckListId;
        this.SoreValue = soreValue;
        this.ScoreId = scoreId;
        this.CreationDate = creationDate;
        this.ModifyDate = modifyDate;
        this.CreatorId = creatorId;
        this.ModifierId = modifierId;
        this.IsDeleted = isDeleted;
    }

    /**
     * Sets only the key; the numeric fields stay 0, IsDeleted false and the Strings null until
     * set.
     */
    public TB_VisitCheckList(String uniqueId){
        this.UniqueId = uniqueId;
    }


    public long getCheckListId() {
        return CheckListId;
    }

    public void setCheckListId(long checkListId) {
        this.CheckListId = checkListId;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    public long getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(long CreatorId) {
        this.CreatorId = CreatorId;
    }

    /**
     * Returns the same field as isDeleted(); setIsDeleted and setDeleted both write it.
     */
    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public long getModifierId() {
        return ModifierId;
    }

    public void setModifierId(long ModifierId) {
        this.ModifierId = ModifierId;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public long getScoreId() {
        return ScoreId;
    }

    public void setScoreId(long scoreId) {
        this.ScoreId = scoreId;
    }

    public long getServerID() {
        return serverID;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public String getSoreValue() {
        return SoreValue;
    }

    public void setSoreValue(String soreValue) {
        this.SoreValue = soreValue;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    public long getVisitId() {
        return VisitId;
    }

    public void setVisitId(long visitId) {
        this.VisitId = visitId;
    }

    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    /**
     * With Gson's default settings null fields are left out, so a record with a null CreationDate
     * yields JSON with no CreationDate key at all.
     */
    public JSONObject toJsonRequest() {

        Gson gson = null;
        JSONObject requestJson = new JSONObject();
        // ScoreId is not sent to the server
        ExclusionStrategy myExclusionStrategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // The match is on the Java field name, so renaming the ScoreId field would quietly
                // put it back into the request.
                return f.getName().equals("ScoreId");
            }
            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };

        GsonBuilder jsonBuilder = new GsonBuilder();
        jsonBuilder.setExclusionStrategies(myExclusionStrategy);
        gson = jsonBuilder.create();
        // If the JSON text cannot be parsed, the catch below only logs the error and the empty
        // JSONObject created above is returned.
        String requestString = gson.toJson(this, TB_VisitCheckList.class);
        try {
            requestJson = new JSONObject(requestString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson;
    }



}
