/*
 * Holds one row of the TB__SYSTEM_NOTE table as a plain mutable object that TB_SystemNoteDao
 * builds from cursor rows and binds into statements. The full constructor takes its values in the
 * same order as the table's columns, and the DAO relies on that order. getTheName picks one of the
 * two name fields from the app-wide language setting. isDeleted exposes the IsDeleted flag through
 * IDbRecord.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

/**
 * Entity mapped to table "TB__SYSTEM_NOTE".
 */
public class TB_SystemNote implements IDbRecord {

    public static final int TYPE_PROCEED_NOTE=40;

    /**
     * Primary key, stored in the _id column. Because it is a primitive, a note that was never
     * given a key carries 0 rather than null.
     */
    private long Id;

    private String Code;

    private String ArabicName;
    private String EnglishName;

    private String NoteBody;

    /**
     * These columns are NOT NULL in the table, so they are primitives and default to 0 when unset.
     */
    private long DepartmentId;
    private int TypeId;
    private long CheckListId;
    private long CheckListItemId;
    /**
     * Stored in an INTEGER column as 1 or 0. On read, any nonzero value becomes true.
     */
    private boolean AutoInserted;

    /**
     * Dates are kept as the stored text, with no parsing or format check here.
     */
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;


    /**
     * Leaves every String null, every number 0 and every boolean false. The DAO's setter-based
     * readEntity can fill such an instance.
     */
    public TB_SystemNote() {
    }

    /**
     * Argument order mirrors columns 0 to 14, which TB_SystemNoteDao.readEntity passes
     * positionally. Reordering the parameters would silently swap fields of the same type, such as
     * the several long ids.
     */
    public TB_SystemNote(long Id, String Code, String ArabicName, String EnglishName, String NoteBody, long DepartmentId, int TypeId, long CheckListId, long CheckListItemId, boolean AutoInserted, String CreationDate, String ModifyDate, long CreatorId, long ModifierId, boolean IsDeleted) {
        this.Id = Id;
        this.Code = Code;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.NoteBody = NoteBody;
        this.DepartmentId = DepartmentId;
        this.TypeId = TypeId;
        this.CheckListId = CheckListId;
        this.CheckListItemId = CheckListItemId;
        this.AutoInserted = AutoInserted;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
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

    public String getNoteBody() {
        return NoteBody;
    }

    public void setNoteBody(String NoteBody) {
        this.NoteBody = NoteBody;
    }

    public long getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(long DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public long getCheckListId() {
        return CheckListId;
    }

    public void setCheckListId(long CheckListId) {
        this.CheckListId = CheckListId;
    }

    public long getCheckListItemId() {
        return CheckListItemId;
    }

    public void setCheckListItemId(long CheckListItemId) {
        this.CheckListItemId = CheckListItemId;
    }

    public boolean getAutoInserted() {
        return AutoInserted;
    }

    public void setAutoInserted(boolean AutoInserted) {
        this.AutoInserted = AutoInserted;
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

    public long getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(long CreatorId) {
        this.CreatorId = CreatorId;
    }

    public long getModifierId() {
        return ModifierId;
    }

    public void setModifierId(long ModifierId) {
        this.ModifierId = ModifierId;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    /**
     * Returns ArabicName when AppSettings.isArabic() is true and EnglishName otherwise. The chosen
     * field may be null, and there is no fallback to the other name.
     */
    public String getTheName() {
        if (AppSettings.isArabic()) {
            return getArabicName();
        } else {
            return getEnglishName();
        }
    }

    /**
     * Satisfies IDbRecord with the same value that getIsDeleted returns.
     */
    @Override
    public boolean isDeleted() {
        return this.IsDeleted;
    }

}
