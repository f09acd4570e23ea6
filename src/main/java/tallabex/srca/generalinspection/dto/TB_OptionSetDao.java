/*
 * Maps TB_OptionSet objects to rows of TB__OPTION_SET for greenDAO. Each field's Properties
 * position is its cursor offset and, plus one, its statement parameter. createTable, both
 * bindValues overloads and both readEntity methods must therefore keep the same four-column order:
 * _id, the two names, then the deleted flag. Names may be NULL, the flag is stored as 0 or 1, and
 * Id takes the SQLite row id after insert.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import core.util.LogBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TB__OPTION_SET".
*/
public class TB_OptionSetDao extends AbstractDao<TB_OptionSet, Long> {

    public static final String TABLENAME = "TB__OPTION_SET";

    /**
     * Properties of entity TB_OptionSet.
     */
    public static class Properties {
        /**
         * Id, at position 0, is the only primary key, on column _id.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property ArabicName = new Property(1, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(2, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property IsDeleted = new Property(3, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    public TB_OptionSetDao(DaoConfig config) {
        super(config);
    }
    
    public TB_OptionSetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_DELETED is NOT NULL because its Java type is boolean, while the names accept NULL.
        LogBuilder.executeSql("CREATE TABLE ", constraint, "\"TB__OPTION_SET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"ARABIC_NAME\" TEXT," + // 1: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 2: EnglishName
                "\"IS_DELETED\" INTEGER NOT NULL );", db); // 3: IsDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true.
        LogBuilder.appendAndExecute(LogBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"TB__OPTION_SET\"", db);
    }

    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, TB_OptionSet entity) {
        // Resets all parameters to NULL so that skipped null names are stored as NULL on a reused
        // statement.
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
        // True binds 1 and false binds 0.
        stmt.bindLong(4, entity.getIsDeleted() ? 1L: 0L);
    }

    /**
     * Same bindings for Android's SQLiteStatement; change both overloads together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_OptionSet entity) {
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
        stmt.bindLong(4, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Passes the offset and key position 0 to LogBuilder.readLongKey; greenDAO takes the
        // result as the row key.
        return LogBuilder.readLongKey(offset, 0, cursor);
    }
    
    @Override
    public TB_OptionSet readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 3. With offset 4, for example, the flag comes from
        // column 7 and is true for any nonzero value.
        TB_OptionSet entity = new TB_OptionSet( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArabicName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EnglishName
            cursor.getShort(offset + 3) != 0 // IsDeleted
        );
        return entity;
    }

     
    @Override
    public void readEntity(Cursor cursor, TB_OptionSet entity, int offset) {
        // Overwrites all four fields of an existing entity using the same offsets as the
        // constructor path.
        entity.setId(cursor.getLong(offset + 0));
        entity.setArabicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnglishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsDeleted(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(TB_OptionSet entity, long rowId) {
        // SQLite makes an INTEGER PRIMARY KEY the row id, so rowId is the stored key and is copied
        // into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TB_OptionSet entity) {
        // Non-null entities yield their Id, even 0; null only for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws for this long key.
     */
    @Override
    public boolean hasKey(TB_OptionSet entity) {
        // The key is long, so it cannot be null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO update rows for this entity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
