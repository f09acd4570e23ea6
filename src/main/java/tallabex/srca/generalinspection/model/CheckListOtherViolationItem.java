/*
 * Holds one row of a checklist or violation list: its name, notes, chosen answer, violation flag
 * and attached files, plus a listType value that tells the two kinds apart. It is a plain mutable
 * holder, filled either through the full constructor or through setters.
 */
package tallabex.srca.generalinspection.model;

import java.util.List;

import tallabex.srca.generalinspection.dto.TB_SystemFile;

public class CheckListOtherViolationItem {
    private String itemName;
    private String notes;
    private String theChoice;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false; the no-argument
     * constructor leaves it and every other field null.
     */
    private Boolean isViolation;
    private List<TB_SystemFile> attachmentList;

    public enum List_Item_Type {
        CHECK_LIST_ITEM, VIOLATION_LIST_ITEM
    }

    private List_Item_Type listType;

    public CheckListOtherViolationItem(String itemName, String notes, String theChoice,
                                       Boolean isViolation, List<TB_SystemFile> attachmentList,
                                       List_Item_Type listType) {
        this.itemName = itemName;
        this.notes = notes;
        this.theChoice = theChoice;
        this.isViolation = isViolation;
        // The attachment list is stored as passed, not copied, so later changes the caller makes
        // to it show here too.
        this.attachmentList = attachmentList;
        this.listType = listType;
    }

    public CheckListOtherViolationItem() {
    }

    public List<TB_SystemFile> getAttachmentList() {
        return attachmentList;
    }

    public String getItemName() {
        return itemName;
    }

    public List_Item_Type getListType() {
        return listType;
    }

    public String getNotes() {
        return notes;
    }

    public String getTheChoice() {
        return theChoice;
    }

    public Boolean getViolation() {
        return isViolation;
    }

    public void setAttachmentList(List<TB_SystemFile> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setListType(List_Item_Type listType) {
        this.listType = listType;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setTheChoice(String theChoice) {
        this.theChoice = theChoice;
    }

    public void setViolation(Boolean violation) {
        isViolation = violation;
    }
}
