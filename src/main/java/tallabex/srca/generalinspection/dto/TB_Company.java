/*
 * Holds one company record in memory: an id and code, Arabic and English names and info texts,
 * contact strings, a logo string, creation and modification stamps with creator and modifier ids,
 * and a deleted flag. Apart from getTheName, which picks the name for the current language, each
 * method only reads or writes one field. Nothing checks or normalises the values.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

/**
 * A plain holder that implements no interface, unlike the city and note records.
 */
public class TB_Company {
    private String ArabicInfo;
    private String EnglishInfo;
    private String Mobile;
    private String ArabicName;
    private String EnglishName;
    private String CreationDate;
    private String ModifyDate;
    private String Code;
    private String Email;
    private String Logo;
    private String Phone;
    /**
     * Creator and modifier ids are long here, while TB_CheckListItemNote keeps the same ids as
     * int.
     */
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;
    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    private long Id;

    /**
     * Arguments follow this parameter list, not the order in which the fields are declared. Many
     * consecutive String parameters share one type, so swapped arguments, such as Phone and
     * Mobile, still compile and land in the wrong fields.
     */
    public TB_Company(long Id, String Code, String ArabicInfo, String EnglishInfo, String ArabicName, String EnglishName, String Email, String Phone, String Mobile, String Logo, String CreationDate, String ModifyDate, long CreatorId, long ModifierId, boolean IsDeleted) {
        this.Id = Id;
        this.Code = Code;
        this.ArabicInfo = ArabicInfo;
        this.EnglishInfo = EnglishInfo;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.Email = Email;
        this.Phone = Phone;
        this.Mobile = Mobile;
        this.Logo = Logo;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
    }

    /**
     * Leaves every String null, both ids and Id at 0 and IsDeleted false until setters run.
     */
    public TB_Company() {
    }

    public String getArabicInfo() {
        return ArabicInfo;
    }

    public void setArabicInfo(String ArabicInfo) {
        this.ArabicInfo = ArabicInfo;
    }

    public String getArabicName() {
        return ArabicName;
    }

    public void setArabicName(String ArabicName) {
        this.ArabicName = ArabicName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getEnglishInfo() {
        return EnglishInfo;
    }

    public void setEnglishInfo(String EnglishInfo) {
        this.EnglishInfo = EnglishInfo;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public void setEnglishName(String EnglishName) {
        this.EnglishName = EnglishName;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    public long getId() {
        // Returns 0 for an object whose Id was never set, since the field is a primitive long.
        return Id;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    public void setId(long Id) {
        this.Id = Id;
    }

    /**
     * Not-null value.
     */
    public boolean getIsDeleted() {
        // This class offers only getIsDeleted, not the isDeleted and setDeleted pair found in the
        // city and note records.
        return IsDeleted;
    }

    /**
     * Not-null value.
     */
    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    /**
     * Chooses by AppSettings.isArabic() alone, with no fallback: if the chosen language's name is
     * null, null is returned even when the other name is set.
     */
    public String getTheName()
    {
        if (AppSettings.isArabic())
            return getArabicName();
        return getEnglishName();
    }
}
