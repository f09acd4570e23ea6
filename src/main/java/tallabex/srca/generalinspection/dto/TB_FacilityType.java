/*
 * Holds one facility type row: names in two languages, a weight, a department id, audit strings
 * and a deleted flag. TB_FacilityTypeDao reads and writes it through the getters, setters and the
 * ten-argument constructor. getTheName picks which name to show from AppSettings, and isDeleted
 * exposes the flag through IDbRecord.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_FacilityType implements IDbRecord
{

    private long Id;
    private String ArabicName;
    private String EnglishName;
    private double Weight;
    private int DepartmentId;
    private String CreationDate;
    private String ModifyDate;
    private String CreatorId;
    private String ModifierId;
    private boolean IsDeleted;
    /**
     * Parameters come in the table's column order, which is the order
     * TB_FacilityTypeDao.readEntity passes cursor values.
     */
    public TB_FacilityType(long id, String ArabicName, String EnglishName, double Weight, int DepartmentId, String CreationDate, String ModifyDate, String CreatorId, String ModifierId, boolean IsDeleted) {
        this.Id = id;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.Weight = Weight;
        this.DepartmentId = DepartmentId;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
    }
    /**
     * Leaves every field at its Java default: 0 for the numbers, null for the strings and false
     * for IsDeleted.
     */
    public TB_FacilityType() {
    }
    public long getId() {
        return Id;
    }
    public void setId(long id) {
        this.Id = id;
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

    public double getWeight() {
        return Weight;
    }

    public void setWeight(double Weight) {
        this.Weight = Weight;
    }
    public int getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(int DepartmentId) {
        this.DepartmentId = DepartmentId;
    }
    /**
     * isDeleted, getIsDeleted, setIsDeleted and setDeleted all share the single IsDeleted field. A
     * write through either setter is seen by both getters.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }
    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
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

    /**
     * CreatorId and ModifierId are strings here, stored as nullable TEXT by the DAO.
     */
    public String getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(String CreatorId) {
        this.CreatorId = CreatorId;
    }

    public String getModifierId() {
        return ModifierId;
    }

    public void setModifierId(String ModifierId) {
        this.ModifierId = ModifierId;
    }



    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    /**
     * Returns the Arabic name when AppSettings.isArabic() is true and the English name otherwise.
     * Either name can be null if its column was NULL, and there is no fallback to the other
     * language.
     */
    public String getTheName()
    {
        if (AppSettings.isArabic())
        {
            return getArabicName();
        }
        else
        {
            return getEnglishName();
        }
    }


}
