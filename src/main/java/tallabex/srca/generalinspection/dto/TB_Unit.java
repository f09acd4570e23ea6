/*
 * Holds one row of unit data as a mutable record: a code, Arabic and English names, creation and
 * modify dates kept as plain strings, creator and modifier ids, and a deleted flag. TB_UnitDao
 * builds instances through the full constructor when reading a cursor row and through the setters
 * when refreshing an existing one. It reads every field back through the getters when binding an
 * insert or update. getTheName picks one of the two names by the app language setting.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_Unit implements IDbRecord {



    /**
     * TB_UnitDao.readEntity passes cursor columns to this constructor by position, so the
     * parameter order must stay Id, Code, ArabicName, EnglishName, CreationDate, ModifyDate,
     * CreatorId, ModifierId, IsDeleted; swapping two String parameters would still compile but
     * store values in the wrong fields.
     */
    public TB_Unit(long id,String code, String arabicName,String englishName,String creationDate,String modifyDate,long creatorID,long modifierID,boolean isDeleted) {
        Id = id;
        Code = code;
        this.ArabicName = arabicName;
        this.EnglishName = englishName;
        this.CreationDate = creationDate;
        this.ModifyDate = modifyDate;
        this.CreatorId = creatorID;
        this.ModifierId = modifierID;
        this.IsDeleted = isDeleted;
    }

    /**
     * The no-argument form leaves Id, CreatorId and ModifierId at 0, every String null and
     * IsDeleted false, until the DAO or a caller fills them through the setters.
     */
    public TB_Unit() {
    }



    private long Id;
    private String Code;
    private String ArabicName;
    private String EnglishName;
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;

    public String getArabicName() {
        return this.ArabicName;
    }

    public String getCode() {
        return this.Code;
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

    /**
     * This and isDeleted return the same flag; the DAO binds through this getter, while isDeleted
     * fulfils IDbRecord.
     */
    public boolean getIsDeleted() {
        return this.IsDeleted;
    }

    @Override
    public boolean isDeleted() {
        return this.IsDeleted;
    }

    public long getModifierId() {
        return this.ModifierId;
    }

    public String getModifyDate() {
        return this.ModifyDate;
    }

    public void setArabicName(String ArabicName) {
        this.ArabicName = ArabicName;
    }

    public void setCode(String Code) {
        this.Code = Code;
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

    /**
     * Returns ArabicName when AppSettings.isArabic() is true and EnglishName otherwise, with no
     * fallback, so a unit missing the chosen name yields null even if the other name is set.
     */
    public String getTheName() {
        if(AppSettings.isArabic()){
            return getArabicName();
        }else {
            return getEnglishName();
        }
    }
}
