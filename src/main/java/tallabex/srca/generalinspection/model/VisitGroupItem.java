/*
 * Groups visits under a title for a list section that can expand or collapse.
 */
package tallabex.srca.generalinspection.model;

import java.util.List;

import tallabex.srca.generalinspection.dto.TB_Visit;

public class VisitGroupItem {

    private String title;
    private List<TB_Visit> visitList;
    private boolean isExpanded;

    public VisitGroupItem(String title, List<TB_Visit> visitList) {
        this.title = title;
        // The visit list is kept as passed, not copied.
        this.visitList = visitList;
        // New groups start expanded, so their visits show until setExpanded(false) is called.
        isExpanded = true;
    }

    public String getTitle() {
        return title;
    }

    public List<TB_Visit> getVisitList() {
        return visitList;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisitList(List<TB_Visit> visitList) {
        this.visitList = visitList;
    }
}
