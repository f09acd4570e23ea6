/*
 * Holds one row of TB__SYSTEM_SETTINGS as a mutable object that TB_SystemSettingsDao reads from
 * cursors and binds into statements. Every column except the key and the IsDeleted flag is
 * nullable text. The flag is read through getIsDeleted or IDbRecord's isDeleted and written
 * through setDeleted or setIsDeleted; all four use the same field.
 */
package tallabex.srca.generalinspection.dto;

import tallabex.srca.generalinspection.model.IDbRecord;

/**
 * Entity mapped to table "TB__SYSTEM_SETTINGS".
 */
public class TB_SystemSettings implements IDbRecord {

    /**
     * Primary key, stored in the _id column. It is 0 until set.
     */
    private long Id;

    private String Code;

    private String ArabicName;
    private String EnglishName;

    /**
     * Kept as plain text, with no check on its content here.
     */
    private String InputType;

    private String OptionValue;
    private String OtherData;

    private String GroupName;
    private boolean IsDeleted;

    public TB_SystemSettings() {
    }

    /**
     * Parameter order matches columns 0 to 8, which TB_SystemSettingsDao.readEntity depends on.
     * Most parameters are Strings, so a reordering would swap values without any compile error.
     */
    public TB_SystemSettings(long Id, String Code, String ArabicName, String EnglishName, String InputType, String OptionValue, String OtherData, String GroupName, boolean IsDeleted) {
        this.Id = Id;
        this.Code = Code;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.InputType = InputType;
        this.OptionValue = OptionValue;
        this.OtherData = OtherData;
        this.GroupName = GroupName;
        this.IsDeleted = IsDeleted;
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

    public String getInputType() {
        return InputType;
    }

    public void setInputType(String InputType) {
        this.InputType = InputType;
    }

    public String getOptionValue() {
        return OptionValue;
    }

    public void setOptionValue(String OptionValue) {
        this.OptionValue = OptionValue;
    }

    public String getOtherData() {
        return OtherData;
    }

    public void setOtherData(String OtherData) {
        this.OtherData = OtherData;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }
    /**
     * Writes the same field as setIsDeleted.
     */
    public void setDeleted(boolean val) {
        this.IsDeleted=val;
    }
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }
    public void setIsDeleted(boolean value) {
        this.IsDeleted = value;
    }

}
