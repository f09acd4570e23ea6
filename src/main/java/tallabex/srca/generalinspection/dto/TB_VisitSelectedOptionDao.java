/*
 * Maps TB_VisitSelectedOption objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by the text UniqueId. createTable and dropTable manage the schema. The two bindValues
 * methods write an entity into a prepared statement, and readKey and both readEntity methods
 * rebuild data from a cursor. All of these depend on one column order: the property with ordinal n
 * is bound at parameter n+1 and read at cursor column offset+n, so the Properties list, the CREATE
 * TABLE text, the bind indices and the cursor offsets must change together. The key comes from the
 * entity itself, so SQLite row ids are never used as keys.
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
 * DAO for table "TB__VISIT_SELECTED_OPTION".
*/
public class TB_VisitSelectedOptionDao extends AbstractDao<TB_VisitSelectedOption, String> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so a
     * rename must be made in all three places.
     */
    public static final String TABLENAME = "TB__VISIT_SELECTED_OPTION";

    /**
     * Properties of entity TB_VisitSelectedOption.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal (column position), the Java type, the entity property
         * name, whether it is the primary key, and the column name; UniqueId is the only one
         * marked as primary key.
         */
        public final static Property UniqueId = new Property(0, String.class, "UniqueId", true, "UNIQUE_ID");
        /**
         * The property name "serverID" starts in lower case, unlike its neighbours, and is kept
         * exactly as written because it names the entity property.
         */
        public final static Property ServerID = new Property(1, long.class, "serverID", false, "SERVER_ID");
        public final static Property VisitId = new Property(2, long.class, "VisitId", false, "VISIT_ID");
        public final static Property CheckListItemId = new Property(3, long.class, "CheckListItemId", false, "CHECK_LIST_ITEM_ID");
        public final static Property OptionId = new Property(4, long.class, "OptionId", false, "OPTION_ID");
        public final static Property OptionComment = new Property(5, String.class, "OptionComment", false, "OPTION_COMMENT");
        /**
         * A double property is stored as a REAL column and read back with getDouble.
         */
        public final static Property AnswerValue = new Property(6, double.class, "AnswerValue", false, "ANSWER_VALUE");
        public final static Property UserEntry = new Property(7, String.class, "UserEntry", false, "USER_ENTRY");
        /**
         * Boolean properties are stored as INTEGER 0 or 1, because SQLite has no boolean column
         * type.
         */
        public final static Property IsViolation = new Property(8, boolean.class, "IsViolation", false, "IS_VIOLATION");
        public final static Property IsSolved = new Property(9, boolean.class, "IsSolved", false, "IS_SOLVED");
        public final static Property SolveDate = new Property(10, String.class, "SolveDate", false, "SOLVE_DATE");
        public final static Property Counter = new Property(11, int.class, "Counter", false, "COUNTER");
        public final static Property RefrenceId = new Property(12, long.class, "RefrenceId", false, "REFRENCE_ID");
        public final static Property IsPreviousReview = new Property(13, boolean.class, "IsPreviousReview", false, "IS_PREVIOUS_REVIEW");
        public final static Property ReviewerNote = new Property(14, String.class, "ReviewerNote", false, "REVIEWER_NOTE");
        public final static Property ReviewDate = new Property(15, String.class, "ReviewDate", false, "REVIEW_DATE");
        public final static Property Reviewer = new Property(16, String.class, "Reviewer", false, "REVIEWER");
        public final static Property CreationDate = new Property(17, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property CreatorId = new Property(18, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(19, long.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property ModifyDate = new Property(20, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property IsDeleted = new Property(21, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property RefUniqueId = new Property(22, String.class, "RefUniqueId", false, "REF_UNIQUE_ID");
        public final static Property PreviewdInVisitId = new Property(23, long.class, "previewdInVisitId", false, "PREVIEWD_IN_VISIT_ID");
        public final static Property FacilityId = new Property(24, long.class, "FacilityId", false, "FACILITY_ID");
    }


    /**
     * Builds the DAO without a session; the second constructor also passes the DaoSession to
     * AbstractDao.
     */
    public TB_VisitSelectedOptionDao(DaoConfig config) {
        super(config);
    }
    
    public TB_VisitSelectedOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running the statement against a database that already has the
        // table is not an error, so it can run on every start.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive property gets NOT NULL and every String property is nullable, so a null
        // String is stored as SQL NULL while numbers and booleans always hold a value.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_SELECTED_OPTION\" (" + //
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniqueId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverID
                "\"VISIT_ID\" INTEGER NOT NULL ," + // 2: VisitId
                "\"CHECK_LIST_ITEM_ID\" INTEGER NOT NULL ," + // 3: CheckListItemId
                "\"OPTION_ID\" INTEGER NOT NULL ," + // 4: OptionId
                "\"OPTION_COMMENT\" TEXT," + // 5: OptionComment
                "\"ANSWER_VALUE\" REAL NOT NULL ," + // 6: AnswerValue
                "\"USER_ENTRY\" TEXT," + // 7: UserEntry
                "\"IS_VIOLATION\" INTEGER NOT NULL ," + // 8: IsViolation
                "\"IS_SOLVED\" INTEGER NOT NULL ," + // 9: IsSolved
                "\"SOLVE_DATE\" TEXT," + // 10: SolveDate
                "\"COUNTER\" INTEGER NOT NULL ," + // 11: Counter
                "\"REFRENCE_ID\" INTEGER NOT NULL ," + // 12: RefrenceId
                "\"IS_PREVIOUS_REVIEW\" INTEGER NOT NULL ," + // 13: IsPreviousReview
                "\"REVIEWER_NOTE\" TEXT," + // 14: ReviewerNote
                "\"REVIEW_DATE\" TEXT," + // 15: ReviewDate
                "\"REVIEWER\" TEXT," + // 16: Reviewer
                "\"CREATION_DATE\" TEXT," + // 17: CreationDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 18: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 19: ModifierId
                "\"MODIFY_DATE\" TEXT," + // 20: ModifyDate
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 21: IsDeleted
                "\"REF_UNIQUE_ID\" TEXT," + // 22: RefUniqueId
                "\"PREVIEWD_IN_VISIT_ID\" INTEGER NOT NULL ," + // 23: previewdInVisitId
                "\"FACILITY_ID\" INTEGER NOT NULL );"); // 24: FacilityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_SELECTED_OPTION\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_VisitSelectedOption entity) {
        // Statements are reused between entities, and null Strings below are skipped rather than
        // bound, so clearing first is what turns a skipped parameter into NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        String UniqueId = entity.getUniqueId();
        // A null UniqueId leaves parameter 1 as NULL, which the NOT NULL primary key rejects on
        // insert.
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        // The parameter index is the ordinal plus one; for example, ServerID has ordinal 1 and
        // binds at index 2, and FacilityId has ordinal 24 and binds at 25.
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
        stmt.bindLong(4, entity.getCheckListItemId());
        stmt.bindLong(5, entity.getOptionId());
 
        String OptionComment = entity.getOptionComment();
        if (OptionComment != null) {
            stmt.bindString(6, OptionComment);
        }
        stmt.bindDouble(7, entity.getAnswerValue());
 
        String UserEntry = entity.getUserEntry();
        if (UserEntry != null) {
            stmt.bindString(8, UserEntry);
        }
        // true is written as 1 and false as 0; readEntity treats any nonzero value as true.
        stmt.bindLong(9, entity.getIsViolation() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsSolved() ? 1L: 0L);
 
        String SolveDate = entity.getSolveDate();
        if (SolveDate != null) {
            stmt.bindString(11, SolveDate);
        }
        // The int Counter is widened to long for binding; it is read back with getInt.
        stmt.bindLong(12, entity.getCounter());
        stmt.bindLong(13, entity.getRefrenceId());
        stmt.bindLong(14, entity.getIsPreviousReview() ? 1L: 0L);
 
        String ReviewerNote = entity.getReviewerNote();
        if (ReviewerNote != null) {
            stmt.bindString(15, ReviewerNote);
        }
 
        String ReviewDate = entity.getReviewDate();
        if (ReviewDate != null) {
            stmt.bindString(16, ReviewDate);
        }
 
        String Reviewer = entity.getReviewer();
        if (Reviewer != null) {
            stmt.bindString(17, Reviewer);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(18, CreationDate);
        }
        stmt.bindLong(19, entity.getCreatorId());
        stmt.bindLong(20, entity.getModifierId());
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(21, ModifyDate);
        }
        stmt.bindLong(22, entity.getIsDeleted() ? 1L: 0L);
 
        String RefUniqueId = entity.getRefUniqueId();
        if (RefUniqueId != null) {
            stmt.bindString(23, RefUniqueId);
        }
        stmt.bindLong(24, entity.getPreviewdInVisitId());
        stmt.bindLong(25, entity.getFacilityId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitSelectedOption entity) {
        // This mirrors the DatabaseStatement overload above, but for the platform SQLiteStatement,
        // so the two bodies must keep the same indices and null handling.
        stmt.clearBindings();
 
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
        stmt.bindLong(4, entity.getCheckListItemId());
        stmt.bindLong(5, entity.getOptionId());
 
        String OptionComment = entity.getOptionComment();
        if (OptionComment != null) {
            stmt.bindString(6, OptionComment);
        }
        stmt.bindDouble(7, entity.getAnswerValue());
 
        String UserEntry = entity.getUserEntry();
        if (UserEntry != null) {
            stmt.bindString(8, UserEntry);
        }
        stmt.bindLong(9, entity.getIsViolation() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsSolved() ? 1L: 0L);
 
        String SolveDate = entity.getSolveDate();
        if (SolveDate != null) {
            stmt.bindString(11, SolveDate);
        }
        stmt.bindLong(12, entity.getCounter());
        stmt.bindLong(13, entity.getRefrenceId());
        stmt.bindLong(14, entity.getIsPreviousReview() ? 1L: 0L);
 
        String ReviewerNote = entity.getReviewerNote();
        if (ReviewerNote != null) {
            stmt.bindString(15, ReviewerNote);
        }
 
        String ReviewDate = entity.getReviewDate();
        if (ReviewDate != null) {
            stmt.bindString(16, ReviewDate);
        }
 
        String Reviewer = entity.getReviewer();
        if (Reviewer != null) {
            stmt.bindString(17, Reviewer);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(18, CreationDate);
        }
        stmt.bindLong(19, entity.getCreatorId());
        stmt.bindLong(20, entity.getModifierId());
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(21, ModifyDate);
        }
        stmt.bindLong(22, entity.getIsDeleted() ? 1L: 0L);
 
        String RefUniqueId = entity.getRefUniqueId();
        if (RefUniqueId != null) {
            stmt.bindString(23, RefUniqueId);
        }
        stmt.bindLong(24, entity.getPreviewdInVisitId());
        stmt.bindLong(25, entity.getFacilityId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row; a NULL column gives a
        // null key rather than a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TB_VisitSelectedOption readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional and must follow the entity constructor's parameter
        // order, which matches the ordinals. The offset lets this entity's columns start partway
        // along a wider row: with offset 3, UniqueId is read from column 3 and FacilityId from
        // column 27.
        TB_VisitSelectedOption entity = new TB_VisitSelectedOption( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UniqueId
            cursor.getLong(offset + 1), // serverID
            cursor.getLong(offset + 2), // VisitId
            cursor.getLong(offset + 3), // CheckListItemId
            cursor.getLong(offset + 4), // OptionId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // OptionComment
            cursor.getDouble(offset + 6), // AnswerValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // UserEntry
            cursor.getShort(offset + 8) != 0, // IsViolation
            cursor.getShort(offset + 9) != 0, // IsSolved
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // SolveDate
            cursor.getInt(offset + 11), // Counter
            cursor.getLong(offset + 12), // RefrenceId
            cursor.getShort(offset + 13) != 0, // IsPreviousReview
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ReviewerNote
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ReviewDate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Reviewer
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // CreationDate
            cursor.getLong(offset + 18), // CreatorId
            cursor.getLong(offset + 19), // ModifierId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ModifyDate
            cursor.getShort(offset + 21) != 0, // IsDeleted
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // RefUniqueId
            cursor.getLong(offset + 23), // previewdInVisitId
            cursor.getLong(offset + 24) // FacilityId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TB_VisitSelectedOption entity, int offset) {
        // Refreshes an existing object in place with the same column mapping as the
        // constructor-based readEntity, so both must change together.
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerID(cursor.getLong(offset + 1));
        entity.setVisitId(cursor.getLong(offset + 2));
        entity.setCheckListItemId(cursor.getLong(offset + 3));
        entity.setOptionId(cursor.getLong(offset + 4));
        entity.setOptionComment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAnswerValue(cursor.getDouble(offset + 6));
        entity.setUserEntry(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsViolation(cursor.getShort(offset + 8) != 0);
        entity.setIsSolved(cursor.getShort(offset + 9) != 0);
        entity.setSolveDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCounter(cursor.getInt(offset + 11));
        entity.setRefrenceId(cursor.getLong(offset + 12));
        entity.setIsPreviousReview(cursor.getShort(offset + 13) != 0);
        entity.setReviewerNote(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReviewDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReviewer(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreationDate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreatorId(cursor.getLong(offset + 18));
        entity.setModifierId(cursor.getLong(offset + 19));
        entity.setModifyDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsDeleted(cursor.getShort(offset + 21) != 0);
        entity.setRefUniqueId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPreviewdInVisitId(cursor.getLong(offset + 23));
        entity.setFacilityId(cursor.getLong(offset + 24));
     }
    
    @Override
    public final String updateKeyAfterInsert(TB_VisitSelectedOption entity, long rowId) {
        // rowId is ignored because the key is the entity's own text UniqueId and insertion does
        // not change it.
        return entity.getUniqueId();
    }
    
    @Override
    public String getKey(TB_VisitSelectedOption entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_VisitSelectedOption entity) {
        // Unlike getKey, this has no null check, so the entity must not be null.
        return entity.getUniqueId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true means update and refresh operations are allowed for this entity type.
        return true;
    }
    
}
