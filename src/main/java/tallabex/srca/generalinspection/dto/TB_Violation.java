/*
 * Holds one violation record in memory: a code, names in two languages, amount bounds, parent and
 * level numbers, audit ids and dates, and type and category ids. TB_ViolationDao fills it through
 * the full constructor or the setters and writes it back through the getters, so the field types
 * here fix the column types there. getTheName picks the name that matches the current language
 * setting. isDeleted answers the IDbRecord contract from the IsDeleted flag, and setDeleted writes
 * the same flag.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_Violation implements IDbRecord
{
    /**
     * The key is a primitive long, so an unset violation has id 0 rather than null;
     * TB_ViolationDao binds it on every insert.
     */
    private long Id;
    private String Code;
    private String ArabicName;
    private String EnglishName;
    private long ParentId;
    private int LevelNo;
    private boolean IsLeafe;
    /**
     * Amounts are held as doubles and stored as SQLite REAL, so fractional values keep double
     * precision.
     */
    private double MinAmount;
    private double MaxAmount;
    private long DepartmentId;
    /**
     * Dates are kept as plain strings and are neither parsed nor checked here.
     */
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;
    private int ViolationTypeId;
    private int FacilityTypeId;
    private int FacilityCategoryId;


    /**
     * Parameter order matches the column order 0 to 17 that TB_ViolationDao.readEntity reads.
     * Swapping two parameters of the same type, such as two longs, still compiles and silently
     * stores values in the wrong fields.
     */
    public TB_Violation(long Id, String Code, String ArabicName, String EnglishName,
            long ParentId, int LevelNo, boolean IsLeafe, double MinAmount,
            double MaxAmount, long DepartmentId, String CreationDate,
            String ModifyDate, long CreatorId, long ModifierId, boolean IsDeleted,
            int ViolationTypeId, int FacilityTypeId, int FacilityCategoryId) {
        this.Id = Id;
        this.Code = Code;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.ParentId = ParentId;
        this.LevelNo = LevelNo;
        this.IsLeafe = IsLeafe;
        this.MinAmount = MinAmount;
        this.MaxAmount = MaxAmount;
        this.DepartmentId = DepartmentId;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
        this.ViolationTypeId = ViolationTypeId;
        this.FacilityTypeId = FacilityTypeId;
        this.FacilityCategoryId = FacilityCategoryId;
    }

    /**
     * Leaves every field at its Java default: numbers 0, flags false and strings null.
     * TB_ViolationDao's second readEntity can then fill such an object from a cursor row.
     */
    public TB_Violation() {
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

    public long getCreatorId() {
        return this.CreatorId;
    }

    public long getDepartmentId() {
        return this.DepartmentId;
    }

    public String getEnglishName() {
        return this.EnglishName;
    }

    public int getFacilityCategoryId() {
        return this.FacilityCategoryId;
    }

    public int getFacilityTypeId() {
        return this.FacilityTypeId;
    }

    public long getId() {
        return this.Id;
    }

    public boolean getIsDeleted() {
        return this.IsDeleted;
    }

    public boolean getIsLeafe() {
        return this.IsLeafe;
    }

    public int getLevelNo() {
        return this.LevelNo;
    }

    public double getMaxAmount() {
        return this.MaxAmount;
    }

    public double getMinAmount() {
        return this.MinAmount;
    }

    public long getModifierId() {
        return this.ModifierId;
    }

    public String getModifyDate() {
        return this.ModifyDate;
    }

    public long getParentId() {
        return this.ParentId;
    }

    public int getViolationTypeId() {
        return this.ViolationTypeId;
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

    public void setDepartmentId(long DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public void setEnglishName(String EnglishName) {
        this.EnglishName = EnglishName;
    }

    public void setFacilityCategoryId(int FacilityCategoryId) {
        this.FacilityCategoryId = FacilityCategoryId;
    }

    public void setFacilityTypeId(int FacilityTypeId) {
        this.FacilityTypeId = FacilityTypeId;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setIsLeafe(boolean IsLeafe) {
        this.IsLeafe = IsLeafe;
    }

    public void setLevelNo(int LevelNo) {
        this.LevelNo = LevelNo;
    }

    public void setMaxAmount(double MaxAmount) {
        this.MaxAmount = MaxAmount;
    }

    public void setMinAmount(double MinAmount) {
        this.MinAmount = MinAmount;
    }

    public void setModifierId(long ModifierId) {
        this.ModifierId = ModifierId;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public void setParentId(long ParentId) {
        this.ParentId = ParentId;
    }

    public void setViolationTypeId(int ViolationTypeId) {
        this.ViolationTypeId = ViolationTypeId;
    }


    /**
     * Returns the Arabic name when AppSettings.isArabic() is true and the English name otherwise;
     * either may be null, since both columns allow NULL.
     */
    public String getTheName()
    {
        if (AppSettings.isArabic())
            return getArabicName();
        else
            return getEnglishName();
    }

    /**
     * Reads the same IsDeleted flag as getIsDeleted, which TB_ViolationDao stores as 1 or 0.
     */
    @Override
    public boolean isDeleted(){
        return getIsDeleted();
    }

    /**
     * Changes only this object's field; the row changes when the entity is written back through
     * TB_ViolationDao.
     */
    public void setDeleted(boolean deleted){
        setIsDeleted(deleted);
    }

}
