/*
 * Maps TB_ErrorLog objects to and from rows of the TB__ERROR_LOG SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues copies entity fields into
 * prepared statement slots 1 to 11, and readKey and readEntity read them back from a cursor
 * starting at a column offset. Column order is positional throughout: the Properties ordinals, the
 * CREATE TABLE column list, the bind indexes and the cursor offsets must stay in the same
 * sequence. After an insert, updateKeyAfterInsert writes the generated row id into the entity, so
 * later key lookups through getKey and hasKey see it as stored.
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
 * DAO for table {@link TB_ErrorLog}.
 */
public class TB_ErrorLogDao extends AbstractDao<TB_ErrorLog, Long> {

    /**
     * Table name used in every SQL statement below; it contains a double underscore and must match
     * the literal in createTable and dropTable.
     */
    public static final String TABLENAME = "TB__ERROR_LOG";

    /**
     * Properties of entity TB_ErrorLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position, the same number readEntity
         * adds to the cursor offset; only Id is flagged as the primary key and maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Source = new Property(1, String.class, "Source", false, "SOURCE");
        public final static Property DeviceSN = new Property(2, String.class, "DeviceSN", false, "DEVICE_SN");
        public final static Property AppVersion = new Property(3, String.class, "AppVersion", false, "APP_VERSION");
        /**
         * UserId is a primitive long, so it has no null state, which is why its column is NOT NULL
         * and why it is bound and read without a null check.
         */
        public final static Property UserId = new Property(4, long.class, "UserId", false, "USER_ID");
        public final static Property CreationDate = new Property(5, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property RefrenceId = new Property(6, String.class, "RefrenceId", false, "REFRENCE_ID");
        public final static Property ErrorMessage = new Property(7, String.class, "ErrorMessage", false, "ERROR_MESSAGE");
        public final static Property ErrorTrace = new Property(8, String.class, "ErrorTrace", false, "ERROR_TRACE");
        public final static Property ErrorData = new Property(9, String.class, "ErrorData", false, "ERROR_DATA");
        public final static Property OSVersions = new Property(10, String.class, "OSVersions", false, "OSVERSIONS");
    }


    public TB_ErrorLogDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession on to AbstractDao so the base class can work with the session this DAO
     * belongs to.
     */
    public TB_ErrorLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, making it SQLite's rowid alias; AUTOINCREMENT
        // also keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__ERROR_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"SOURCE\" TEXT," + // 1: Source
                "\"DEVICE_SN\" TEXT," + // 2: DeviceSN
                "\"APP_VERSION\" TEXT," + // 3: AppVersion
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: UserId
                "\"CREATION_DATE\" TEXT," + // 5: CreationDate
                "\"REFRENCE_ID\" TEXT," + // 6: RefrenceId
                "\"ERROR_MESSAGE\" TEXT," + // 7: ErrorMessage
                "\"ERROR_TRACE\" TEXT," + // 8: ErrorTrace
                "\"ERROR_DATA\" TEXT," + // 9: ErrorData
                "\"OSVERSIONS\" TEXT);"); // 10: OSVersions
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__ERROR_LOG\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_ErrorLog entity) {
        // Prepared statements are reused across entities and null fields leave their slot unbound,
        // so clearing first resets every slot to NULL; without it a value from the previous entity
        // would be written into this row.
        stmt.clearBindings();
 
        // A null Id leaves slot 1 as NULL, so on insert SQLite assigns the next rowid.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(2, Source);
        }
 
        String DeviceSN = entity.getDeviceSN();
        if (DeviceSN != null) {
            stmt.bindString(3, DeviceSN);
        }
 
        String AppVersion = entity.getAppVersion();
        if (AppVersion != null) {
            stmt.bindString(4, AppVersion);
        }
        // Always bound because getUserId returns a primitive that cannot be null.
        stmt.bindLong(5, entity.getUserId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(6, CreationDate);
        }
 
        String RefrenceId = entity.getRefrenceId();
        if (RefrenceId != null) {
            stmt.bindString(7, RefrenceId);
        }
 
        String ErrorMessage = entity.getErrorMessage();
        if (ErrorMessage != null) {
            stmt.bindString(8, ErrorMessage);
        }
 
        String ErrorTrace = entity.getErrorTrace();
        if (ErrorTrace != null) {
            stmt.bindString(9, ErrorTrace);
        }
 
        String ErrorData = entity.getErrorData();
        if (ErrorData != null) {
            stmt.bindString(10, ErrorData);
        }
 
        String OSVersions = entity.getOSVersions();
        if (OSVersions != null) {
            stmt.bindString(11, OSVersions);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; both must
     * keep identical slot numbers.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_ErrorLog entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(2, Source);
        }
 
        String DeviceSN = entity.getDeviceSN();
        if (DeviceSN != null) {
            stmt.bindString(3, DeviceSN);
        }
 
        String AppVersion = entity.getAppVersion();
        if (AppVersion != null) {
            stmt.bindString(4, AppVersion);
        }
        stmt.bindLong(5, entity.getUserId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(6, CreationDate);
        }
 
        String RefrenceId = entity.getRefrenceId();
        if (RefrenceId != null) {
            stmt.bindString(7, RefrenceId);
        }
 
        String ErrorMessage = entity.getErrorMessage();
        if (ErrorMessage != null) {
            stmt.bindString(8, ErrorMessage);
        }
 
        String ErrorTrace = entity.getErrorTrace();
        if (ErrorTrace != null) {
            stmt.bindString(9, ErrorTrace);
        }
 
        String ErrorData = entity.getErrorData();
        if (ErrorData != null) {
            stmt.bindString(10, ErrorData);
        }
 
        String OSVersions = entity.getOSVersions();
        if (OSVersions != null) {
            stmt.bindString(11, OSVersions);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; for a plain query it is
        // 0, so the key is read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TB_ErrorLog readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row; with offset 3, for example, Source comes from
        // column 4 and UserId from column 7, since every field adds its ordinal to the offset.
        TB_ErrorLog entity = new TB_ErrorLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Source
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DeviceSN
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AppVersion
            cursor.getLong(offset + 4), // UserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CreationDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RefrenceId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ErrorMessage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ErrorTrace
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ErrorData
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // OSVersions
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_ErrorLog entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column ordinals
        // as the constructor version above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceSN(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setCreationDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRefrenceId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setErrorMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setErrorTrace(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setErrorData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOSVersions(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_ErrorLog entity, long rowId) {
        // rowId is the value SQLite returned for the insert; because _id aliases the rowid it
        // equals the new primary key, and storing it lets later updates and deletes locate the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_ErrorLog entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_ErrorLog entity) {
        // An entity whose Id is still null counts as never inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this table.
        return true;
    }
    
}
