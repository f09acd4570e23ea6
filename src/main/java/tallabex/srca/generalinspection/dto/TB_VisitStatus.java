/*
 * Plain record for a visit status, holding Arabic and English names, audit dates, creator and
 * modifier ids and a soft-delete flag. TB_VisitStatusDao fills it through the full constructor or
 * the setters, and getTheName picks the name that matches the current app language.
 */
package tallabex.srca.generalinspection.dto;

import app.visit.query.VisitUtils;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_VisitStatus implements IDbRecord {

    private long Id;
    private String ArabicName;
    private String EnglishName;
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;
    /**
     * Parameter order matches the DAO's column order, from Id through IsDeleted.
     */
    public TB_VisitStatus(long Id, String ArabicName, String EnglishName,
            String CreationDate, String ModifyDate, long CreatorId,
            long ModifierId, boolean IsDeleted) {
        this.Id = Id;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
    }
    public TB_VisitStatus() {
    }
    /**
     * Sets only the id, both names and CreationDate, which comes from
     * VisitUtils.getCurrentDateTimeText(). ModifyDate stays null, both user ids stay 0 and
     * IsDeleted stays false.
     */
    public static TB_VisitStatus builder(long id, String arabicName, String englishName){
        TB_VisitStatus visitStatus = new TB_VisitStatus();
        visitStatus.setId(id);
        visitStatus.setArabicName(arabicName);
        visitStatus.setEnglishName(englishName);

        visitStatus.setCreationDate(VisitUtils.getCurrentDateTimeText());
        return visitStatus;
    }
    public String getArabicName() {
        return this.ArabicName;
    }
    public String getCreationDate() {
        return this.CreationDate;
    }
    public long getCreatorId() {
        return this.CreatorId;
    }
    public String getEnglishName() {
        return this.EnglishName;
    }
    public long getId() {
        return this.Id;
    }
    public boolean getIsDeleted() {
        return this.IsDeleted;
    }
    public long getModifierId() {
        return this.ModifierId;
    }
    public String getModifyDate() {
        return this.ModifyDate;
    }
    public String getTheName(){

        // Returns the Arabic name when AppSettings.isArabic() is true and the English one
        // otherwise; either may be null.
        return AppSettings.isArabic() ? getArabicName() : getEnglishName();
    }
    /**
     * Returns the same value as getIsDeleted.
     */
    public boolean isDeleted() {
        return this.IsDeleted;
    }
    public void setArabicName(String ArabicName) {
        this.ArabicName = ArabicName;
    }
    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }
    public void setCreatorId(long CreatorId) {
        this.CreatorId = CreatorId;
    }
    public void setEnglishName(String EnglishName) {
        this.EnglishName = EnglishName;
    }
    public void setId(long Id) {
        this.Id = Id;
    }
    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }
    public void setModifierId(long ModifierId) {
        this.ModifierId = ModifierId;
    }
    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }
}
