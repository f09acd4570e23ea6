/*
 * Holds one visit signature record, implementing IDbRecord, and builds the JSON payload for
 * uploading it. Gson annotations rename some fields in the JSON, so the JSON keys do not always
 * match the field names. toJson_toUploadToServer first reduces FileUrl to the bare local file
 * name, then serializes the whole object with Gson and wraps it with the current user's auth token
 * and a fileStream entry. The isSavedInDb flag is a separate local marker that starts as true and
 * is not set by any constructor.
 */
package tallabex.srca.generalinspection.dto;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_VisitSignature implements IDbRecord {

    /**
     * In JSON this field appears under the key "UniqueID", not "UniqueId".
     */
    @SerializedName("UniqueID")
    private String UniqueId;

    /**
     * In JSON the server identifier appears as "Id".
     */
    @SerializedName("Id")
    private long serverID;
    private long VisitId;
    private byte[] Signature;
    /**
     * The JSON names are crossed with the field names: FileUrl is written under "FilePath", while
     * the local path in FilePath is written under "localeStorageFilePath".
     */
    @SerializedName("FilePath")
    private String FileUrl;
    @SerializedName("localeStorageFilePath")
    private String FilePath;
    private String PersonName;
    private int PersonType;
    private String PersonInfo;
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;
    private boolean isRefuseSign;
    private boolean isUnableSign;
    /**
     * Gson skips static fields by default, so these constants never appear in the payload.
     */
    public static final int PERSON_TYPE_FACILITY = 141;
    public static final int PERSON_TYPE_INSPECTORS = 140;
    private String Email;
    private String Mobile;
    private long InspectorId;
    private String Commission;

    /**
     * This is a non-static, non-transient field, so Gson writes it into the upload item as
     * "isSavedInDb" along with the record fields.
     */
    private boolean isSavedInDb = true;


    public TB_VisitSignature(String uniqueID) {
        UniqueId = uniqueID;
    }

    public TB_VisitSignature() {
    }

    /**
     * isSavedInDb is not a parameter, so objects built here keep its default of true.
     */
    public TB_VisitSignature(String uniqueId, long serverID, long visitId, byte[] signature, String fileUrl, String filePath, String personName, int personType, String personInfo, String creationDate, String modifyDate, long creatorId, long modifierId, boolean isDeleted, boolean isRefuseSign, boolean isUnableSign,String Email, String Mobile, long inspectorId,String Commission) {
        UniqueId = uniqueId;
        this.serverID = serverID;
        VisitId = visitId;
        Signature = signature;
        FileUrl = fileUrl;
        FilePath = filePath;
        PersonName = personName;
        PersonType = personType;
        PersonInfo = personInfo;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        CreatorId = creatorId;
        ModifierId = modifierId;
        IsDeleted = isDeleted;
        this.isRefuseSign = isRefuseSign;
        this.isUnableSign = isUnableSign;
        this.Email = Email;
        this.Mobile = Mobile;
        this.InspectorId = inspectorId;
        this.Commission = Commission;

    }

    public boolean isSavedInDb() {
        return isSavedInDb;
    }

    public void setSavedInDb(boolean savedInDb) {
        isSavedInDb = savedInDb;
    }

    /**
     * Satisfies IDbRecord and reads the same field as getIsDeleted.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public boolean isRefuseSign() {
        return isRefuseSign;
    }

    public void setRefuseSign(boolean refuseSign) {
        isRefuseSign = refuseSign;
    }

    /**
     * The isX/setX and getIsX/setIsIsX pairs all read and write the same field, so the object
     * works with either accessor naming style.
     */
    public boolean getIsRefuseSign() {
        return isRefuseSign;
    }

    public void setIsRefuseSign(boolean isRefuseSign) {
        this.isRefuseSign = isRefuseSign;
    }

    public boolean isUnableSign() {
        return isUnableSign;
    }

    public void setUnableSign(boolean unableSign) {
        isUnableSign = unableSign;
    }

    public boolean getIsUnableSign() {
        return isUnableSign;
    }

    public void setIsUnableSign(boolean isUnableSign) {
        this.isUnableSign = isUnableSign;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    public long getServerID() {
        return serverID;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public long getVisitId() {
        return VisitId;
    }

    public void setVisitId(long visitId) {
        VisitId = visitId;
    }

    public byte[] getSignature() {
        return Signature;
    }

    public void setSignature(byte[] signature) {
        Signature = signature;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public int getPersonType() {
        return PersonType;
    }

    public void setPersonType(int personType) {
        PersonType = personType;
    }

    public String getPersonInfo() {
        return PersonInfo;
    }

    public void setPersonInfo(String personInfo) {
        PersonInfo = personInfo;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public long getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(long creatorId) {
        CreatorId = creatorId;
    }

    public long getModifierId() {
        return ModifierId;
    }

    public void setModifierId(long modifierId) {
        ModifierId = modifierId;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public JSONObject toJson_toUploadToServer(DaoSession daoSession) {

        // This changes the object as a side effect: FileUrl becomes only the last path element, so
        // a FilePath of "/files/sig_7.png" gives "sig_7.png", which is then serialized under
        // "FilePath". If FilePath is null, FileUrl keeps its earlier value.
        if(getFilePath()!=null)
            setFileUrl(new File(getFilePath()).getName());

        JSONObject parent = new JSONObject();
        try {

            // Gson serializes every instance field, including the Signature bytes as a JSON number
            // array and isSavedInDb, and applies the SerializedName keys.
            JSONObject item = new JSONObject(new Gson().toJson(this));

            // Gson would write the unset id as 0, so it is replaced with an explicit JSON null;
            // the key is "InspectorId" because that field has no SerializedName.
            if (getInspectorId() == 0)
                item.put("InspectorId", JSONObject.NULL);


            parent.put("authToken", TB_User.getCurrent(daoSession).getAuthToken());
            parent.put("item", item);
            Log.d("SignatureItem", "isRefuseSign: " + isRefuseSign);
            Log.d("SignatureItem", "isUnableSign: " + isUnableSign);
            // When signing was refused or impossible, fileStream is null. Otherwise it carries the
            // local path string, not the file's contents.
            if(isRefuseSign || isUnableSign)
                parent.put("fileStream", JSONObject.NULL);
            else
                parent.put("fileStream", getFilePath());

        } catch (JSONException e) {
            // On a JSONException, the method still returns the parent object with whatever entries
            // were added before the failure.
            e.printStackTrace();
        }

        return parent;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public long getInspectorId() {
        return InspectorId;
    }

    public void setInspectorId(long inspectorId) {
        InspectorId = inspectorId;
    }


    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }
}
