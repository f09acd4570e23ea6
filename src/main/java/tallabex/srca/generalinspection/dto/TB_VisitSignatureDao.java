/*
 * Maps TB_VisitSignature objects to rows of the TB__VISIT_SIGNATURE SQLite table through
 * greenDAO's AbstractDao. Rows are keyed by the text UniqueId rather than a numeric row id.
 * Properties fixes each column's ordinal, and the rest of the class follows that ordinal:
 * createTable lists columns in the same order, both bindValues methods write property n to
 * statement parameter n+1, and both readEntity forms read property n from cursor column offset+n.
 * Adding, removing or reordering a column therefore means editing Properties, createTable, both
 * bindValues methods and both readEntity methods together.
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
 * DAO for table "TB__VISIT_SIGNATURE".
*/
public class TB_VisitSignatureDao extends AbstractDao<TB_VisitSignature, String> {

    /**
     * Table name used by greenDAO. createTable and dropTable repeat the same literal instead of
     * using this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "TB__VISIT_SIGNATURE";

    /**
     * Properties of entity TB_VisitSignature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key (fourth argument true). Being a
         * String, the key comes from the entity and is not generated by SQLite.
         */
        public final static Property UniqueId = new Property(0, String.class, "UniqueId", true, "UNIQUE_ID");
        public final static Property ServerID = new Property(1, long.class, "serverID", false, "SERVER_ID");
        public final static Property VisitId = new Property(2, long.class, "VisitId", false, "VISIT_ID");
        /**
         * Mapped as a BLOB. Only this column and the TEXT columns other than UNIQUE_ID may be
         * NULL; every primitive-typed property is declared NOT NULL in createTable.
         */
        public final static Property Signature = new Property(3, byte[].class, "Signature", false, "SIGNATURE");
        public final static Property FileUrl = new Property(4, String.class, "FileUrl", false, "FILE_URL");
        public final static Property FilePath = new Property(5, String.class, "FilePath", false, "FILE_PATH");
        public final static Property PersonName = new Property(6, String.class, "PersonName", false, "PERSON_NAME");
        public final static Property PersonType = new Property(7, int.class, "PersonType", false, "PERSON_TYPE");
        public final static Property PersonInfo = new Property(8, String.class, "PersonInfo", false, "PERSON_INFO");
        public final static Property CreationDate = new Property(9, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(10, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(11, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(12, long.class, "ModifierId", false, "MODIFIER_ID");
        /**
         * The three boolean properties are stored as INTEGER 1 or 0 and turned back into booleans
         * when read.
         */
        public final static Property IsDeleted = new Property(13, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property IsRefuseSign = new Property(14, boolean.class, "isRefuseSign", false, "IS_REFUSE_SIGN");
        public final static Property IsUnableSign = new Property(15, boolean.class, "isUnableSign", false, "IS_UNABLE_SIGN");
        public final static Property Email = new Property(16, String.class, "Email", false, "EMAIL");
        public final static Property Mobile = new Property(17, String.class, "Mobile", false, "MOBILE");
        public final static Property InspectorId = new Property(18, long.class, "InspectorId", false, "INSPECTOR_ID");
        public final static Property Commission = new Property(19, String.class, "Commission", false, "COMMISSION");
    }


    /**
     * Used without a session; the second constructor also attaches the DaoSession passed in.
     */
    public TB_VisitSignatureDao(DaoConfig config) {
        super(config);
    }
    
    public TB_VisitSignatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing. With false, an existing table makes execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals given in each trailing comment, and
        // readEntity relies on that order when reading a full row.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_SIGNATURE\" (" +
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniqueId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverID
                "\"VISIT_ID\" INTEGER NOT NULL ," + // 2: VisitId
                "\"SIGNATURE\" BLOB," + // 3: Signature
                "\"FILE_URL\" TEXT," + // 4: FileUrl
                "\"FILE_PATH\" TEXT," + // 5: FilePath
                "\"PERSON_NAME\" TEXT," + // 6: PersonName
                "\"PERSON_TYPE\" INTEGER NOT NULL ," + // 7: PersonType
                "\"PERSON_INFO\" TEXT," + // 8: PersonInfo
                "\"CREATION_DATE\" TEXT," + // 9: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 10: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 11: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 12: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 13: IsDeleted
                "\"IS_REFUSE_SIGN\" INTEGER NOT NULL ," + // 14: isRefuseSign
                "\"IS_UNABLE_SIGN\" INTEGER NOT NULL ," + // 15: isUnableSign
                "\"EMAIL\" TEXT," + // 16: Email
                "\"MOBILE\" TEXT," + // 17: Mobile
                "\"INSPECTOR_ID\" INTEGER NOT NULL ," + // 18: InspectorId
                "\"COMMISSION\" TEXT);"); // 19: Commission
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_SIGNATURE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_VisitSignature entity) {
        // Clearing first matters because a statement may be reused. A null field below is simply
        // not bound, and only the cleared state leaves that parameter NULL instead of carrying the
        // previous entity's value.
        stmt.clearBindings();
 
        // Parameter n holds property n-1: UniqueId (ordinal 0) goes to 1 and Commission (ordinal
        // 19) to 20. If UniqueId is null the parameter stays NULL and the NOT NULL primary key
        // rejects the row.
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
 
        byte[] Signature = entity.getSignature();
        if (Signature != null) {
            stmt.bindBlob(4, Signature);
        }
 
        String FileUrl = entity.getFileUrl();
        if (FileUrl != null) {
            stmt.bindString(5, FileUrl);
        }
 
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(6, FilePath);
        }
 
        String PersonName = entity.getPersonName();
        if (PersonName != null) {
            stmt.bindString(7, PersonName);
        }
        stmt.bindLong(8, entity.getPersonType());
 
        String PersonInfo = entity.getPersonInfo();
        if (PersonInfo != null) {
            stmt.bindString(9, PersonInfo);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(10, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(11, ModifyDate);
        }
        stmt.bindLong(12, entity.getCreatorId());
        stmt.bindLong(13, entity.getModifierId());
        // true binds 1 and false binds 0; readEntity treats any nonzero stored value as true.
        stmt.bindLong(14, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsRefuseSign() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsUnableSign() ? 1L: 0L);
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(17, Email);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(18, Mobile);
        }
        stmt.bindLong(19, entity.getInspectorId());
 
        String Commission = entity.getCommission();
        if (Commission != null) {
            stmt.bindString(20, Commission);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitSignature entity) {
        // Same bindings as the DatabaseStatement version, here for Android's own SQLiteStatement.
        // The two bodies must be changed together, or the two statement paths would write
        // different columns.
        stmt.clearBindings();
 
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
 
        byte[] Signature = entity.getSignature();
        if (Signature != null) {
            stmt.bindBlob(4, Signature);
        }
 
        String FileUrl = entity.getFileUrl();
        if (FileUrl != null) {
            stmt.bindString(5, FileUrl);
        }
 
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(6, FilePath);
        }
 
        String PersonName = entity.getPersonName();
        if (PersonName != null) {
            stmt.bindString(7, PersonName);
        }
        stmt.bindLong(8, entity.getPersonType());
 
        String PersonInfo = entity.getPersonInfo();
        if (PersonInfo != null) {
            stmt.bindString(9, PersonInfo);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(10, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(11, ModifyDate);
        }
        stmt.bindLong(12, entity.getCreatorId());
        stmt.bindLong(13, entity.getModifierId());
        stmt.bindLong(14, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsRefuseSign() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsUnableSign() ? 1L: 0L);
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(17, Email);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(18, Mobile);
        }
        stmt.bindLong(19, entity.getInspectorId());
 
        String Commission = entity.getCommission();
        if (Commission != null) {
            stmt.bindString(20, Commission);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the TEXT column at offset+0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
        
    /** @inheritdoc */
    @Override
    public TB_VisitSignature readEntity(Cursor cursor, int offset) {
        // Builds a new entity from cursor columns offset through offset+19 in Properties order, so
        // the row can be read even when these columns do not start at column 0. Nullable columns
        // are checked with isNull first, while NOT NULL primitive columns are read directly.
        TB_VisitSignature entity = new TB_VisitSignature(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UniqueId
            cursor.getLong(offset + 1), // serverID
            cursor.getLong(offset + 2), // VisitId
            cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3), // Signature
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FileUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // FilePath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PersonName
            cursor.getInt(offset + 7), // PersonType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PersonInfo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CreationDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ModifyDate
            cursor.getLong(offset + 11), // CreatorId
            cursor.getLong(offset + 12), // ModifierId
            cursor.getShort(offset + 13) != 0, // IsDeleted
            cursor.getShort(offset + 14) != 0, // isRefuseSign
            cursor.getShort(offset + 15) != 0, // isUnableSign
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Email
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Mobile
            cursor.getLong(offset + 18), // InspectorId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // Commission
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_VisitSignature entity, int offset) {
        // Refreshes an existing instance in place, using the same column-to-field mapping as the
        // constructor form above.
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerID(cursor.getLong(offset + 1));
        entity.setVisitId(cursor.getLong(offset + 2));
        entity.setSignature(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFilePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPersonName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPersonType(cursor.getInt(offset + 7));
        entity.setPersonInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreationDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setModifyDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreatorId(cursor.getLong(offset + 11));
        entity.setModifierId(cursor.getLong(offset + 12));
        // Booleans come back via getShort != 0, so a stored 1 gives true and 0 gives false.
        entity.setIsDeleted(cursor.getShort(offset + 13) != 0);
        entity.setIsRefuseSign(cursor.getShort(offset + 14) != 0);
        entity.setIsUnableSign(cursor.getShort(offset + 15) != 0);
        entity.setEmail(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMobile(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInspectorId(cursor.getLong(offset + 18));
        entity.setCommission(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(TB_VisitSignature entity, long rowId) {
        // The SQLite rowId is ignored because the key is the text UniqueId the entity already
        // carries; that value is returned unchanged.
        return entity.getUniqueId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TB_VisitSignature entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TB_VisitSignature entity) {
        // True only when UniqueId is set. The entity itself must be non-null, since getUniqueId is
        // called on it directly.
        return entity.getUniqueId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing entity through the in-place readEntity.
        return true;
    }
    
}
