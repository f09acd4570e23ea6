/*
 * Holds one shape record: a long id, Arabic and English names, a department id, creation and
 * modification dates and creator and modifier ids kept as strings, and a deleted flag. TB_ShapeDao
 * fills it either through the nine-argument constructor or through the setters, and reads it back
 * through the getters. getTheName returns the name that matches the app's language setting.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_Shape implements IDbRecord{

    private long Id;
    private String ArabicName;
    private String EnglishName;
    private long DepartmentId;
    private String CreationDate;
    private String ModifyDate;
    private String CreatorId;
    private String ModifierId;
    private boolean IsDeleted;

    public TB_Shape() {
    }

    /**
     * The argument order matches the column order that TB_ShapeDao.readEntity passes positionally,
     * so reordering parameters here would silently swap fields.
     */
    public TB_Shape(long id, String arabicName, String englishName, long departmentId, String creationDate, String modifyDate, String creatorId, String modifierId, boolean isDeleted) {
        Id = id;
        ArabicName = arabicName;
        EnglishName = englishName;
        DepartmentId = departmentId;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        CreatorId = creatorId;
        ModifierId = modifierId;
        IsDeleted = isDeleted;
    }

    public String getArabicName() {
        return this.ArabicName;
    }

    public String getCreationDate() {
        return this.CreationDate;
    }

    public String getCreatorId() {
        return this.CreatorId;
    }

    public long getDepartmentId() {
        return this.DepartmentId;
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

    public String getModifierId() {
        return this.ModifierId;
    }

    public String getModifyDate() {
        return this.ModifyDate;
    }


    public void setArabicName(String arabicName) {
        this.ArabicName = arabicName;
    }

    public void setCreationDate(String creationDate) {
        this.CreationDate = creationDate;
    }

    public void setCreatorId(String creatorId) {
        this.CreatorId = creatorId;
    }

    /**
     * Writes the same flag as setIsDeleted, and either setter changes what getIsDeleted and
     * isDeleted return.
     */
    public void setDeleted(boolean Deleted) {
        this.IsDeleted = Deleted;
    }

    public void setDepartmentId(long departmentId) {
        this.DepartmentId = departmentId;
    }

    public void setEnglishName(String englishName) {
        this.EnglishName = englishName;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.IsDeleted = isDeleted;
    }


    public void setModifierId(String modifierId) {
        this.ModifierId = modifierId;
    }

    public void setModifyDate(String modifyDate) {
        this.ModifyDate = modifyDate;
    }


    /**
     * Returns the Arabic name when AppSettings.isArabic() is true and the English name otherwise,
     * with no fallback. A null in the chosen field gives null even if the other name is set.
     */
    public String getTheName(){
        if (AppSettings.isArabic())
            return getArabicName();
        else
            return getEnglishName();
    }

    /**
     * Satisfies IDbRecord with the same value as getIsDeleted.
     */
    @Override
    public boolean isDeleted() {
        return this.IsDeleted;
    }
}
