/*
 * Holds one plan record as 22 mutable values: numbers for ids, counts and status, Strings for the
 * code, the two names, the dates and the city, team, facility and inspector lists, and two boolean
 * flags. A record is either built all at once through the full constructor, which TB_PlanDao uses
 * when reading a row, or built empty and filled through setters. getTheName picks the Arabic or
 * the English name depending on AppSettings.isArabic(). isDeleted returns the same deleted flag as
 * getIsDeleted, to meet the IDbRecord contract. Nothing here checks, parses or converts a value;
 * every setter stores its argument as given.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_Plan implements IDbRecord{

    private long Id;
    private String Code;
    private String ArabicName;
    private String EnglishName;
    /**
     * The start, end, creation and modification dates are kept as plain Strings and are never
     * parsed here, so their format is whatever the writer stored.
     */
    private String StartDate;
    private String EndDate;
    private int NumOfVisits;
    private int WorkFlowId;
    private long CurFlowActionId;
    private int StatusId;
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;
    /**
     * Cities, Teams, Facilites and Inspectors are each one String, and nothing in this class
     * splits or checks them; any list format lives in the code that writes and reads them.
     */
    private String Cities;
    private String Teams;
    private String Facilites;
    private String Inspectors;
    private long VisitTypeId;
    private int DaysInCity;
    private boolean IsPredfined;
    /**
     * TB_PlanDao.readEntity passes its columns in exactly this parameter order (Id at column 0
     * through IsPredfined at column 21), so reordering, adding or removing a parameter must be
     * matched there.
     */
    public TB_Plan(long Id, String Code, String ArabicName, String EnglishName,
            String StartDate, String EndDate, int NumOfVisits, int WorkFlowId,
            long CurFlowActionId, int StatusId, String CreationDate,
            String ModifyDate, long CreatorId, long ModifierId, boolean IsDeleted,
            String Cities, String Teams, String Facilites, String Inspectors,
            long VisitTypeId, int DaysInCity, boolean IsPredfined) {
        this.Id = Id;
        this.Code = Code;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
        this.NumOfVisits = NumOfVisits;
        this.WorkFlowId = WorkFlowId;
        this.CurFlowActionId = CurFlowActionId;
        this.StatusId = StatusId;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
        this.Cities = Cities;
        this.Teams = Teams;
        this.Facilites = Facilites;
        this.Inspectors = Inspectors;
        this.VisitTypeId = VisitTypeId;
        this.DaysInCity = DaysInCity;
        this.IsPredfined = IsPredfined;
    }
    /**
     * Leaves every field at its Java default: ids and counts 0, both flags false and every String
     * null.
     */
    public TB_Plan() {
    }
    
    /**
     * When AppSettings.isArabic() returns true this returns ArabicName, otherwise EnglishName;
     * either can be null, and there is no fallback to the other name when the chosen one is
     * missing.
     */
    public String getTheName() {
    	if (AppSettings.isArabic())
    		return getArabicName();
    	return getEnglishName();
    }
    public long getId() {
        return this.Id;
    }
    public void setId(long Id) {
        this.Id = Id;
    }
    public String getCode() {
        return this.Code;
    }
    public void setCode(String Code) {
        this.Code = Code;
    }
    public String getArabicName() {
        return this.ArabicName;
    }
    public void setArabicName(String ArabicName) {
        this.ArabicName = ArabicName;
    }
    public String getEnglishName() {
        return this.EnglishName;
    }
    public void setEnglishName(String EnglishName) {
        this.EnglishName = EnglishName;
    }
    public String getStartDate() {
        return this.StartDate;
    }
    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }
    public String getEndDate() {
        return this.EndDate;
    }
    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }
    public int getNumOfVisits() {
        return this.NumOfVisits;
    }
    public void setNumOfVisits(int NumOfVisits) {
        this.NumOfVisits = NumOfVisits;
    }
    public int getWorkFlowId() {
        return this.WorkFlowId;
    }
    public void setWorkFlowId(int WorkFlowId) {
        this.WorkFlowId = WorkFlowId;
    }
    public long getCurFlowActionId() {
        return this.CurFlowActionId;
    }
    public void setCurFlowActionId(long CurFlowActionId) {
        this.CurFlowActionId = CurFlowActionId;
    }
    public int getStatusId() {
        return this.StatusId;
    }
    public void setStatusId(int StatusId) {
        this.StatusId = StatusId;
    }
    public String getCreationDate() {
        return this.CreationDate;
    }
    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }
    public String getModifyDate() {
        return this.ModifyDate;
    }
    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }
    public long getCreatorId() {
        return this.CreatorId;
    }
    public void setCreatorId(long CreatorId) {
        this.CreatorId = CreatorId;
    }
    public long getModifierId() {
        return this.ModifierId;
    }
    public void setModifierId(long ModifierId) {
        this.ModifierId = ModifierId;
    }
    /**
     * Reads the same field as isDeleted below; TB_PlanDao uses this getter when it binds the
     * IS_DELETED column.
     */
    public boolean getIsDeleted() {
        return this.IsDeleted;
    }
    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }
    public String getCities() {
        return this.Cities;
    }
    public void setCities(String Cities) {
        this.Cities = Cities;
    }
    public String getTeams() {
        return this.Teams;
    }
    public void setTeams(String Teams) {
        this.Teams = Teams;
    }
    public String getFacilites() {
        return this.Facilites;
    }
    public void setFacilites(String Facilites) {
        this.Facilites = Facilites;
    }
    public String getInspectors() {
        return this.Inspectors;
    }
    public void setInspectors(String Inspectors) {
        this.Inspectors = Inspectors;
    }
    public long getVisitTypeId() {
        return this.VisitTypeId;
    }
    public void setVisitTypeId(long VisitTypeId) {
        this.VisitTypeId = VisitTypeId;
    }
    public int getDaysInCity() {
        return this.DaysInCity;
    }
    public void setDaysInCity(int DaysInCity) {
        this.DaysInCity = DaysInCity;
    }
    public boolean getIsPredfined() {
        return this.IsPredfined;
    }
    public void setIsPredfined(boolean IsPredfined) {
        this.IsPredfined = IsPredfined;
    }
    /**
     * Meets the IDbRecord contract by returning the IsDeleted field, so setIsDeleted changes what
     * both this and getIsDeleted report.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }
}
