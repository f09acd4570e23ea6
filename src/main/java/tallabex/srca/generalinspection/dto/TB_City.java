package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

/**
 * Row object for TB__CITY. Id, RegionId and IsDeleted map to NOT NULL columns, and the texts map
 * to nullable columns.
 */
public class TB_City  implements IDbRecord {
    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    private long Id;
    private String ArabicName;
    private String EnglishName;
    /**
     * Not-null value.
     */
    private int RegionId;
    private String Code;
    /**
     * Not-null value.
     */
    private boolean IsDeleted;

    /**
     * The parameter order (Id, Code, ArabicName, EnglishName, RegionId, IsDeleted) follows the
     * DAO's column order, not the field declaration order. readEntity depends on it.
     */
    public TB_City(long Id, String Code, String ArabicName, String EnglishName, int RegionId, boolean IsDeleted) {
        this.Id = Id;
        this.Code = Code;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.RegionId = RegionId;
        this.IsDeleted = IsDeleted;
    }

    /**
     * Leaves Id and RegionId at 0 and IsDeleted at false.
     */
    public TB_City() {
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
        return IsDeleted;
    }

    /**
     * Reads the same field as getIsDeleted.
     */
    public boolean isDeleted() {
        return this.IsDeleted;
    }

    /**
     * Not-null value.
     */
    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    /**
     * Writes the same field as setIsDeleted.
     */
    public void setDeleted(boolean deleted) {
        this.IsDeleted = deleted;
    }

    /**
     * Not-null value.
     */
    public int getRegionId() {
        return RegionId;
    }

    /**
     * Not-null value.
     */
    public void setRegionId(int RegionId) {
        this.RegionId = RegionId;
    }

    /**
     * Picks the name for the current language setting only. If that language's name is null, null
     * is returned even when the other name is set.
     */
    public String getTheName()
    {
        if (AppSettings.isArabic())
            return getArabicName();
        return getEnglishName();
    }

}
