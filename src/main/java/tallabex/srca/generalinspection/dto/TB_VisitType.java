/*
 * Plain record for a visit type, holding Arabic and English names plus deleted and active flags;
 * getTheName chooses between the names by app language.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_VisitType implements IDbRecord {

    private long Id;
    private String ArabicName;
    private String EnglishName;
    private boolean IsDeleted;
    private boolean IsActive;
    public TB_VisitType(long Id, String ArabicName, String EnglishName,
            boolean IsDeleted, boolean IsActive) {
        this.Id = Id;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.IsDeleted = IsDeleted;
        this.IsActive = IsActive;
    }
    public TB_VisitType() {
    }
    public String getArabicName() {
        return this.ArabicName;
    }
    public String getEnglishName() {
        return this.EnglishName;
    }
    public long getId() {
        return this.Id;
    }
    public boolean getIsActive() {
        return this.IsActive;
    }
    public boolean getIsDeleted() {
        return this.IsDeleted;
    }
    /**
     * Chooses the Arabic name only when AppSettings.language equals exactly "ar", so "AR" or
     * "ar-SA" get the English name. A null language throws NullPointerException.
     */
    public String getTheName(){

        return AppSettings.language.equals("ar") ? getArabicName() : getEnglishName();
    }
    public boolean isDeleted() {
        return this.IsDeleted;
    }
    public void setArabicName(String ArabicName) {
        this.ArabicName = ArabicName;
    }
    /**
     * Writes the same field as setIsDeleted, so either setter changes what both getIsDeleted and
     * isDeleted return.
     */
    public void setDeleted(boolean deleted) {
        this.IsDeleted = deleted;
    }
    public void setEnglishName(String EnglishName) {
        this.EnglishName = EnglishName;
    }
    public void setId(long Id) {
        this.Id = Id;
    }
    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }
    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }
}
