/*
 * Maps TB_SystemFile objects to rows of the TB__SYSTEM_FILE SQLite table for greenDAO, keyed by
 * the text column UNIQUE_ID. The Properties ordinals fix one column order that createTable, both
 * bindValues overloads and both readEntity methods share. A field with ordinal n is bound at
 * statement parameter n + 1 and read from cursor column offset + n. AbstractDao drives the flow:
 * it calls bindValues when it writes an entity, and readKey or readEntity when it turns query rows
 * back into objects. The caller chooses the key rather than the database, so an insert leaves it
 * unchanged.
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
 * DAO for table "TB__SYSTEM_FILE".
*/
public class TB_SystemFileDao extends AbstractDao<TB_SystemFile, String> {
    
    /**
     * Table name that createTable and dropTable also spell out inline; changing one without the
     * others would point them at different tables.
     */
    public static final String TABLENAME = "TB__SYSTEM_FILE";
    
    /**
     * Properties of entity TB_SystemFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity property name, primary-key flag and
         * SQL column name. The ordinal must match the column's place in createTable and the
         * binding and cursor positions used below, so adding or reordering a column means updating
         * all of them together. Only UniqueId is flagged as the key.
         */
        public final static Property UniqueId = new Property(0, String.class, "UniqueId", true, "UNIQUE_ID");
        public final static Property ServerID = new Property(1, long.class, "serverID", false, "SERVER_ID");
        public final static Property RelatedModule = new Property(2, String.class, "RelatedModule", false, "RELATED_MODULE");
        public final static Property RefId = new Property(3, long.class, "RefId", false, "REF_ID");
        public final static Property RefUniqueId = new Property(4, String.class, "RefUniqueId", false, "REF_UNIQUE_ID");
        public final static Property FileName = new Property(5, String.class, "FileName", false, "FILE_NAME");
        public final static Property FileExt = new Property(6, String.class, "FileExt", false, "FILE_EXT");
        public final static Property FileType = new Property(7, String.class, "FileType", false, "FILE_TYPE");
        public final static Property FileUrl = new Property(8, String.class, "FileUrl", false, "FILE_URL");
        public final static Property FilePath = new Property(9, String.class, "FilePath", false, "FILE_PATH");
        public final static Property FileNotes = new Property(10, String.class, "FileNotes", false, "FILE_NOTES");
        public final static Property CreationDate = new Property(11, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(12, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(13, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(14, long.class, "ModifierId", false, "MODIFIER_ID");
        /**
         * The three flags are Java booleans held in INTEGER columns as 1 or 0.
         */
        public final static Property IsDeleted = new Property(15, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property IsTempFile = new Property(16, boolean.class, "isTempFile", false, "IS_TEMP_FILE");
        public final static Property IsSecure = new Property(17, boolean.class, "IsSecure", false, "IS_SECURE");
        public final static Property FullURL = new Property(18, String.class, "FullURL", false, "FULL_URL");
        public final static Property FullPath = new Property(19, String.class, "FullPath", false, "FULL_PATH");
    }


    /**
     * Both constructors just pass the configuration, and in the second the owning DaoSession, up
     * to AbstractDao.
     */
    public TB_SystemFileDao(DaoConfig config) {
        super(config);
    }
    
    public TB_SystemFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives (long, boolean) are NOT NULL because the entity can't
        // hold a null for them; String columns other than the key accept NULL. The trailing
        // comments give each column's Properties ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__SYSTEM_FILE\" (" +
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniqueId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverID
                "\"RELATED_MODULE\" TEXT," + // 2: RelatedModule
                "\"REF_ID\" INTEGER NOT NULL ," + // 3: RefId
                "\"REF_UNIQUE_ID\" TEXT," + // 4: RefUniqueId
                "\"FILE_NAME\" TEXT," + // 5: FileName
                "\"FILE_EXT\" TEXT," + // 6: FileExt
                "\"FILE_TYPE\" TEXT," + // 7: FileType
                "\"FILE_URL\" TEXT," + // 8: FileUrl
                "\"FILE_PATH\" TEXT," + // 9: FilePath
                "\"FILE_NOTES\" TEXT," + // 10: FileNotes
                "\"CREATION_DATE\" TEXT," + // 11: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 12: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 13: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 14: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 15: IsDeleted
                "\"IS_TEMP_FILE\" INTEGER NOT NULL ," + // 16: isTempFile
                "\"IS_SECURE\" INTEGER NOT NULL ," + // 17: IsSecure
                "\"FULL_URL\" TEXT," + // 18: FullURL
                "\"FULL_PATH\" TEXT);"); // 19: FullPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error; with true it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__SYSTEM_FILE\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity. Parameter positions are
     * one-based, so ordinal n in Properties goes to parameter n + 1; for example, ServerID
     * (ordinal 1) goes to parameter 2.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_SystemFile entity) {
        // Clearing first matters because the statement is reused: a String field that is null is
        // simply not bound, and without this it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null UniqueId leaves parameter 1 as NULL, which the NOT NULL primary key rejects, so
        // callers must set the key before writing.
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        // Primitive fields are bound unconditionally since they can't be null; an unset long is
        // written as 0.
        stmt.bindLong(2, entity.getServerID());
 
        String RelatedModule = entity.getRelatedModule();
        if (RelatedModule != null) {
            stmt.bindString(3, RelatedModule);
        }
        stmt.bindLong(4, entity.getRefId());
 
        String RefUniqueId = entity.getRefUniqueId();
        if (RefUniqueId != null) {
            stmt.bindString(5, RefUniqueId);
        }
 
        String FileName = entity.getFileName();
        if (FileName != null) {
            stmt.bindString(6, FileName);
        }
 
        String FileExt = entity.getFileExt();
        if (FileExt != null) {
            stmt.bindString(7, FileExt);
        }
 
        String FileType = entity.getFileType();
        if (FileType != null) {
            stmt.bindString(8, FileType);
        }
 
        String FileUrl = entity.getFileUrl();
        if (FileUrl != null) {
            stmt.bindString(9, FileUrl);
        }
 
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(10, FilePath);
        }
 
        String FileNotes = entity.getFileNotes();
        if (FileNotes != null) {
            stmt.bindString(11, FileNotes);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(12, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(13, ModifyDate);
        }
        stmt.bindLong(14, entity.getCreatorId());
        stmt.bindLong(15, entity.getModifierId());
        // Booleans become 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(16, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsTempFile() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsSecure() ? 1L: 0L);
 
        String FullURL = entity.getFullURL();
        if (FullURL != null) {
            stmt.bindString(19, FullURL);
        }
 
        String FullPath = entity.getFullPath();
        if (FullPath != null) {
            stmt.bindString(20, FullPath);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement. Both must
     * keep identical positions so rows written through either path read back the same.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_SystemFile entity) {
        stmt.clearBindings();
 
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        stmt.bindLong(2, entity.getServerID());
 
        String RelatedModule = entity.getRelatedModule();
        if (RelatedModule != null) {
            stmt.bindString(3, RelatedModule);
        }
        stmt.bindLong(4, entity.getRefId());
 
        String RefUniqueId = entity.getRefUniqueId();
        if (RefUniqueId != null) {
            stmt.bindString(5, RefUniqueId);
        }
 
        String FileName = entity.getFileName();
        if (FileName != null) {
            stmt.bindString(6, FileName);
        }
 
        String FileExt = entity.getFileExt();
        if (FileExt != null) {
            stmt.bindString(7, FileExt);
        }
 
        String FileType = entity.getFileType();
        if (FileType != null) {
            stmt.bindString(8, FileType);
        }
 
        String FileUrl = entity.getFileUrl();
        if (FileUrl != null) {
            stmt.bindString(9, FileUrl);
        }
 
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(10, FilePath);
        }
 
        String FileNotes = entity.getFileNotes();
        if (FileNotes != null) {
            stmt.bindString(11, FileNotes);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(12, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(13, ModifyDate);
        }
        stmt.bindLong(14, entity.getCreatorId());
        stmt.bindLong(15, entity.getModifierId());
        stmt.bindLong(16, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsTempFile() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsSecure() ? 1L: 0L);
 
        String FullURL = entity.getFullURL();
        if (FullURL != null) {
            stmt.bindString(19, FullURL);
        }
 
        String FullPath = entity.getFullPath();
        if (FullPath != null) {
            stmt.bindString(20, FullPath);
        }
    }

    /**
     * Reads only the key from the first column of the row at the given offset, returning null for
     * a SQL NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TB_SystemFile readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, with offset marking where this table's columns start
        // in the cursor (non-zero when they follow other columns, as in a join). Nullable text
        // columns are checked with isNull so SQL NULL becomes Java null, while the NOT NULL
        // primitive columns are read directly. Arguments are passed in the constructor's parameter
        // order, which must match the ordinals.
        TB_SystemFile entity = new TB_SystemFile(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UniqueId
            cursor.getLong(offset + 1), // serverID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // RelatedModule
            cursor.getLong(offset + 3), // RefId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // RefUniqueId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // FileName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // FileExt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // FileType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // FileUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // FilePath
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // FileNotes
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // CreationDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ModifyDate
            cursor.getLong(offset + 13), // CreatorId
            cursor.getLong(offset + 14), // ModifierId
            cursor.getShort(offset + 15) != 0, // IsDeleted
            cursor.getShort(offset + 16) != 0, // isTempFile
            cursor.getShort(offset + 17) != 0, // IsSecure
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // FullURL
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // FullPath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_SystemFile entity, int offset) {
        // Refreshes an existing entity in place from a row, using the same column mapping as the
        // constructor path above, so both methods must change together.
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerID(cursor.getLong(offset + 1));
        entity.setRelatedModule(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRefId(cursor.getLong(offset + 3));
        entity.setRefUniqueId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileExt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFilePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileNotes(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreationDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setModifyDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreatorId(cursor.getLong(offset + 13));
        entity.setModifierId(cursor.getLong(offset + 14));
        // getShort(...) != 0 means a stored 1 reads as true and 0 as false.
        entity.setIsDeleted(cursor.getShort(offset + 15) != 0);
        entity.setIsTempFile(cursor.getShort(offset + 16) != 0);
        entity.setIsSecure(cursor.getShort(offset + 17) != 0);
        entity.setFullURL(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFullPath(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(TB_SystemFile entity, long rowId) {
        // The key is the caller-assigned UniqueId, not the SQLite row id, so rowId is ignored and
        // the entity keeps its own key.
        return entity.getUniqueId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TB_SystemFile entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_SystemFile entity) {
        // This dereferences the entity, so it must not be null; an entity without a UniqueId
        // reports no key.
        return entity.getUniqueId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true marks the entity class as mutable, which AbstractDao checks before
        // writing a key or row values back into an existing object.
        return true;
    }
    
}
