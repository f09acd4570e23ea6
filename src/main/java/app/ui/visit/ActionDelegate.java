/*
 * Implements ChecklistCallback and keeps only the ChecklistSelectorFragment passed in at
 * construction.
 */
package app.ui.visit;

import app.visit.ui.ChecklistAdapter2.ChecklistCallback;

public class ActionDelegate implements ChecklistCallback {


    public final ChecklistSelectorFragment target;

    public ActionDelegate(ChecklistSelectorFragment target) {
        this.target = target;
    }


}
