/*
 * Groups checklist items under one checklist id, with a name that stays null until set.
 */
package tallabex.srca.generalinspection.model;

import java.util.ArrayList;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;

public class Checklist_withItems {

    private ArrayList<TB_CheckListItem> checklist_items;
    private int checklistId;
    private String checklistName;

    public Checklist_withItems(int checklistId) {
        this.checklistId = checklistId;
        // The list starts empty rather than null, so getChecklist_items can be iterated at once
        // unless a null is set later.
        checklist_items = new ArrayList<>();
    }

    public int getChecklistId() {
        return checklistId;
    }

    public String getChecklistName() {
        return checklistName;
    }

    public ArrayList<TB_CheckListItem> getChecklist_items() {
        // Returns the live list, so adding to the result adds to this holder.
        return checklist_items;
    }

    public void setChecklistId(int checklistId) {
        this.checklistId = checklistId;
    }

    public void setChecklistName(String checklistName) {
        this.checklistName = checklistName;
    }

    public void setChecklist_items(ArrayList<TB_CheckListItem> checklist_items) {
        this.checklist_items = checklist_items;
    }
}
