/*
 * Maps TB_FacilityCategories entities to and from the SQLite table TB__FACILITY_CATEGORIES for
 * greenDAO, which calls these hooks while inserting, updating and loading rows. createTable and
 * dropTable build and remove the schema; bindValues writes an entity's fields into statement
 * parameters 1 to 10, and the two readEntity methods read them back from cursor columns offset to
 * offset+9. Four things must stay in step: the column order in createTable, the bind positions,
 * the cursor offsets and the ordinals in Properties. Adding or moving a column means changing all
 * four together.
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
 * DAO for table "TB__FACILITY_CATEGORIES".
*/
public class TB_FacilityCategoriesDao extends AbstractDao<TB_FacilityCategories, Long> {

    public static final String TABLENAME = "TB__FACILITY_CATEGORIES";

    public TB_FacilityCategoriesDao(DaoConfig config) {
        super(config);
    }
    
    public TB_FacilityCategoriesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix makes creating over an existing table a no-op instead
        // of an SQL error. The trailing space keeps it apart from the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL marks the columns backed by primitive fields (long and boolean), which can
        // never hold null; the TEXT columns accept null. Because _id is INTEGER PRIMARY KEY,
        // SQLite uses it as the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__FACILITY_CATEGORIES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"CREATION_DATE\" TEXT," + // 4: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 5: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 6: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 7: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 8: IsDeleted
                "\"IS_ACTIVE\" INTEGER NOT NULL );"); // 9: IsActive
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__FACILITY_CATEGORIES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_FacilityCategories entity) {
        // Clearing first resets every parameter to NULL. A null string skipped below therefore
        // stores NULL, not a value left over from the previous entity bound to the same reused
        // statement.
        stmt.clearBindings();
 
        // Bind positions are 1-based while Properties ordinals start at 0, so ordinal n binds at
        // position n+1; for example EnglishName, ordinal 3, binds at 4.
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
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(5, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(6, ModifyDate);
        }
        stmt.bindLong(7, entity.getCreatorId());
        stmt.bindLong(8, entity.getModifierId());
        // Booleans are stored as integers, true as 1 and false as 0.
        stmt.bindLong(9, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsActive() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_FacilityCategories entity) {
        // Binds the same values as the DatabaseStatement overload, but on the raw Android
        // statement, so both overloads must change together.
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
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(5, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(6, ModifyDate);
        }
        stmt.bindLong(7, entity.getCreatorId());
        stmt.bindLong(8, entity.getModifierId());
        stmt.bindLong(9, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsActive() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row segment that starts at offset, which lets the row
        // be read from inside a wider cursor.
        return cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public TB_FacilityCategories readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Each nullable text column is tested with isNull first
        // so that NULL comes back as null. Booleans are read as getShort != 0, so any nonzero
        // stored value, for example 2, yields true.
        TB_FacilityCategories entity = new TB_FacilityCategories( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreationDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ModifyDate
            cursor.getLong(offset + 6), // CreatorId
            cursor.getLong(offset + 7), // ModifierId
            cursor.getShort(offset + 8) != 0, // IsDeleted
            cursor.getShort(offset + 9) != 0 // IsActive
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_FacilityCategories entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column mapping as
        // the constructor-based readEntity above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreationDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModifyDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatorId(cursor.getLong(offset + 6));
        entity.setModifierId(cursor.getLong(offset + 7));
        entity.setIsDeleted(cursor.getShort(offset + 8) != 0);
        entity.setIsActive(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_FacilityCategories entity, long rowId) {
        // After an insert greenDAO passes the new rowid. Since _id is the rowid, copying it back
        // keeps the entity's Id equal to its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_FacilityCategories entity) {
        // A null entity gives a null key instead of a NullPointerException. Otherwise the
        // primitive Id is boxed, so an Id of 0 returns 0, not null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh these entities through this DAO.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_FacilityCategories entity) {
        // Any call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** Properties of entity TB_FacilityCategories.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal must match the column's position in createTable and its cursor offset.
         * Only Id is flagged as the key.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property CreationDate = new Property(4, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(5, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(6, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(7, long.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(8, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property IsActive = new Property(9, boolean.class, "IsActive", false, "IS_ACTIVE");
    }

}
