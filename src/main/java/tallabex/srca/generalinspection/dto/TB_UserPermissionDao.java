/*
 * Maps TB_UserPermission objects to rows of the TB__USER_PERMISSION SQLite table for greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates and loads. Writes go through
 * bindValues, reads go through readKey and readEntity, and an inserted row's generated key comes
 * back through updateKeyAfterInsert. The key is a nullable Long: a null id marks a permission that
 * is not stored yet, and SQLite picks its id on insert.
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
 * DAO for table "TB__USER_PERMISSION".
 */
public class TB_UserPermissionDao extends AbstractDao<TB_UserPermission, Long> {

    public static final String TABLENAME = "TB__USER_PERMISSION";

    /**
     * Properties of entity TB_UserPermission.<br/>
     * Can be used for QueryBuilder and for referencing column names.</p>
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset readEntity uses for this column, and one less than its
         * bind index in bindValues; keep ordinals, bind indexes and cursor offsets in step when
         * adding a column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Flag = new Property(2, boolean.class, "flag", false, "FLAG");
    }


    public TB_UserPermissionDao(DaoConfig config) {
        super(config);
    }

    public TB_UserPermissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists; with true it
        // does nothing in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TB__USER_PERMISSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"FLAG\" INTEGER NOT NULL );"); // 2: flag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__USER_PERMISSION\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_UserPermission entity) {
        // Statements are reused across entities, so clearing first stops a previous entity's id
        // from staying bound when this entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 unbound inserts NULL into the AUTOINCREMENT key, so SQLite assigns
        // the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        // The flag is stored as 1 or 0 in an INTEGER NOT NULL column.
        stmt.bindLong(3, entity.getFlag() ? 1L : 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_UserPermission entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getFlag() ? 1L : 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor row; with offset 3 the key is
        // column 3, type is column 4 and flag is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TB_UserPermission readEntity(Cursor cursor, int offset) {
        TB_UserPermission entity = new TB_UserPermission(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getShort(offset + 2) != 0 // flag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_UserPermission entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setFlag(cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_UserPermission entity, long rowId) {
        // If a permission is inserted with a null id and SQLite assigns row 7, the entity's id
        // becomes 7, and hasKey then reports true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_UserPermission entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_UserPermission entity) {
        // A null id is taken to mean the entity is not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
