/*
 * Maps TB_SystemNote objects to and from rows of TB__SYSTEM_NOTE for greenDAO's AbstractDao, keyed
 * by the long Id stored in _id. The column order appears in several places that must agree: the
 * Properties ordinals, the createTable column list, the positional reads in both readEntity
 * methods and the indexes in both bindValues methods. readEntity turns the cursor columns starting
 * at a given offset into a note. bindValues writes a note into a statement and leaves null text
 * unbound. After an insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import core.util.LogBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TB__SYSTEM_NOTE".
 */
public class TB_SystemNoteDao extends AbstractDao<TB_SystemNote, Long> {

    public static final String TABLENAME = "TB__SYSTEM_NOTE";

    /**
     * Properties of entity TB_SystemNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset from the first column. Id is the only primary
         * key and maps to _id.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property NoteBody = new Property(4, String.class, "NoteBody", false, "NOTE_BODY");
        public final static Property DepartmentId = new Property(5, long.class, "DepartmentId", false, "DEPARTMENT_ID");
        public final static Property TypeId = new Property(6, int.class, "TypeId", false, "TYPE_ID");
        public final static Property CheckListId = new Property(7, long.class, "CheckListId", false, "CHECK_LIST_ID");
        public final static Property CheckListItemId = new Property(8, long.class, "CheckListItemId", false, "CHECK_LIST_ITEM_ID");
        public final static Property AutoInserted = new Property(9, boolean.class, "AutoInserted", false, "AUTO_INSERTED");
        public final static Property CreationDate = new Property(10, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(11, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(12, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(13, long.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(14, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    public TB_SystemNoteDao(DaoConfig config) {
        super(config);
    }

    public TB_SystemNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TB__SYSTEM_NOTE"
        // (...), so it does not fail on a database that already has the table. With false, an
        // existing table makes the statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns and Strings get nullable TEXT. This is why
        // readEntity null-checks only the text columns. Booleans are stored as INTEGER.
        LogBuilder.executeSql("CREATE TABLE ", constraint, "\"TB__SYSTEM_NOTE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"NOTE_BODY\" TEXT," + // 4: NoteBody
                "\"DEPARTMENT_ID\" INTEGER NOT NULL ," + // 5: DepartmentId
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 6: TypeId
                "\"CHECK_LIST_ID\" INTEGER NOT NULL ," + // 7: CheckListId
                "\"CHECK_LIST_ITEM_ID\" INTEGER NOT NULL ," + // 8: CheckListItemId
                "\"AUTO_INSERTED\" INTEGER NOT NULL ," + // 9: AutoInserted
                "\"CREATION_DATE\" TEXT," + // 10: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 11: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 12: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 13: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL );", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        LogBuilder.appendAndExecute(LogBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"TB__SYSTEM_NOTE\"", db);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TB_SystemNote entity) {
        // Returns null only for a null entity. Any real note yields its Id, which is 0 if it was
        // never set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_SystemNote entity) {
        // Always throws, so no caller may ask this DAO whether a note has a key. The primitive Id
        // leaves no null value to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_SystemNote entity, long rowId) {
        // Writes the row id produced by the insert back into the entity and returns it. The object
        // in memory then carries the same key as its stored row, so later updates or deletes by
        // key reach that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refill an existing TB_SystemNote through the three-argument
        // readEntity instead of only creating new instances.
        return true;
    }

    @Override
    public TB_SystemNote readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset, in Properties order. Text columns are checked
        // with isNull so that SQL NULL stays null, while NOT NULL numeric columns are read
        // directly. For offset 2, Code comes from cursor column 3 and IsDeleted from column 16.
        TB_SystemNote entity = new TB_SystemNote(
                cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // NoteBody
                cursor.getLong(offset + 5), // DepartmentId
                cursor.getInt(offset + 6), // TypeId
                cursor.getLong(offset + 7), // CheckListId
                cursor.getLong(offset + 8), // CheckListItemId
                cursor.getShort(offset + 9) != 0, // AutoInserted
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CreationDate
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ModifyDate
                cursor.getLong(offset + 12), // CreatorId
                cursor.getLong(offset + 13), // ModifierId
                cursor.getShort(offset + 14) != 0 // IsDeleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TB_SystemNote entity, int offset) {
        // Uses the same column mapping as the constructor-based readEntity but writes through
        // setters into an existing instance. The two methods must stay in step.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNoteBody(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDepartmentId(cursor.getLong(offset + 5));
        entity.setTypeId(cursor.getInt(offset + 6));
        entity.setCheckListId(cursor.getLong(offset + 7));
        entity.setCheckListItemId(cursor.getLong(offset + 8));
        // Any nonzero stored value, for example 2, reads as true; 0 reads as false.
        entity.setAutoInserted(cursor.getShort(offset + 9) != 0);
        entity.setCreationDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setModifyDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatorId(cursor.getLong(offset + 12));
        entity.setModifierId(cursor.getLong(offset + 13));
        entity.setIsDeleted(cursor.getShort(offset + 14) != 0);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return LogBuilder.readLongKey(offset, 0, cursor);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TB_SystemNote entity) {
        // Bindings are cleared first because null text fields are skipped below. Without this, a
        // reused statement would keep the previous note's value in that slot instead of NULL.
        stmt.clearBindings();
        // SQLite parameters are 1-based, so Properties ordinal n binds at index n + 1: Id binds at
        // 1 and IsDeleted at 15.
        stmt.bindLong(1, entity.getId());
        String Code = entity.getCode();
        // A null Code is left unbound, which after clearBindings stores SQL NULL.
        if (Code != null) {
            stmt.bindString(2, Code);
        }
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(3, ArabicName);
        }
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(4, EnglishName);
        }
        String NoteBody = entity.getNoteBody();
        if (NoteBody != null) {
            stmt.bindString(5, NoteBody);
        }
        stmt.bindLong(6, entity.getDepartmentId());
        stmt.bindLong(7, entity.getTypeId());
        stmt.bindLong(8, entity.getCheckListId());
        stmt.bindLong(9, entity.getCheckListItemId());
        // Booleans are bound as 1 or 0 to fit the INTEGER column.
        stmt.bindLong(10, entity.getAutoInserted() ? 1L : 0L);
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(11, CreationDate);
        }
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(12, ModifyDate);
        }
        stmt.bindLong(13, entity.getCreatorId());
        stmt.bindLong(14, entity.getModifierId());
        stmt.bindLong(15, entity.getIsDeleted() ? 1L : 0L);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_SystemNote entity) {
        // Performs the same binding as the SQLiteStatement overload, for greenDAO's
        // DatabaseStatement. Both overloads must keep identical indexes.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(3, ArabicName);
        }
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(4, EnglishName);
        }
        String NoteBody = entity.getNoteBody();
        if (NoteBody != null) {
            stmt.bindString(5, NoteBody);
        }
        stmt.bindLong(6, entity.getDepartmentId());
        stmt.bindLong(7, entity.getTypeId());
        stmt.bindLong(8, entity.getCheckListId());
        stmt.bindLong(9, entity.getCheckListItemId());
        stmt.bindLong(10, entity.getAutoInserted() ? 1L: 0L);
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(11, CreationDate);
        }
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(12, ModifyDate);
        }
        stmt.bindLong(13, entity.getCreatorId());
        stmt.bindLong(14, entity.getModifierId());
        stmt.bindLong(15, entity.getIsDeleted() ? 1L: 0L);
    }

}
