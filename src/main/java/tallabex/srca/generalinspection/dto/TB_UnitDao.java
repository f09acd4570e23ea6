/*
 * Maps TB_Unit objects to the SQLite table TB__UNIT through greenDAO's AbstractDao, keyed by the
 * primitive long Id. createTable and dropTable manage the schema, and the two bindValues methods
 * copy an entity into a prepared statement for insert or update. readKey and the two readEntity
 * methods turn a cursor row back into a key or an entity. All of them share one column layout: a
 * column's ordinal in Properties is its cursor offset from the start of the row, and that ordinal
 * plus one is its statement bind index, so column order must match across createTable, Properties,
 * binding and reading. After an insert, greenDAO calls updateKeyAfterInsert to write the new row
 * id back into the entity.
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
 * DAO for table "TB__UNIT".
 */
public class TB_UnitDao extends AbstractDao<TB_Unit, Long> {

    /**
     * The name is also written as a literal inside the createTable and dropTable SQL, so renaming
     * the table means changing those strings too.
     */
    public static final String TABLENAME = "TB__UNIT";

    /**
     * Properties of entity TB_Unit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key and maps to "_id"; the other columns use the upper
         * snake-case names that createTable declares.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        /**
         * Example of the layout rule: Code has ordinal 1, so it is bound at statement index 2 and
         * read at cursor offset + 1.
         */
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property CreationDate = new Property(4, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(5, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(6, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(7, long.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(8, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    /**
     * Builds a DAO without a session; the second constructor also links it to a DaoSession.
     */
    public TB_UnitDao(DaoConfig config) {
        super(config);
    }
    
    public TB_UnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TB__UNIT" (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TB__UNIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"CREATION_DATE\" TEXT," + // 4: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 5: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 6: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 7: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 8: IsDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__UNIT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_Unit entity) {
        // Clearing first matters because null strings are skipped below: an unbound parameter is
        // NULL in SQLite, but without clearBindings a reused statement would keep the previous
        // entity's value at that index.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        // Null text fields are left unbound so the column stores NULL; the CreatorId, ModifierId
        // and IsDeleted columns are NOT NULL in createTable and are always bound from primitives.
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
        // The flag is stored as 1 or 0; readEntity treats any nonzero value as true.
        stmt.bindLong(9, entity.getIsDeleted() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_Unit entity) {
        // Same bindings as the DatabaseStatement version above but against Android's
        // SQLiteStatement, so the two methods must be edited together.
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the row's starting offset, ordinal 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TB_Unit readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull first so a SQL NULL comes back as a Java null;
        // the arguments follow the TB_Unit constructor's parameter order.
        TB_Unit entity = new TB_Unit( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreationDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ModifyDate
            cursor.getLong(offset + 6), // CreatorId
            cursor.getLong(offset + 7), // ModifierId
            cursor.getShort(offset + 8) != 0 // IsDeleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_Unit entity, int offset) {
        // Refreshes an existing instance in place, column by column, with the same offsets and
        // null handling as the constructor-based readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreationDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModifyDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatorId(cursor.getLong(offset + 6));
        entity.setModifierId(cursor.getLong(offset + 7));
        entity.setIsDeleted(cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_Unit entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY it is SQLite's rowid, so the rowid returned
        // by the insert is the entity's id and is copied into it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_Unit entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed, so an id of 0 is
        // returned as 0L, not null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_Unit entity) {
        // Always throws UnsupportedOperationException, whatever entity is passed, since a
        // primitive long Id is never null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh on TB_Unit entities.
        return true;
    }
    
}
