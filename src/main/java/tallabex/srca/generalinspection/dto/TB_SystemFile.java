/*
 * Describes a file attachment as a plain record that Gson serializes and that implements
 * IDbRecord. The RelatedModule and FileType string constants classify the attachment. isImage,
 * isVideo, isPdf and isWordDoc check the local path with FileUtils suffix tests and fall back to
 * the stored FileType or FileExt. Both upload serializers overwrite FileUrl with FileName before
 * handing the record to Gson, so that change remains on the object afterwards. getFixedUrl builds
 * a download URL by appending the auth token as a query parameter.
 */
package tallabex.srca.generalinspection.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.helper.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_SystemFile implements IDbRecord {

    /**
     * Values for RelatedModule. isRefIdOfRelatedModuleUniquePattern treats two of them differently
     * from the rest.
     */
    public static final  String ATTACH_RELATED_MODULE_VisitAttach = "VisitAttach";
    public static final  String ATTACH_RELATED_MODULE_VisitAnswerAttach = "VisitAnswerAttach";
    public static final  String ATTACH_RELATED_MODULE_FacilityAttach = "FacilityAttach";
    public static final  String ATTACH_RELATED_MODULE_SignatureAs_Attach = "VisitSignatureAttach";
    public static final  String ATTACH_RELATED_MODULE_VisitGeneralAttach = "VisitGeneralAttach";
    public static final  String ATTACH_RELATED_MODULE_VisitUnablAttach = "VisitUnablAttach";
    public static final  String ATTACH_RELATED_MODULE_VisitViolationAttach = "VisitViolationAttach";
    public static final  String ATTACH_RELATED_MODULE_VisitSignatureNIDAttach = "VisitSignatureNIDAttach";
    public static final  String ATTACH_RELATED_MODULE_Backup = "Backup";

    /**
     * Values for FileType, returned by determineFileTypeFromFileName and compared by isImage and
     * isVideo.
     */
    public static final  String FILE_TYPE_IMAGE = "image";
    public static final  String FILE_TYPE_VIDEO = "video";
    public static final  String FILE_TYPE_OTHER = "other";

    private String UniqueId;

    /**
     * Gson reads and writes this field under the JSON key "Id" rather than "serverID".
     */
    @SerializedName(value = "Id")
    private long serverID;
    private String RelatedModule;
    private long RefId;
    private String RefUniqueId;
    private String FileName;
    private String FileExt;
    private String FileType;
    /**
     * The JSON names are swapped relative to the field names. FileUrl travels as "FilePath", and
     * the local FilePath travels as "localeStorageFilePath", so the JSON key FilePath holds the
     * URL field.
     */
    @SerializedName(value = "FilePath")
    private String FileUrl;
    @SerializedName(value = "localeStorageFilePath")
    private String FilePath;
    private String FileNotes;
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;
    /**
     * Unlike IsDeleted and IsSecure, this field starts with a lower-case letter, so Gson emits the
     * key "isTempFile".
     */
    private boolean isTempFile ;
    private boolean IsSecure;
    private String FullURL;
    private String FullPath;

    /**
     * Sets only UniqueId. String fields stay null, ids stay 0 and every flag stays false.
     */
    public TB_SystemFile(String uniqueId) {
        UniqueId = uniqueId;
    }


    public String getCreationDate() {
        return CreationDate;
    }

    public long getCreatorId() {
        return CreatorId;
    }

    public String getFileExt() {
        return FileExt;
    }


    public String getFileName() {
        return FileName;
    }

    public String getFileNotes() {
        return FileNotes;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getFileType() {
        return FileType;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public String getFullPath() {
        return FullPath;
    }

    public String getFullURL() {
        return FullURL;
    }


    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public boolean getIsSecure() {
        return IsSecure;
    }

    public boolean getIsTempFile() {
        return isTempFile;
    }

    public long getModifierId() {
        return ModifierId;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public long getRefId() {
        return RefId;
    }

    public String getRefUniqueId() {
        return RefUniqueId;
    }

    public String getRelatedModule() {
        return RelatedModule;
    }

    public long getServerID() {
        return serverID;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    /**
     * Satisfies IDbRecord by returning the same field as getIsDeleted. setDeleted and setIsDeleted
     * both write that field.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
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

    public void setFileExt(String fileExt) {
        FileExt = fileExt;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFileNotes(String fileNotes) {
        FileNotes = fileNotes;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setFullPath(String fullPath) {
        FullPath = fullPath;
    }

    public void setFullURL(String fullURL) {
        FullURL = fullURL;
    }

    public void setIsDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public void setIsSecure(boolean secure) {
        IsSecure = secure;
    }

    public void setIsTempFile(boolean tempFile) {
        isTempFile = tempFile;
    }

    public void setModifierId(long modifierId) {
        ModifierId = modifierId;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setRefId(long refId) {
        RefId = refId;
    }

    public void setRefUniqueId(String refUniqueId) {
        RefUniqueId = refUniqueId;
    }

    public void setRelatedModule(String relatedModule) {
        RelatedModule = relatedModule;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    /**
     * The image test runs before the video test, so a path that passes both is classified as
     * image. A path that passes neither is classified as other.
     */
    public static String determineFileTypeFromFileName(String filePath){

        if (FileUtils.suffixMatchesOneOfThree(filePath) )
            return FILE_TYPE_IMAGE;
        else if (FileUtils.suffixMatchesOneOfFour(filePath) )
            return FILE_TYPE_VIDEO;
        else
            return FILE_TYPE_OTHER;
    }

    /**
     * Returns true if either the path suffix test passes or FileType equals "image", so a record
     * with no local path still counts when its stored type says image. Because && binds tighter
     * than ||, the null check guards only the equals call.
     */
    public boolean isImage(){
        return FileUtils.suffixMatchesOneOfThree(getFilePath())
                || getFileType() != null && getFileType().equals(FILE_TYPE_IMAGE);
    }
    public boolean isVideo(){
        return FileUtils.suffixMatchesOneOfFour(getFilePath())
                || getFileType() != null && getFileType().equals(FILE_TYPE_VIDEO);
    }

    /**
     * The FileExt comparison is exact and case-sensitive and includes the dot. ".pdf" matches, but
     * "pdf" and ".PDF" do not match this branch.
     */
    public boolean isPdf(){
        return FileUtils.suffixMatchesSingle(getFilePath())
                || getFileExt() != null && getFileExt().equals(".pdf");

    }

    /**
     * Returns true for the FileUtils suffix test, or when FileExt is exactly ".doc" or ".docx".
     */
    public boolean isWordDoc(){
        return FileUtils.suffixMatchesOneOfTwo(getFilePath())
                || getFileExt() != null && getFileExt().equals(".doc")
                || getFileExt() != null && getFileExt().equals(".docx");
    }


    /**
     * Builds an object shaped like {"authToken": …, "file": {serialized record}, "fileStream":
     * local path}. If a JSONException occurs, the object is returned with only the keys added
     * before the failure.
     */
    public JSONObject toJson_toUploadToServer(TB_User userInfo) {

        // the file name is sent as the file's URL
        setFileUrl(this.getFileName());

        JSONObject jsonObject = new JSONObject();

        try {
            Gson om = new Gson();
            // The Gson output is parsed back into a JSONObject so that "file" nests as an object
            // rather than as a quoted string.
            JSONObject jsonObject_currVisitViolation = new JSONObject(om.toJson(this));


            jsonObject.put("authToken", userInfo.getAuthToken());
            jsonObject.put("file", jsonObject_currVisitViolation);
            // "fileStream" carries the local path string, not the file's contents.
            jsonObject.put("fileStream", this.getFilePath());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


    /**
     * Returns only the serialized record, with the same FileUrl overwrite as the JSONObject
     * variant. If the Gson output cannot be parsed, it returns an empty string.
     */
    public String toJson_toUploadToServer_multiPart(TB_User userInfo) {

        // the file name is sent as the file's URL
        setFileUrl(this.getFileName());

        try {
            Gson om = new Gson();
            JSONObject jsonObject_currVisitViolation = new JSONObject(om.toJson(this));
            return jsonObject_currVisitViolation.toString();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        return "";
    }


    /**
     * Plain concatenation with no encoding. For example, "files/a.jpg" and token "t1" give
     * "files/a.jpg?authToken=t1".
     */
    public static String getFixedUrl(String fileUrl, String authToken) {
        return fileUrl +
                "?authToken=" + authToken;
    }

    /**
     * Same as the static form, but it uses this record's FileUrl.
     */
    public String getFixedUrl(String authToken) {
        return this.FileUrl +
                "?authToken=" + authToken;
    }

    /**
     * Returns false only for VisitUnablAttach and VisitGeneralAttach, and true for every other
     * value, including names that are not among the constants. A switch on a null String throws
     * NullPointerException.
     */
    public static boolean isRefIdOfRelatedModuleUniquePattern(String relatedModule) {
        switch (relatedModule){
            case TB_SystemFile.ATTACH_RELATED_MODULE_VisitUnablAttach:
            case TB_SystemFile.ATTACH_RELATED_MODULE_VisitGeneralAttach:
                return false;
        }
        return true;
    }

    /**
     * Assigns every field from its matching argument. The argument order follows the field
     * declaration order, so callers must pass values in that order.
     */
    public TB_SystemFile(String uniqueId,
                         long serverID,
                         String relatedModule,
                         long refId,
                         String refUniqueId,
                         String fileName,
                         String fileExt,
                         String fileType,
                         String fileUrl,
                         String filePath,
                         String fileNotes,
                         String creationDate,
                         String modifyDate,
                         long creatorId,
                         long modifierId,
                         boolean isDeleted,
                         boolean isTempFile,
                         boolean isSecure,
                         String fullURL,
                         String fullPath) {

        UniqueId = uniqueId;
        this.serverID = serverID;
        RelatedModule = relatedModule;
        RefId = refId;
        RefUniqueId = refUniqueId;
        FileName = fileName;
        FileExt = fileExt;
        FileType = fileType;
        FileUrl = fileUrl;
        FilePath = filePath;
        FileNotes = fileNotes;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        CreatorId = creatorId;
        ModifierId = modifierId;
        IsDeleted = isDeleted;
        this.isTempFile = isTempFile;
        IsSecure = isSecure;
        FullURL = fullURL;
        FullPath = fullPath;
    }


    /**
     * Leaves every field at its default: null strings, zero ids and false flags.
     */
    public TB_SystemFile() {
    }
}
