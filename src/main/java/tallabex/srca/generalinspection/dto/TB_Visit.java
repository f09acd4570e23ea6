/*
 * Holds one inspection visit as a greenDAO entity: plain columns with accessors, status and stage
 * codes as int constants, and lazily loaded to-one links to TB_Facility and TB_VisitType through
 * FacilityId and VisitTypeId. A visit built by fromJson has ScheduleDate_timeStamp recomputed from
 * ScheduleDate. helper_fixStatusActionTimestamp_fromOtherActionsTime derives StatusActionTimestamp
 * from whichever time string matches the current status. The relation getters (when their cache is
 * stale), delete, update and refresh all need a session handed in through __setDaoSession first,
 * and throw DaoException without one. getInspectors_fromDB takes its session as an argument
 * instead and returns a comma-separated list of inspector names.
 */
package tallabex.srca.generalinspection.dto;

import core.util.LogBuilder;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import app.visit.query.VisitUtils;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_Visit implements IDbRecord {

    /**
     * Row key, also passed to VisitUtils.getVisitInspectors by getInspectors_fromDB and formatted
     * by getIdToDisplay.
     */
    private long Id;
    private String ScheduleDate;
    private int PlanId;
    private long IncidentId;
    /**
     * Foreign key behind getVisitType. Changing it through setVisitTypeId makes the next
     * getVisitType reload, because the cached key no longer matches.
     */
    private long VisitTypeId;
    /**
     * Foreign key behind getFacility, with the same reload rule: a new value here invalidates the
     * cached facility on the next getFacility call.
     */
    private long FacilityId;
    private int DepartmentId;
    private int BranchId;
    /**
     * Holds one of the VISIT_STATUS_ codes. The timestamp helper reads it to choose which time
     * string to parse.
     */
    private int VisitStatusId;
    private int TeamId;
    private String Notes;
    private int RefID;
    private String UniqueId;
    private String StartTime;
    private String EndTime;
    private int CancelReasonId;
    private String PostponeTime;
    private int PosponeReasonId;
    private String VisitNotes;
    private boolean HasNotes;
    private boolean HasViolations;
    private boolean HasSamples;
    private boolean HasPreserve;
    private boolean HasAttachments;
    private boolean HasUnPreserve;
    private boolean IsClosing;
    private boolean IsPartialClosing;
    private int RejectReasonId;
    private int CloseReasonId;
    private String CancelTime;
    private double StartLat;
    private double StartLng;
    private boolean IsFake;
    private double Distance;
    private String VisitCode;
    private int UnableReasonId;
    private String UnableTime;
    private boolean HasFollowProducts;
    private boolean HasDestroy;
    private boolean HasOtherViolation;
    private double VisitWeight;
    private long CurFlowActionId;
    private long SourceVisitId;
    private int CurrentStage;
    private int PreviousStage;
    private String CreationDate;
    private String ModifyDate;
    private int CreatorId;
    private int ModifierId;
    private boolean IsDeleted;
    /**
     * Derived from ScheduleDate. fromJson overwrites it with VisitUtils.parseDateTime of that
     * string, so any value carried in the JSON itself is discarded.
     */
    private long ScheduleDate_timeStamp;
    private String CloseNotes;
    private String OpenNotes;
    private boolean IsOpening;
    private String ProductionLines;
    private double ExpectedTime;
    private String DelayNotes;
    private boolean IsDelayed;
    private String FacilityNotes;
    /**
     * Set by helper_fixStatusActionTimestamp_fromOtherActionsTime from CancelTime, UnableTime or
     * EndTime, or set to 0 when the status matches none of those cases.
     */
    private long StatusActionTimestamp;
    private String PendingNotes;
    private String PendingDate;
    private String PendingNotifyDate;
    private long PendingDuration;
    private String SuffixNote;
    /**
     * Not a parameter of the full constructor, so it stays null there until setInspectors is
     * called. getInspectors_fromDB does not read this field; it rebuilds the names from the
     * database.
     */
    private String Inspectors;
    private long ElapsedTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TB_VisitDao myDao;

    /**
     * Cached result of getFacility. It is valid only while facility__resolvedKey equals
     * FacilityId.
     */
    private TB_Facility facility;
    /**
     * The FacilityId the cache was loaded for. Null means it has never been resolved, so the first
     * getFacility call always queries the database.
     */
    private transient Long facility__resolvedKey;

    /**
     * Cached result of getVisitType, valid only while visitType__resolvedKey equals VisitTypeId.
     */
    private TB_VisitType visitType;
    /**
     * The VisitTypeId the cached visitType belongs to; null until the first load or setVisitType.
     */
    private transient Long visitType__resolvedKey;


    //status
    public static final int STAGE_OPEN = 0;
    public static final int STAGE_LOCKED = 1;

    /**
     * Status codes stored in VisitStatusId run from 0 to 11, with BWFPending as -1 outside that
     * range. The timestamp helper treats FINISHED, AWFPending and CLOSED together as end-time
     * statuses.
     */
    public static final int VISIT_STATUS_NEW = 0;
    public static final int VISIT_STATUS_ACCEPTED = 1;
    public static final int VISIT_STATUS_OPEN = 2;
    public static final int VISIT_STATUS_FINISHED = 3;
    public static final int VISIT_STATUS_AWFPending = 4;
    public static final int VISIT_STATUS_CLOSED = 5;
    public static final int VISIT_STATUS_CANCELED = 6;
    public static final int VISIT_STATUS_POSTPENDED = 7;
    public static final int VISIT_STATUS_UNABLE = 8;
    public static final int VISIT_STATUS_REJECTED = 9;
    public static final int VISIT_STATUS_Need_Modify = 10;
    public static final int VISIT_STATUS_Pending = 11;
    public static final int VISIT_STATUS_BWFPending = -1;

    /**
     * Parses the JSON through LogBuilder.fromJson and then recomputes ScheduleDate_timeStamp from
     * the parsed ScheduleDate string. The result has no session, so relation getters and delete,
     * update and refresh throw until __setDaoSession is called.
     */
    public static TB_Visit fromJson(String json) {
        TB_Visit v=(TB_Visit) LogBuilder.fromJson(json, TB_Visit.class);
        v.setScheduleDate_timeStamp(VisitUtils.parseDateTime(v.getScheduleDate()));
        return v;
    }

    /**
     * Leaves every field at its Java default (0, false or null) with no session attached.
     */
    public TB_Visit() {
    }

    /**
     * Sets every column except Inspectors, which stays null. The parameter visitTypeId is
     * lowercase but still goes into VisitTypeId. No session is set here either, so the entity is
     * detached until __setDaoSession.
     */
    public TB_Visit(long Id, String ScheduleDate, int PlanId, long IncidentId, long visitTypeId, long FacilityId, int DepartmentId, int BranchId, int VisitStatusId, int TeamId, String Notes, int RefID, String UniqueId, String StartTime, String EndTime, int CancelReasonId, String PostponeTime, int PosponeReasonId, String VisitNotes, boolean HasNotes, boolean HasViolations, boolean HasSamples, boolean HasPreserve, boolean HasAttachments, boolean HasUnPreserve, boolean IsClosing, boolean IsPartialClosing, int RejectReasonId, int CloseReasonId, String CancelTime, double StartLat, double StartLng, boolean IsFake, double Distance, String VisitCode, int UnableReasonId, String UnableTime, boolean HasFollowProducts, boolean HasDestroy, boolean HasOtherViolation, double VisitWeight, long CurFlowActionId, long SourceVisitId, int CurrentStage, int PreviousStage, String CreationDate, String ModifyDate, int CreatorId, int ModifierId, boolean IsDeleted, long ScheduleDate_timeStamp, String CloseNotes, String OpenNotes, boolean IsOpening, String ProductionLines, double ExpectedTime, String DelayNotes, boolean IsDelayed, String FacilityNotes, long StatusActionTimestamp, String PendingNotes, String PendingDate, String PendingNotifyDate, long PendingDuration, String SuffixNote, long ElapsedTime) {
        this.Id = Id;
        this.ScheduleDate = ScheduleDate;
        this.PlanId = PlanId;
        this.IncidentId = IncidentId;
        this.VisitTypeId = visitTypeId;
        this.FacilityId = FacilityId;
        this.DepartmentId = DepartmentId;
        this.BranchId = BranchId;
        this.VisitStatusId = VisitStatusId;
        this.TeamId = TeamId;
        this.Notes = Notes;
        this.RefID = RefID;
        this.UniqueId = UniqueId;
        this.StartTime = StartTime;
        this.EndTime = EndTime;
        this.CancelReasonId = CancelReasonId;
        this.PostponeTime = PostponeTime;
        this.PosponeReasonId = PosponeReasonId;
        this.VisitNotes = VisitNotes;
        this.HasNotes = HasNotes;
        this.HasViolations = HasViolations;
        this.HasSamples = HasSamples;
        this.HasPreserve = HasPreserve;
        this.HasAttachments = HasAttachments;
        this.HasUnPreserve = HasUnPreserve;
        this.IsClosing = IsClosing;
        this.IsPartialClosing = IsPartialClosing;
        this.RejectReasonId = RejectReasonId;
        this.CloseReasonId = CloseReasonId;
        this.CancelTime = CancelTime;
        this.StartLat = StartLat;
        this.StartLng = StartLng;
        this.IsFake = IsFake;
        this.Distance = Distance;
        this.VisitCode = VisitCode;
        this.UnableReasonId = UnableReasonId;
        this.UnableTime = UnableTime;
        this.HasFollowProducts = HasFollowProducts;
        this.HasDestroy = HasDestroy;
        this.HasOtherViolation = HasOtherViolation;
        this.VisitWeight = VisitWeight;
        this.CurFlowActionId = CurFlowActionId;
        this.SourceVisitId = SourceVisitId;
        this.CurrentStage = CurrentStage;
        this.PreviousStage = PreviousStage;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
        this.ScheduleDate_timeStamp = ScheduleDate_timeStamp;
        this.CloseNotes = CloseNotes;
        this.OpenNotes = OpenNotes;
        this.IsOpening = IsOpening;
        this.ProductionLines = ProductionLines;
        this.ExpectedTime = ExpectedTime;
        this.DelayNotes = DelayNotes;
        this.IsDelayed = IsDelayed;
        this.FacilityNotes = FacilityNotes;
        this.StatusActionTimestamp = StatusActionTimestamp;
        this.PendingNotes = PendingNotes;
        this.PendingDate = PendingDate;
        this.PendingNotifyDate = PendingNotifyDate;
        this.PendingDuration = PendingDuration;
        this.SuffixNote = SuffixNote;
        this.ElapsedTime = ElapsedTime;
    }

    /**
     * Stores the session for relation loading and takes this entity's own DAO from it. Passing
     * null clears both, so delete, update, refresh and any stale relation lookup throw
     * DaoException afterwards.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTB_VisitDao() : null;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String ScheduleDate) {
        this.ScheduleDate = ScheduleDate;
    }

    /**
     * Display form of ScheduleDate, produced by VisitUtils.datetimeTextToNiceDateText on each
     * call; nothing is cached.
     */
    public String getScheduleDate_formatted() {
        return VisitUtils.datetimeTextToNiceDateText(getScheduleDate());
    }

    public int getPlanId() {
        return PlanId;
    }

    public void setPlanId(int PlanId) {
        this.PlanId = PlanId;
    }

    public long getIncidentId() {
        return IncidentId;
    }

    public void setIncidentId(long IncidentId) {
        this.IncidentId = IncidentId;
    }

    public long getVisitTypeId() {
        return VisitTypeId;
    }

    public void setVisitTypeId(long VisitTypeId) {
        this.VisitTypeId = VisitTypeId;
    }

    public long getFacilityId() {
        return FacilityId;
    }

    public void setFacilityId(long FacilityId) {
        this.FacilityId = FacilityId;
    }

    public int getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(int DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public int getBranchId() {
        return BranchId;
    }

    public void setBranchId(int BranchId) {
        this.BranchId = BranchId;
    }

    public int getVisitStatusId() {
        return VisitStatusId;
    }

    public void setVisitStatusId(int VisitStatusId) {
        this.VisitStatusId = VisitStatusId;
    }

    public int getTeamId() {
        return TeamId;
    }

    public void setTeamId(int TeamId) {
        this.TeamId = TeamId;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public int getRefID() {
        return RefID;
    }

    public void setRefID(int RefID) {
        this.RefID = RefID;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    /**
     * Builds the text from Id and pads only a one-character result. For example, Id 7 becomes "0"
     * joined with "7" through LogBuilder.concat, while Id 42 returns "42" unchanged and -5 is
     * already two characters, so it is not padded.
     */
    public String getIdToDisplay() {
        String text = "" + Id;
        if (text.length() == 1) {
            text = LogBuilder.concat("0", text);
        }
        return text;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getCancelReasonId() {
        return CancelReasonId;
    }

    public void setCancelReasonId(int CancelReasonId) {
        this.CancelReasonId = CancelReasonId;
    }

    public String getPostponeTime() {
        return PostponeTime;
    }

    public void setPostponeTime(String PostponeTime) {
        this.PostponeTime = PostponeTime;
    }

    public int getPosponeReasonId() {
        return PosponeReasonId;
    }

    public void setPosponeReasonId(int PosponeReasonId) {
        this.PosponeReasonId = PosponeReasonId;
    }

    public String getVisitNotes() {
        return VisitNotes;
    }

    public void setVisitNotes(String VisitNotes) {
        this.VisitNotes = VisitNotes;
    }

    /**
     * Each HasX flag has both a get- and an is- accessor, and both return the same field.
     */
    public boolean getHasNotes() {
        return HasNotes;
    }

    public boolean isHasNotes() {
        return HasNotes;
    }

    public void setHasNotes(boolean HasNotes) {
        this.HasNotes = HasNotes;
    }

    public boolean getHasViolations() {
        return HasViolations;
    }

    public boolean isHasViolations() {
        return HasViolations;
    }

    public void setHasViolations(boolean HasViolations) {
        this.HasViolations = HasViolations;
    }

    public boolean getHasSamples() {
        return HasSamples;
    }

    public boolean isHasSamples() {
        return HasSamples;
    }

    public void setHasSamples(boolean HasSamples) {
        this.HasSamples = HasSamples;
    }

    public boolean getHasPreserve() {
        return HasPreserve;
    }

    public boolean isHasPreserve() {
        return HasPreserve;
    }

    public void setHasPreserve(boolean HasPreserve) {
        this.HasPreserve = HasPreserve;
    }

    public boolean getHasAttachments() {
        return HasAttachments;
    }

    public boolean isHasAttachments() {
        return HasAttachments;
    }

    public void setHasAttachments(boolean HasAttachments) {
        this.HasAttachments = HasAttachments;
    }

    public boolean getHasUnPreserve() {
        return HasUnPreserve;
    }

    public boolean isHasUnPreserve() {
        return HasUnPreserve;
    }

    public void setHasUnPreserve(boolean HasUnPreserve) {
        this.HasUnPreserve = HasUnPreserve;
    }

    public boolean getIsClosing() {
        return IsClosing;
    }

    public boolean isClosing() {
        return IsClosing;
    }

    public void setIsClosing(boolean IsClosing) {
        this.IsClosing = IsClosing;
    }

    /**
     * Writes the same IsClosing field as setIsClosing; the two setters are interchangeable.
     */
    public void setClosing(boolean closing) {
        IsClosing = closing;
    }

    public boolean getIsPartialClosing() {
        return IsPartialClosing;
    }

    public boolean isPartialClosing() {
        return IsPartialClosing;
    }

    public void setIsPartialClosing(boolean IsPartialClosing) {
        this.IsPartialClosing = IsPartialClosing;
    }

    /**
     * Same field as setIsPartialClosing.
     */
    public void setPartialClosing(boolean partialClosing) {
        IsPartialClosing = partialClosing;
    }

    public int getRejectReasonId() {
        return RejectReasonId;
    }

    public void setRejectReasonId(int RejectReasonId) {
        this.RejectReasonId = RejectReasonId;
    }

    public int getCloseReasonId() {
        return CloseReasonId;
    }

    public void setCloseReasonId(int CloseReasonId) {
        this.CloseReasonId = CloseReasonId;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public void setCancelTime(String CancelTime) {
        this.CancelTime = CancelTime;
    }

    public double getStartLat() {
        return StartLat;
    }

    public void setStartLat(double StartLat) {
        this.StartLat = StartLat;
    }

    public double getStartLng() {
        return StartLng;
    }

    public void setStartLng(double StartLng) {
        this.StartLng = StartLng;
    }

    public boolean getIsFake() {
        return IsFake;
    }

    public boolean isFake() {
        return IsFake;
    }

    public void setIsFake(boolean IsFake) {
        this.IsFake = IsFake;
    }

    public void setFake(boolean fake) {
        IsFake = fake;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double Distance) {
        this.Distance = Distance;
    }

    public String getVisitCode() {
        return VisitCode;
    }

    public void setVisitCode(String VisitCode) {
        this.VisitCode = VisitCode;
    }

    public int getUnableReasonId() {
        return UnableReasonId;
    }

    public void setUnableReasonId(int UnableReasonId) {
        this.UnableReasonId = UnableReasonId;
    }

    public String getUnableTime() {
        return UnableTime;
    }

    public void setUnableTime(String UnableTime) {
        this.UnableTime = UnableTime;
    }

    public boolean getHasFollowProducts() {
        return HasFollowProducts;
    }

    public boolean isHasFollowProducts() {
        return HasFollowProducts;
    }

    public void setHasFollowProducts(boolean HasFollowProducts) {
        this.HasFollowProducts = HasFollowProducts;
    }

    public boolean getHasDestroy() {
        return HasDestroy;
    }

    public boolean isHasDestroy() {
        return HasDestroy;
    }

    public void setHasDestroy(boolean HasDestroy) {
        this.HasDestroy = HasDestroy;
    }

    public boolean getHasOtherViolation() {
        return HasOtherViolation;
    }

    public boolean isHasOtherViolation() {
        return HasOtherViolation;
    }

    public void setHasOtherViolation(boolean HasOtherViolation) {
        this.HasOtherViolation = HasOtherViolation;
    }

    public double getVisitWeight() {
        return VisitWeight;
    }

    public void setVisitWeight(double VisitWeight) {
        this.VisitWeight = VisitWeight;
    }

    public long getCurFlowActionId() {
        return CurFlowActionId;
    }

    public void setCurFlowActionId(long CurFlowActionId) {
        this.CurFlowActionId = CurFlowActionId;
    }

    public long getSourceVisitId() {
        return SourceVisitId;
    }

    public void setSourceVisitId(long SourceVisitId) {
        this.SourceVisitId = SourceVisitId;
    }

    public int getCurrentStage() {
        return CurrentStage;
    }

    public void setCurrentStage(int CurrentStage) {
        this.CurrentStage = CurrentStage;
    }

    public int getPreviousStage() {
        return PreviousStage;
    }

    public void setPreviousStage(int PreviousStage) {
        this.PreviousStage = PreviousStage;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public int getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(int CreatorId) {
        this.CreatorId = CreatorId;
    }

    public int getModifierId() {
        return ModifierId;
    }

    public void setModifierId(int ModifierId) {
        this.ModifierId = ModifierId;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    /**
     * Satisfies IDbRecord by returning the stored IsDeleted flag; setIsDeleted and setDeleted both
     * change what it reports.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public long getScheduleDate_timeStamp() {
        return ScheduleDate_timeStamp;
    }

    public void setScheduleDate_timeStamp(long ScheduleDate_timeStamp) {
        this.ScheduleDate_timeStamp = ScheduleDate_timeStamp;
    }

    public String getCloseNotes() {
        return CloseNotes;
    }

    public void setCloseNotes(String CloseNotes) {
        this.CloseNotes = CloseNotes;
    }

    public String getOpenNotes() {
        return OpenNotes;
    }

    public void setOpenNotes(String OpenNotes) {
        this.OpenNotes = OpenNotes;
    }

    public boolean getIsOpening() {
        return IsOpening;
    }

    public boolean isOpening() {
        return IsOpening;
    }

    public void setIsOpening(boolean IsOpening) {
        this.IsOpening = IsOpening;
    }

    public void setOpening(boolean opening) {
        IsOpening = opening;
    }

    public String getProductionLines() {
        return ProductionLines;
    }

    public void setProductionLines(String ProductionLines) {
        this.ProductionLines = ProductionLines;
    }

    public double getExpectedTime() {
        return ExpectedTime;
    }

    public void setExpectedTime(double ExpectedTime) {
        this.ExpectedTime = ExpectedTime;
    }

    public String getDelayNotes() {
        return DelayNotes;
    }

    public void setDelayNotes(String DelayNotes) {
        this.DelayNotes = DelayNotes;
    }

    public boolean getIsDelayed() {
        return IsDelayed;
    }

    public void setIsDelayed(boolean IsDelayed) {
        this.IsDelayed = IsDelayed;
    }

    public String getFacilityNotes() {
        return FacilityNotes;
    }

    public void setFacilityNotes(String FacilityNotes) {
        this.FacilityNotes = FacilityNotes;
    }

    public long getStatusActionTimestamp() {
        return StatusActionTimestamp;
    }

    public void setStatusActionTimestamp(long StatusActionTimestamp) {
        this.StatusActionTimestamp = StatusActionTimestamp;
    }

    public String getPendingNotes() {
        return PendingNotes;
    }

    public void setPendingNotes(String PendingNotes) {
        this.PendingNotes = PendingNotes;
    }

    public String getPendingDate() {
        return PendingDate;
    }

    public void setPendingDate(String PendingDate) {
        this.PendingDate = PendingDate;
    }

    public String getPendingNotifyDate() {
        return PendingNotifyDate;
    }

    public void setPendingNotifyDate(String PendingNotifyDate) {
        this.PendingNotifyDate = PendingNotifyDate;
    }

    public long getPendingDuration() {
        return PendingDuration;
    }

    public void setPendingDuration(long PendingDuration) {
        this.PendingDuration = PendingDuration;
    }

    public String getSuffixNote() {
        return SuffixNote;
    }

    public void setSuffixNote(String SuffixNote) {
        this.SuffixNote = SuffixNote;
    }

    public String getInspectors()
    {
        return Inspectors;
    }
    public void setInspectors(String  Inspectors)
    {
       this.Inspectors = Inspectors;
    }

    public long getElapsedTime() {
        return ElapsedTime;
    }

    public void setElapsedTime(long ElapsedTime) {
        this.ElapsedTime = ElapsedTime;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TB_Facility getFacility() {
        // Copies the current foreign key once, so the comparison, the load and the cached key all
        // use the same value even if FacilityId changes meanwhile.
        long __key = this.FacilityId;
        // Reloads when nothing has been resolved yet or when FacilityId has changed since the last
        // load. For example, with a cached key of 5 and FacilityId now 8, the facility is loaded
        // again.
        if (facility__resolvedKey == null || !facility__resolvedKey.equals(__key)) {
            // A session is needed only on this reload path, so a detached entity can still return
            // a facility that was cached or set earlier.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TB_FacilityDao targetDao = daoSession.getTB_FacilityDao();
            // The load runs outside the lock, and only the assignment of the result and key is
            // synchronized. greenDAO's load returns null when no row has that key, and that null
            // is cached as the resolved facility.
            TB_Facility facilityNew = targetDao.load(__key);
            synchronized (this) {
                facility = facilityNew;
                facility__resolvedKey = __key;
            }
        }
        return facility;
    }

    public void setFacility(TB_Facility facility) {
        // Null is rejected because FacilityId is a primitive long and must take its value from the
        // facility's id.
        if (facility == null) {
            throw new DaoException("To-one property 'FacilityId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.facility = facility;
            // Copies the facility's id into FacilityId and records it as the resolved key, so the
            // next getFacility returns this object without querying.
            FacilityId = facility.getId();
            facility__resolvedKey = FacilityId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TB_VisitType getVisitType() {
        // Same lazy scheme as getFacility, keyed by VisitTypeId and loaded through the session's
        // TB_VisitTypeDao.
        long __key = this.VisitTypeId;
        if (visitType__resolvedKey == null || !visitType__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TB_VisitTypeDao targetDao = daoSession.getTB_VisitTypeDao();
            TB_VisitType visitTypeNew = targetDao.load(__key);
            synchronized (this) {
                visitType = visitTypeNew;
                visitType__resolvedKey = __key;
            }
        }
        return visitType;
    }

    /**
     * Like setFacility: rejects null, then syncs VisitTypeId and the resolved key so getVisitType
     * does not reload.
     */
    public void setVisitType(TB_VisitType visitType) {
        if (visitType == null) {
            throw new DaoException("To-one property 'VisitTypeId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.visitType = visitType;
            VisitTypeId = visitType.getId();
            visitType__resolvedKey = VisitTypeId;
        }
    }

    /**
     * Uses the session passed in rather than the attached one, so it also works on detached
     * visits. It looks up this visit's inspector links by Id, then loads each linked employee by
     * InspectorId.
     */
    public String getInspectors_fromDB(DaoSession daoSession) {
        StringBuilder name = new StringBuilder();

        List<TB_VisitInspector> listviInpesictors = VisitUtils.getVisitInspectors(daoSession,getId());
        for (int i = 0; i < listviInpesictors.size() ; i++) {
            TB_VisitInspector vi=listviInpesictors.get(i);
            // Inspectors whose employee row does not load are skipped, and no separator is added
            // for them.
            TB_Employee e=daoSession.getTB_EmployeeDao().load(vi.getInspectorId());
            if(e!=null)
            {
                name.append(e.getTheName());
                name.append(", ");
            }
        }
        if(name.length()>0) {
            // Drops the trailing ", " left by the loop. For example, names A and B accumulate "A,
            // B, " and become "A, B". With no names, the builder is empty, nothing is deleted and
            // the result is "".
            name.delete(name.length() - 2, name.length());
        }
        return name.toString();
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session. Without that call, delete,
        // update and refresh throw instead of reaching the database.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        // Same attachment precondition as delete, checked before writing this entity's fields
        // through its DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        // Same attachment precondition; refresh reloads this entity's fields from the database
        // through its DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    // Takes the status action time from the cancel, unable or end time that matches the current status.
    public void helper_fixStatusActionTimestamp_fromOtherActionsTime() {
        // Starts at 0, so any status other than CANCELED, UNABLE, FINISHED, AWFPending or CLOSED
        // resets the stored timestamp to 0. Because the status codes are distinct, at most one
        // branch assigns dt.
        long dt = 0;
        if (getVisitStatusId() == VISIT_STATUS_CANCELED) {
            dt = VisitUtils.parseDateTime(getCancelTime());
        }
        if (getVisitStatusId() == VISIT_STATUS_UNABLE) {
            dt = VisitUtils.parseDateTime(getUnableTime());
        }
        // All three end-time statuses share EndTime. For example, a visit with status CLOSED (5)
        // gets the parsed EndTime.
        if (getVisitStatusId() == VISIT_STATUS_FINISHED || getVisitStatusId() == VISIT_STATUS_AWFPending || getVisitStatusId() == VISIT_STATUS_CLOSED) {
            dt = VisitUtils.parseDateTime(getEndTime());
        }
        setStatusActionTimestamp(dt);
    }
}
