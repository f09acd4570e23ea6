/*
 * Maps TB_LastTimeLookup objects to the TB__LAST_TIME_LOOKUP table through greenDAO's AbstractDao.
 * The Long Id may be null, and in that case bindValues leaves parameter 1 unbound so SQLite
 * assigns the next AUTOINCREMENT value. updateKeyAfterInsert then stores that value back on the
 * entity, and hasKey reports whether an id exists. Column order is fixed at _id, REF_ID, TYPE,
 * LAST_TIME across Properties, the schema, bind indexes 1 to 4 and cursor offsets 0 to 3.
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
 * DAO for table "TB__LAST_TIME_LOOKUP".
*/
public class TB_LastTimeLookupDao extends AbstractDao<TB_LastTimeLookup, Long> {

    public static final String TABLENAME = "TB__LAST_TIME_LOOKUP";

    /**
     * Properties of entity TB_LastTimeLookup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property RefId = new Property(1, String.class, "refId", false, "REF_ID");
        /**
         * type is a primitive int, so the TYPE column is NOT NULL while REF_ID and LAST_TIME
         * accept NULL.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property LastTime = new Property(3, String.class, "lastTime", false, "LAST_TIME");
    }


    public TB_LastTimeLookupDao(DaoConfig config) {
        super(config);
    }
    
    public TB_LastTimeLookupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row, so each new row gets an
        // id above any ever used in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__LAST_TIME_LOOKUP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"REF_ID\" TEXT," + // 1: refId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"LAST_TIME\" TEXT);"); // 3: lastTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__LAST_TIME_LOOKUP\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_LastTimeLookup entity) {
        // Clearing is what lets a skipped null field go in as SQL NULL; a reused statement would
        // otherwise carry the previous entity's values into those parameters.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves parameter 1 as NULL, and inserting NULL into an INTEGER PRIMARY KEY
        // makes SQLite generate the key; for example, the first such insert into a fresh table
        // gets 1.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(2, refId);
        }
        stmt.bindLong(3, entity.getType());
 
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(4, lastTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TB_LastTimeLookup entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, and both must stay
        // identical.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(2, refId);
        }
        stmt.bindLong(3, entity.getType());
 
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(4, lastTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a row whose _id is NULL, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public TB_LastTimeLookup readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the four fields
        // are read from offset through offset+3.
        TB_LastTimeLookup entity = new TB_LastTimeLookup(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // refId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // lastTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_LastTimeLookup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // TYPE is NOT NULL, so getInt reads it without a null check.
        entity.setType(cursor.getInt(offset + 2));
        entity.setLastTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_LastTimeLookup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
 
    @Override    
    public boolean hasKey(TB_LastTimeLookup entity) {
        // Unlike getKey, this dereferences entity without a null test, so it expects a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    public final Long updateKeyAfterInsert(TB_LastTimeLookup entity, long rowId) {
        // rowId is the generated _id, and writing it back lets later updates and deletes of this
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
