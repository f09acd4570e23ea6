/*
 * Holds one visit category row, with a code, an Arabic and an English name, audit fields, and
 * deleted and active flags; getTheName picks the name that matches the app language.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_VisitCategories implements IDbRecord {
    private long Id;
    private String Code;
    private String ArabicName;
    private String EnglishName;
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;
    /**
     * Kept separate from IsDeleted; isDeleted does not read it.
     */
    private boolean IsActive;

    public TB_VisitCategories() {
    }

    public TB_VisitCategories(long Id, String Code, String ArabicName, String EnglishName, String CreationDate, String ModifyDate, long CreatorId, long ModifierId, boolean IsDeleted, boolean IsActive) {
        this.Id = Id;
        this.Code = Code;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
        this.IsActive = IsActive;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getArabicName() {
        return ArabicName;
    }

    public void setArabicName(String ArabicName) {
        this.ArabicName = ArabicName;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public void setEnglishName(String EnglishName) {
        this.EnglishName = EnglishName;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public long getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(long CreatorId) {
        this.CreatorId = CreatorId;
    }

    public long getModifierId() {
        return ModifierId;
    }

    public void setModifierId(long ModifierId) {
        this.ModifierId = ModifierId;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    /**
     * Meets IDbRecord's isDeleted with the stored flag, which setIsDeleted and setDeleted both
     * write.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    /**
     * Returns ArabicName only when AppSettings.language equals "ar" exactly. Any other value, such
     * as "en" or "AR", falls back to EnglishName.
     */
    public String getTheName() {
        if (AppSettings.language.equals("ar")) {
            return getArabicName();
        }
        return getEnglishName();
    }

    /**
     * Writes the same field as setIsDeleted.
     */
    public void setDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }
}
