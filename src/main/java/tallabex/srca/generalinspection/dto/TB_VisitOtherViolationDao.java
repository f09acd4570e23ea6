/*
 * Maps TB_VisitOtherViolation objects to rows of a SQLite table whose primary key is a string
 * column, building on greenDAO's AbstractDao. Properties gives each field a column index and a
 * column name. createTable declares the columns in that same order. Both bindValues methods write
 * an entity into statement parameters 1 to 19 in that order, and readKey and both readEntity
 * methods read cursor columns offset+0 to offset+18 in that order. Adding or moving a column
 * therefore means changing the Property index, the CREATE statement, both bind methods and both
 * read methods together. Booleans are stored as 0/1 integers, and only the String fields may be
 * NULL.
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
 * DAO for table "TB__VISIT_OTHER_VIOLATION".
*/
public class TB_VisitOtherViolationDao extends AbstractDao<TB_VisitOtherViolation, String> {

    /**
     * The same table name literal is repeated inside createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "TB__VISIT_OTHER_VIOLATION";

    /**
     * Properties of entity TB_VisitOtherViolation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UniqueId is the only property flagged as primary key, and its String type matches the
         * DAO's key type parameter.
         */
        public final static Property UniqueId = new Property(0, String.class, "UniqueId", true, "UNIQUE_ID");
        /**
         * The Java property name is the lower-case "serverID", unlike the others; SQL and query
         * builders refer to the column name SERVER_ID.
         */
        public final static Property ServerID = new Property(1, long.class, "serverID", false, "SERVER_ID");
        public final static Property VisitId = new Property(2, long.class, "VisitId", false, "VISIT_ID");
        public final static Property Notes = new Property(3, String.class, "Notes", false, "NOTES");
        public final static Property IsViolation = new Property(4, boolean.class, "IsViolation", false, "IS_VIOLATION");
        public final static Property UserFine = new Property(5, double.class, "UserFine", false, "USER_FINE");
        public final static Property IsSolved = new Property(6, boolean.class, "IsSolved", false, "IS_SOLVED");
        public final static Property IsPreviousReview = new Property(7, boolean.class, "IsPreviousReview", false, "IS_PREVIOUS_REVIEW");
        public final static Property SolveDate = new Property(8, String.class, "SolveDate", false, "SOLVE_DATE");
        public final static Property Counter = new Property(9, int.class, "Counter", false, "COUNTER");
        public final static Property RefId = new Property(10, long.class, "RefId", false, "REF_ID");
        public final static Property RefUniqueId = new Property(11, String.class, "RefUniqueId", false, "REF_UNIQUE_ID");
        public final static Property CreationDate = new Property(12, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(13, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(14, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(15, long.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(16, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property FacilityId = new Property(17, long.class, "FacilityId", false, "FACILITY_ID");
        /**
         * Index 18 is the last column. readEntity reads it at offset+18 and bindValues writes it
         * to parameter 19, because statement parameters are the Property index plus one.
         */
        public final static Property PreviewdInVisitId = new Property(18, long.class, "previewdInVisitId", false, "PREVIEWD_IN_VISIT_ID");
    }


    /**
     * Builds the DAO without a session; AbstractDao keeps the config, which supplies the database
     * and table metadata.
     */
    public TB_VisitOtherViolationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession up to AbstractDao together with the config.
     */
    public TB_VisitOtherViolationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so it can
        // run against a database that already has the table. With false, SQLite raises an error if
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column backed by a primitive is NOT NULL, which matches the bind methods always
        // binding it. The TEXT columns without NOT NULL are exactly the ones bindValues leaves
        // unbound when the getter returns null.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_OTHER_VIOLATION\" (" +
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniqueId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverID
                "\"VISIT_ID\" INTEGER NOT NULL ," + // 2: VisitId
                "\"NOTES\" TEXT," + // 3: Notes
                "\"IS_VIOLATION\" INTEGER NOT NULL ," + // 4: IsViolation
                "\"USER_FINE\" REAL NOT NULL ," + // 5: UserFine
                "\"IS_SOLVED\" INTEGER NOT NULL ," + // 6: IsSolved
                "\"IS_PREVIOUS_REVIEW\" INTEGER NOT NULL ," + // 7: IsPreviousReview
                "\"SOLVE_DATE\" TEXT," + // 8: SolveDate
                "\"COUNTER\" INTEGER NOT NULL ," + // 9: Counter
                "\"REF_ID\" INTEGER NOT NULL ," + // 10: RefId
                "\"REF_UNIQUE_ID\" TEXT," + // 11: RefUniqueId
                "\"CREATION_DATE\" TEXT," + // 12: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 13: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 14: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 15: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 16: IsDeleted
                "\"FACILITY_ID\" INTEGER NOT NULL ," + // 17: FacilityId
                "\"PREVIEWD_IN_VISIT_ID\" INTEGER NOT NULL );"); // 18: previewdInVisitId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_OTHER_VIOLATION\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_VisitOtherViolation entity) {
        // Statements are reused across entities, and null strings below are skipped rather than
        // bound. Clearing first makes a skipped parameter NULL instead of carrying over the
        // previous entity's value.
        stmt.clearBindings();
 
        String UniqueId = entity.getUniqueId();
        // If UniqueId is null, parameter 1 stays NULL, and the PRIMARY KEY NOT NULL column makes
        // the write fail.
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        // Parameter numbers are 1-based and run one above the Property index, so serverID (index
        // 1) goes to parameter 2.
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(4, Notes);
        }
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(5, entity.getIsViolation() ? 1L: 0L);
        // UserFine is a double bound to the REAL column, so fractional amounts keep their value.
        stmt.bindDouble(6, entity.getUserFine());
        stmt.bindLong(7, entity.getIsSolved() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsPreviousReview() ? 1L: 0L);
 
        String SolveDate = entity.getSolveDate();
        if (SolveDate != null) {
            stmt.bindString(9, SolveDate);
        }
        // Counter is an int and is widened to long for binding; readEntity reads it back with
        // getInt.
        stmt.bindLong(10, entity.getCounter());
        stmt.bindLong(11, entity.getRefId());
 
        String RefUniqueId = entity.getRefUniqueId();
        if (RefUniqueId != null) {
            stmt.bindString(12, RefUniqueId);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(13, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(14, ModifyDate);
        }
        stmt.bindLong(15, entity.getCreatorId());
        stmt.bindLong(16, entity.getModifierId());
        stmt.bindLong(17, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(18, entity.getFacilityId());
        stmt.bindLong(19, entity.getPreviewdInVisitId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitOtherViolation entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. The
        // two must stay identical in parameter numbers and order, or rows written through
        // different paths would disagree.
        stmt.clearBindings();
 
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(4, Notes);
        }
        stmt.bindLong(5, entity.getIsViolation() ? 1L: 0L);
        stmt.bindDouble(6, entity.getUserFine());
        stmt.bindLong(7, entity.getIsSolved() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsPreviousReview() ? 1L: 0L);
 
        String SolveDate = entity.getSolveDate();
        if (SolveDate != null) {
            stmt.bindString(9, SolveDate);
        }
        stmt.bindLong(10, entity.getCounter());
        stmt.bindLong(11, entity.getRefId());
 
        String RefUniqueId = entity.getRefUniqueId();
        if (RefUniqueId != null) {
            stmt.bindString(12, RefUniqueId);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(13, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(14, ModifyDate);
        }
        stmt.bindLong(15, entity.getCreatorId());
        stmt.bindLong(16, entity.getModifierId());
        stmt.bindLong(17, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(18, entity.getFacilityId());
        stmt.bindLong(19, entity.getPreviewdInVisitId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key column at offset+0 and returns null for a NULL cell.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TB_VisitOtherViolation readEntity(Cursor cursor, int offset) {
        // The argument order must match the TB_VisitOtherViolation constructor's parameter order.
        // offset lets this row's columns start partway through a cursor row; with offset 0, Notes
        // is column 3, and with offset 5 it is column 8.
        TB_VisitOtherViolation entity = new TB_VisitOtherViolation(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UniqueId
            cursor.getLong(offset + 1), // serverID
            cursor.getLong(offset + 2), // VisitId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Notes
            cursor.getShort(offset + 4) != 0, // IsViolation
            cursor.getDouble(offset + 5), // UserFine
            cursor.getShort(offset + 6) != 0, // IsSolved
            cursor.getShort(offset + 7) != 0, // IsPreviousReview
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // SolveDate
            cursor.getInt(offset + 9), // Counter
            cursor.getLong(offset + 10), // RefId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RefUniqueId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CreationDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ModifyDate
            cursor.getLong(offset + 14), // CreatorId
            cursor.getLong(offset + 15), // ModifierId
            cursor.getShort(offset + 16) != 0, // IsDeleted
            cursor.getLong(offset + 17), // FacilityId
            cursor.getLong(offset + 18) // previewdInVisitId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TB_VisitOtherViolation entity, int offset) {
        // Fills an existing instance in place instead of allocating one, using the same column
        // mapping as the other readEntity.
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerID(cursor.getLong(offset + 1));
        entity.setVisitId(cursor.getLong(offset + 2));
        entity.setNotes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsViolation(cursor.getShort(offset + 4) != 0);
        entity.setUserFine(cursor.getDouble(offset + 5));
        entity.setIsSolved(cursor.getShort(offset + 6) != 0);
        entity.setIsPreviousReview(cursor.getShort(offset + 7) != 0);
        entity.setSolveDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCounter(cursor.getInt(offset + 9));
        entity.setRefId(cursor.getLong(offset + 10));
        entity.setRefUniqueId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreationDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setModifyDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreatorId(cursor.getLong(offset + 14));
        entity.setModifierId(cursor.getLong(offset + 15));
        entity.setIsDeleted(cursor.getShort(offset + 16) != 0);
        entity.setFacilityId(cursor.getLong(offset + 17));
        entity.setPreviewdInVisitId(cursor.getLong(offset + 18));
     }
    
    @Override
    public final String updateKeyAfterInsert(TB_VisitOtherViolation entity, long rowId) {
        // rowId is ignored because the key is the string UniqueId, which the caller sets before
        // insert; SQLite does not generate it.
        return entity.getUniqueId();
    }
    
    @Override
    public String getKey(TB_VisitOtherViolation entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_VisitOtherViolation entity) {
        // True once UniqueId is set. Unlike getKey, this expects a non-null entity.
        return entity.getUniqueId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated and refreshed
        // through this DAO.
        return true;
    }
    
}
