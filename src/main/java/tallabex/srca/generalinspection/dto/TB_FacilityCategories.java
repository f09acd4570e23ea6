/*
 * Holds one facility category row: id, code, Arabic and English names, audit fields, and deleted
 * and active flags. getTheName picks the Arabic or English name from AppSettings.language.
 * TB_Facility loads this record through its CategoryId, and setFacilityCategories copies getId
 * back into that key.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_FacilityCategories implements IDbRecord {
    /**
     * Primitive long, so it is never null and defaults to 0 when the no-arg constructor is used.
     */
    private long Id;
    private String Code;
    private String ArabicName;
    private String EnglishName;
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;
    private boolean IsActive;
    /**
     * Sets every column at once. Fields not passed keep no special values.
     */
    public TB_FacilityCategories(long Id, String Code,
            String ArabicName, String EnglishName, String CreationDate,
            String ModifyDate, long CreatorId, long ModifierId, boolean IsDeleted,
            boolean IsActive) {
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
    public TB_FacilityCategories() {
    }
    public long getId() {
        return this.Id;
    }
    public void setId(long Id) {
        this.Id = Id;
    }
    public String getCode() {
        return this.Code;
    }
    public void setCode(String Code) {
        this.Code = Code;
    }
    public String getArabicName() {
        return this.ArabicName;
    }
    public void setArabicName(String ArabicName) {
        this.ArabicName = ArabicName;
    }
    public String getEnglishName() {
        return this.EnglishName;
    }
    public void setEnglishName(String EnglishName) {
        this.EnglishName = EnglishName;
    }
    public String getCreationDate() {
        return this.CreationDate;
    }
    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }
    public String getModifyDate() {
        return this.ModifyDate;
    }
    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }
    public long getCreatorId() {
        return this.CreatorId;
    }
    public void setCreatorId(long CreatorId) {
        this.CreatorId = CreatorId;
    }
    public long getModifierId() {
        return this.ModifierId;
    }
    public void setModifierId(long ModifierId) {
        this.ModifierId = ModifierId;
    }
    public boolean getIsDeleted() {
        return this.IsDeleted;
    }
    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }
    /**
     * Alias of setIsDeleted. Both write the flag that isDeleted reports.
     */
    public void setDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    /**
     * Only the exact value "ar" returns ArabicName. Anything else returns EnglishName.
     */
    public String getTheName() {

        if (AppSettings.language.equals("ar"))
            return getArabicName();
        return getEnglishName();
    }

    /**
     * IDbRecord's deletion check reads the same IsDeleted field as getIsDeleted.
     */
    @Override
    public boolean isDeleted() {
        return this.IsDeleted;
    }

    /**
     * Independent of IsDeleted: the two flags are stored and returned separately.
     */
    public boolean getIsActive() {
        return this.IsActive;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }
}
