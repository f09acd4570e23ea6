/*
 * Maps TB_User objects to rows of the SQLite table TB__USER through greenDAO's AbstractDao, keyed
 * by a long id stored in column _id. The Properties ordinals fix one column order that every
 * method here shares: createTable declares the columns in that order, both bindValues overloads
 * bind parameter ordinal+1, and readKey and the two readEntity methods read cursor column
 * offset+ordinal. greenDAO calls bindValues to fill an insert or update statement and
 * updateKeyAfterInsert after an insert, and uses the read methods to turn query rows into
 * entities. Adding, removing or reordering a property means editing all of these places together.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TB_UserDao extends AbstractDao<TB_User, Long> {

    public static final String TABLENAME = "TB__USER";

    /**
     * Each Property holds its ordinal, Java type, property name, whether it is the primary key,
     * and its column name; the ordinal is both the cursor index relative to offset and one less
     * than the statement parameter index.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it is a primitive long, so an entity
         * can never carry a null key.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property AuthToken = new Property(1, String.class, "authToken", false, "AUTH_TOKEN");
        public final static Property Code = new Property(2, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(3, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(4, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property NationalID = new Property(5, String.class, "NationalID", false, "NATIONAL_ID");
        public final static Property JobId = new Property(6, int.class, "JobId", false, "JOB_ID");
        public final static Property ImagePath = new Property(7, String.class, "ImagePath", false, "IMAGE_PATH");
        public final static Property EmployeeTypeId = new Property(8, int.class, "EmployeeTypeId", false, "EMPLOYEE_TYPE_ID");
        /**
         * Departmentd maps to column DEPARTMENTD, and the entity accessors getDepartmentd and
         * setDepartmentd use the same spelling, so it must stay consistent across all three.
         */
        public final static Property Departmentd = new Property(9, int.class, "Departmentd", false, "DEPARTMENTD");
        public final static Property BranchId = new Property(10, int.class, "BranchId", false, "BRANCH_ID");
        public final static Property RegionId = new Property(11, int.class, "RegionId", false, "REGION_ID");
        public final static Property CityId = new Property(12, int.class, "CityId", false, "CITY_ID");
        public final static Property Phone = new Property(13, String.class, "Phone", false, "PHONE");
        public final static Property Mobile = new Property(14, String.class, "Mobile", false, "MOBILE");
        public final static Property Email = new Property(15, String.class, "Email", false, "EMAIL");
        public final static Property Address = new Property(16, String.class, "Address", false, "ADDRESS");
        public final static Property UserName = new Property(17, String.class, "UserName", false, "USER_NAME");
        public final static Property UserRoleId = new Property(18, int.class, "UserRoleId", false, "USER_ROLE_ID");
        public final static Property MaxVisitCountPerDay = new Property(19, int.class, "MaxVisitCountPerDay", false, "MAX_VISIT_COUNT_PER_DAY");
        public final static Property Department_ARName = new Property(20, String.class, "Department_ARName", false, "DEPARTMENT__ARNAME");
        public final static Property Department_ENName = new Property(21, String.class, "Department_ENName", false, "DEPARTMENT__ENNAME");
        public final static Property EmployeeType_ARName = new Property(22, String.class, "EmployeeType_ARName", false, "EMPLOYEE_TYPE__ARNAME");
        public final static Property EmployeeType_ENName = new Property(23, String.class, "EmployeeType_ENName", false, "EMPLOYEE_TYPE__ENNAME");
        public final static Property Branch_ARName = new Property(24, String.class, "Branch_ARName", false, "BRANCH__ARNAME");
        public final static Property Branch_ENName = new Property(25, String.class, "Branch_ENName", false, "BRANCH__ENNAME");
        public final static Property Job_ARName = new Property(26, String.class, "Job_ARName", false, "JOB__ARNAME");
        public final static Property Job_ENName = new Property(27, String.class, "Job_ENName", false, "JOB__ENNAME");
        public final static Property Region_ARName = new Property(28, String.class, "Region_ARName", false, "REGION__ARNAME");
        public final static Property Region_ENName = new Property(29, String.class, "Region_ENName", false, "REGION__ENNAME");
    }


    public TB_UserDao(DaoConfig config) {
        super(config);
    }

    public TB_UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The column list must follow the Properties ordinals exactly, because the bind and read
     * methods address columns by position, not by name. int properties become INTEGER NOT NULL,
     * while String properties become nullable TEXT. With ifNotExists true the statement does
     * nothing when the table already exists; with false it fails in that case.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TB__USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"AUTH_TOKEN\" TEXT," +
                "\"CODE\" TEXT," +
                "\"ARABIC_NAME\" TEXT," +
                "\"ENGLISH_NAME\" TEXT," +
                "\"NATIONAL_ID\" TEXT," +
                "\"JOB_ID\" INTEGER NOT NULL ," +
                "\"IMAGE_PATH\" TEXT," +
                "\"EMPLOYEE_TYPE_ID\" INTEGER NOT NULL ," +
                "\"DEPARTMENTD\" INTEGER NOT NULL ," +
                "\"BRANCH_ID\" INTEGER NOT NULL ," +
                "\"REGION_ID\" INTEGER NOT NULL ," +
                "\"CITY_ID\" INTEGER NOT NULL ," +
                "\"PHONE\" TEXT," +
                "\"MOBILE\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"ADDRESS\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"USER_ROLE_ID\" INTEGER NOT NULL ," +
                "\"MAX_VISIT_COUNT_PER_DAY\" INTEGER NOT NULL ," +
                "\"DEPARTMENT__ARNAME\" TEXT," +
                "\"DEPARTMENT__ENNAME\" TEXT," +
                "\"EMPLOYEE_TYPE__ARNAME\" TEXT," +
                "\"EMPLOYEE_TYPE__ENNAME\" TEXT," +
                "\"BRANCH__ARNAME\" TEXT," +
                "\"BRANCH__ENNAME\" TEXT," +
                "\"JOB__ARNAME\" TEXT," +
                "\"JOB__ENNAME\" TEXT," +
                "\"REGION__ARNAME\" TEXT," +
                "\"REGION__ENNAME\" TEXT);");
    }

    /**
     * With ifExists false, dropping a table that does not exist raises an error from the database.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__USER\"";
        db.execSQL(sql);
    }

    /**
     * Binds the 30 properties to a greenDAO DatabaseStatement for insert or update. Statement
     * parameters are 1-based, so ordinal n goes to index n+1; for example Phone, ordinal 13, is
     * bound at index 14. clearBindings runs first so that a reused statement does not keep values
     * from the previous entity.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_User entity) {
        stmt.clearBindings();

        // The id is always bound, so an insert stores the entity's own id value in _id instead of
        // letting SQLite choose one.
        stmt.bindLong(1, entity.getId());

        // A null String is simply not bound. After clearBindings that parameter stays NULL, which
        // matches the nullable TEXT column and comes back as null from readEntity.
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(2, authToken);
        }

        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(3, Code);
        }

        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(4, ArabicName);
        }

        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(5, EnglishName);
        }

        String NationalID = entity.getNationalID();
        if (NationalID != null) {
            stmt.bindString(6, NationalID);
        }
        // int fields are bound unconditionally, which suits their NOT NULL columns; a value that
        // was never set goes in as 0.
        stmt.bindLong(7, entity.getJobId());

        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(8, ImagePath);
        }
        stmt.bindLong(9, entity.getEmployeeTypeId());
        stmt.bindLong(10, entity.getDepartmentd());
        stmt.bindLong(11, entity.getBranchId());
        stmt.bindLong(12, entity.getRegionId());
        stmt.bindLong(13, entity.getCityId());

        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(14, Phone);
        }

        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(15, Mobile);
        }

        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(16, Email);
        }

        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(17, Address);
        }

        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(18, UserName);
        }
        stmt.bindLong(19, entity.getUserRoleId());
        stmt.bindLong(20, entity.getMaxVisitCountPerDay());

        String Department_ARName = entity.getDepartment_ARName();
        if (Department_ARName != null) {
            stmt.bindString(21, Department_ARName);
        }

        String Department_ENName = entity.getDepartment_ENName();
        if (Department_ENName != null) {
            stmt.bindString(22, Department_ENName);
        }

        String EmployeeType_ARName = entity.getEmployeeType_ARName();
        if (EmployeeType_ARName != null) {
            stmt.bindString(23, EmployeeType_ARName);
        }

        String EmployeeType_ENName = entity.getEmployeeType_ENName();
        if (EmployeeType_ENName != null) {
            stmt.bindString(24, EmployeeType_ENName);
        }

        String Branch_ARName = entity.getBranch_ARName();
        if (Branch_ARName != null) {
            stmt.bindString(25, Branch_ARName);
        }

        String Branch_ENName = entity.getBranch_ENName();
        if (Branch_ENName != null) {
            stmt.bindString(26, Branch_ENName);
        }

        String Job_ARName = entity.getJob_ARName();
        if (Job_ARName != null) {
            stmt.bindString(27, Job_ARName);
        }

        String Job_ENName = entity.getJob_ENName();
        if (Job_ENName != null) {
            stmt.bindString(28, Job_ENName);
        }

        String Region_ARName = entity.getRegion_ARName();
        if (Region_ARName != null) {
            stmt.bindString(29, Region_ARName);
        }

        String Region_ENName = entity.getRegion_ENName();
        if (Region_ENName != null) {
            stmt.bindString(30, Region_ENName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Both
     * overloads must list the same indexes in the same order, or the two statement paths would
     * write different columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_User entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(2, authToken);
        }

        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(3, Code);
        }

        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(4, ArabicName);
        }

        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(5, EnglishName);
        }

        String NationalID = entity.getNationalID();
        if (NationalID != null) {
            stmt.bindString(6, NationalID);
        }
        stmt.bindLong(7, entity.getJobId());

        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(8, ImagePath);
        }
        stmt.bindLong(9, entity.getEmployeeTypeId());
        stmt.bindLong(10, entity.getDepartmentd());
        stmt.bindLong(11, entity.getBranchId());
        stmt.bindLong(12, entity.getRegionId());
        stmt.bindLong(13, entity.getCityId());

        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(14, Phone);
        }

        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(15, Mobile);
        }

        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(16, Email);
        }

        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(17, Address);
        }

        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(18, UserName);
        }
        stmt.bindLong(19, entity.getUserRoleId());
        stmt.bindLong(20, entity.getMaxVisitCountPerDay());

        String Department_ARName = entity.getDepartment_ARName();
        if (Department_ARName != null) {
            stmt.bindString(21, Department_ARName);
        }

        String Department_ENName = entity.getDepartment_ENName();
        if (Department_ENName != null) {
            stmt.bindString(22, Department_ENName);
        }

        String EmployeeType_ARName = entity.getEmployeeType_ARName();
        if (EmployeeType_ARName != null) {
            stmt.bindString(23, EmployeeType_ARName);
        }

        String EmployeeType_ENName = entity.getEmployeeType_ENName();
        if (EmployeeType_ENName != null) {
            stmt.bindString(24, EmployeeType_ENName);
        }

        String Branch_ARName = entity.getBranch_ARName();
        if (Branch_ARName != null) {
            stmt.bindString(25, Branch_ARName);
        }

        String Branch_ENName = entity.getBranch_ENName();
        if (Branch_ENName != null) {
            stmt.bindString(26, Branch_ENName);
        }

        String Job_ARName = entity.getJob_ARName();
        if (Job_ARName != null) {
            stmt.bindString(27, Job_ARName);
        }

        String Job_ENName = entity.getJob_ENName();
        if (Job_ENName != null) {
            stmt.bindString(28, Job_ENName);
        }

        String Region_ARName = entity.getRegion_ARName();
        if (Region_ARName != null) {
            stmt.bindString(29, Region_ARName);
        }

        String Region_ENName = entity.getRegion_ENName();
        if (Region_ENName != null) {
            stmt.bindString(30, Region_ENName);
        }
    }

    /**
     * The key sits in the first selected column, so offset+0 reads _id. An offset lets greenDAO
     * read this entity from a wider cursor that also holds other columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Builds a new TB_User from cursor columns offset through offset+29, passing them in
     * Properties ordinal order to the constructor. For String columns it checks isNull first, so
     * SQL NULL becomes Java null. int columns are read with getInt directly; they are declared NOT
     * NULL, so they always hold a value.
     */
    @Override
    public TB_User readEntity(Cursor cursor, int offset) {
        TB_User entity = new TB_User(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.getInt(offset + 8),
                cursor.getInt(offset + 9),
                cursor.getInt(offset + 10),
                cursor.getInt(offset + 11),
                cursor.getInt(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.getInt(offset + 18),
                cursor.getInt(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25),
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27),
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28),
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29)
        );
        return entity;
    }

    /**
     * Refreshes an existing TB_User in place instead of allocating a new one. It reads the same
     * positions and applies the same null handling as the constructing readEntity, so the two
     * methods must change together.
     */
    @Override
    public void readEntity(Cursor cursor, TB_User entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setAuthToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArabicName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnglishName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNationalID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJobId(cursor.getInt(offset + 6));
        entity.setImagePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmployeeTypeId(cursor.getInt(offset + 8));
        entity.setDepartmentd(cursor.getInt(offset + 9));
        entity.setBranchId(cursor.getInt(offset + 10));
        entity.setRegionId(cursor.getInt(offset + 11));
        entity.setCityId(cursor.getInt(offset + 12));
        entity.setPhone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMobile(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEmail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAddress(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserRoleId(cursor.getInt(offset + 18));
        entity.setMaxVisitCountPerDay(cursor.getInt(offset + 19));
        entity.setDepartment_ARName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDepartment_ENName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEmployeeType_ARName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEmployeeType_ENName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBranch_ARName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBranch_ENName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setJob_ARName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setJob_ENName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRegion_ARName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRegion_ENName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
    }

    /**
     * Copies the row id that SQLite returned for the insert into the entity. Because _id is
     * declared INTEGER PRIMARY KEY, SQLite treats it as the rowid, so rowId equals the stored _id.
     */
    @Override
    public final Long updateKeyAfterInsert(TB_User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null only when the entity itself is null; otherwise the primitive id is boxed, so 0
     * comes back as 0L and not as null.
     */
    @Override
    public Long getKey(TB_User entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws UnsupportedOperationException and never returns true or false.
     */
    @Override
    public boolean hasKey(TB_User entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true tells greenDAO that entities of this DAO may be updated and refreshed in
     * place, which is what readEntity(Cursor, TB_User, int) supports.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
