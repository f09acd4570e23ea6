/*
 * Maps TB_SystemLog objects to rows of the TB__SYSTEM_LOG SQLite table for greenDAO, keyed by a
 * Long that SQLite assigns. Column order is fixed by the Properties ordinals and shared by
 * createTable, both bindValues overloads and both readEntity methods. Ordinal n is bound at
 * parameter n + 1 and read at cursor column offset + n. On insert, a null Id lets the database
 * pick the row id, which updateKeyAfterInsert then writes back into the entity so later updates
 * and deletes can find the row.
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
 * DAO for table "TB__SYSTEM_LOG".
*/
public class TB_SystemLogDao extends AbstractDao<TB_SystemLog, Long> {
    
    /**
     * Also written inline in createTable and dropTable, which must stay in step with it.
     */
    public static final String TABLENAME = "TB__SYSTEM_LOG";
    
    /**
     * Properties of entity TB_SystemLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key maps to the column named _id, the name Android cursor adapters expect; it is the
         * only key property.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property TypeId = new Property(1, int.class, "TypeId", false, "TYPE_ID");
        public final static Property LogData = new Property(2, String.class, "LogData", false, "LOG_DATA");
        public final static Property Notes = new Property(3, String.class, "Notes", false, "NOTES");
        public final static Property RefrenceId = new Property(4, long.class, "RefrenceId", false, "REFRENCE_ID");
        public final static Property RefrenceType = new Property(5, String.class, "RefrenceType", false, "REFRENCE_TYPE");
        /**
         * Coordinates are stored as REAL; as Java doubles they are 0.0 when unset, and that is
         * what gets written.
         */
        public final static Property Longitude = new Property(6, double.class, "Longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(7, double.class, "Latitude", false, "LATITUDE");
        public final static Property CreationDate = new Property(8, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property CreatorId = new Property(9, long.class, "CreatorId", false, "CREATOR_ID");
    }


    public TB_SystemLogDao(DaoConfig config) {
        super(config);
    }
    
    public TB_SystemLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id the SQLite row id, so inserting NULL there
        // yields a new id larger than any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__SYSTEM_LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 1: TypeId
                "\"LOG_DATA\" TEXT," + // 2: LogData
                "\"NOTES\" TEXT," + // 3: Notes
                "\"REFRENCE_ID\" INTEGER NOT NULL ," + // 4: RefrenceId
                "\"REFRENCE_TYPE\" TEXT," + // 5: RefrenceType
                "\"LONGITUDE\" REAL NOT NULL ," + // 6: Longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 7: Latitude
                "\"CREATION_DATE\" TEXT," + // 8: CreationDate
                "\"CREATOR_ID\" INTEGER NOT NULL );"); // 9: CreatorId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__SYSTEM_LOG\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement. clearBindings comes first so that fields skipped for
     * being null are NULL rather than left over from the previous entity.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_SystemLog entity) {
        stmt.clearBindings();
 
        // A null Id is left unbound, i.e. NULL, which is how a new row asks SQLite for an id; a
        // set Id is written as given.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getTypeId());
 
        String LogData = entity.getLogData();
        if (LogData != null) {
            stmt.bindString(3, LogData);
        }
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(4, Notes);
        }
        stmt.bindLong(5, entity.getRefrenceId());
 
        String RefrenceType = entity.getRefrenceType();
        if (RefrenceType != null) {
            stmt.bindString(6, RefrenceType);
        }
        stmt.bindDouble(7, entity.getLongitude());
        stmt.bindDouble(8, entity.getLatitude());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(9, CreationDate);
        }
        stmt.bindLong(10, entity.getCreatorId());
    }

    /**
     * Uses the same positions as the DatabaseStatement overload, for Android's SQLiteStatement;
     * the two must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_SystemLog entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getTypeId());
 
        String LogData = entity.getLogData();
        if (LogData != null) {
            stmt.bindString(3, LogData);
        }
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(4, Notes);
        }
        stmt.bindLong(5, entity.getRefrenceId());
 
        String RefrenceType = entity.getRefrenceType();
        if (RefrenceType != null) {
            stmt.bindString(6, RefrenceType);
        }
        stmt.bindDouble(7, entity.getLongitude());
        stmt.bindDouble(8, entity.getLatitude());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(9, CreationDate);
        }
        stmt.bindLong(10, entity.getCreatorId());
    }

    /**
     * Returns the key from the row's first column, or null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TB_SystemLog readEntity(Cursor cursor, int offset) {
        // Creates an entity from the row starting at offset. It turns SQL NULL into null for Id
        // and the text columns and reads the NOT NULL numeric columns directly. Values are passed
        // positionally to the ten-argument constructor.
        TB_SystemLog entity = new TB_SystemLog(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // TypeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // LogData
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Notes
            cursor.getLong(offset + 4), // RefrenceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RefrenceType
            cursor.getDouble(offset + 6), // Longitude
            cursor.getDouble(offset + 7), // Latitude
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CreationDate
            cursor.getLong(offset + 9) // CreatorId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_SystemLog entity, int offset) {
        // Overwrites every field of an existing entity with the same mapping as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeId(cursor.getInt(offset + 1));
        entity.setLogData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNotes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRefrenceId(cursor.getLong(offset + 4));
        entity.setRefrenceType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongitude(cursor.getDouble(offset + 6));
        entity.setLatitude(cursor.getDouble(offset + 7));
        entity.setCreationDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreatorId(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_SystemLog entity, long rowId) {
        // Copies the database-assigned row id into the entity and returns it as the key; for
        // example, an entity inserted with Id null and given row 12 leaves here with Id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_SystemLog entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_SystemLog entity) {
        // Requires a non-null entity; a log not yet inserted has a null Id and so reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Marks the entity as mutable, which lets AbstractDao write the new id back after insert.
        return true;
    }
    
}
