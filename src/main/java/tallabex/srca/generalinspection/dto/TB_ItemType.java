/*
 * Holds one item type row: a code, names in two languages, a violation type id, int audit ids and
 * a deleted flag. Getters and setters expose each field, and isDeleted satisfies IDbRecord.
 * getTheName picks the name to display by checking AppSettings.language.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_ItemType implements IDbRecord
{



    private long Id;
    private String Code;
    private String ArabicName;
    private String EnglishName;
    private String CreationDate;
    private String ModifyDate;
    private int ViolationTypeId;
    private int CreatorId;
    private int ModifierId;
    private boolean IsDeleted;





    public long getId() {
        return Id;
    }
    public void setId(long Id) {
        this.Id = Id;
    }
    /**
     * Unboxes the argument into the primitive field, so passing null throws NullPointerException.
     */
    public void setId(Long Id) {
        this.Id = Id;
    }


    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getViolationTypeId() {
        return ViolationTypeId;
    }

    public void setViolationTypeId(int ViolationTypeId) {
        this.ViolationTypeId = ViolationTypeId;
    }



    public String getArabicName() {
        return ArabicName;
    }

    public void setArabicName(String ArabicName) {
        this.ArabicName = ArabicName;
    }

    public String getEnglishName() { return EnglishName; }

    public void setEnglishName(String EnglishName) {
        this.EnglishName = EnglishName;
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

    public int getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(int CreatorId) {
        this.CreatorId = CreatorId;
    }

    public int getModifierId() {
        return ModifierId;
    }

    public void setModifierId(int ModifierId) {
        this.ModifierId = ModifierId;
    }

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

    /**
     * setDeleted and setIsDeleted write the same IsDeleted field, which isDeleted and getIsDeleted
     * both return.
     */
    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    /**
     * Parameter order differs from field order: creatorId comes before violationTypeId, and
     * isDeleted before modifierId. For example, passing 5, 12, false, 7 in those slots sets
     * CreatorId 5, ViolationTypeId 12, IsDeleted false and ModifierId 7.
     */
    public TB_ItemType(long id, String code, String arabicName, String englishName
    , String creationDate, String modifyDate, int creatorId,int violationTypeId,
                       boolean isDeleted, int modifierId) {
        Id = id;
        Code = code;
        ArabicName = arabicName;
        EnglishName = englishName;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        CreatorId = creatorId;
        ViolationTypeId = violationTypeId;
        IsDeleted = isDeleted;
        ModifierId = modifierId;
    }

    /**
     * Only the exact string "ar" selects the Arabic name. Any other value, such as "AR" or "en",
     * returns the English name, which can be null.
     */
    public String getTheName()
    {
        if (AppSettings.language.equals("ar"))
        {
            return getArabicName();
        }
        else
        {
            return getEnglishName();
        }
    }


    /**
     * Leaves numeric fields at 0, strings at null and IsDeleted at false.
     */
    public TB_ItemType() {
    }



}
