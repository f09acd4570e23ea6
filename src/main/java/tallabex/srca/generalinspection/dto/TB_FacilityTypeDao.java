/*
 * Maps TB_FacilityType entities to and from the SQLite table TB__FACILITY_TYPE through greenDAO's
 * AbstractDao hooks. createTable and dropTable manage the schema. Both bindValues overloads copy
 * the ten fields into 1-based statement parameters for inserts and updates. The readEntity methods
 * rebuild or refill an entity from cursor columns offset to offset+9. Column order in createTable,
 * bind position minus one, cursor offset and Properties ordinal must stay equal for every field,
 * so a schema change touches all of them at once.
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
 * DAO for table "TB__FACILITY_TYPE".
*/
public class TB_FacilityTypeDao extends AbstractDao<TB_FacilityType, Long> {

    public static final String TABLENAME = "TB__FACILITY_TYPE";

    public TB_FacilityTypeDao(DaoConfig config) {
        super(config);
    }
    
    public TB_FacilityTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a table that already exists is left alone instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WEIGHT is REAL NOT NULL and DEPARTMENT_ID INTEGER NOT NULL because they back a double
        // and an int. CREATOR_ID and MODIFIER_ID are nullable TEXT, matching the String fields.
        // _id, as INTEGER PRIMARY KEY, is the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__FACILITY_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"ARABIC_NAME\" TEXT," + // 1: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 2: EnglishName
                "\"WEIGHT\" REAL NOT NULL ," + // 3: Weight
                "\"DEPARTMENT_ID\" INTEGER NOT NULL ," + // 4: DepartmentId
                "\"CREATION_DATE\" TEXT," + // 5: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 6: ModifyDate
                "\"CREATOR_ID\" TEXT," + // 7: CreatorId
                "\"MODIFIER_ID\" TEXT," + // 8: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 9: IsDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__FACILITY_TYPE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_FacilityType entity) {
        // Resetting all parameters to NULL first means a null string field that is skipped below
        // is stored as NULL. It does not inherit the value bound for the previous entity on the
        // same statement.
        stmt.clearBindings();
 
        // Parameter n holds the property with ordinal n-1; for example Weight, ordinal 3, goes to
        // parameter 4.
        stmt.bindLong(1, entity.getId());
 
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(2, ArabicName);
        }
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(3, EnglishName);
        }
        // Weight and DepartmentId are bound without a null check because primitives cannot be
        // null; the int department id is widened to long.
        stmt.bindDouble(4, entity.getWeight());
        stmt.bindLong(5, entity.getDepartmentId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(6, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(7, ModifyDate);
        }
 
        String CreatorId = entity.getCreatorId();
        if (CreatorId != null) {
            stmt.bindString(8, CreatorId);
        }
 
        String ModifierId = entity.getModifierId();
        if (ModifierId != null) {
            stmt.bindString(9, ModifierId);
        }
        // The deleted flag is stored as 1 for true and 0 for false.
        stmt.bindLong(10, entity.getIsDeleted() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_FacilityType entity) {
        // Mirrors the DatabaseStatement overload on the raw Android statement; both must keep the
        // same positions.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(2, ArabicName);
        }
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(3, EnglishName);
        }
        stmt.bindDouble(4, entity.getWeight());
        stmt.bindLong(5, entity.getDepartmentId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(6, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(7, ModifyDate);
        }
 
        String CreatorId = entity.getCreatorId();
        if (CreatorId != null) {
            stmt.bindString(8, CreatorId);
        }
 
        String ModifierId = entity.getModifierId();
        if (ModifierId != null) {
            stmt.bindString(9, ModifierId);
        }
        stmt.bindLong(10, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key sits in the first column of the row segment starting at offset.
        return cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public TB_FacilityType readEntity(Cursor cursor, int offset) {
        // Weight comes from getDouble and DepartmentId from getInt, and nullable text columns are
        // tested with isNull before getString. IS_DELETED is read as getShort != 0, so a stored 1
        // gives true and 0 gives false.
        TB_FacilityType entity = new TB_FacilityType( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArabicName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EnglishName
            cursor.getDouble(offset + 3), // Weight
            cursor.getInt(offset + 4), // DepartmentId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CreationDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ModifyDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CreatorId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ModifierId
            cursor.getShort(offset + 9) != 0 // IsDeleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_FacilityType entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the
        // constructor-based readEntity, overwriting all ten fields.
        entity.setId(cursor.getLong(offset + 0));
        entity.setArabicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnglishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeight(cursor.getDouble(offset + 3));
        entity.setDepartmentId(cursor.getInt(offset + 4));
        entity.setCreationDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModifyDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatorId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setModifierId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsDeleted(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_FacilityType entity, long rowId) {
        // greenDAO passes the rowid of the inserted row, which equals _id here, so the entity's Id
        // matches its stored key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_FacilityType entity) {
        // A null entity yields a null key. Any other entity yields its boxed Id, including 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // True lets greenDAO update and refresh these entities through the DAO.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_FacilityType entity) {
        // Any call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** Properties of entity TB_FacilityType.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal must equal the column's position in createTable and its cursor offset. Only
         * Id is flagged as the key.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property ArabicName = new Property(1, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(2, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property Weight = new Property(3, double.class, "Weight", false, "WEIGHT");
        public final static Property DepartmentId = new Property(4, int.class, "DepartmentId", false, "DEPARTMENT_ID");
        public final static Property CreationDate = new Property(5, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(6, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(7, String.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(8, String.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(9, boolean.class, "IsDeleted", false, "IS_DELETED");
    }

}
