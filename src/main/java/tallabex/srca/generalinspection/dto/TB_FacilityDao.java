/*
 * Maps TB_Facility objects to rows of the TB__FACILITY SQLite table through greenDAO's
 * AbstractDao, which calls the overridden hooks here to bind an entity's fields to insert and
 * update statements and to rebuild entities from cursor rows. The Properties ordinals fix one
 * shared column order: statement parameters use ordinal plus one, cursor reads use offset plus
 * ordinal, and createTable declares columns in the same sequence, so all of these must change
 * together. For joined access, getSelectDeep builds and caches a query that left-joins five
 * related tables. loadCurrentDeep then walks each wide row by advancing an offset past each
 * table's column count, attaching the related objects it finds. The deep methods reach the related
 * DAOs through the DaoSession stored by the two-argument constructor.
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
 * DAO for table "TB__FACILITY".
 */
public class TB_FacilityDao extends AbstractDao<TB_Facility, Long> {

    /**
     * Table name also spelled out literally in createTable, dropTable and the FROM clause of
     * getSelectDeep, so a rename must touch every one of them.
     */
    public static final String TABLENAME = "TB__FACILITY";

    /**
     * Properties of entity TB_Facility.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. Id is the only one flagged as key, and its ordinal 0 is why readKey and
         * readEntity read the key at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        /**
         * Primitive types such as int here pair with NOT NULL columns in createTable and with
         * unconditional binds and reads. String and Long properties are nullable and are guarded
         * by null checks instead.
         */
        public final static Property FacilityTypeId = new Property(4, int.class, "FacilityTypeId", false, "FACILITY_TYPE_ID");
        /**
         * CategoryId, DepartmentId, BranchId, RegionId and CityId are the values that
         * getSelectDeep joins against the _id columns of the related tables.
         */
        public final static Property CategoryId = new Property(5, long.class, "CategoryId", false, "CATEGORY_ID");
        public final static Property FacilityClassId = new Property(6, int.class, "FacilityClassId", false, "FACILITY_CLASS_ID");
        public final static Property DepartmentId = new Property(7, long.class, "DepartmentId", false, "DEPARTMENT_ID");
        public final static Property BranchId = new Property(8, long.class, "BranchId", false, "BRANCH_ID");
        public final static Property RegionId = new Property(9, long.class, "RegionId", false, "REGION_ID");
        public final static Property CityId = new Property(10, long.class, "CityId", false, "CITY_ID");
        public final static Property Longitude = new Property(11, double.class, "Longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(12, double.class, "Latitude", false, "LATITUDE");
        public final static Property District = new Property(13, String.class, "District", false, "DISTRICT");
        public final static Property Street = new Property(14, String.class, "Street", false, "STREET");
        public final static Property BuildingNo = new Property(15, String.class, "BuildingNo", false, "BUILDING_NO");
        public final static Property Phone = new Property(16, String.class, "Phone", false, "PHONE");
        public final static Property Fax = new Property(17, String.class, "Fax", false, "FAX");
        public final static Property Address = new Property(18, String.class, "Address", false, "ADDRESS");
        public final static Property Mobile = new Property(19, String.class, "Mobile", false, "MOBILE");
        public final static Property Email = new Property(20, String.class, "Email", false, "EMAIL");
        public final static Property Mobile2 = new Property(21, String.class, "Mobile2", false, "MOBILE2");
        public final static Property ManagerName = new Property(22, String.class, "ManagerName", false, "MANAGER_NAME");
        public final static Property LicenceNo = new Property(23, String.class, "LicenceNo", false, "LICENCE_NO");
        public final static Property LicenceEndDate = new Property(24, String.class, "LicenceEndDate", false, "LICENCE_END_DATE");
        public final static Property RegisterNumber = new Property(25, String.class, "RegisterNumber", false, "REGISTER_NUMBER");
        public final static Property RegisterEndDate = new Property(26, String.class, "RegisterEndDate", false, "REGISTER_END_DATE");
        public final static Property FacilityWeight = new Property(27, double.class, "FacilityWeight", false, "FACILITY_WEIGHT");
        public final static Property RealVisitCount = new Property(28, int.class, "RealVisitCount", false, "REAL_VISIT_COUNT");
        public final static Property PlanedVisitCount = new Property(29, int.class, "PlanedVisitCount", false, "PLANED_VISIT_COUNT");
        /**
         * SQLite has no boolean type, so HasViolations and the other boolean properties are stored
         * as INTEGER 1 or 0 and read back with nonzero meaning true.
         */
        public final static Property HasViolations = new Property(30, boolean.class, "HasViolations", false, "HAS_VIOLATIONS");
        public final static Property IsClosing = new Property(31, boolean.class, "IsClosing", false, "IS_CLOSING");
        public final static Property IsPartialClosing = new Property(32, boolean.class, "IsPartialClosing", false, "IS_PARTIAL_CLOSING");
        public final static Property CloseReasonId = new Property(33, int.class, "CloseReasonId", false, "CLOSE_REASON_ID");
        public final static Property LastVisitDate = new Property(34, String.class, "LastVisitDate", false, "LAST_VISIT_DATE");
        public final static Property CloseDate = new Property(35, String.class, "CloseDate", false, "CLOSE_DATE");
        public final static Property CreationDate = new Property(36, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(37, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(38, int.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(39, int.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(40, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property NextVisitDate = new Property(41, String.class, "NextVisitDate", false, "NEXT_VISIT_DATE");
        public final static Property ProductionLines = new Property(42, String.class, "ProductionLines", false, "PRODUCTION_LINES");
        public final static Property IsMaster = new Property(43, boolean.class, "IsMaster", false, "IS_MASTER");
        public final static Property ParentFacilityId = new Property(44, long.class, "ParentFacilityId", false, "PARENT_FACILITY_ID");
        public final static Property IsPerson = new Property(45, boolean.class, "IsPerson", false, "IS_PERSON");
        /**
         * VatNumber has the last ordinal, 46, so the table has 47 columns and bindValues uses
         * parameter positions 1 through 47.
         */
        public final static Property VatNumber = new Property(46, String.class, "VatNumber", false, "VAT_NUMBER");
    }

    /**
     * Set only by the two-argument constructor and stays null with the one-argument form.
     * attachEntity passes it on to entities, and the deep-loading methods use it to reach the
     * related DAOs.
     */
    private DaoSession daoSession;

    /**
     * SELECT text for deep loads, built on the first call to getSelectDeep and then reused, since
     * it depends only on the fixed column lists.
     */
    private String selectDeep;

    /**
     * Builds the DAO without a session, leaving daoSession null.
     */
    public TB_FacilityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware form; the same session is handed to the superclass and kept for the methods
     * below.
     */
    public TB_FacilityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With the empty prefix, CREATE TABLE fails if the table already exists; with the IF NOT
        // EXISTS prefix it does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid. An insert with no id
        // therefore gets a row id assigned, which updateKeyAfterInsert then writes back into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__FACILITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"FACILITY_TYPE_ID\" INTEGER NOT NULL ," + // 4: FacilityTypeId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 5: CategoryId
                "\"FACILITY_CLASS_ID\" INTEGER NOT NULL ," + // 6: FacilityClassId
                "\"DEPARTMENT_ID\" INTEGER NOT NULL ," + // 7: DepartmentId
                "\"BRANCH_ID\" INTEGER NOT NULL ," + // 8: BranchId
                "\"REGION_ID\" INTEGER NOT NULL ," + // 9: RegionId
                "\"CITY_ID\" INTEGER NOT NULL ," + // 10: CityId
                "\"LONGITUDE\" REAL NOT NULL ," + // 11: Longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 12: Latitude
                "\"DISTRICT\" TEXT," + // 13: District
                "\"STREET\" TEXT," + // 14: Street
                "\"BUILDING_NO\" TEXT," + // 15: BuildingNo
                "\"PHONE\" TEXT," + // 16: Phone
                "\"FAX\" TEXT," + // 17: Fax
                "\"ADDRESS\" TEXT," + // 18: Address
                "\"MOBILE\" TEXT," + // 19: Mobile
                "\"EMAIL\" TEXT," + // 20: Email
                "\"MOBILE2\" TEXT," + // 21: Mobile2
                "\"MANAGER_NAME\" TEXT," + // 22: ManagerName
                "\"LICENCE_NO\" TEXT," + // 23: LicenceNo
                "\"LICENCE_END_DATE\" TEXT," + // 24: LicenceEndDate
                "\"REGISTER_NUMBER\" TEXT," + // 25: RegisterNumber
                "\"REGISTER_END_DATE\" TEXT," + // 26: RegisterEndDate
                "\"FACILITY_WEIGHT\" REAL NOT NULL ," + // 27: FacilityWeight
                "\"REAL_VISIT_COUNT\" INTEGER NOT NULL ," + // 28: RealVisitCount
                "\"PLANED_VISIT_COUNT\" INTEGER NOT NULL ," + // 29: PlanedVisitCount
                "\"HAS_VIOLATIONS\" INTEGER NOT NULL ," + // 30: HasViolations
                "\"IS_CLOSING\" INTEGER NOT NULL ," + // 31: IsClosing
                "\"IS_PARTIAL_CLOSING\" INTEGER NOT NULL ," + // 32: IsPartialClosing
                "\"CLOSE_REASON_ID\" INTEGER NOT NULL ," + // 33: CloseReasonId
                "\"LAST_VISIT_DATE\" TEXT," + // 34: LastVisitDate
                "\"CLOSE_DATE\" TEXT," + // 35: CloseDate
                "\"CREATION_DATE\" TEXT," + // 36: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 37: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 38: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 39: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 40: IsDeleted
                "\"NEXT_VISIT_DATE\" TEXT," + // 41: NextVisitDate
                "\"PRODUCTION_LINES\" TEXT," + // 42: ProductionLines
                "\"IS_MASTER\" INTEGER NOT NULL ," + // 43: IsMaster
                "\"PARENT_FACILITY_ID\" INTEGER NOT NULL ," + // 44: ParentFacilityId
                "\"IS_PERSON\" INTEGER NOT NULL ," + // 45: IsPerson
                "\"VAT_NUMBER\" TEXT);"); // 46: VatNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__FACILITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled insert or update statement from the entity. Parameter N holds the property
     * with ordinal N minus 1, matching the column order of createTable.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_Facility entity) {
        // Statements are reused across entities, so old bindings are cleared first. Any nullable
        // field skipped below then stays unbound and is written as NULL, rather than keeping a
        // previous entity's value.
        stmt.clearBindings();
 
        // A null Id leaves parameter 1 unbound, so SQLite assigns a fresh rowid on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        // For example, an entity whose Code is null skips bindString here, and column CODE
        // receives NULL.
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }
 
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(3, ArabicName);
        }
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(4, EnglishName);
        }
        // Primitive getters cannot return null, so these columns are always bound; int values are
        // widened to long by bindLong.
        stmt.bindLong(5, entity.getFacilityTypeId());
        stmt.bindLong(6, entity.getCategoryId());
        stmt.bindLong(7, entity.getFacilityClassId());
        stmt.bindLong(8, entity.getDepartmentId());
        stmt.bindLong(9, entity.getBranchId());
        stmt.bindLong(10, entity.getRegionId());
        stmt.bindLong(11, entity.getCityId());
        // Longitude and Latitude are written as REAL values at positions 12 and 13.
        stmt.bindDouble(12, entity.getLongitude());
        stmt.bindDouble(13, entity.getLatitude());
 
        String District = entity.getDistrict();
        if (District != null) {
            stmt.bindString(14, District);
        }
 
        String Street = entity.getStreet();
        if (Street != null) {
            stmt.bindString(15, Street);
        }
 
        String BuildingNo = entity.getBuildingNo();
        if (BuildingNo != null) {
            stmt.bindString(16, BuildingNo);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(17, Phone);
        }
 
        String Fax = entity.getFax();
        if (Fax != null) {
            stmt.bindString(18, Fax);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(19, Address);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(20, Mobile);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(21, Email);
        }
 
        String Mobile2 = entity.getMobile2();
        if (Mobile2 != null) {
            stmt.bindString(22, Mobile2);
        }
 
        String ManagerName = entity.getManagerName();
        if (ManagerName != null) {
            stmt.bindString(23, ManagerName);
        }
 
        String LicenceNo = entity.getLicenceNo();
        if (LicenceNo != null) {
            stmt.bindString(24, LicenceNo);
        }
 
        String LicenceEndDate = entity.getLicenceEndDate();
        if (LicenceEndDate != null) {
            stmt.bindString(25, LicenceEndDate);
        }
 
        String RegisterNumber = entity.getRegisterNumber();
        if (RegisterNumber != null) {
            stmt.bindString(26, RegisterNumber);
        }
 
        String RegisterEndDate = entity.getRegisterEndDate();
        if (RegisterEndDate != null) {
            stmt.bindString(27, RegisterEndDate);
        }
        // Parameter 28 carries FacilityWeight, whose ordinal is 27, showing the ordinal-plus-one
        // rule.
        stmt.bindDouble(28, entity.getFacilityWeight());
        stmt.bindLong(29, entity.getRealVisitCount());
        stmt.bindLong(30, entity.getPlanedVisitCount());
        // Booleans are written as 1L or 0L; an entity with violations binds 1 at position 31.
        stmt.bindLong(31, entity.getHasViolations() ? 1L: 0L);
        stmt.bindLong(32, entity.getIsClosing() ? 1L: 0L);
        stmt.bindLong(33, entity.getIsPartialClosing() ? 1L: 0L);
        stmt.bindLong(34, entity.getCloseReasonId());
 
        String LastVisitDate = entity.getLastVisitDate();
        if (LastVisitDate != null) {
            stmt.bindString(35, LastVisitDate);
        }
 
        String CloseDate = entity.getCloseDate();
        if (CloseDate != null) {
            stmt.bindString(36, CloseDate);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(37, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(38, ModifyDate);
        }
        stmt.bindLong(39, entity.getCreatorId());
        stmt.bindLong(40, entity.getModifierId());
        // IsDeleted is bound like the other flags, as 1 or 0 at position 41.
        stmt.bindLong(41, entity.getIsDeleted() ? 1L: 0L);
 
        String NextVisitDate = entity.getNextVisitDate();
        if (NextVisitDate != null) {
            stmt.bindString(42, NextVisitDate);
        }
 
        String ProductionLines = entity.getProductionLines();
        if (ProductionLines != null) {
            stmt.bindString(43, ProductionLines);
        }
        stmt.bindLong(44, entity.getIsMaster() ? 1L: 0L);
        // ParentFacilityId is a primitive long and is always bound, so every facility stores some
        // numeric value here.
        stmt.bindLong(45, entity.getParentFacilityId());
        stmt.bindLong(46, entity.getIsPerson() ? 1L: 0L);
 
        String VatNumber = entity.getVatNumber();
        if (VatNumber != null) {
            // Position 47 is the last parameter; the statement must have 47 placeholders in
            // ordinal order for these positions to line up.
            stmt.bindString(47, VatNumber);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Any
     * change to the column list has to be mirrored in both methods.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_Facility entity) {
        // Clearing matters for the same reason as above: unbound nullable fields must become NULL,
        // not values left over from an earlier bind.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }
 
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(3, ArabicName);
        }
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(4, EnglishName);
        }
        stmt.bindLong(5, entity.getFacilityTypeId());
        stmt.bindLong(6, entity.getCategoryId());
        stmt.bindLong(7, entity.getFacilityClassId());
        stmt.bindLong(8, entity.getDepartmentId());
        stmt.bindLong(9, entity.getBranchId());
        stmt.bindLong(10, entity.getRegionId());
        stmt.bindLong(11, entity.getCityId());
        stmt.bindDouble(12, entity.getLongitude());
        stmt.bindDouble(13, entity.getLatitude());
 
        String District = entity.getDistrict();
        if (District != null) {
            stmt.bindString(14, District);
        }
 
        String Street = entity.getStreet();
        if (Street != null) {
            stmt.bindString(15, Street);
        }
 
        String BuildingNo = entity.getBuildingNo();
        if (BuildingNo != null) {
            stmt.bindString(16, BuildingNo);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(17, Phone);
        }
 
        String Fax = entity.getFax();
        if (Fax != null) {
            stmt.bindString(18, Fax);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(19, Address);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(20, Mobile);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(21, Email);
        }
 
        String Mobile2 = entity.getMobile2();
        if (Mobile2 != null) {
            stmt.bindString(22, Mobile2);
        }
 
        String ManagerName = entity.getManagerName();
        if (ManagerName != null) {
            stmt.bindString(23, ManagerName);
        }
 
        String LicenceNo = entity.getLicenceNo();
        if (LicenceNo != null) {
            stmt.bindString(24, LicenceNo);
        }
 
        String LicenceEndDate = entity.getLicenceEndDate();
        if (LicenceEndDate != null) {
            stmt.bindString(25, LicenceEndDate);
        }
 
        String RegisterNumber = entity.getRegisterNumber();
        if (RegisterNumber != null) {
            stmt.bindString(26, RegisterNumber);
        }
 
        String RegisterEndDate = entity.getRegisterEndDate();
        if (RegisterEndDate != null) {
            stmt.bindString(27, RegisterEndDate);
        }
        stmt.bindDouble(28, entity.getFacilityWeight());
        stmt.bindLong(29, entity.getRealVisitCount());
        stmt.bindLong(30, entity.getPlanedVisitCount());
        stmt.bindLong(31, entity.getHasViolations() ? 1L: 0L);
        stmt.bindLong(32, entity.getIsClosing() ? 1L: 0L);
        stmt.bindLong(33, entity.getIsPartialClosing() ? 1L: 0L);
        stmt.bindLong(34, entity.getCloseReasonId());
 
        String LastVisitDate = entity.getLastVisitDate();
        if (LastVisitDate != null) {
            stmt.bindString(35, LastVisitDate);
        }
 
        String CloseDate = entity.getCloseDate();
        if (CloseDate != null) {
            stmt.bindString(36, CloseDate);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(37, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(38, ModifyDate);
        }
        stmt.bindLong(39, entity.getCreatorId());
        stmt.bindLong(40, entity.getModifierId());
        stmt.bindLong(41, entity.getIsDeleted() ? 1L: 0L);
 
        String NextVisitDate = entity.getNextVisitDate();
        if (NextVisitDate != null) {
            stmt.bindString(42, NextVisitDate);
        }
 
        String ProductionLines = entity.getProductionLines();
        if (ProductionLines != null) {
            stmt.bindString(43, ProductionLines);
        }
        stmt.bindLong(44, entity.getIsMaster() ? 1L: 0L);
        stmt.bindLong(45, entity.getParentFacilityId());
        stmt.bindLong(46, entity.getIsPerson() ? 1L: 0L);
 
        String VatNumber = entity.getVatNumber();
        if (VatNumber != null) {
            stmt.bindString(47, VatNumber);
        }
    }

    /**
     * Runs the superclass step first, then hands the entity this DAO's session so the entity can
     * reach other DAOs later.
     */
    @Override
    public final void attachEntity(TB_Facility entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Returns the primary key of the row that starts at offset, or null when its _id column is
     * NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row beginning at offset. The constructor arguments follow the
     * ordinal order exactly, so a reordering of the constructor's parameters would put values into
     * the wrong fields wherever the types still match.
     */
    @Override
    public TB_Facility readEntity(Cursor cursor, int offset) {
        // Only nullable columns get an isNull check and become null. NOT NULL columns are read
        // directly, and boolean columns become true for any nonzero stored value.
        TB_Facility entity = new TB_Facility(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
            cursor.getInt(offset + 4), // FacilityTypeId
            cursor.getLong(offset + 5), // CategoryId
            cursor.getInt(offset + 6), // FacilityClassId
            cursor.getLong(offset + 7), // DepartmentId
            cursor.getLong(offset + 8), // BranchId
            cursor.getLong(offset + 9), // RegionId
            cursor.getLong(offset + 10), // CityId
            cursor.getDouble(offset + 11), // Longitude
            cursor.getDouble(offset + 12), // Latitude
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // District
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Street
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // BuildingNo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Phone
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Fax
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Address
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Mobile
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Email
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Mobile2
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ManagerName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // LicenceNo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // LicenceEndDate
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // RegisterNumber
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // RegisterEndDate
            cursor.getDouble(offset + 27), // FacilityWeight
            cursor.getInt(offset + 28), // RealVisitCount
            cursor.getInt(offset + 29), // PlanedVisitCount
            cursor.getShort(offset + 30) != 0, // HasViolations
            cursor.getShort(offset + 31) != 0, // IsClosing
            cursor.getShort(offset + 32) != 0, // IsPartialClosing
            cursor.getInt(offset + 33), // CloseReasonId
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // LastVisitDate
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // CloseDate
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // CreationDate
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // ModifyDate
            cursor.getInt(offset + 38), // CreatorId
            cursor.getInt(offset + 39), // ModifierId
            cursor.getShort(offset + 40) != 0, // IsDeleted
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // NextVisitDate
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // ProductionLines
            cursor.getShort(offset + 43) != 0, // IsMaster
            cursor.getLong(offset + 44), // ParentFacilityId
            cursor.getShort(offset + 45) != 0, // IsPerson
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // VatNumber
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the row at offset. Every field is overwritten
     * with its column value, including setting Id to null if the key column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, TB_Facility entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFacilityTypeId(cursor.getInt(offset + 4));
        entity.setCategoryId(cursor.getLong(offset + 5));
        entity.setFacilityClassId(cursor.getInt(offset + 6));
        entity.setDepartmentId(cursor.getLong(offset + 7));
        entity.setBranchId(cursor.getLong(offset + 8));
        entity.setRegionId(cursor.getLong(offset + 9));
        entity.setCityId(cursor.getLong(offset + 10));
        entity.setLongitude(cursor.getDouble(offset + 11));
        entity.setLatitude(cursor.getDouble(offset + 12));
        entity.setDistrict(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStreet(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBuildingNo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPhone(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFax(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAddress(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMobile(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEmail(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMobile2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setManagerName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLicenceNo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLicenceEndDate(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRegisterNumber(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRegisterEndDate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFacilityWeight(cursor.getDouble(offset + 27));
        entity.setRealVisitCount(cursor.getInt(offset + 28));
        entity.setPlanedVisitCount(cursor.getInt(offset + 29));
        // A stored 0 sets the flag false; any other value sets it true.
        entity.setHasViolations(cursor.getShort(offset + 30) != 0);
        entity.setIsClosing(cursor.getShort(offset + 31) != 0);
        entity.setIsPartialClosing(cursor.getShort(offset + 32) != 0);
        entity.setCloseReasonId(cursor.getInt(offset + 33));
        entity.setLastVisitDate(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCloseDate(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCreationDate(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setModifyDate(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCreatorId(cursor.getInt(offset + 38));
        entity.setModifierId(cursor.getInt(offset + 39));
        entity.setIsDeleted(cursor.getShort(offset + 40) != 0);
        entity.setNextVisitDate(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setProductionLines(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setIsMaster(cursor.getShort(offset + 43) != 0);
        entity.setParentFacilityId(cursor.getLong(offset + 44));
        entity.setIsPerson(cursor.getShort(offset + 45) != 0);
        entity.setVatNumber(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
     }
    
    /**
     * Called after an insert with the row id SQLite returned. It copies that id into the entity so
     * later updates and deletes can find the row by key; for example, rowId 42 makes getId()
     * return 42.
     */
    @Override
    public final Long updateKeyAfterInsert(TB_Facility entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(TB_Facility entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so the entity must not be null. It
     * reports true only when an Id is set.
     */
    @Override
    public boolean hasKey(TB_Facility entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO update existing rows of this table, not only insert and delete
     * them.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds the joined SELECT once and caches it. Columns are listed in the order facility,
     * categories, department, branch, region, city, which is the order loadCurrentDeep reads them
     * back, so both must change together.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Alias T is the facility table; the related tables use T0 to T4 so that shared column
            // names such as _id stay distinct.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The related DAOs are reached through daoSession, so this requires the session-based
            // constructor.
            SqlUtils.appendColumns(builder, "T0", daoSession.getTB_FacilityCategoriesDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getTB_DepartmentDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getTB_BranchDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getTB_RegionDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getTB_CityDao().getAllColumns());
            // LEFT JOIN keeps every facility row even when a foreign id has no match; in that case
            // the unmatched table's columns come back NULL.
            builder.append(" FROM TB__FACILITY T");
            builder.append(" LEFT JOIN TB__FACILITY_CATEGORIES T0 ON T.\"CATEGORY_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN TB__DEPARTMENT T1 ON T.\"DEPARTMENT_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN TB__BRANCH T2 ON T.\"BRANCH_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN TB__REGION T3 ON T.\"REGION_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN TB__CITY T4 ON T.\"CITY_ID\"=T4.\"_id\"");
            // The trailing space lets callers append a clause directly, as loadDeep and queryDeep
            // do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads one joined row: the facility from offset 0, then each related entity from a running
     * offset. With 47 facility columns, the categories block starts at offset 47, and each later
     * block starts after the previous one's column count.
     */
    public TB_Facility loadCurrentDeep(Cursor cursor, boolean lock) {
        // The lock flag is passed through: loadDeep asks for locking, while loadAllDeepFromCursor
        // passes false because it already holds the identity-scope lock.
        TB_Facility entity = loadCurrent(cursor, 0, lock);
        // getAllColumns() here gives the 47 facility columns, so the first related block begins
        // right after them.
        int offset = getAllColumns().length;

        // The related DAO reads its own columns starting at the given offset, turning the T0 block
        // into a TB_FacilityCategories.
        TB_FacilityCategories facilityCategories = loadCurrentOther(daoSession.getTB_FacilityCategoriesDao(), cursor, offset);
        // The relation is set only when an entity comes back; otherwise the facility's relation
        // field stays as loadCurrent left it.
        if(facilityCategories != null) {
            entity.setFacilityCategories(facilityCategories);
        }
        // The offset advances even when nothing was loaded, because the joined row always contains
        // the full column block of every table.
        offset += daoSession.getTB_FacilityCategoriesDao().getAllColumns().length;

        TB_Department department = loadCurrentOther(daoSession.getTB_DepartmentDao(), cursor, offset);
        if(department != null) {
            entity.setDepartment(department);
        }
        offset += daoSession.getTB_DepartmentDao().getAllColumns().length;

        TB_Branch branch = loadCurrentOther(daoSession.getTB_BranchDao(), cursor, offset);
        if(branch != null) {
            entity.setBranch(branch);
        }
        offset += daoSession.getTB_BranchDao().getAllColumns().length;

        TB_Region region = loadCurrentOther(daoSession.getTB_RegionDao(), cursor, offset);
        if(region != null) {
            entity.setRegion(region);
        }
        offset += daoSession.getTB_RegionDao().getAllColumns().length;

        // City is the last block, so no further offset advance follows.
        TB_City city = loadCurrentOther(daoSession.getTB_CityDao(), cursor, offset);
        if(city != null) {
            entity.setCity(city);
        }

        return entity;    
    }

    /**
     * Loads one facility by primary key together with its joined relations.
     */
    public TB_Facility loadDeep(Long key) {
        // Fails unless the entity has exactly one primary-key column, which the single-column
        // WHERE below depends on.
        assertSinglePk();
        // A null key returns null without running any query.
        if (key == null) {
            return null;
        }
    
        // Copies the cached SELECT into a new builder so that appending the WHERE clause never
        // alters the cached string.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a T-qualified _id equality with a ? placeholder, so the key matches only the
        // facility alias and not the joined tables' _id columns.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument for the placeholder; key 7 gives the argument
        // array {"7"}.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row means no facility has that key, so null is returned.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row means the key did not select a single facility; the actual row
                // count is put in the message.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // A single lookup holds no batch lock, so it asks for per-entity locking.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new TB_Facility objects. */
    public List<TB_Facility> loadAllDeepFromCursor(Cursor cursor) {
        // The count sizes the list up front and tells the identity scope how many entries to
        // reserve.
        int count = cursor.getCount();
        List<TB_Facility> list = new ArrayList<TB_Facility>(count);
        
        // An empty cursor skips both the loop and the locking, and an empty list is returned.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch instead of once per row.
            if (identityScope != null) {
                identityScope.lock();
                // Reserving room for all rows up front avoids regrowing the scope while entities
                // are added.
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // lock is false because the scope lock is already held here.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if loading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // Entities appear in cursor order.
        return list;
    }
    
    /**
     * Same as loadAllDeepFromCursor, but closes the cursor afterwards, even when loading throws.
     */
    public List<TB_Facility> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TB_Facility> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the cached SELECT, so it must begin with a clause
        // keyword such as WHERE and refer to facility columns through alias T. The selectionArg
        // values fill its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        // The cursor opened here is closed by loadDeepAllAndCloseCursor, so callers get only the
        // list back.
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
