/*
 * Maps TB_CheckListItemNote objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by the long Id in column _id. Three numberings must stay in step: each
 * Property ordinal, the cursor offsets in readEntity, and the statement parameter index in
 * bindValues, which is the ordinal plus one because parameters count from 1. Writes go through
 * bindValues and reads through readKey and readEntity. After an insert, the new row id is copied
 * back into the object by updateKeyAfterInsert.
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
 * The Long key is the boxed form of the entity's primitive long Id, so every entity object carries
 * a key value, 0 on an object made with the no-arg constructor until it is set.
 */
public class TB_CheckListItemNoteDao extends AbstractDao<TB_CheckListItemNote, Long> {

    /**
     * Must equal the quoted table name written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "TB__CHECK_LIST_ITEM_NOTE";

    /**
     * Properties of entity TB_CheckListItemNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the position used as offset + n in readEntity and as n + 1 in
         * bindValues. The boolean marks the primary key, and the last string is the SQL column
         * name. Id is the only property flagged as key.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property ArabicNote = new Property(1, String.class, "ArabicNote", false, "ARABIC_NOTE");
        public final static Property EnglishNote = new Property(2, String.class, "EnglishNote", false, "ENGLISH_NOTE");
        /**
         * ItemId, CreatorId, ModifierId and IsDeleted are primitives and match NOT NULL columns,
         * while the String properties map to TEXT columns that accept NULL.
         */
        public final static Property ItemId = new Property(3, int.class, "ItemId", false, "ITEM_ID");
        public final static Property CreationDate = new Property(4, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(5, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(6, int.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(7, int.class, "ModifierId", false, "MODIFIER_ID");
        /**
         * Stored as INTEGER: written as 1 or 0 and read back as true for any non-zero value.
         */
        public final static Property IsDeleted = new Property(8, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    /**
     * Both constructors only hand their arguments on to AbstractDao.
     */
    public TB_CheckListItemNoteDao(DaoConfig config) {
        super(config);
    }

    public TB_CheckListItemNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so calling it when the
        // table already exists is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id. The NOT NULL
        // integer columns reject NULL, matching the primitive Java fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__CHECK_LIST_ITEM_NOTE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"ARABIC_NOTE\" TEXT," + // 1: ArabicNote
                "\"ENGLISH_NOTE\" TEXT," + // 2: EnglishNote
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 3: ItemId
                "\"CREATION_DATE\" TEXT," + // 4: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 5: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 6: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 7: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 8: IsDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__CHECK_LIST_ITEM_NOTE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_CheckListItemNote entity) {
        // Clearing first resets every parameter to NULL. A null string skipped below is then
        // stored as NULL rather than as a value left from an earlier bind on the same statement.
        stmt.clearBindings();
        // Parameter n holds the property with ordinal n - 1; for example ItemId, ordinal 3, is
        // bound at index 4.
        stmt.bindLong(1, entity.getId());

        String ArabicNote = entity.getArabicNote();
        if (ArabicNote != null) {
            stmt.bindString(2, ArabicNote);
        }

        String EnglishNote = entity.getEnglishNote();
        if (EnglishNote != null) {
            stmt.bindString(3, EnglishNote);
        }
        stmt.bindLong(4, entity.getItemId());


        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(5, CreationDate);
        }

        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(6, ModifyDate);
        }
        stmt.bindLong(7, entity.getCreatorId());
        stmt.bindLong(8, entity.getModifierId());
        // The boolean becomes 1L or 0L, since SQLite has no boolean type; readEntity restores it
        // with != 0.
        stmt.bindLong(9, entity.getIsDeleted() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_CheckListItemNote entity) {
        // Binds the same values as the DatabaseStatement overload above, but to the Android
        // statement type, so any column change must be made in both overloads.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String ArabicNote = entity.getArabicNote();
        if (ArabicNote != null) {
            stmt.bindString(2, ArabicNote);
        }

        String EnglishNote = entity.getEnglishNote();
        if (EnglishNote != null) {
            stmt.bindString(3, EnglishNote);
        }
        stmt.bindLong(4, entity.getItemId());

        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(5, CreationDate);
        }

        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(6, ModifyDate);
        }

        stmt.bindLong(7, entity.getCreatorId());
        stmt.bindLong(8, entity.getModifierId());

        stmt.bindLong(9, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column, and the long read from it is boxed into the Long key type.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TB_CheckListItemNote readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same code works
        // whether the columns start at 0 or further along in a wider result. Nullable TEXT columns
        // are checked with isNull so that NULL becomes a Java null. The NOT NULL integer columns
        // are read directly, in constructor order: ItemId, then CreatorId, then ModifierId.
        TB_CheckListItemNote entity = new TB_CheckListItemNote( //
                cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArabicNote
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EnglishNote
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreationDate
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ModifyDate
                cursor.getInt(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getShort(offset + 8) != 0 // IsDeleted
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_CheckListItemNote entity, int offset) {
        // Fills an existing instance in place, with the same offsets and null handling as the
        // readEntity above that builds a new object.
        entity.setId(cursor.getLong(offset + 0));
        entity.setArabicNote(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnglishNote(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemId(cursor.getInt(offset + 3));
        entity.setCreationDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModifyDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatorId(cursor.getInt(offset + 6));
        entity.setModifierId(cursor.getInt(offset + 7));
        entity.setIsDeleted(cursor.getShort(offset + 8) != 0);
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_CheckListItemNote entity, long rowId) {
        // Copies the row id that SQLite returned for the insert into the entity, so the object
        // matches its stored row, and returns the same value as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TB_CheckListItemNote entity) {
        // A null entity yields null. Any other entity yields its Id boxed, which is never null
        // because Id is a primitive long.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_CheckListItemNote entity) {
        // Any call throws UnsupportedOperationException, so this cannot be used to test whether an
        // entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Always true for this entity type; the flag is read by inherited AbstractDao code, not by
        // anything in this class.
        return true;
    }

}
