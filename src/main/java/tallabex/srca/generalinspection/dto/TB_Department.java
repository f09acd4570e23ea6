/*
 * Holds one department record as a plain mutable object, which TB_DepartmentDao reads from and
 * writes to TB__DEPARTMENT. Besides field accessors, it exposes the deleted flag through the
 * IDbRecord method isDeleted and chooses a display name according to AppSettings.isArabic().
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_Department implements IDbRecord {

    private long Id;
    private String ArabicName;
    private String EnglishName;
    private String FacilitySetting;
    private int ParentId;
    private int LevelNo;
    private int CreatorId;
    private boolean IsDeleted;
    private boolean IsPublic;
    /**
     * The parameter order matches the column order TB_DepartmentDao.readEntity passes in; swapping
     * two of the int parameters would still compile but would store the values in the wrong
     * fields.
     */
    public TB_Department(long Id, String ArabicName, String EnglishName, String FacilitySetting,   int ParentId,     int LevelNo, int CreatorId, boolean IsDeleted, boolean IsPublic) {
        this.Id = Id;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.FacilitySetting = FacilitySetting;
        this.ParentId = ParentId;
        this.LevelNo = LevelNo;
        this.CreatorId = CreatorId;
        this.IsDeleted = IsDeleted;
        this.IsPublic = IsPublic;
    }

    /**
     * Leaves the names and FacilitySetting null, the ids and level 0, and both flags false until
     * setters or the DAO fill them.
     */
    public TB_Department() {
    }

    public String getArabicName() {
        return ArabicName;
    }

    public int getCreatorId() {
        return CreatorId;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public String getFacilitySetting() {
        return FacilitySetting;
    }

    public long getId() {
        return Id;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public boolean getIsPublic() {
        return IsPublic;
    }

    public int getLevelNo() {
        return LevelNo;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setArabicName(final String ArabicName) {
        this.ArabicName = ArabicName;
    }

    public void setCreatorId(final int CreatorId) {
        this.CreatorId = CreatorId;
    }

    public void setEnglishName(final String EnglishName) {
        this.EnglishName = EnglishName;
    }

    public void setFacilitySetting(final String FacilitySetting) {
        this.FacilitySetting = FacilitySetting;
    }

    public void setId(final long Id) {
        this.Id = Id;
    }

    public void setIsDeleted(final boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setIsPublic(final boolean IsPublic) {
        this.IsPublic = IsPublic;
    }

    public void setLevelNo(final int LevelNo) {
        this.LevelNo = LevelNo;
    }

    public void setParentId(final int ParentId) {
        this.ParentId = ParentId;
    }

    /**
     * Reads the same IsDeleted field as getIsDeleted; setDeleted and setIsDeleted both write it.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;

    }

    public void setDeleted(boolean value) {
        IsDeleted = value;
    }

    /**
     * Returns the Arabic name when AppSettings.isArabic() is true and the English name otherwise,
     * with no fallback, so a null name in the chosen language gives null even when the other name
     * is set.
     */
    public String getTheName() {

        return AppSettings.isArabic() ? getArabicName() : getEnglishName();

    }
}
