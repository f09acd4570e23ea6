/*
 * Maps TB_Employee objects to and from rows of the TB__EMPLOYEE SQLite table through greenDAO's
 * AbstractDao, keyed by a long Id. The Properties ordinals, the column order in createTable, the
 * 1-based bind indices in bindValues and the cursor offsets in readEntity all follow the same
 * 34-column sequence, so a column can only be added, removed or moved by changing all four
 * together. Writes go through bindValues and then updateKeyAfterInsert. Reads go through readKey
 * and one of the readEntity methods. createTable and dropTable are static and need no DAO
 * instance, so they can run before any session exists.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Uses TB_Employee as the entity type and Long as the key type, so every key that passes through
 * the base class is the boxed form of the entity's primitive Id.
 */
public class TB_EmployeeDao extends AbstractDao<TB_Employee, Long> {

    /**
     * Table name used in both the CREATE and the DROP statements below; the double underscore must
     * match the name written literally inside those SQL strings.
     */
    public static final String TABLENAME = "TB__EMPLOYEE";

    /**
     * Properties of entity TB_Employee.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the cursor offset used by readEntity, and bindValues binds it at
         * ordinal + 1; Id is the only entry flagged as primary key.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property ArabicName = new Property(1, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property BranchId = new Property(2, int.class, "BranchId", false, "BRANCH_ID");
        public final static Property ActiveDirectoryUser = new Property(3, String.class, "ActiveDirectoryUser", false, "ACTIVE_DIRECTORY_USER");
        public final static Property Address = new Property(4, String.class, "Address", false, "ADDRESS");
        public final static Property CityId = new Property(5, int.class, "CityId", false, "CITY_ID");
        public final static Property Code = new Property(6, String.class, "Code", false, "CODE");
        /**
         * Column name DEPARTMENTD follows the property name exactly, so queries must use this
         * spelling.
         */
        public final static Property Departmentd = new Property(7, int.class, "Departmentd", false, "DEPARTMENTD");
        public final static Property DeviceID = new Property(8, int.class, "DeviceID", false, "DEVICE_ID");
        public final static Property Email = new Property(9, String.class, "Email", false, "EMAIL");
        public final static Property EmployeeTypeId = new Property(10, int.class, "EmployeeTypeId", false, "EMPLOYEE_TYPE_ID");
        public final static Property EnglishName = new Property(11, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property ImagePath = new Property(12, String.class, "ImagePath", false, "IMAGE_PATH");
        /**
         * Boolean properties are stored as INTEGER columns holding 1 or 0, as bindValues and
         * readEntity show.
         */
        public final static Property IsActive = new Property(13, boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property IsLocked = new Property(14, boolean.class, "IsLocked", false, "IS_LOCKED");
        public final static Property IsOnline = new Property(15, boolean.class, "IsOnline", false, "IS_ONLINE");
        public final static Property JobId = new Property(16, int.class, "JobId", false, "JOB_ID");
        public final static Property LastActiveTime = new Property(17, String.class, "LastActiveTime", false, "LAST_ACTIVE_TIME");
        public final static Property MaxVisitCountPerDay = new Property(18, int.class, "MaxVisitCountPerDay", false, "MAX_VISIT_COUNT_PER_DAY");
        public final static Property Mobile = new Property(19, String.class, "Mobile", false, "MOBILE");
        public final static Property NationalID = new Property(20, String.class, "NationalID", false, "NATIONAL_ID");
        public final static Property Phone = new Property(21, String.class, "Phone", false, "PHONE");
        public final static Property RegionId = new Property(22, int.class, "RegionId", false, "REGION_ID");
        public final static Property UserName = new Property(23, String.class, "UserName", false, "USER_NAME");
        public final static Property UserRoleId = new Property(24, int.class, "UserRoleId", false, "USER_ROLE_ID");
        public final static Property VehicleID = new Property(25, int.class, "VehicleID", false, "VEHICLE_ID");
        /**
         * The only floating-point column, stored as REAL and written with bindDouble.
         */
        public final static Property Weight = new Property(26, double.class, "Weight", false, "WEIGHT");
        public final static Property CreationDate = new Property(27, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(28, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property IsDeleted = new Property(29, boolean.class, "IsDeleted", false, "IS_DELETED");
        /**
         * The underscore in the property name becomes a double underscore in the column name, for
         * example EmployeeType_ARName becomes EMPLOYEE_TYPE__ARNAME.
         */
        public final static Property EmployeeType_ARName = new Property(30, String.class, "EmployeeType_ARName", false, "EMPLOYEE_TYPE__ARNAME");
        public final static Property EmployeeType_ENName = new Property(31, String.class, "EmployeeType_ENName", false, "EMPLOYEE_TYPE__ENNAME");
        public final static Property Job_ARName = new Property(32, String.class, "Job_ARName", false, "JOB__ARNAME");
        public final static Property Job_ENName = new Property(33, String.class, "Job_ENName", false, "JOB__ENNAME");
    }


    /**
     * Builds a DAO from its config alone, with no session attached.
     */
    public TB_EmployeeDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds a DAO tied to a DaoSession, which the base class receives together with the config.
     */
    public TB_EmployeeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS \"TB__EMPLOYEE\"
        // (", so running it on an existing table is a no-op. With false, running it on an existing
        // table makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives (int, long, double, boolean) are NOT NULL because
        // bindValues always binds them; String columns allow NULL because a null string is left
        // unbound. _id is INTEGER PRIMARY KEY, so it is the SQLite rowid that updateKeyAfterInsert
        // copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__EMPLOYEE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"ARABIC_NAME\" TEXT," + // 1: ArabicName
                "\"BRANCH_ID\" INTEGER NOT NULL ," + // 2: BranchId
                "\"ACTIVE_DIRECTORY_USER\" TEXT," + // 3: ActiveDirectoryUser
                "\"ADDRESS\" TEXT," + // 4: Address
                "\"CITY_ID\" INTEGER NOT NULL ," + // 5: CityId
                "\"CODE\" TEXT," + // 6: Code
                "\"DEPARTMENTD\" INTEGER NOT NULL ," + // 7: Departmentd
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 8: DeviceID
                "\"EMAIL\" TEXT," + // 9: Email
                "\"EMPLOYEE_TYPE_ID\" INTEGER NOT NULL ," + // 10: EmployeeTypeId
                "\"ENGLISH_NAME\" TEXT," + // 11: EnglishName
                "\"IMAGE_PATH\" TEXT," + // 12: ImagePath
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 13: IsActive
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 14: IsLocked
                "\"IS_ONLINE\" INTEGER NOT NULL ," + // 15: IsOnline
                "\"JOB_ID\" INTEGER NOT NULL ," + // 16: JobId
                "\"LAST_ACTIVE_TIME\" TEXT," + // 17: LastActiveTime
                "\"MAX_VISIT_COUNT_PER_DAY\" INTEGER NOT NULL ," + // 18: MaxVisitCountPerDay
                "\"MOBILE\" TEXT," + // 19: Mobile
                "\"NATIONAL_ID\" TEXT," + // 20: NationalID
                "\"PHONE\" TEXT," + // 21: Phone
                "\"REGION_ID\" INTEGER NOT NULL ," + // 22: RegionId
                "\"USER_NAME\" TEXT," + // 23: UserName
                "\"USER_ROLE_ID\" INTEGER NOT NULL ," + // 24: UserRoleId
                "\"VEHICLE_ID\" INTEGER NOT NULL ," + // 25: VehicleID
                "\"WEIGHT\" REAL NOT NULL ," + // 26: Weight
                "\"CREATION_DATE\" TEXT," + // 27: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 28: ModifyDate
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 29: IsDeleted
                "\"EMPLOYEE_TYPE__ARNAME\" TEXT," + // 30: EmployeeType_ARName
                "\"EMPLOYEE_TYPE__ENNAME\" TEXT," + // 31: EmployeeType_ENName
                "\"JOB__ARNAME\" TEXT," + // 32: Job_ARName
                "\"JOB__ENNAME\" TEXT);"); // 33: Job_ENName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "TB__EMPLOYEE"; with false, dropping
        // a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__EMPLOYEE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_Employee entity) {
        // Statements are reused across entities, so clearing comes first. Without it, a string
        // that is null on this entity would keep the previous entity's value in its slot instead
        // of becoming NULL.
        stmt.clearBindings();
        // Bind indices are 1-based: Property ordinal 0 (Id) goes to index 1, and ordinal 33
        // (Job_ENName) goes to index 34. The Id is always bound, so a value of 0 on a new entity
        // is written as key 0 rather than left for SQLite to assign.
        stmt.bindLong(1, entity.getId());
 
        String ArabicName = entity.getArabicName();
        // A null string is skipped rather than bound; after clearBindings, that unbound parameter
        // is stored as SQL NULL.
        if (ArabicName != null) {
            stmt.bindString(2, ArabicName);
        }
        stmt.bindLong(3, entity.getBranchId());
 
        String ActiveDirectoryUser = entity.getActiveDirectoryUser();
        if (ActiveDirectoryUser != null) {
            stmt.bindString(4, ActiveDirectoryUser);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(5, Address);
        }
        stmt.bindLong(6, entity.getCityId());
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(7, Code);
        }
        stmt.bindLong(8, entity.getDepartmentd());
        stmt.bindLong(9, entity.getDeviceID());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(10, Email);
        }
        stmt.bindLong(11, entity.getEmployeeTypeId());
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(12, EnglishName);
        }
 
        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(13, ImagePath);
        }
        // Booleans become 1L or 0L, matching the INTEGER NOT NULL columns and the != 0 test used
        // when reading back.
        stmt.bindLong(14, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsLocked() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsOnline() ? 1L: 0L);
        stmt.bindLong(17, entity.getJobId());
 
        String LastActiveTime = entity.getLastActiveTime();
        if (LastActiveTime != null) {
            stmt.bindString(18, LastActiveTime);
        }
        stmt.bindLong(19, entity.getMaxVisitCountPerDay());
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(20, Mobile);
        }
 
        String NationalID = entity.getNationalID();
        if (NationalID != null) {
            stmt.bindString(21, NationalID);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(22, Phone);
        }
        stmt.bindLong(23, entity.getRegionId());
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(24, UserName);
        }
        stmt.bindLong(25, entity.getUserRoleId());
        stmt.bindLong(26, entity.getVehicleID());
        // Weight is a primitive double, so it is always bound, with 0.0 as its lowest-effort
        // default rather than NULL.
        stmt.bindDouble(27, entity.getWeight());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(28, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(29, ModifyDate);
        }
        stmt.bindLong(30, entity.getIsDeleted() ? 1L: 0L);
 
        String EmployeeType_ARName = entity.getEmployeeType_ARName();
        if (EmployeeType_ARName != null) {
            stmt.bindString(31, EmployeeType_ARName);
        }
 
        String EmployeeType_ENName = entity.getEmployeeType_ENName();
        if (EmployeeType_ENName != null) {
            stmt.bindString(32, EmployeeType_ENName);
        }
 
        String Job_ARName = entity.getJob_ARName();
        if (Job_ARName != null) {
            stmt.bindString(33, Job_ARName);
        }
 
        String Job_ENName = entity.getJob_ENName();
        if (Job_ENName != null) {
            stmt.bindString(34, Job_ENName);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_Employee entity) {
        // Same binding sequence as the DatabaseStatement overload, but on Android's
        // SQLiteStatement. Any change to one must be repeated in the other, or the two write paths
        // will store different rows.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(2, ArabicName);
        }
        stmt.bindLong(3, entity.getBranchId());
 
        String ActiveDirectoryUser = entity.getActiveDirectoryUser();
        if (ActiveDirectoryUser != null) {
            stmt.bindString(4, ActiveDirectoryUser);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(5, Address);
        }
        stmt.bindLong(6, entity.getCityId());
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(7, Code);
        }
        stmt.bindLong(8, entity.getDepartmentd());
        stmt.bindLong(9, entity.getDeviceID());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(10, Email);
        }
        stmt.bindLong(11, entity.getEmployeeTypeId());
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(12, EnglishName);
        }
 
        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(13, ImagePath);
        }
        stmt.bindLong(14, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsLocked() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsOnline() ? 1L: 0L);
        stmt.bindLong(17, entity.getJobId());
 
        String LastActiveTime = entity.getLastActiveTime();
        if (LastActiveTime != null) {
            stmt.bindString(18, LastActiveTime);
        }
        stmt.bindLong(19, entity.getMaxVisitCountPerDay());
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(20, Mobile);
        }
 
        String NationalID = entity.getNationalID();
        if (NationalID != null) {
            stmt.bindString(21, NationalID);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(22, Phone);
        }
        stmt.bindLong(23, entity.getRegionId());
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(24, UserName);
        }
        stmt.bindLong(25, entity.getUserRoleId());
        stmt.bindLong(26, entity.getVehicleID());
        stmt.bindDouble(27, entity.getWeight());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(28, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(29, ModifyDate);
        }
        stmt.bindLong(30, entity.getIsDeleted() ? 1L: 0L);
 
        String EmployeeType_ARName = entity.getEmployeeType_ARName();
        if (EmployeeType_ARName != null) {
            stmt.bindString(31, EmployeeType_ARName);
        }
 
        String EmployeeType_ENName = entity.getEmployeeType_ENName();
        if (EmployeeType_ENName != null) {
            stmt.bindString(32, EmployeeType_ENName);
        }
 
        String Job_ARName = entity.getJob_ARName();
        if (Job_ARName != null) {
            stmt.bindString(33, Job_ARName);
        }
 
        String Job_ENName = entity.getJob_ENName();
        if (Job_ENName != null) {
            stmt.bindString(34, Job_ENName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. It returns null when that column is SQL
        // NULL and otherwise boxes the long, so with offset 5 the key is taken from cursor column
        // 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TB_Employee readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 34 consecutive cursor columns starting at offset, so with
        // offset 10 Id comes from column 10 and Job_ENName from column 43. String columns are
        // checked with isNull so that NULL becomes Java null, while primitive columns are read
        // directly.
        TB_Employee entity = new TB_Employee(
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArabicName
            cursor.getInt(offset + 2), // BranchId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ActiveDirectoryUser
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Address
            cursor.getInt(offset + 5), // CityId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Code
            cursor.getInt(offset + 7), // Departmentd
            cursor.getInt(offset + 8), // DeviceID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Email
            cursor.getInt(offset + 10), // EmployeeTypeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // EnglishName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ImagePath
            cursor.getShort(offset + 13) != 0, // IsActive
            cursor.getShort(offset + 14) != 0, // IsLocked
            cursor.getShort(offset + 15) != 0, // IsOnline
            cursor.getInt(offset + 16), // JobId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // LastActiveTime
            cursor.getInt(offset + 18), // MaxVisitCountPerDay
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Mobile
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // NationalID
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Phone
            cursor.getInt(offset + 22), // RegionId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // UserName
            cursor.getInt(offset + 24), // UserRoleId
            cursor.getInt(offset + 25), // VehicleID
            cursor.getDouble(offset + 26), // Weight
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // CreationDate
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // ModifyDate
            cursor.getShort(offset + 29) != 0, // IsDeleted
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // EmployeeType_ARName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // EmployeeType_ENName
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // Job_ARName
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // Job_ENName
        );
        // Returns a freshly constructed object on every call; no instance is reused here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_Employee entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets and null
        // handling as the constructor-based readEntity. The entity ends up matching the row with
        // no stale values left over.
        entity.setId(cursor.getLong(offset + 0));
        entity.setArabicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBranchId(cursor.getInt(offset + 2));
        entity.setActiveDirectoryUser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCityId(cursor.getInt(offset + 5));
        entity.setCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDepartmentd(cursor.getInt(offset + 7));
        entity.setDeviceID(cursor.getInt(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEmployeeTypeId(cursor.getInt(offset + 10));
        entity.setEnglishName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImagePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Any non-zero stored value reads back as true, so 1 gives true and 0 gives false.
        entity.setIsActive(cursor.getShort(offset + 13) != 0);
        entity.setIsLocked(cursor.getShort(offset + 14) != 0);
        entity.setIsOnline(cursor.getShort(offset + 15) != 0);
        entity.setJobId(cursor.getInt(offset + 16));
        entity.setLastActiveTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMaxVisitCountPerDay(cursor.getInt(offset + 18));
        entity.setMobile(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNationalID(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPhone(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRegionId(cursor.getInt(offset + 22));
        entity.setUserName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUserRoleId(cursor.getInt(offset + 24));
        entity.setVehicleID(cursor.getInt(offset + 25));
        entity.setWeight(cursor.getDouble(offset + 26));
        entity.setCreationDate(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setModifyDate(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIsDeleted(cursor.getShort(offset + 29) != 0);
        entity.setEmployeeType_ARName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setEmployeeType_ENName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setJob_ARName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setJob_ENName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_Employee entity, long rowId) {
        // After an insert, copies SQLite's row id into the entity's Id and returns it boxed. A row
        // id of 42 sets Id to 42 and returns 42L.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_Employee entity) {
        // Returns null only when the entity itself is null; otherwise it boxes the primitive Id,
        // which can never be null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_Employee entity) {
        // Throws UnsupportedOperationException on every call, whatever the entity passed in.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Always returns true, so the base class treats these entities as updatable.
        return true;
    }
    
}
