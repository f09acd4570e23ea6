/*
 * Holds the requirement switches for a visit: which signatures, notes and checklist it needs, and
 * whether only the team leader may start it. Each flag is a plain boolean that is false until its
 * setter is called.
 */
package tallabex.srca.generalinspection.model;

public class VisitDataSettings {

    private boolean FacilitySignReq;
    private boolean VisitNotesReq;
    private boolean FacilityNotesReq;
    private boolean DelayNotesReq;
    private boolean CheckListReq;
    /**
     * ComissionSignReq is spelled with one m in the field and in both accessors, so callers must
     * match that spelling.
     */
    private boolean ComissionSignReq;
    private boolean FacSignNationalIDReq;
    /**
     * Unlike the other fields, this flag is a permission rule rather than a required-input switch.
     */
    private boolean OnlyTeamLeaderCanStart;

    public boolean isCheckListReq() {
        return CheckListReq;
    }

    public boolean isComissionSignReq() {
        return ComissionSignReq;
    }

    public boolean isDelayNotesReq() {
        return DelayNotesReq;
    }

    public boolean isFacSignNationalIDReq() {
        return FacSignNationalIDReq;
    }

    public boolean isFacilityNotesReq() {
        return FacilityNotesReq;
    }

    public boolean isFacilitySignReq() {
        return FacilitySignReq;
    }

    public boolean isOnlyTeamLeaderCanStart() {
        return OnlyTeamLeaderCanStart;
    }

    public boolean isVisitNotesReq() {
        return VisitNotesReq;
    }

    /**
     * Unlike FacilityDataSettings, this class has setters, so the flags can change after creation.
     */
    public void setCheckListReq(boolean checkListReq) {
        CheckListReq = checkListReq;
    }

    public void setComissionSignReq(boolean comissionSignReq) {
        ComissionSignReq = comissionSignReq;
    }

    public void setDelayNotesReq(boolean delayNotesReq) {
        DelayNotesReq = delayNotesReq;
    }

    public void setFacSignNationalIDReq(boolean facSignNationalIDReq) {
        FacSignNationalIDReq = facSignNationalIDReq;
    }

    public void setFacilityNotesReq(boolean facilityNotesReq) {
        FacilityNotesReq = facilityNotesReq;
    }

    public void setFacilitySignReq(boolean facilitySignReq) {
        FacilitySignReq = facilitySignReq;
    }

    public void setOnlyTeamLeaderCanStart(boolean onlyTeamLeaderCanStart) {
        OnlyTeamLeaderCanStart = onlyTeamLeaderCanStart;
    }

    public void setVisitNotesReq(boolean visitNotesReq) {
        VisitNotesReq = visitNotesReq;
    }
}
