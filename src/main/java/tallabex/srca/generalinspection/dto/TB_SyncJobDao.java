/*
 * Maps TB_SyncJob records to and from the nine-column SQLite table TB__SYNC_JOB through greenDAO's
 * AbstractDao. The column order has to agree in four places: the Properties ordinals, the CREATE
 * TABLE statement, the bind positions in bindValues and the cursor offsets in readEntity.
 * bindValues writes an entity into a statement, with each position equal to its ordinal plus one.
 * readEntity reads a row back, starting at a caller-supplied cursor offset. After an insert,
 * updateKeyAfterInsert copies SQLite's rowid back into the entity's ID.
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
DAO for table "TB__SYNC_JOB".
*/
public class TB_SyncJobDao extends AbstractDao<TB_SyncJob, Long> {

    public static final String TABLENAME = "TB__SYNC_JOB";

    /**
     * Properties of entity TB_SyncJob.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are the column positions used throughout this DAO. ID maps to the "_id"
         * primary key and is a nullable Long, so an entity that has not yet been inserted has no
         * key.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property FunctionName = new Property(1, String.class, "FunctionName", false, "FUNCTION_NAME");
        public final static Property RequestText = new Property(2, String.class, "RequestText", false, "REQUEST_TEXT");
        /**
         * VisitID, isLogged and failedCount use primitive types and back NOT NULL columns. For
         * that reason they are always bound and are read without an isNull check.
         */
        public final static Property VisitID = new Property(3, long.class, "VisitID", false, "VISIT_ID");
        public final static Property VisitUniqueId = new Property(4, String.class, "VisitUniqueId", false, "VISIT_UNIQUE_ID");
        public final static Property IsLogged = new Property(5, boolean.class, "isLogged", false, "IS_LOGGED");
        public final static Property FailedCount = new Property(6, int.class, "failedCount", false, "FAILED_COUNT");
        public final static Property AttachPath = new Property(7, String.class, "attachPath", false, "ATTACH_PATH");
        public final static Property AuthToken = new Property(8, String.class, "authToken", false, "AUTH_TOKEN");
    }


    public TB_SyncJobDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session-aware constructor passes the DaoSession to AbstractDao along with the column
     * configuration.
     */
    public TB_SyncJobDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, the statement does nothing when the table already exists,
        // so it can be run on every open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is declared AUTOINCREMENT, leaving ID unbound on insert lets SQLite assign
        // the next rowid, and that rowid is never reused after a delete.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__SYNC_JOB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"FUNCTION_NAME\" TEXT," + // 1: FunctionName
                "\"REQUEST_TEXT\" TEXT," + // 2: RequestText
                "\"VISIT_ID\" INTEGER NOT NULL ," + // 3: VisitID
                "\"VISIT_UNIQUE_ID\" TEXT," + // 4: VisitUniqueId
                "\"IS_LOGGED\" INTEGER NOT NULL ," + // 5: isLogged
                "\"FAILED_COUNT\" INTEGER NOT NULL ," + // 6: failedCount
                "\"ATTACH_PATH\" TEXT," + // 7: attachPath
                "\"AUTH_TOKEN\" TEXT);"); // 8: authToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__SYNC_JOB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_SyncJob entity) {
        // The statement is reused across entities. Without clearBindings, a null field that is
        // skipped below would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // SQLite parameters are 1-based, so each position is the property ordinal plus one.
            // For example, ID has ordinal 0 and binds to parameter 1, and authToken has ordinal 8
            // and binds to parameter 9.
            stmt.bindLong(1, ID);
        }
 
        String FunctionName = entity.getFunctionName();
        if (FunctionName != null) {
            stmt.bindString(2, FunctionName);
        }
 
        String RequestText = entity.getRequestText();
        if (RequestText != null) {
            stmt.bindString(3, RequestText);
        }
        stmt.bindLong(4, entity.getVisitID());
 
        String VisitUniqueId = entity.getVisitUniqueId();
        if (VisitUniqueId != null) {
            stmt.bindString(5, VisitUniqueId);
        }
        // The boolean is stored in an INTEGER column as 1 for true and 0 for false.
        stmt.bindLong(6, entity.getIsLogged() ? 1L: 0L);
        stmt.bindLong(7, entity.getFailedCount());
 
        String attachPath = entity.getAttachPath();
        if (attachPath != null) {
            stmt.bindString(8, attachPath);
        }
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(9, authToken);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_SyncJob entity) {
        // Same binding logic as the DatabaseStatement overload, but for the raw Android
        // SQLiteStatement. Any column change must be made in both overloads.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String FunctionName = entity.getFunctionName();
        if (FunctionName != null) {
            stmt.bindString(2, FunctionName);
        }
 
        String RequestText = entity.getRequestText();
        if (RequestText != null) {
            stmt.bindString(3, RequestText);
        }
        stmt.bindLong(4, entity.getVisitID());
 
        String VisitUniqueId = entity.getVisitUniqueId();
        if (VisitUniqueId != null) {
            stmt.bindString(5, VisitUniqueId);
        }
        stmt.bindLong(6, entity.getIsLogged() ? 1L: 0L);
        stmt.bindLong(7, entity.getFailedCount());
 
        String attachPath = entity.getAttachPath();
        if (attachPath != null) {
            stmt.bindString(8, attachPath);
        }
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(9, authToken);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this entity's columns do not start at cursor column
        // 0. Column offset+0 is "_id", and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TB_SyncJob readEntity(Cursor cursor, int offset) {
        // The argument order must match the TB_SyncJob constructor's parameter order. Each cursor
        // index is the offset plus the property ordinal.
        TB_SyncJob entity = new TB_SyncJob( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // FunctionName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // RequestText
            cursor.getLong(offset + 3), // VisitID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // VisitUniqueId
            cursor.getShort(offset + 5) != 0, // isLogged
            cursor.getInt(offset + 6), // failedCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // attachPath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // authToken
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_SyncJob entity, int offset) {
        // Refreshes an existing instance in place. Every field is overwritten, including fields
        // set to null when their column is NULL.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFunctionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRequestText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVisitID(cursor.getLong(offset + 3));
        entity.setVisitUniqueId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value reads as true, which mirrors the 1/0 written by bindValues.
        entity.setIsLogged(cursor.getShort(offset + 5) != 0);
        entity.setFailedCount(cursor.getInt(offset + 6));
        entity.setAttachPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_SyncJob entity, long rowId) {
        // The rowid returned by the insert becomes the entity's ID. For example, the first insert
        // into an empty table gets rowid 1, so ID becomes 1.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_SyncJob entity) {
        // A null entity yields a null key rather than an exception. hasKey below has no such
        // check.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_SyncJob entity) {
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
