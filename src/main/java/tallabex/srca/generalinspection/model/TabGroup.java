/*
 * Names a group of TabActionItem entries under one title.
 */
package tallabex.srca.generalinspection.model;

import java.util.ArrayList;

public class TabGroup {
    private String title;
    private ArrayList<TabActionItem> list;

    public TabGroup(String title, ArrayList<TabActionItem> list) {
        this.title = title;
        // The list is kept by reference, so items the caller adds afterwards also appear in the
        // group.
        this.list = list;
    }

    public ArrayList<TabActionItem> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(ArrayList<TabActionItem> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
