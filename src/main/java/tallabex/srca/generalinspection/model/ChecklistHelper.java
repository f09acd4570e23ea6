/*
 * Carries the state of one checklist screen: the checklist and visit being worked on, the
 * top-level category list, the selected category, its sub-categories and the items shown. It only
 * stores and returns these values, and each field stays null until its setter is called.
 */
package tallabex.srca.generalinspection.model;

import java.util.List;

import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Visit;

public class ChecklistHelper {

    private List<TB_CheckListItem> category;
    /**
     * Kept apart from the category list, so changing the selection leaves that list as it is.
     */
    private TB_CheckListItem currentCategory;
    private List<TB_CheckListItem> subCategory;
    /**
     * The lists are held by reference, so edits made through a getter change the helper's state.
     */
    private List<TB_CheckListItem> items;
    private TB_CheckList checkList;
    private TB_Visit visit;

    public ChecklistHelper() {
    }

    public List<TB_CheckListItem> getCategory() {
        return category;
    }

    public TB_CheckList getCheckList() {
        return checkList;
    }

    public TB_CheckListItem getCurrentCategory() {
        return currentCategory;
    }

    public List<TB_CheckListItem> getItems() {
        return items;
    }

    public List<TB_CheckListItem> getSubCategory() {
        return subCategory;
    }

    public TB_Visit getVisit() {
        return visit;
    }

    public void setCategory(List<TB_CheckListItem> category) {
        this.category = category;
    }

    public void setCheckList(TB_CheckList checkList) {
        this.checkList = checkList;
    }

    public void setCurrentCategory(TB_CheckListItem currentCategory) {
        this.currentCategory = currentCategory;
    }

    public void setItems(List<TB_CheckListItem> items) {
        this.items = items;
    }

    public void setSubCategory(List<TB_CheckListItem> subCategory) {
        this.subCategory = subCategory;
    }

    public void setVisit(TB_Visit visit) {
        this.visit = visit;
    }
}
