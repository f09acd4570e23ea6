package tallabex.srca.generalinspection.model;

import app.visit.ui.ChecklistAdapter;

/**
 * A checklist's name shown as a title row above its items.
 */
public class ChecklistItem_Title implements ChecklistAdapter.ChecklistRow {
    private String title;

    public ChecklistItem_Title(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
