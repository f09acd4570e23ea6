/*
 * Maps TB_VisitStatus objects to the TB__VISIT_STATUS table through greenDAO's AbstractDao, using
 * a primitive long key stored in the _id column. Properties fixes the ordinals that createTable,
 * both bindValues methods and both readEntity methods follow, so property n is statement parameter
 * n+1 and cursor column offset+n. After an insert, updateKeyAfterInsert copies the SQLite row id
 * back into the entity.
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
 * DAO for table "TB__VISIT_STATUS".
*/
public class TB_VisitStatusDao extends AbstractDao<TB_VisitStatus, Long> {

    public static final String TABLENAME = "TB__VISIT_STATUS";

    /**
     * Properties of entity TB_VisitStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id rather than given an upper-case name. Being INTEGER PRIMARY
         * KEY, it is SQLite's rowid alias.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property ArabicName = new Property(1, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(2, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property CreationDate = new Property(3, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(4, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(5, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(6, long.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(7, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    public TB_VisitStatusDao(DaoConfig config) {
        super(config);
    }
    
    public TB_VisitStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the two name columns and the two date columns accept NULL; the key, the user ids
        // and IsDeleted are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_STATUS\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"ARABIC_NAME\" TEXT," + // 1: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 2: EnglishName
                "\"CREATION_DATE\" TEXT," + // 3: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 4: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 5: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 6: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 7: IsDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_STATUS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_VisitStatus entity) {
        // Clearing first means any string left unbound below is NULL rather than a leftover value
        // from an earlier entity.
        stmt.clearBindings();
        // The id is always bound, even when it is 0. An entity whose Id is 0 is therefore stored
        // with _id 0, and a second one with Id 0 conflicts on the primary key.
        stmt.bindLong(1, entity.getId());
 
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(2, ArabicName);
        }
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(3, EnglishName);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(4, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(5, ModifyDate);
        }
        stmt.bindLong(6, entity.getCreatorId());
        stmt.bindLong(7, entity.getModifierId());
        // IsDeleted is stored as 1 for true and 0 for false.
        stmt.bindLong(8, entity.getIsDeleted() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitStatus entity) {
        // Mirrors the DatabaseStatement version for Android's SQLiteStatement; keep both bodies in
        // step.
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
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(4, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(5, ModifyDate);
        }
        stmt.bindLong(6, entity.getCreatorId());
        stmt.bindLong(7, entity.getModifierId());
        stmt.bindLong(8, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without an isNull check because _id is NOT NULL; the long is boxed into the Long
        // key.
        return cursor.getLong(offset + 0);
    }    
        
    /** @inheritdoc */
    @Override
    public TB_VisitStatus readEntity(Cursor cursor, int offset) {
        // Columns offset through offset+7 map to constructor arguments in Properties order.
        // getShort(offset+7) != 0 turns the stored flag back into a boolean.
        TB_VisitStatus entity = new TB_VisitStatus(
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArabicName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EnglishName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CreationDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ModifyDate
            cursor.getLong(offset + 5), // CreatorId
            cursor.getLong(offset + 6), // ModifierId
            cursor.getShort(offset + 7) != 0 // IsDeleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_VisitStatus entity, int offset) {
        // Overwrites every field of an existing instance, using the same mapping as the
        // constructor form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setArabicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnglishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreationDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModifyDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatorId(cursor.getLong(offset + 5));
        entity.setModifierId(cursor.getLong(offset + 6));
        entity.setIsDeleted(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_VisitStatus entity, long rowId) {
        // Because _id is the rowid alias, rowId equals the bound Id. For example, inserting with
        // Id 7 gives rowId 7, which is set on the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_VisitStatus entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TB_VisitStatus entity) {
        // A primitive long key is never null, so this check is not supported and any caller gets
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO refresh an existing entity through the in-place readEntity.
        return true;
    }
    
}
