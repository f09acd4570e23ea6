/*
 * Maps TB_Visit objects to and from rows of the SQLite table TB__VISIT through greenDAO's
 * AbstractDao, which calls the bind, read and key methods here during its insert, update, load and
 * query work. Properties, createTable, both bindValues methods and both readEntity methods share
 * one list of 66 columns. A property's ordinal is its cursor offset, and that ordinal plus one is
 * its statement parameter index. The deep-load methods extend a plain load with LEFT JOINs to the
 * visit type and facility tables, read those related rows from the same cursor and attach them to
 * the visit. Those methods and attachEntity depend on the DaoSession given to the two-argument
 * constructor.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "TB__VISIT".
*/
public class TB_VisitDao extends AbstractDao<TB_Visit, Long> {

    /**
     * createTable, dropTable and the FROM clause in getSelectDeep each spell this name out again
     * as a literal, so a rename must change all of them.
     */
    public static final String TABLENAME = "TB__VISIT";

    /**
     * Properties of entity TB_Visit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that readEntity adds to its cursor offset, and
         * bindValues binds at that ordinal plus one. The fourth argument marks Id as the primary
         * key. It is stored in _id, which createTable declares INTEGER PRIMARY KEY, so SQLite uses
         * it as the row id.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        /**
         * The Java type chosen here matches the SQL type in createTable. int and long map to
         * INTEGER NOT NULL, double to REAL NOT NULL, boolean to an INTEGER NOT NULL holding 0 or
         * 1, and String to a nullable TEXT column.
         */
        public final static Property ScheduleDate = new Property(1, String.class, "ScheduleDate", false, "SCHEDULE_DATE");
        public final static Property PlanId = new Property(2, int.class, "PlanId", false, "PLAN_ID");
        /**
         * IncidentId, VisitTypeId and FacilityId are long while PlanId is int, so readEntity must
         * use getLong for these and getInt for that one. A mismatch would truncate large values.
         */
        public final static Property IncidentId = new Property(3, long.class, "IncidentId", false, "INCIDENT_ID");
        public final static Property VisitTypeId = new Property(4, long.class, "VisitTypeId", false, "VISIT_TYPE_ID");
        /**
         * FacilityId and VisitTypeId are the two columns that getSelectDeep joins on, matching
         * them against the _id of the facility and visit type tables.
         */
        public final static Property FacilityId = new Property(5, long.class, "FacilityId", false, "FACILITY_ID");
        public final static Property DepartmentId = new Property(6, int.class, "DepartmentId", false, "DEPARTMENT_ID");
        public final static Property BranchId = new Property(7, int.class, "BranchId", false, "BRANCH_ID");
        public final static Property VisitStatusId = new Property(8, int.class, "VisitStatusId", false, "VISIT_STATUS_ID");
        public final static Property TeamId = new Property(9, int.class, "TeamId", false, "TEAM_ID");
        public final static Property Notes = new Property(10, String.class, "Notes", false, "NOTES");
        public final static Property RefID = new Property(11, int.class, "RefID", false, "REF_ID");
        public final static Property UniqueId = new Property(12, String.class, "UniqueId", false, "UNIQUE_ID");
        public final static Property StartTime = new Property(13, String.class, "StartTime", false, "START_TIME");
        public final static Property EndTime = new Property(14, String.class, "EndTime", false, "END_TIME");
        public final static Property CancelReasonId = new Property(15, int.class, "CancelReasonId", false, "CANCEL_REASON_ID");
        public final static Property PostponeTime = new Property(16, String.class, "PostponeTime", false, "POSTPONE_TIME");
        public final static Property PosponeReasonId = new Property(17, int.class, "PosponeReasonId", false, "POSPONE_REASON_ID");
        public final static Property VisitNotes = new Property(18, String.class, "VisitNotes", false, "VISIT_NOTES");
        /**
         * Boolean properties like this one are written as 1 or 0 by bindValues and read back as
         * true for any nonzero short. A stored 2 would therefore also load as true.
         */
        public final static Property HasNotes = new Property(19, boolean.class, "HasNotes", false, "HAS_NOTES");
        public final static Property HasViolations = new Property(20, boolean.class, "HasViolations", false, "HAS_VIOLATIONS");
        public final static Property HasSamples = new Property(21, boolean.class, "HasSamples", false, "HAS_SAMPLES");
        public final static Property HasPreserve = new Property(22, boolean.class, "HasPreserve", false, "HAS_PRESERVE");
        public final static Property HasAttachments = new Property(23, boolean.class, "HasAttachments", false, "HAS_ATTACHMENTS");
        public final static Property HasUnPreserve = new Property(24, boolean.class, "HasUnPreserve", false, "HAS_UN_PRESERVE");
        public final static Property IsClosing = new Property(25, boolean.class, "IsClosing", false, "IS_CLOSING");
        public final static Property IsPartialClosing = new Property(26, boolean.class, "IsPartialClosing", false, "IS_PARTIAL_CLOSING");
        public final static Property RejectReasonId = new Property(27, int.class, "RejectReasonId", false, "REJECT_REASON_ID");
        public final static Property CloseReasonId = new Property(28, int.class, "CloseReasonId", false, "CLOSE_REASON_ID");
        public final static Property CancelTime = new Property(29, String.class, "CancelTime", false, "CANCEL_TIME");
        public final static Property StartLat = new Property(30, double.class, "StartLat", false, "START_LAT");
        public final static Property StartLng = new Property(31, double.class, "StartLng", false, "START_LNG");
        public final static Property IsFake = new Property(32, boolean.class, "IsFake", false, "IS_FAKE");
        public final static Property Distance = new Property(33, double.class, "Distance", false, "DISTANCE");
        public final static Property VisitCode = new Property(34, String.class, "VisitCode", false, "VISIT_CODE");
        public final static Property UnableReasonId = new Property(35, int.class, "UnableReasonId", false, "UNABLE_REASON_ID");
        public final static Property UnableTime = new Property(36, String.class, "UnableTime", false, "UNABLE_TIME");
        public final static Property HasFollowProducts = new Property(37, boolean.class, "HasFollowProducts", false, "HAS_FOLLOW_PRODUCTS");
        public final static Property HasDestroy = new Property(38, boolean.class, "HasDestroy", false, "HAS_DESTROY");
        public final static Property HasOtherViolation = new Property(39, boolean.class, "HasOtherViolation", false, "HAS_OTHER_VIOLATION");
        public final static Property VisitWeight = new Property(40, double.class, "VisitWeight", false, "VISIT_WEIGHT");
        public final static Property CurFlowActionId = new Property(41, long.class, "CurFlowActionId", false, "CUR_FLOW_ACTION_ID");
        public final static Property SourceVisitId = new Property(42, long.class, "SourceVisitId", false, "SOURCE_VISIT_ID");
        public final static Property CurrentStage = new Property(43, int.class, "CurrentStage", false, "CURRENT_STAGE");
        public final static Property PreviousStage = new Property(44, int.class, "PreviousStage", false, "PREVIOUS_STAGE");
        public final static Property CreationDate = new Property(45, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(46, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(47, int.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(48, int.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(49, boolean.class, "IsDeleted", false, "IS_DELETED");
        /**
         * A long stored beside the text ScheduleDate at ordinal 1. Nothing in this class derives
         * one from the other; each is bound and read on its own.
         */
        public final static Property ScheduleDate_timeStamp = new Property(50, long.class, "ScheduleDate_timeStamp", false, "SCHEDULE_DATE_TIME_STAMP");
        public final static Property CloseNotes = new Property(51, String.class, "CloseNotes", false, "CLOSE_NOTES");
        public final static Property OpenNotes = new Property(52, String.class, "OpenNotes", false, "OPEN_NOTES");
        public final static Property IsOpening = new Property(53, boolean.class, "IsOpening", false, "IS_OPENING");
        public final static Property ProductionLines = new Property(54, String.class, "ProductionLines", false, "PRODUCTION_LINES");
        public final static Property ExpectedTime = new Property(55, double.class, "ExpectedTime", false, "EXPECTED_TIME");
        public final static Property DelayNotes = new Property(56, String.class, "DelayNotes", false, "DELAY_NOTES");
        public final static Property IsDelayed = new Property(57, boolean.class, "IsDelayed", false, "IS_DELAYED");
        public final static Property FacilityNotes = new Property(58, String.class, "FacilityNotes", false, "FACILITY_NOTES");
        public final static Property StatusActionTimestamp = new Property(59, long.class, "StatusActionTimestamp", false, "STATUS_ACTION_TIMESTAMP");
        public final static Property PendingNotes = new Property(60, String.class, "PendingNotes", false, "PENDING_NOTES");
        public final static Property PendingDate = new Property(61, String.class, "PendingDate", false, "PENDING_DATE");
        public final static Property PendingNotifyDate = new Property(62, String.class, "PendingNotifyDate", false, "PENDING_NOTIFY_DATE");
        public final static Property PendingDuration = new Property(63, long.class, "PendingDuration", false, "PENDING_DURATION");
        public final static Property SuffixNote = new Property(64, String.class, "SuffixNote", false, "SUFFIX_NOTE");
        /**
         * The last ordinal is 65, giving 66 columns in all. getAllColumns().length is therefore
         * 66, and loadCurrentDeep uses that count as the offset where the joined visit type
         * columns begin.
         */
        public final static Property ElapsedTime = new Property(65, long.class, "ElapsedTime", false, "ELAPSED_TIME");
    }

    /**
     * SELECT prefix for the deep queries, built on first use by getSelectDeep and reused
     * afterwards. It is never reset, so it keeps the related DAOs' column lists as they were at
     * the first call.
     */
    private String selectDeep;
    /**
     * Set only by the two-argument constructor. getSelectDeep and loadCurrentDeep dereference it
     * and attachEntity passes it on, so a DAO built with the one-argument constructor can't run
     * the deep queries.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so the deep-load methods need an instance made with the other
     * constructor.
     */
    public TB_VisitDao(DaoConfig config) {
        super(config);
    }
    
    public TB_VisitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Keeps its own reference besides the one handed to AbstractDao, because getSelectDeep,
        // loadCurrentDeep and attachEntity read the session from this field.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Properties ordinals noted in the trailing comments. Only String
        // columns allow NULL and every primitive column is NOT NULL, which is why bindValues may
        // skip a null string but always binds primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"SCHEDULE_DATE\" TEXT," + // 1: ScheduleDate
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 2: PlanId
                "\"INCIDENT_ID\" INTEGER NOT NULL ," + // 3: IncidentId
                "\"VISIT_TYPE_ID\" INTEGER NOT NULL ," + // 4: VisitTypeId
                "\"FACILITY_ID\" INTEGER NOT NULL ," + // 5: FacilityId
                "\"DEPARTMENT_ID\" INTEGER NOT NULL ," + // 6: DepartmentId
                "\"BRANCH_ID\" INTEGER NOT NULL ," + // 7: BranchId
                "\"VISIT_STATUS_ID\" INTEGER NOT NULL ," + // 8: VisitStatusId
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 9: TeamId
                "\"NOTES\" TEXT," + // 10: Notes
                "\"REF_ID\" INTEGER NOT NULL ," + // 11: RefID
                "\"UNIQUE_ID\" TEXT," + // 12: UniqueId
                "\"START_TIME\" TEXT," + // 13: StartTime
                "\"END_TIME\" TEXT," + // 14: EndTime
                "\"CANCEL_REASON_ID\" INTEGER NOT NULL ," + // 15: CancelReasonId
                "\"POSTPONE_TIME\" TEXT," + // 16: PostponeTime
                "\"POSPONE_REASON_ID\" INTEGER NOT NULL ," + // 17: PosponeReasonId
                "\"VISIT_NOTES\" TEXT," + // 18: VisitNotes
                "\"HAS_NOTES\" INTEGER NOT NULL ," + // 19: HasNotes
                "\"HAS_VIOLATIONS\" INTEGER NOT NULL ," + // 20: HasViolations
                "\"HAS_SAMPLES\" INTEGER NOT NULL ," + // 21: HasSamples
                "\"HAS_PRESERVE\" INTEGER NOT NULL ," + // 22: HasPreserve
                "\"HAS_ATTACHMENTS\" INTEGER NOT NULL ," + // 23: HasAttachments
                "\"HAS_UN_PRESERVE\" INTEGER NOT NULL ," + // 24: HasUnPreserve
                "\"IS_CLOSING\" INTEGER NOT NULL ," + // 25: IsClosing
                "\"IS_PARTIAL_CLOSING\" INTEGER NOT NULL ," + // 26: IsPartialClosing
                "\"REJECT_REASON_ID\" INTEGER NOT NULL ," + // 27: RejectReasonId
                "\"CLOSE_REASON_ID\" INTEGER NOT NULL ," + // 28: CloseReasonId
                "\"CANCEL_TIME\" TEXT," + // 29: CancelTime
                "\"START_LAT\" REAL NOT NULL ," + // 30: StartLat
                "\"START_LNG\" REAL NOT NULL ," + // 31: StartLng
                "\"IS_FAKE\" INTEGER NOT NULL ," + // 32: IsFake
                "\"DISTANCE\" REAL NOT NULL ," + // 33: Distance
                "\"VISIT_CODE\" TEXT," + // 34: VisitCode
                "\"UNABLE_REASON_ID\" INTEGER NOT NULL ," + // 35: UnableReasonId
                "\"UNABLE_TIME\" TEXT," + // 36: UnableTime
                "\"HAS_FOLLOW_PRODUCTS\" INTEGER NOT NULL ," + // 37: HasFollowProducts
                "\"HAS_DESTROY\" INTEGER NOT NULL ," + // 38: HasDestroy
                "\"HAS_OTHER_VIOLATION\" INTEGER NOT NULL ," + // 39: HasOtherViolation
                "\"VISIT_WEIGHT\" REAL NOT NULL ," + // 40: VisitWeight
                "\"CUR_FLOW_ACTION_ID\" INTEGER NOT NULL ," + // 41: CurFlowActionId
                "\"SOURCE_VISIT_ID\" INTEGER NOT NULL ," + // 42: SourceVisitId
                "\"CURRENT_STAGE\" INTEGER NOT NULL ," + // 43: CurrentStage
                "\"PREVIOUS_STAGE\" INTEGER NOT NULL ," + // 44: PreviousStage
                "\"CREATION_DATE\" TEXT," + // 45: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 46: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 47: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 48: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 49: IsDeleted
                "\"SCHEDULE_DATE_TIME_STAMP\" INTEGER NOT NULL ," + // 50: ScheduleDate_timeStamp
                "\"CLOSE_NOTES\" TEXT," + // 51: CloseNotes
                "\"OPEN_NOTES\" TEXT," + // 52: OpenNotes
                "\"IS_OPENING\" INTEGER NOT NULL ," + // 53: IsOpening
                "\"PRODUCTION_LINES\" TEXT," + // 54: ProductionLines
                "\"EXPECTED_TIME\" REAL NOT NULL ," + // 55: ExpectedTime
                "\"DELAY_NOTES\" TEXT," + // 56: DelayNotes
                "\"IS_DELAYED\" INTEGER NOT NULL ," + // 57: IsDelayed
                "\"FACILITY_NOTES\" TEXT," + // 58: FacilityNotes
                "\"STATUS_ACTION_TIMESTAMP\" INTEGER NOT NULL ," + // 59: StatusActionTimestamp
                "\"PENDING_NOTES\" TEXT," + // 60: PendingNotes
                "\"PENDING_DATE\" TEXT," + // 61: PendingDate
                "\"PENDING_NOTIFY_DATE\" TEXT," + // 62: PendingNotifyDate
                "\"PENDING_DURATION\" INTEGER NOT NULL ," + // 63: PendingDuration
                "\"SUFFIX_NOTE\" TEXT," + // 64: SuffixNote
                "\"ELAPSED_TIME\" INTEGER NOT NULL );"); // 65: ElapsedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true a missing table is not an error. Dropping removes every stored
        // visit along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT\"";
        // Runs without a transaction of its own, so callers that pair it with createTable to
        // rebuild the table control the atomicity.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_Visit entity) {
        // The same compiled statement is reused for many entities, so parameters left from the
        // previous one are cleared first. Otherwise a null String field here would keep the
        // earlier entity's text instead of being written as NULL.
        stmt.clearBindings();

        // Parameter indexes start at 1, one above the property ordinal: Id at ordinal 0 goes to
        // parameter 1, ElapsedTime at ordinal 65 to parameter 66. Id is always bound, so an insert
        // stores the entity's own id rather than one SQLite picks.
        stmt.bindLong(1, entity.getId());
 
        String ScheduleDate = entity.getScheduleDate();
        // A null String is skipped, leaving the parameter unbound after clearBindings, and SQLite
        // writes an unbound parameter as NULL into the nullable TEXT column.
        if (ScheduleDate != null) {
            stmt.bindString(2, ScheduleDate);
        }
        // int getters are widened to long for bindLong. Each has a NOT NULL column, so they are
        // bound without a null test.
        stmt.bindLong(3, entity.getPlanId());
        stmt.bindLong(4, entity.getIncidentId());
        stmt.bindLong(5, entity.getVisitTypeId());
        stmt.bindLong(6, entity.getFacilityId());
        stmt.bindLong(7, entity.getDepartmentId());
        stmt.bindLong(8, entity.getBranchId());
        stmt.bindLong(9, entity.getVisitStatusId());
        stmt.bindLong(10, entity.getTeamId());
 
        // Same null-skip pattern as ScheduleDate. The parameter is 11 because Notes has ordinal
        // 10.
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(11, Notes);
        }
        // RefID sits between two String columns, so its index 12 must stay one above its ordinal
        // 11 even though the neighbours are bound conditionally.
        stmt.bindLong(12, entity.getRefID());
 
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(13, UniqueId);
        }
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(14, StartTime);
        }
 
        String EndTime = entity.getEndTime();
        if (EndTime != null) {
            stmt.bindString(15, EndTime);
        }
        // Reason ids are plain ints with no null state. An entity that never set one binds
        // whatever its getter returns.
        stmt.bindLong(16, entity.getCancelReasonId());
 
        String PostponeTime = entity.getPostponeTime();
        if (PostponeTime != null) {
            stmt.bindString(17, PostponeTime);
        }
        stmt.bindLong(18, entity.getPosponeReasonId());
 
        String VisitNotes = entity.getVisitNotes();
        if (VisitNotes != null) {
            stmt.bindString(19, VisitNotes);
        }
        // Booleans are stored as 1 or 0, which matches the getShort(...) != 0 test in readEntity.
        stmt.bindLong(20, entity.getHasNotes() ? 1L: 0L);
        stmt.bindLong(21, entity.getHasViolations() ? 1L: 0L);
        stmt.bindLong(22, entity.getHasSamples() ? 1L: 0L);
        stmt.bindLong(23, entity.getHasPreserve() ? 1L: 0L);
        stmt.bindLong(24, entity.getHasAttachments() ? 1L: 0L);
        stmt.bindLong(25, entity.getHasUnPreserve() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsClosing() ? 1L: 0L);
        stmt.bindLong(27, entity.getIsPartialClosing() ? 1L: 0L);
        stmt.bindLong(28, entity.getRejectReasonId());
        stmt.bindLong(29, entity.getCloseReasonId());
 
        String CancelTime = entity.getCancelTime();
        if (CancelTime != null) {
            stmt.bindString(30, CancelTime);
        }
        // Latitude and longitude go through bindDouble into REAL columns at parameters 31 and 32,
        // for ordinals 30 and 31.
        stmt.bindDouble(31, entity.getStartLat());
        stmt.bindDouble(32, entity.getStartLng());
        // IsFake is a boolean between two doubles. The type of each line must match its column, or
        // the stored type would differ from what readEntity expects at that offset.
        stmt.bindLong(33, entity.getIsFake() ? 1L: 0L);
        stmt.bindDouble(34, entity.getDistance());
 
        String VisitCode = entity.getVisitCode();
        if (VisitCode != null) {
            stmt.bindString(35, VisitCode);
        }
        stmt.bindLong(36, entity.getUnableReasonId());
 
        String UnableTime = entity.getUnableTime();
        if (UnableTime != null) {
            stmt.bindString(37, UnableTime);
        }
        stmt.bindLong(38, entity.getHasFollowProducts() ? 1L: 0L);
        stmt.bindLong(39, entity.getHasDestroy() ? 1L: 0L);
        stmt.bindLong(40, entity.getHasOtherViolation() ? 1L: 0L);
        // VisitWeight uses bindDouble to match getDouble at offset + 40 in readEntity.
        stmt.bindDouble(41, entity.getVisitWeight());
        stmt.bindLong(42, entity.getCurFlowActionId());
        stmt.bindLong(43, entity.getSourceVisitId());
        stmt.bindLong(44, entity.getCurrentStage());
        stmt.bindLong(45, entity.getPreviousStage());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(46, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(47, ModifyDate);
        }
        stmt.bindLong(48, entity.getCreatorId());
        stmt.bindLong(49, entity.getModifierId());
        stmt.bindLong(50, entity.getIsDeleted() ? 1L: 0L);
        // Parameter 51 for ordinal 50. This off-by-one holds for every line, so inserting a
        // property mid-list shifts every later index in both bindValues methods and both
        // readEntity methods.
        stmt.bindLong(51, entity.getScheduleDate_timeStamp());
 
        String CloseNotes = entity.getCloseNotes();
        if (CloseNotes != null) {
            stmt.bindString(52, CloseNotes);
        }
 
        String OpenNotes = entity.getOpenNotes();
        if (OpenNotes != null) {
            stmt.bindString(53, OpenNotes);
        }
        stmt.bindLong(54, entity.getIsOpening() ? 1L: 0L);
 
        String ProductionLines = entity.getProductionLines();
        if (ProductionLines != null) {
            stmt.bindString(55, ProductionLines);
        }
        stmt.bindDouble(56, entity.getExpectedTime());
 
        String DelayNotes = entity.getDelayNotes();
        if (DelayNotes != null) {
            stmt.bindString(57, DelayNotes);
        }
        stmt.bindLong(58, entity.getIsDelayed() ? 1L: 0L);
 
        String FacilityNotes = entity.getFacilityNotes();
        if (FacilityNotes != null) {
            stmt.bindString(59, FacilityNotes);
        }
        // StatusActionTimestamp is a long bound at 60 and read with getLong at offset + 59.
        stmt.bindLong(60, entity.getStatusActionTimestamp());
 
        String PendingNotes = entity.getPendingNotes();
        if (PendingNotes != null) {
            stmt.bindString(61, PendingNotes);
        }
 
        String PendingDate = entity.getPendingDate();
        if (PendingDate != null) {
            stmt.bindString(62, PendingDate);
        }
 
        String PendingNotifyDate = entity.getPendingNotifyDate();
        if (PendingNotifyDate != null) {
            stmt.bindString(63, PendingNotifyDate);
        }
        // PendingDuration is a NOT NULL INTEGER, so it is always bound, unlike the three pending
        // strings around it.
        stmt.bindLong(64, entity.getPendingDuration());
 
        String SuffixNote = entity.getSuffixNote();
        if (SuffixNote != null) {
            stmt.bindString(65, SuffixNote);
        }
        // The final parameter, 66, equals the column count that AbstractDao's INSERT and UPDATE
        // statements take from getAllColumns.
        stmt.bindLong(66, entity.getElapsedTime());
    }

    /**
     * Binds exactly as the DatabaseStatement overload above, for AbstractDao paths that pass an
     * Android SQLiteStatement directly. Both overloads must be edited together, or the two paths
     * would write different rows.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_Visit entity) {
        // Cleared for the same reason as in the other overload: unbound parameters are written as
        // NULL, so strings from a previous entity must not carry over.
        stmt.clearBindings();

        // Indexes here equal the other overload's, each one ordinal plus one.
        stmt.bindLong(1, entity.getId());
 
        String ScheduleDate = entity.getScheduleDate();
        // A null ScheduleDate leaves parameter 2 unbound, so the row gets NULL.
        if (ScheduleDate != null) {
            stmt.bindString(2, ScheduleDate);
        }
        stmt.bindLong(3, entity.getPlanId());
        stmt.bindLong(4, entity.getIncidentId());
        stmt.bindLong(5, entity.getVisitTypeId());
        stmt.bindLong(6, entity.getFacilityId());
        stmt.bindLong(7, entity.getDepartmentId());
        stmt.bindLong(8, entity.getBranchId());
        stmt.bindLong(9, entity.getVisitStatusId());
        stmt.bindLong(10, entity.getTeamId());
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(11, Notes);
        }
        stmt.bindLong(12, entity.getRefID());
 
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(13, UniqueId);
        }
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(14, StartTime);
        }
 
        String EndTime = entity.getEndTime();
        if (EndTime != null) {
            stmt.bindString(15, EndTime);
        }
        stmt.bindLong(16, entity.getCancelReasonId());
 
        String PostponeTime = entity.getPostponeTime();
        if (PostponeTime != null) {
            stmt.bindString(17, PostponeTime);
        }
        stmt.bindLong(18, entity.getPosponeReasonId());
 
        String VisitNotes = entity.getVisitNotes();
        if (VisitNotes != null) {
            stmt.bindString(19, VisitNotes);
        }
        // Booleans become 1 or 0 here too, so both paths store identical values.
        stmt.bindLong(20, entity.getHasNotes() ? 1L: 0L);
        stmt.bindLong(21, entity.getHasViolations() ? 1L: 0L);
        stmt.bindLong(22, entity.getHasSamples() ? 1L: 0L);
        stmt.bindLong(23, entity.getHasPreserve() ? 1L: 0L);
        stmt.bindLong(24, entity.getHasAttachments() ? 1L: 0L);
        stmt.bindLong(25, entity.getHasUnPreserve() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsClosing() ? 1L: 0L);
        stmt.bindLong(27, entity.getIsPartialClosing() ? 1L: 0L);
        stmt.bindLong(28, entity.getRejectReasonId());
        stmt.bindLong(29, entity.getCloseReasonId());
 
        String CancelTime = entity.getCancelTime();
        if (CancelTime != null) {
            stmt.bindString(30, CancelTime);
        }
        // Doubles use bindDouble as in the other overload, keeping REAL values identical whichever
        // statement type is used.
        stmt.bindDouble(31, entity.getStartLat());
        stmt.bindDouble(32, entity.getStartLng());
        stmt.bindLong(33, entity.getIsFake() ? 1L: 0L);
        stmt.bindDouble(34, entity.getDistance());
 
        String VisitCode = entity.getVisitCode();
        if (VisitCode != null) {
            stmt.bindString(35, VisitCode);
        }
        stmt.bindLong(36, entity.getUnableReasonId());
 
        String UnableTime = entity.getUnableTime();
        if (UnableTime != null) {
            stmt.bindString(37, UnableTime);
        }
        stmt.bindLong(38, entity.getHasFollowProducts() ? 1L: 0L);
        stmt.bindLong(39, entity.getHasDestroy() ? 1L: 0L);
        stmt.bindLong(40, entity.getHasOtherViolation() ? 1L: 0L);
        stmt.bindDouble(41, entity.getVisitWeight());
        stmt.bindLong(42, entity.getCurFlowActionId());
        stmt.bindLong(43, entity.getSourceVisitId());
        stmt.bindLong(44, entity.getCurrentStage());
        stmt.bindLong(45, entity.getPreviousStage());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(46, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(47, ModifyDate);
        }
        stmt.bindLong(48, entity.getCreatorId());
        stmt.bindLong(49, entity.getModifierId());
        stmt.bindLong(50, entity.getIsDeleted() ? 1L: 0L);
        // Parameter 51 carries ScheduleDate_timeStamp, ordinal 50, just as in the other overload.
        stmt.bindLong(51, entity.getScheduleDate_timeStamp());
 
        String CloseNotes = entity.getCloseNotes();
        if (CloseNotes != null) {
            stmt.bindString(52, CloseNotes);
        }
 
        String OpenNotes = entity.getOpenNotes();
        if (OpenNotes != null) {
            stmt.bindString(53, OpenNotes);
        }
        stmt.bindLong(54, entity.getIsOpening() ? 1L: 0L);
 
        String ProductionLines = entity.getProductionLines();
        if (ProductionLines != null) {
            stmt.bindString(55, ProductionLines);
        }
        stmt.bindDouble(56, entity.getExpectedTime());
 
        String DelayNotes = entity.getDelayNotes();
        if (DelayNotes != null) {
            stmt.bindString(57, DelayNotes);
        }
        stmt.bindLong(58, entity.getIsDelayed() ? 1L: 0L);
 
        String FacilityNotes = entity.getFacilityNotes();
        if (FacilityNotes != null) {
            stmt.bindString(59, FacilityNotes);
        }
        // StatusActionTimestamp at 60, the same position as above.
        stmt.bindLong(60, entity.getStatusActionTimestamp());
 
        String PendingNotes = entity.getPendingNotes();
        if (PendingNotes != null) {
            stmt.bindString(61, PendingNotes);
        }
 
        String PendingDate = entity.getPendingDate();
        if (PendingDate != null) {
            stmt.bindString(62, PendingDate);
        }
 
        String PendingNotifyDate = entity.getPendingNotifyDate();
        if (PendingNotifyDate != null) {
            stmt.bindString(63, PendingNotifyDate);
        }
        stmt.bindLong(64, entity.getPendingDuration());
 
        String SuffixNote = entity.getSuffixNote();
        if (SuffixNote != null) {
            stmt.bindString(65, SuffixNote);
        }
        // The last parameter, 66, must equal the last index of the other overload.
        stmt.bindLong(66, entity.getElapsedTime());
    }

    @Override
    public final boolean isEntityUpdateable() {
        // AbstractDao consults this constant flag, so the answer never depends on any entity's
        // state.
        return true;
    }

    public String getSelectDeep() {
        // Built only on the first call and cached in selectDeep. That first call needs daoSession
        // to be set.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Visit columns come first under alias T, then visit type columns under T0, then
            // facility columns under T1. loadCurrentDeep reads the cursor in exactly this order,
            // so the three blocks must not be reordered.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getTB_VisitTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getTB_FacilityDao().getAllColumns());
            builder.append(" FROM TB__VISIT T");
            // LEFT JOIN keeps a visit even when no visit type row has its VISIT_TYPE_ID; the T0
            // columns then come back NULL. The facility join below works the same way.
            builder.append(" LEFT JOIN TB__VISIT_TYPE T0 ON T.\"VISIT_TYPE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN TB__FACILITY T1 ON T.\"FACILITY_ID\"=T1.\"_id\"");
            // The trailing space lets loadDeep and queryDeep append their clause directly after
            // the FROM and JOIN text.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public TB_Visit loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the visit from position 0 through AbstractDao's loadCurrent, which consults the
        // identity scope according to lock.
        TB_Visit entity = loadCurrent(cursor, 0, lock);
        // Visit columns fill positions 0 to 65, so the visit type block begins at 66.
        int offset = getAllColumns().length;

        TB_VisitType visitType = loadCurrentOther(daoSession.getTB_VisitTypeDao(), cursor, offset);
         // loadCurrentOther can return null. The setter is then skipped and the visit keeps
         // whatever visit type it already held.
         if(visitType != null) {
            entity.setVisitType(visitType);
        }
        // Moves past the visit type block. With, say, 5 visit type columns the facility block
        // would start at 66 + 5 = 71.
        offset += daoSession.getTB_VisitTypeDao().getAllColumns().length;

        TB_Facility facility = loadCurrentOther(daoSession.getTB_FacilityDao(), cursor, offset);
         if(facility != null) {
            // Attached only when a facility was read; a null result leaves the visit's facility
            // untouched, as for the visit type above.
            entity.setFacility(facility);
        }

        return entity;    
    }

    public TB_Visit loadDeep(Long key) {
        // Requires a single-column primary key, because the WHERE clause below compares one key
        // column.
        assertSinglePk();
        // A null key returns null without querying the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? so the key travels as a bound argument instead of being written into
        // the SQL text.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The argument is text, but the INTEGER column's affinity makes SQLite compare it
        // numerically. A key of 42 becomes "42" and matches _id 42.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No first row means no visit with that id, so null is returned.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single read is not inside a batch lock of the identity
            // scope.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally, so the cursor is released on the null return, on the exception
            // and on the normal return alike.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new TB_Visit objects. */
    public List<TB_Visit> loadAllDeepFromCursor(Cursor cursor) {
        // count sizes the list and the identity scope reservation up front. An empty cursor gives
        // an empty list, since moveToFirst fails and the loop never runs.
        int count = cursor.getCount();
        List<TB_Visit> list = new ArrayList<TB_Visit>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch, which is why each row is
                // read with lock false.
                identityScope.lock();
                // Lets the scope make room for count entries once instead of growing row by row.
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // The do-while reads the row already positioned by moveToFirst before
                    // advancing, so the first row is not skipped.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // Unlocked in finally, so an exception while reading a row does not leave the
                    // scope locked.
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    public List<TB_Visit> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // loadAllDeepFromCursor leaves the cursor open; this wrapper closes it whether reading
            // succeeds or throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TB_Visit> queryDeep(String where, String... selectionArg) {
        // where follows the cached prefix's trailing space, so it should begin with a keyword such
        // as WHERE or ORDER BY. Visit columns take the T alias and joined ones T0 or T1, with ?
        // placeholders filled from selectionArg in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        // The cursor is closed inside loadDeepAllAndCloseCursor, so nothing here needs its own
        // finally.
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /**
     * Attaches entity to this DAO and hands it the DAO session.
     */
    @Override
    public final void attachEntity(TB_Visit entity) {
        // AbstractDao's attach runs first, then the entity receives this DAO's session, which is
        // null for an instance made with the one-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset. A NULL there gives null instead of a number, which
        // lets callers tell a missing joined row from a real key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TB_Visit readEntity(Cursor cursor, int offset) {
        // Every value is read at offset plus its ordinal; PendingNotes, ordinal 60, comes from
        // offset + 60. Primitive columns are read without a null test because the schema declares
        // them NOT NULL, and only String columns check isNull. The offset is 0 for a plain load.
        TB_Visit entity = new TB_Visit( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ScheduleDate
            cursor.getInt(offset + 2), // PlanId
            cursor.getLong(offset + 3), // IncidentId
            cursor.getLong(offset + 4), // VisitTypeId
            cursor.getLong(offset + 5), // FacilityId
            cursor.getInt(offset + 6), // DepartmentId
            cursor.getInt(offset + 7), // BranchId
            cursor.getInt(offset + 8), // VisitStatusId
            cursor.getInt(offset + 9), // TeamId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Notes
            cursor.getInt(offset + 11), // RefID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // UniqueId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // StartTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // EndTime
            cursor.getInt(offset + 15), // CancelReasonId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // PostponeTime
            cursor.getInt(offset + 17), // PosponeReasonId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // VisitNotes
            cursor.getShort(offset + 19) != 0, // HasNotes
            cursor.getShort(offset + 20) != 0, // HasViolations
            cursor.getShort(offset + 21) != 0, // HasSamples
            cursor.getShort(offset + 22) != 0, // HasPreserve
            cursor.getShort(offset + 23) != 0, // HasAttachments
            cursor.getShort(offset + 24) != 0, // HasUnPreserve
            cursor.getShort(offset + 25) != 0, // IsClosing
            cursor.getShort(offset + 26) != 0, // IsPartialClosing
            cursor.getInt(offset + 27), // RejectReasonId
            cursor.getInt(offset + 28), // CloseReasonId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // CancelTime
            cursor.getDouble(offset + 30), // StartLat
            cursor.getDouble(offset + 31), // StartLng
            cursor.getShort(offset + 32) != 0, // IsFake
            cursor.getDouble(offset + 33), // Distance
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // VisitCode
            cursor.getInt(offset + 35), // UnableReasonId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // UnableTime
            cursor.getShort(offset + 37) != 0, // HasFollowProducts
            cursor.getShort(offset + 38) != 0, // HasDestroy
            cursor.getShort(offset + 39) != 0, // HasOtherViolation
            cursor.getDouble(offset + 40), // VisitWeight
            cursor.getLong(offset + 41), // CurFlowActionId
            cursor.getLong(offset + 42), // SourceVisitId
            cursor.getInt(offset + 43), // CurrentStage
            cursor.getInt(offset + 44), // PreviousStage
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // CreationDate
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // ModifyDate
            cursor.getInt(offset + 47), // CreatorId
            cursor.getInt(offset + 48), // ModifierId
            cursor.getShort(offset + 49) != 0, // IsDeleted
            cursor.getLong(offset + 50), // ScheduleDate_timeStamp
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // CloseNotes
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // OpenNotes
            cursor.getShort(offset + 53) != 0, // IsOpening
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // ProductionLines
            cursor.getDouble(offset + 55), // ExpectedTime
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // DelayNotes
            cursor.getShort(offset + 57) != 0, // IsDelayed
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // FacilityNotes
            cursor.getLong(offset + 59), // StatusActionTimestamp
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // PendingNotes
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // PendingDate
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // PendingNotifyDate
            cursor.getLong(offset + 63), // PendingDuration
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // SuffixNote
            cursor.getLong(offset + 65) // ElapsedTime
        );
        // The new object is returned unattached; AbstractDao's load paths attach it and handle the
        // identity scope.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_Visit entity, int offset) {
        // Refreshes an existing object in place using the same offsets as the constructing
        // readEntity above, so the two must change together. Relations set by loadCurrentDeep are
        // not touched here.
        entity.setId(cursor.getLong(offset + 0));
        entity.setScheduleDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlanId(cursor.getInt(offset + 2));
        entity.setIncidentId(cursor.getLong(offset + 3));
        entity.setVisitTypeId(cursor.getLong(offset + 4));
        entity.setFacilityId(cursor.getLong(offset + 5));
        entity.setDepartmentId(cursor.getInt(offset + 6));
        entity.setBranchId(cursor.getInt(offset + 7));
        entity.setVisitStatusId(cursor.getInt(offset + 8));
        entity.setTeamId(cursor.getInt(offset + 9));
        entity.setNotes(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRefID(cursor.getInt(offset + 11));
        entity.setUniqueId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStartTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEndTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCancelReasonId(cursor.getInt(offset + 15));
        entity.setPostponeTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPosponeReasonId(cursor.getInt(offset + 17));
        entity.setVisitNotes(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Same boolean rule as in the constructing readEntity: any nonzero short reads as true.
        entity.setHasNotes(cursor.getShort(offset + 19) != 0);
        entity.setHasViolations(cursor.getShort(offset + 20) != 0);
        entity.setHasSamples(cursor.getShort(offset + 21) != 0);
        entity.setHasPreserve(cursor.getShort(offset + 22) != 0);
        entity.setHasAttachments(cursor.getShort(offset + 23) != 0);
        entity.setHasUnPreserve(cursor.getShort(offset + 24) != 0);
        entity.setIsClosing(cursor.getShort(offset + 25) != 0);
        entity.setIsPartialClosing(cursor.getShort(offset + 26) != 0);
        entity.setRejectReasonId(cursor.getInt(offset + 27));
        entity.setCloseReasonId(cursor.getInt(offset + 28));
        entity.setCancelTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setStartLat(cursor.getDouble(offset + 30));
        entity.setStartLng(cursor.getDouble(offset + 31));
        entity.setIsFake(cursor.getShort(offset + 32) != 0);
        entity.setDistance(cursor.getDouble(offset + 33));
        entity.setVisitCode(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setUnableReasonId(cursor.getInt(offset + 35));
        entity.setUnableTime(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setHasFollowProducts(cursor.getShort(offset + 37) != 0);
        entity.setHasDestroy(cursor.getShort(offset + 38) != 0);
        entity.setHasOtherViolation(cursor.getShort(offset + 39) != 0);
        entity.setVisitWeight(cursor.getDouble(offset + 40));
        entity.setCurFlowActionId(cursor.getLong(offset + 41));
        entity.setSourceVisitId(cursor.getLong(offset + 42));
        entity.setCurrentStage(cursor.getInt(offset + 43));
        entity.setPreviousStage(cursor.getInt(offset + 44));
        entity.setCreationDate(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setModifyDate(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setCreatorId(cursor.getInt(offset + 47));
        entity.setModifierId(cursor.getInt(offset + 48));
        entity.setIsDeleted(cursor.getShort(offset + 49) != 0);
        // ScheduleDate_timeStamp, ordinal 50, is read with getLong. It is set separately from the
        // text ScheduleDate at offset + 1.
        entity.setScheduleDate_timeStamp(cursor.getLong(offset + 50));
        entity.setCloseNotes(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setOpenNotes(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setIsOpening(cursor.getShort(offset + 53) != 0);
        entity.setProductionLines(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setExpectedTime(cursor.getDouble(offset + 55));
        entity.setDelayNotes(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setIsDelayed(cursor.getShort(offset + 57) != 0);
        entity.setFacilityNotes(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setStatusActionTimestamp(cursor.getLong(offset + 59));
        entity.setPendingNotes(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setPendingDate(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setPendingNotifyDate(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setPendingDuration(cursor.getLong(offset + 63));
        entity.setSuffixNote(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        // The last offset, 65, matches ElapsedTime's ordinal and its bind index 66.
        entity.setElapsedTime(cursor.getLong(offset + 65));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_Visit entity, long rowId) {
        // Writes the row id returned by the insert into Id. Because _id is INTEGER PRIMARY KEY,
        // that row id is the _id value: inserting a row with _id 42 yields 42 here.
        entity.setId(rowId);
        // The same value is returned so AbstractDao can register the entity under this key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_Visit entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TB_Visit entity) {
        // Throws on every call, whatever entity is passed, including null; no branch here inspects
        // the key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
