/*
 * Maps TB_ItemType objects to rows of the TB__ITEM_TYPE SQLite table through greenDAO's
 * AbstractDao, keyed by a long Id. The static createTable and dropTable build and remove the
 * schema. bindValues writes an entity's ten fields into statement parameters 1 to 10, and
 * readEntity reads them back from cursor columns offset to offset+9 in that same order.
 * Properties, the CREATE TABLE column list, the bind indexes and the cursor offsets must stay
 * aligned, so adding or moving a column means changing all four together.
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
 * DAO for table "TB__ITEM_TYPE".
*/
public class TB_ItemTypeDao extends AbstractDao<TB_ItemType, Long> {

    public static final String TABLENAME = "TB__ITEM_TYPE";

    /**
     * Properties of entity TB_ItemType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks Id as the primary key column "_id". Each ordinal equals the cursor
         * offset used in readEntity and is one less than the bind index used in bindValues.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property CreationDate = new Property(4, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(5, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(6, int.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ViolationTypeId = new Property(7, int.class, "ViolationTypeId", false, "VIOLATION_TYPE_ID");
        public final static Property IsDeleted = new Property(8, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property ModifierId = new Property(9, int.class, "ModifierId", false, "MODIFIER_ID");
    }


    public TB_ItemTypeDao(DaoConfig config) {
        super(config);
    }
    
    public TB_ItemTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four int and boolean columns are NOT NULL because the entity holds them as
        // primitives that cannot be null, while the five String columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__ITEM_TYPE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"CREATION_DATE\" TEXT," + // 4: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 5: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 6: CreatorId
                "\"VIOLATION_TYPE_ID\" INTEGER NOT NULL ," + // 7: ViolationTypeId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 8: IsDeleted
                "\"MODIFIER_ID\" INTEGER NOT NULL );"); // 9: ModifierId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__ITEM_TYPE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_ItemType entity) {
        // Null strings are skipped below, so clearing first is what makes them land as NULL; on a
        // reused statement a parameter left from the previous entity would otherwise be written in
        // their place.
        stmt.clearBindings();
        // The id is a primitive long, so it is always bound and every insert uses the entity's own
        // id; an entity whose id was never set inserts with key 0.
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
        stmt.bindLong(8, entity.getViolationTypeId());
        // Booleans are stored as 1 or 0, and readEntity turns any nonzero value back into true.
        stmt.bindLong(9, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(10, entity.getModifierId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TB_ItemType entity) {
        // Same bindings as the DatabaseStatement overload above, for Android's raw
        // SQLiteStatement, so a change to one must be mirrored in the other.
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
        stmt.bindLong(8, entity.getViolationTypeId());
        stmt.bindLong(9, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(10, entity.getModifierId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id, which is NOT NULL, so unlike the string columns it is read
        // without a null check.
        return cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public TB_ItemType readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same method reads a plain
        // query at offset 0 or a row where these columns follow others; for example, offset 5
        // reads Code from column 6.
        TB_ItemType entity = new TB_ItemType(
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreationDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ModifyDate
            cursor.getInt(offset + 6), // CreatorId
            cursor.getInt(offset + 7), // ViolationTypeId
            cursor.getShort(offset + 8) != 0, // IsDeleted
            cursor.getInt(offset + 9) // ModifierId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_ItemType entity, int offset) {
        // Refreshes an existing object in place, using the same column order as the
        // constructor-based readEntity above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreationDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModifyDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatorId(cursor.getInt(offset + 6));
        entity.setViolationTypeId(cursor.getInt(offset + 7));
        entity.setIsDeleted(cursor.getShort(offset + 8) != 0);
        entity.setModifierId(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_ItemType entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
 
    @Override
    public boolean hasKey(TB_ItemType entity) {
        // Always throws UnsupportedOperationException, because with a primitive long Id there is
        // no unset state to test; any path that calls hasKey on this DAO fails.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }    

    @Override
    public final Long updateKeyAfterInsert(TB_ItemType entity, long rowId) {
        // Overwrites the entity's Id with the SQLite rowid that the insert produced, which for an
        // INTEGER PRIMARY KEY is the _id value itself.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao these entities are mutable, so it may set their key
        // after insert and reload them in place.
        return true;
    }
    
}
