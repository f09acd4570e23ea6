/*
 * Maps TB_VisitInspector objects to and from the TB__VISIT_INSPECTOR SQLite table through
 * greenDAO's AbstractDao, keyed by the text UNIQUE_ID column. createTable and dropTable manage the
 * schema. The two bindValues methods write an entity's thirteen fields into an insert or update
 * statement, and the two readEntity methods build or refill an entity from a cursor row.
 * Properties, the CREATE TABLE column list, the bind indexes and the cursor offsets must stay in
 * the same order: a property with ordinal n binds at index n + 1 and is read from column offset +
 * n. Booleans are stored as 0/1 integers.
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
 * DAO for table "TB__VISIT_INSPECTOR".
*/
public class TB_VisitInspectorDao extends AbstractDao<TB_VisitInspector, String> {

    /**
     * Must match the quoted table name that createTable and dropTable put into their SQL.
     */
    public static final String TABLENAME = "TB__VISIT_INSPECTOR";

    /**
     * Properties of entity TB_VisitInspector.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, and only this property passes true as
         * the primary-key flag.
         */
        public final static Property UniqueId = new Property(0, String.class, "UniqueId", true, "UNIQUE_ID");
        /**
         * Long.TYPE and Boolean.TYPE mark primitive fields; these map to NOT NULL columns in
         * createTable and are read back without a null check.
         */
        public final static Property ServerID = new Property(1, Long.TYPE, "serverID", false, "SERVER_ID");
        public final static Property VisitId = new Property(2, Long.TYPE, "VisitId", false, "VISIT_ID");
        public final static Property InspectorId = new Property(3, Long.TYPE, "InspectorId", false, "INSPECTOR_ID");
        public final static Property JobType = new Property(4, String.class, "JobType", false, "JOB_TYPE");
        public final static Property IsAttended = new Property(5, Boolean.TYPE, "IsAttended", false, "IS_ATTENDED");
        public final static Property CreationDate = new Property(6, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(7, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(8, Long.TYPE, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(9, Long.TYPE, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(10, Boolean.TYPE, "IsDeleted", false, "IS_DELETED");
        public final static Property VisitUniqueId = new Property(11, String.class, "VisitUniqueId", false, "VISIT_UNIQUE_ID");
        public final static Property IsMaster = new Property(12, Boolean.TYPE, "IsMaster", false, "IS_MASTER");
    }


    /**
     * Builds the DAO without a session, so the entity is not attached to a DaoSession.
     */
    public TB_VisitInspectorDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao so entities loaded here can be tied to it.
     */
    public TB_VisitInspectorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS ", so calling it on a
        // database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_INSPECTOR\" (" +
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniqueId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverID
                "\"VISIT_ID\" INTEGER NOT NULL ," + // 2: VisitId
                "\"INSPECTOR_ID\" INTEGER NOT NULL ," + // 3: InspectorId
                "\"JOB_TYPE\" TEXT," + // 4: JobType
                "\"IS_ATTENDED\" INTEGER NOT NULL ," + // 5: IsAttended
                "\"CREATION_DATE\" TEXT," + // 6: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 7: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 8: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 9: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 10: IsDeleted
                "\"VISIT_UNIQUE_ID\" TEXT," + // 11: VisitUniqueId
                "\"IS_MASTER\" INTEGER NOT NULL );"); // 12: IsMaster
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is "DROP TABLE IF EXISTS" and the quoted table name,
        // which does not fail when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_INSPECTOR\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_VisitInspector entity) {
        // Clearing first matters because the null string fields below are skipped rather than
        // bound; without it, a reused statement would keep the previous entity's value in those
        // slots instead of NULL.
        stmt.clearBindings();
 
        String UniqueId = entity.getUniqueId();
        // A null UniqueId leaves parameter 1 NULL, which the NOT NULL primary key column does not
        // accept.
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
        stmt.bindLong(4, entity.getInspectorId());
 
        String JobType = entity.getJobType();
        if (JobType != null) {
            stmt.bindString(5, JobType);
        }
        // Booleans go in as integers, e.g. IsAttended true binds 1 and false binds 0; readEntity
        // turns them back with a nonzero test.
        stmt.bindLong(6, entity.getIsAttended() ? 1L: 0L);
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(7, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(8, ModifyDate);
        }
        stmt.bindLong(9, entity.getCreatorId());
        stmt.bindLong(10, entity.getModifierId());
        stmt.bindLong(11, entity.getIsDeleted() ? 1L: 0L);
 
        String VisitUniqueId = entity.getVisitUniqueId();
        if (VisitUniqueId != null) {
            stmt.bindString(12, VisitUniqueId);
        }
        stmt.bindLong(13, entity.getIsMaster() ? 1L: 0L);
    }

    /**
     * Binds exactly like the DatabaseStatement overload but for the raw Android statement; any
     * column change must be made in both methods.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitInspector entity) {
        stmt.clearBindings();
 
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
        stmt.bindLong(4, entity.getInspectorId());
 
        String JobType = entity.getJobType();
        if (JobType != null) {
            stmt.bindString(5, JobType);
        }
        stmt.bindLong(6, entity.getIsAttended() ? 1L: 0L);
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(7, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(8, ModifyDate);
        }
        stmt.bindLong(9, entity.getCreatorId());
        stmt.bindLong(10, entity.getModifierId());
        stmt.bindLong(11, entity.getIsDeleted() ? 1L: 0L);
 
        String VisitUniqueId = entity.getVisitUniqueId();
        if (VisitUniqueId != null) {
            stmt.bindString(12, VisitUniqueId);
        }
        stmt.bindLong(13, entity.getIsMaster() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the row, so offset must point at
        // UNIQUE_ID.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TB_VisitInspector readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order. With offset 0, UniqueId comes from
        // column 0 and IsMaster from column 12. A larger offset reads the same layout further
        // along a wider row.
        TB_VisitInspector entity = new TB_VisitInspector(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UniqueId
            cursor.getLong(offset + 1), // serverID
            cursor.getLong(offset + 2), // VisitId
            cursor.getLong(offset + 3), // InspectorId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // JobType
            cursor.getShort(offset + 5) != 0, // IsAttended
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CreationDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ModifyDate
            cursor.getLong(offset + 8), // CreatorId
            cursor.getLong(offset + 9), // ModifierId
            cursor.getShort(offset + 10) != 0, // IsDeleted
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // VisitUniqueId
            cursor.getShort(offset + 12) != 0 // IsMaster
        );
        // Returns a new object on each call, unlike the overload below, which fills one the caller
        // already has.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TB_VisitInspector entity, int offset) {
        // Overwrites every field of the given entity in place, including the key. Nullable text
        // columns become null, not empty strings.
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerID(cursor.getLong(offset + 1));
        entity.setVisitId(cursor.getLong(offset + 2));
        entity.setInspectorId(cursor.getLong(offset + 3));
        entity.setJobType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value reads as true, not only 1.
        entity.setIsAttended(cursor.getShort(offset + 5) != 0);
        entity.setCreationDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModifyDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatorId(cursor.getLong(offset + 8));
        entity.setModifierId(cursor.getLong(offset + 9));
        entity.setIsDeleted(cursor.getShort(offset + 10) != 0);
        entity.setVisitUniqueId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsMaster(cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    public final String updateKeyAfterInsert(TB_VisitInspector entity, long rowId) {
        // rowId is ignored because the key is the text UniqueId set before insert, not SQLite's
        // row id.
        return entity.getUniqueId();
    }
    
    @Override
    public String getKey(TB_VisitInspector entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_VisitInspector entity) {
        // A key counts as present whenever UniqueId is non-null, so an empty string still counts
        // as a key.
        return entity.getUniqueId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows and refresh existing entities through
        // readEntity(cursor, entity, offset).
        return true;
    }
    
}
