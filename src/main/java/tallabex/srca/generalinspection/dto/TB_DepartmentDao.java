/*
 * Maps TB_Department objects to and from rows of the TB__DEPARTMENT table for greenDAO.
 * createTable and dropTable build the DDL, the bindValues overloads fill a prepared statement from
 * an entity, and the readEntity methods build or refill an entity from a cursor row. Each column's
 * position comes from its ordinal in Properties: the cursor column is offset + ordinal and the
 * bind index is ordinal + 1. Any schema change must be made consistently across all of these
 * methods.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import core.util.LogBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keys are Long, taken from the entity's primitive long id, so a stored entity always has a key.
 */
public class TB_DepartmentDao extends AbstractDao<TB_Department, Long> {

    public static final String TABLENAME = "TB__DEPARTMENT";

    /**
     * Properties of entity TB_Department.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 set the cursor positions and bind indexes used below, and only Id is
         * flagged as primary key.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property ArabicName = new Property(1, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(2, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property FacilitySetting = new Property(3, String.class, "FacilitySetting", false, "FACILITY_SETTING");
        /**
         * These three properties are declared int.class, matching the int fields of TB_Department
         * and the getInt reads in readEntity.
         */
        public final static Property ParentId = new Property(4, int.class, "ParentId", false, "PARENT_ID");
        public final static Property LevelNo = new Property(5, int.class, "LevelNo", false, "LEVEL_NO");
        public final static Property CreatorId = new Property(6, int.class, "CreatorId", false, "CREATOR_ID");
        public final static Property IsDeleted = new Property(7, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property IsPublic = new Property(8, boolean.class, "IsPublic", false, "IS_PUBLIC");
    }


    public TB_DepartmentDao(DaoConfig config) {
        super(config);
    }

    public TB_DepartmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty prefix when ifNotExists is false means an existing table makes the CREATE fail
        // instead of being skipped.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three nullable Strings become TEXT, while the int and boolean fields become INTEGER
        // NOT NULL, with booleans stored as 1 or 0.
        LogBuilder.executeSql("CREATE TABLE ", constraint, "\"TB__DEPARTMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"ARABIC_NAME\" TEXT," + // 1: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 2: EnglishName
                "\"FACILITY_SETTING\" TEXT," + // 3: FacilitySetting
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 4: ParentId
                "\"LEVEL_NO\" INTEGER NOT NULL ," + // 5: LevelNo
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 6: CreatorId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 7: IsDeleted
                "\"IS_PUBLIC\" INTEGER NOT NULL );", // 8: IsPublic
                db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true, so that dropping a missing table is not
        // an error.
        LogBuilder.appendAndExecute(LogBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"TB__DEPARTMENT\"", db);
    }

    /**
     * The DatabaseStatement overload; its nine bind indexes must stay identical to the
     * SQLiteStatement overload below.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_Department entity) {
        // Clearing first makes any string skipped below for being null bind as NULL, instead of
        // keeping a value from the previous use of this statement.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        // A null string is left unbound, so its column is stored as NULL.
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(2, ArabicName);
        }
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(3, EnglishName);
        }
 
        String FacilitySetting = entity.getFacilitySetting();
        if (FacilitySetting != null) {
            stmt.bindString(4, FacilitySetting);
        }
        // int values widen to long for bindLong; for example, ParentId 12 binds as 12L at index 5.
        stmt.bindLong(5, entity.getParentId());
        stmt.bindLong(6, entity.getLevelNo());
        stmt.bindLong(7, entity.getCreatorId());
        // Both flags are stored as 1 or 0 and come back as true for any non-zero value.
        stmt.bindLong(8, entity.getIsDeleted() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsPublic() ? 1L : 0L);
    }

    /**
     * Same nine bindings as the overload above, for a plain Android SQLiteStatement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_Department entity) {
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
 
        String FacilitySetting = entity.getFacilitySetting();
        if (FacilitySetting != null) {
            stmt.bindString(4, FacilitySetting);
        }
        stmt.bindLong(5, entity.getParentId());
        stmt.bindLong(6, entity.getLevelNo());
        stmt.bindLong(7, entity.getCreatorId());
        stmt.bindLong(8, entity.getIsDeleted() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsPublic() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0, where _id sits.
        return LogBuilder.readLongKey(offset, 0, cursor);
    }

    @Override
    public TB_Department readEntity(Cursor cursor, int offset) {
        // The ints are read with getInt and the flags with getShort != 0; the argument order must
        // match the TB_Department constructor.
        TB_Department entity = new TB_Department(
                cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArabicName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EnglishName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FacilitySetting
                cursor.getInt(offset + 4), // ParentId
                cursor.getInt(offset + 5), // LevelNo
                cursor.getInt(offset + 6), // CreatorId
                cursor.getShort(offset + 7) != 0, // IsDeleted
                cursor.getShort(offset + 8) != 0 // IsPublic
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TB_Department entity, int offset) {
        // Refills an existing instance in place, using the same positions and null handling as the
        // constructor-based readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setArabicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnglishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFacilitySetting(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentId(cursor.getInt(offset + 4));
        entity.setLevelNo(cursor.getInt(offset + 5));
        entity.setCreatorId(cursor.getInt(offset + 6));
        entity.setIsDeleted(cursor.getShort(offset + 7) != 0);
        entity.setIsPublic(cursor.getShort(offset + 8) != 0);
    }

    @Override
    public final Long updateKeyAfterInsert(TB_Department entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so that getId reflects the stored _id
        // after an insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TB_Department entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_Department entity) {
        // Throws for every entity, so this method cannot be used to test whether an entity was
        // stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refill existing TB_Department instances through the
        // three-argument readEntity.
        return true;
    }
}
