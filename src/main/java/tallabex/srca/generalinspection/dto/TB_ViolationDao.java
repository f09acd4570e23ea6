/*
 * Maps TB_Violation objects to the 18-column TB__VIOLATION SQLite table for greenDAO's
 * AbstractDao, which calls these hooks on inserts, updates and loads. bindValues writes every
 * field into 1-based statement parameters. readEntity reads them back from 0-based cursor columns
 * counted from an offset, in the same order as the Properties ordinals and the TB_Violation
 * constructor. The key is a primitive long that the caller supplies on insert. Text columns may be
 * NULL, while every numeric and boolean column is NOT NULL.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TB__VIOLATION".
 */
public class TB_ViolationDao extends AbstractDao<TB_Violation, Long> {

    public static final String TABLENAME = "TB__VIOLATION";

    /**
     * Properties of entity TB_Violation.<br/>
     * Can be used for QueryBuilder and for referencing column names.</p>
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset readEntity uses and is one less than the bind
         * index in bindValues; the property name "Id" matches the entity field, while the column
         * is "_id".
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property ParentId = new Property(4, long.class, "ParentId", false, "PARENT_ID");
        public final static Property LevelNo = new Property(5, int.class, "LevelNo", false, "LEVEL_NO");
        public final static Property IsLeafe = new Property(6, boolean.class, "IsLeafe", false, "IS_LEAFE");
        public final static Property MinAmount = new Property(7, double.class, "MinAmount", false, "MIN_AMOUNT");
        public final static Property MaxAmount = new Property(8, double.class, "MaxAmount", false, "MAX_AMOUNT");
        public final static Property DepartmentId = new Property(9, long.class, "DepartmentId", false, "DEPARTMENT_ID");
        public final static Property CreationDate = new Property(10, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(11, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(12, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(13, long.class, "ModifierId", false, "MODIFIER_ID");
        /**
         * Booleans such as IsDeleted and IsLeafe are kept as INTEGER 1 or 0, since SQLite has no
         * separate boolean storage class.
         */
        public final static Property IsDeleted = new Property(14, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property ViolationTypeId = new Property(15, int.class, "ViolationTypeId", false, "VIOLATION_TYPE_ID");
        public final static Property FacilityTypeId = new Property(16, int.class, "FacilityTypeId", false, "FACILITY_TYPE_ID");
        public final static Property FacilityCategoryId = new Property(17, int.class, "FacilityCategoryId", false, "FACILITY_CATEGORY_ID");
    }


    public TB_ViolationDao(DaoConfig config) {
        super(config);
    }

