package tallabex.srca.generalinspection.dto;

import tallabex.srca.generalinspection.model.IDbRecord;

/**
 * Row object for the TB__CHECK_LIST_ITEM_NOTE table. Primitive fields map to NOT NULL columns, and
 * String fields map to nullable TEXT columns.
 */
public class TB_CheckListItemNote implements IDbRecord {
    private String ArabicNote;
    private String EnglishNote;
    /**
     * Not-null value.
     */
    private int ItemId;
    /**
     * Dates are kept as raw text. Nothing here parses or checks their format.
     */
    private String CreationDate;
    private String ModifyDate;
    /**
     * Not-null value.
     */
    private int CreatorId;
    /**
     * Not-null value.
     */
    private int ModifierId;
    /**
     * Not-null value.
     */
    private boolean IsDeleted;
    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    private long Id;

    /**
     * The parameter order (Id, ArabicNote, EnglishNote, ItemId, CreationDate, ModifyDate,
     * CreatorId, ModifierId, IsDeleted) matches the column order the DAO reads. Reordering it
     * would silently swap the values that readEntity passes in.
     */
    public TB_CheckListItemNote(long Id, String ArabicNote, String EnglishNote, int ItemId, String CreationDate, String ModifyDate, int CreatorId, int ModifierId, boolean IsDeleted) {
        this.Id = Id;
        this.ArabicNote = ArabicNote;
        this.EnglishNote = EnglishNote;
        this.ItemId = ItemId;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
    }

    /**
     * Leaves Id, ItemId, CreatorId and ModifierId at 0 and IsDeleted at false until they are set.
     */
    public TB_CheckListItemNote() {
    }

    public String getArabicNote() {
        return ArabicNote;
    }

    public void setArabicNote(String ArabicNote) {
        this.ArabicNote = ArabicNote;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    /**
     * Not-null value.
     */
    public int getCreatorId() {
        return CreatorId;
    }

    /**
     * Not-null value.
     */
    public void setCreatorId(int CreatorId) {
        this.CreatorId = CreatorId;
    }

    public String getEnglishNote() {
        return EnglishNote;
    }

    public void setEnglishNote(String EnglishNote) {
        this.EnglishNote = EnglishNote;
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
    public int getItemId() {
        return ItemId;
    }

/**
 * Not-null value.
 */
    public void setItemId(int value) {
        ItemId=value;
    }

    /**
     * Not-null value.
     */
    public int getModifierId() {
        return ModifierId;
    }

    /**
     * Not-null value.
     */
    public void setModifierId(int ModifierId) {
        this.ModifierId = ModifierId;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

}
