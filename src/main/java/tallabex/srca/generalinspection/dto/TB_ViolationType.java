/*
 * Holds one violation type record: its code, names in two languages, audit dates and ids, and the
 * IsDeleted flag. getTheName picks the name that matches the app language. isDeleted answers the
 * IDbRecord contract from IsDeleted, and setDeleted writes it.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_ViolationType implements IDbRecord
{
    private long Id;
    private String Code;
    private String ArabicName;
    private String EnglishName;
    private String CreationDate;
    private String ModifyDate;
    /**
     * Creator and modifier ids are ints here, while the key is a long.
     */
    private int CreatorId;
    private boolean IsDeleted;
    private int ModifierId;


    /**
     * The parameter order puts isDeleted between creatorId and modifierId, so positional callers
     * must pass the flag before the modifier id.
     */
    public TB_ViolationType(long id, String code, String arabicName, String englishName, String creationDate,
                            String modifyDate, int creatorId, boolean isDeleted, int modifierId) {
        Id = id;
        Code = code;
        ArabicName = arabicName;
        EnglishName = englishName;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        CreatorId = creatorId;
        IsDeleted = isDeleted;
        ModifierId = modifierId;
    }


    public String getArabicName() {
        return this.ArabicName;
    }

    public String getCode() {
        return this.Code;
    }

    public String getCreationDate() {
        return this.CreationDate;
    }

    public int getCreatorId() {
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

    public int getModifierId() {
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

    public void setCreatorId(int CreatorId) {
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

    public void setModifierId(int ModifierId) {
        this.ModifierId = ModifierId;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    /**
     * Leaves numbers at 0, the flag false and all strings null.
     */
    public TB_ViolationType() {
    }

    public String getTheName()
    {
        // Compares AppSettings.language with "ar" exactly and case-sensitively, so "ar" gives the
        // Arabic name while "AR" or "en" give the English one.
        if (AppSettings.language.equals("ar"))
            return getArabicName();
        else
            return getEnglishName();
    }

    @Override
    public boolean isDeleted(){
        return getIsDeleted();
    }

    public void setDeleted(boolean deleted){
        setIsDeleted(deleted);
    }

}