    public TB_ViolationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists decides whether the statement fails or does nothing when TB__VIOLATION
        // already exists. The column list must stay in the ordinal order that bindValues and
        // readEntity use.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VIOLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 4: ParentId
                "\"LEVEL_NO\" INTEGER NOT NULL ," + // 5: LevelNo
                "\"IS_LEAFE\" INTEGER NOT NULL ," + // 6: IsLeafe
                "\"MIN_AMOUNT\" REAL NOT NULL ," + // 7: MinAmount
                "\"MAX_AMOUNT\" REAL NOT NULL ," + // 8: MaxAmount
                "\"DEPARTMENT_ID\" INTEGER NOT NULL ," + // 9: DepartmentId
                "\"CREATION_DATE\" TEXT," + // 10: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 11: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 12: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 13: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 14: IsDeleted
                "\"VIOLATION_TYPE_ID\" INTEGER NOT NULL ," + // 15: ViolationTypeId
                "\"FACILITY_TYPE_ID\" INTEGER NOT NULL ," + // 16: FacilityTypeId
                "\"FACILITY_CATEGORY_ID\" INTEGER NOT NULL );"); // 17: FacilityCategoryId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VIOLATION\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_Violation entity) {
        // Statements are reused, so clearing first resets every parameter to NULL; a null string
        // field then stores NULL instead of the previous violation's text.
        stmt.clearBindings();
 
        // The id is always bound, so an entity left at the default 0 is stored with key 0, and a
        // second such insert collides with it on the primary key.
        stmt.bindLong(1, entity.getId());
 
        // Only the three name and code fields and the two dates can be null; each is skipped when
        // null so the cleared NULL binding stands.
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
        stmt.bindLong(5, entity.getParentId());
        stmt.bindLong(6, entity.getLevelNo());
        // The leaf flag is written as 1 or 0, and readEntity turns any nonzero value back into
        // true.
        stmt.bindLong(7, entity.getIsLeafe() ? 1L: 0L);
        // Amounts bind as doubles into REAL columns; for example, 150.5 is stored and read back as
        // 150.5.
        stmt.bindDouble(8, entity.getMinAmount());
        stmt.bindDouble(9, entity.getMaxAmount());
        stmt.bindLong(10, entity.getDepartmentId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(11, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(12, ModifyDate);
        }
        stmt.bindLong(13, entity.getCreatorId());
        stmt.bindLong(14, entity.getModifierId());
        stmt.bindLong(15, entity.getIsDeleted() ? 1L: 0L);
        // These three ids are ints on the entity and are widened to long for binding without loss;
        // readEntity narrows them back with getInt.
        stmt.bindLong(16, entity.getViolationTypeId());
        stmt.bindLong(17, entity.getFacilityTypeId());
        stmt.bindLong(18, entity.getFacilityCategoryId());
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_Violation entity) {
        // Binds exactly as the DatabaseStatement variant does, but for Android's SQLiteStatement.
        // The two bodies must change together, or the two paths will write different rows.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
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
        stmt.bindLong(5, entity.getParentId());
        stmt.bindLong(6, entity.getLevelNo());
        stmt.bindLong(7, entity.getIsLeafe() ? 1L: 0L);
        stmt.bindDouble(8, entity.getMinAmount());
        stmt.bindDouble(9, entity.getMaxAmount());
        stmt.bindLong(10, entity.getDepartmentId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(11, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(12, ModifyDate);
        }
        stmt.bindLong(13, entity.getCreatorId());
        stmt.bindLong(14, entity.getModifierId());
        stmt.bindLong(15, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(16, entity.getViolationTypeId());
        stmt.bindLong(17, entity.getFacilityTypeId());
        stmt.bindLong(18, entity.getFacilityCategoryId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check because _id is NOT NULL; with offset 0 the key is column 0, and
        // with offset 18 in a row that begins with another table's 18 columns it is column 18.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TB_Violation readEntity(Cursor cursor, int offset) {
        TB_Violation entity = new TB_Violation(
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
            cursor.getLong(offset + 4), // ParentId
            cursor.getInt(offset + 5), // LevelNo
            cursor.getShort(offset + 6) != 0, // IsLeafe
            cursor.getDouble(offset + 7), // MinAmount
            cursor.getDouble(offset + 8), // MaxAmount
            cursor.getLong(offset + 9), // DepartmentId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CreationDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ModifyDate
            cursor.getLong(offset + 12), // CreatorId
            cursor.getLong(offset + 13), // ModifierId
            cursor.getShort(offset + 14) != 0, // IsDeleted
            cursor.getInt(offset + 15), // ViolationTypeId
            cursor.getInt(offset + 16), // FacilityTypeId
            cursor.getInt(offset + 17) // FacilityCategoryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_Violation entity, int offset) {
        // Refills an existing object from the row in the same column order as the
        // constructor-based readEntity, so both must change together when a column is added.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentId(cursor.getLong(offset + 4));
        entity.setLevelNo(cursor.getInt(offset + 5));
        entity.setIsLeafe(cursor.getShort(offset + 6) != 0);
        entity.setMinAmount(cursor.getDouble(offset + 7));
        entity.setMaxAmount(cursor.getDouble(offset + 8));
        entity.setDepartmentId(cursor.getLong(offset + 9));
        entity.setCreationDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setModifyDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatorId(cursor.getLong(offset + 12));
        entity.setModifierId(cursor.getLong(offset + 13));
        entity.setIsDeleted(cursor.getShort(offset + 14) != 0);
        entity.setViolationTypeId(cursor.getInt(offset + 15));
        entity.setFacilityTypeId(cursor.getInt(offset + 16));
        entity.setFacilityCategoryId(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_Violation entity, long rowId) {
        // For a table with an INTEGER PRIMARY KEY, SQLite's row id is the _id value. An entity
        // bound with id 42 gets rowId 42, so this write leaves its id unchanged.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_Violation entity) {
        // A null entity gives a null key instead of an exception; for any other entity the
        // primitive id is boxed, so the result is never null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_Violation entity) {
        // Every call throws; because the id is primitive, there is no null state that could mark a
        // violation as not yet stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Entities of this type can be updated in place by their key.
        return true;
    }
    
}
