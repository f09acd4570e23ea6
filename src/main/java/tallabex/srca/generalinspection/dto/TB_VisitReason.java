/*
 * Holds one visit reason record: an id, Arabic and English display names, a reason name, audit
 * fields and a soft-delete flag, as read and written by TB_VisitReasonDao. getTheName picks the
 * Arabic or English name according to AppSettings.isArabic() at the moment it is called.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_VisitReason implements IDbRecord {

    private long Id;
    private String ArabicName;
    private String EnglishName;

    /**
     * Nothing in this class compares ReasonName against these strings.
     */
    public static String REASON_TYPE_CANCEL = "CancelReason";
    public static String REASON_TYPE_POSTPONE = "PosponeReason";
    public static String REASON_TYPE_REJECT = "RejectReason";
    public static String REASON_TYPE_CLOSE = "CloseReason";
    public static String REASON_TYPE_UNABLE = "UnableReason";
    private String ReasonName;

    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;

    /**
     * Every field keeps its Java default: Id 0, strings null, CreatorId and ModifierId 0,
     * IsDeleted false.
     */
    public TB_VisitReason() {

    }

    /**
     * This all-fields constructor is what the DAO's readEntity calls, with arguments in table
     * column order.
     */
    public TB_VisitReason(long id, String arabicName, String englishName, String reasonName, String creationDate, String modifyDate, long creatorId, long modifierId, boolean isDeleted) {
        Id = id;
        ArabicName = arabicName;
        EnglishName = englishName;
        ReasonName = reasonName;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        CreatorId = creatorId;
        ModifierId = modifierId;
        IsDeleted = isDeleted;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getArabicName() {
        return ArabicName;
    }

    /**
     * Returns whichever name matches the current language setting, so it can be null when that
     * language's name was never stored, even if the other name is set.
     */
    public String getTheName() {
        return AppSettings.isArabic() ?getArabicName():getEnglishName();
    }
    public void setArabicName(String arabicName) {
        ArabicName = arabicName;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public void setEnglishName(String englishName) {
        EnglishName = englishName;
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

    /**
     * getIsDeleted and isDeleted read the same flag; the DAO uses getIsDeleted, while isDeleted
     * fulfils IDbRecord.
     */
    public boolean getIsDeleted() {
        return IsDeleted;
    }

    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    /**
     * setDeleted is an alias of setIsDeleted; both write the same field.
     */
    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public String getReasonName() {
        return ReasonName;
    }

    public void setReasonName(String reasonName) {
        ReasonName = reasonName;
    }
}
