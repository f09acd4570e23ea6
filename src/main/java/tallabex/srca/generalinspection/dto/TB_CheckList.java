/*
 * Holds one check-list row as a plain mutable record. Its twenty private fields mirror the columns
 * that TB_CheckListDao reads and writes. They are filled either all at once by the twenty-argument
 * constructor or one at a time through setters. Several fields have two accessor spellings
 * (getX/isX, setX/setIsX) that read or write the same field, so either spelling can be used. The
 * deleted flag is also exposed through the IDbRecord interface, and getTheName picks the display
 * name from the app's language setting.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_CheckList implements IDbRecord {

    /**
     * Reads the same IsDeleted field as getIsDeleted and getDeleted; this is the form callers see
     * through IDbRecord.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    /**
     * Primitive overload: any call with a boolean expression, such as the DAO's cursor read,
     * resolves here rather than to the Boolean overload further down.
     */
    public void setIsDeleted(boolean isDeleted)
    {
        IsDeleted=isDeleted;
    }

    /**
     * Leaves every field at its Java default (0, false or null), so a record built this way has Id
     * 0 and is not deleted until a setter changes it.
     */
    public TB_CheckList()
    {}

    /**
     * Parameter order matches the Properties ordinals in TB_CheckListDao, Id first and IsDeleted
     * last. readEntity relies on this when it passes cursor columns by position, so reordering
     * parameters would silently swap values of the same type, such as the int ids.
     */
    public TB_CheckList(
            long pId,
            String pArabicName,
            String pEnglishName,
            String pArabicDesc,
            String pEnglishDesc,
             int pUserMustAnswerState,
             int pItemAttachState,
             int pAttachOptionId,
             int pDefaultOptionId,
             int pDepartmentId,
             int pDepth,
             int pOptionSetId,
             boolean pCanUseOtherOptionSet,
             boolean pIsActive,
            long pVisitTypeId,
            String pCreationDate,
            String pModifyDate,
             int pCreatorId,
             int pModifierId,
            boolean pIsDeleted

    )
    {
        Id=pId;
        ArabicName=pArabicName;
        EnglishName=pEnglishName;
        ArabicDesc=pArabicDesc;
        EnglishDesc=pEnglishDesc;
        UserMustAnswerState=pUserMustAnswerState;
        ItemAttachState=pItemAttachState;
        AttachOptionId=pAttachOptionId;
        DefaultOptionId=pDefaultOptionId;
        DepartmentId=pDepartmentId;
        Depth=pDepth;
        OptionSetId=pOptionSetId;
        CanUseOtherOptionSet=pCanUseOtherOptionSet;
        IsActive=pIsActive;
        VisitTypeId=pVisitTypeId;
        CreationDate=pCreationDate;
        ModifyDate=pModifyDate;
        CreatorId=pCreatorId;
        ModifierId=pModifierId;
        IsDeleted=pIsDeleted;
    }

    /**
     * Primary key, stored in the _id column; being a primitive long, it can never be null.
     */
    private long Id;
    private String ArabicName;
    private String EnglishName;
    private String ArabicDesc;
    private String EnglishDesc;
    private int UserMustAnswerState;
    private int ItemAttachState;
    private int AttachOptionId;
    private int DefaultOptionId;
    private int DepartmentId;
    private int Depth;
    private int OptionSetId;
    private boolean CanUseOtherOptionSet;
    private boolean IsActive;
    private long VisitTypeId;
    /**
     * Both dates are kept as text exactly as stored; nothing in this class parses or checks their
     * format.
     */
    private String CreationDate;
    private String ModifyDate;
    private int CreatorId;
    private int ModifierId;
    private boolean IsDeleted;

    public long getId() {
        return this.Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getArabicName() {
        return this.ArabicName;
    }

    public void setArabicName(String ArabicName) {
        this.ArabicName = ArabicName;
    }

    public String getEnglishName() {
        return this.EnglishName;
    }

    public void setEnglishName(String EnglishName) {
        this.EnglishName = EnglishName;
    }

    public String getArabicDesc() {
        return this.ArabicDesc;
    }

    public void setArabicDesc(String ArabicDesc) {
        this.ArabicDesc = ArabicDesc;
    }

    public String getEnglishDesc() {
        return this.EnglishDesc;
    }

    public void setEnglishDesc(String EnglishDesc) {
        this.EnglishDesc = EnglishDesc;
    }

    public int getUserMustAnswerState() {
        return this.UserMustAnswerState;
    }

    public void setUserMustAnswerState(int UserMustAnswerState) {
        this.UserMustAnswerState = UserMustAnswerState;
    }

    public int getItemAttachState() {
        return this.ItemAttachState;
    }

    public void setItemAttachState(int ItemAttachState) {
        this.ItemAttachState = ItemAttachState;
    }

    public int getAttachOptionId() {
        return this.AttachOptionId;
    }

    public void setAttachOptionId(int AttachOptionId) {
        this.AttachOptionId = AttachOptionId;
    }

    public int getDefaultOptionId() {
        return this.DefaultOptionId;
    }

    public void setDefaultOptionId(int DefaultOptionId) {
        this.DefaultOptionId = DefaultOptionId;
    }

    public int getDepartmentId() {
        return this.DepartmentId;
    }

    public void setDepartmentId(int DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public int getDepth() {
        return this.Depth;
    }

    public void setDepth(int Depth) {
        this.Depth = Depth;
    }

    public int getOptionSetId() {
        return this.OptionSetId;
    }

    public void setOptionSetId(int OptionSetId) {
        this.OptionSetId = OptionSetId;
    }

    public boolean getCanUseOtherOptionSet() {
        return this.CanUseOtherOptionSet;
    }
    public boolean isCanUseOtherOptionSet() {
        return this.CanUseOtherOptionSet;
    }

    public void setCanUseOtherOptionSet(boolean CanUseOtherOptionSet) {
        this.CanUseOtherOptionSet = CanUseOtherOptionSet;
    }

    public boolean getIsActive() {
        return this.IsActive;
    }
    public boolean isActive() {
        return this.IsActive;
    }
    public void setActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public long getVisitTypeId() {
        return this.VisitTypeId;
    }

    public void setVisitTypeId(long VisitTypeId) {
        this.VisitTypeId = VisitTypeId;
    }

    public String getCreationDate() {
        return this.CreationDate;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    public String getModifyDate() {
        return this.ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public int getCreatorId() {
        return this.CreatorId;
    }

    public void setCreatorId(int CreatorId) {
        this.CreatorId = CreatorId;
    }

    public int getModifierId() {
        return this.ModifierId;
    }

    public void setModifierId(int ModifierId) {
        this.ModifierId = ModifierId;
    }

    /**
     * Boxes the primitive field, so the result is never null; the DAO unboxes it again when
     * binding.
     */
    public Boolean getIsDeleted() {
        return this.IsDeleted;
    }
    public boolean getDeleted() {
        return this.IsDeleted;
    }

    public void setDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException; a non-null value has the
     * same effect as the primitive overload.
     */
    public void setIsDeleted(Boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    /**
     * Returns ArabicName when AppSettings.isArabic() is true and EnglishName otherwise. There is
     * no fallback, so a null name in the chosen language comes back as null even when the other
     * name is set.
     */
    public String getTheName()
    {
        if(AppSettings.isArabic())
            return getArabicName();

        return  getEnglishName();
    }

}
