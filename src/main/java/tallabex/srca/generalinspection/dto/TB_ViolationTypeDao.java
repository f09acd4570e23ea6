/*
 * Maps TB_ViolationType objects to rows of one SQLite table through greenDAO's AbstractDao. It
 * supplies the table schema, turns an entity into statement parameters, and turns cursor rows back
 * into entities. The Properties ordinals, the CREATE TABLE column order, the bind positions
 * (ordinal plus one) and the cursor reads (offset plus ordinal) all describe the same nine
 * columns. Any column change must therefore be made in every one of these places, including both
 * bindValues overloads.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import core.util.LogBuilder;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "TB__VIOLATION_TYPE".
*/
public class TB_ViolationTypeDao extends AbstractDao<TB_ViolationType, Long> {

    /**
     * The double underscore in the table name must match the quoted name used by createTable and
     * dropTable.
     */
    public static final String TABLENAME = "TB__VIOLATION_TYPE";

    /**
     * Properties of entity TB_ViolationType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used by the cursor reads. The true
         * flag marks Id as the primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property CreationDate = new Property(4, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(5, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(6, int.class, "CreatorId", false, "CREATOR_ID");
        /**
         * The boolean is held as an INTEGER column, written as 1 or 0 and read back as non-zero
         * for true.
         */
        public final static Property IsDeleted = new Property(7, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property ModifierId = new Property(8, int.class, "ModifierId", false, "MODIFIER_ID");
    }


    public TB_ViolationTypeDao(DaoConfig config) {
        super(config);
    }
    
    public TB_ViolationTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields "CREATE TABLE IF NOT EXISTS ...", so repeated creation is harmless;
        // passing false yields plain "CREATE TABLE ...".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which in SQLite aliases the rowid, so the insert
        // row id equals the entity Id. The three int and boolean columns are NOT NULL because
        // their Java types are primitives.
        LogBuilder.executeSql("CREATE TABLE ", constraint, "\"TB__VIOLATION_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"CREATION_DATE\" TEXT," + // 4: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 5: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 6: CreatorId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 7: IsDeleted
                "\"MODIFIER_ID\" INTEGER NOT NULL );", //
                db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP statement carries no IF EXISTS guard.
        LogBuilder.appendAndExecute(LogBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"TB__VIOLATION_TYPE\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_ViolationType entity) {
        // Clearing first matters because null strings are skipped below; without it, a reused
        // statement would keep the previous entity's value in those slots instead of NULL.
        stmt.clearBindings();
 
        // SQL parameter positions are 1-based, so the column at ordinal 0 binds at position 1.
        stmt.bindLong(1, entity.getId());
 
        String Code = entity.getCode();
        // A null Code is left unbound, which stores SQL NULL.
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
        // Primitive fields are always bound, which satisfies the NOT NULL columns. IsDeleted is
        // converted to 1L or 0L because SQLite has no boolean type.
        stmt.bindLong(7, entity.getCreatorId());
        stmt.bindLong(8, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(9, entity.getModifierId());
    }

    /**
     * This overload must bind exactly as the DatabaseStatement version above, because either may
     * be used depending on the statement type.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_ViolationType entity) {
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
        stmt.bindLong(8, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(9, entity.getModifierId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 relative to the row offset holds the key.
        return LogBuilder.readLongKey(offset, 0, cursor);
    }    

    @Override
    public TB_ViolationType readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; with offset 3, for example, Code comes
        // from cursor column 4 and ModifierId from column 11. Nullable text columns are checked
        // with isNull so NULL becomes null rather than an empty value.
        TB_ViolationType entity = new TB_ViolationType( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreationDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ModifyDate
            cursor.getInt(offset + 6), // CreatorId
            cursor.getShort(offset + 7) != 0, // IsDeleted
            cursor.getInt(offset + 8) // ModifierId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TB_ViolationType entity, int offset) {
        // This overload fills an existing entity in place instead of allocating a new one, using
        // the same column mapping as the constructor form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreationDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModifyDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatorId(cursor.getInt(offset + 6));
        // Any non-zero stored value maps to true, matching the 1/0 written by bindValues.
        entity.setIsDeleted(cursor.getShort(offset + 7) != 0);
        entity.setModifierId(cursor.getInt(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(TB_ViolationType entity, long rowId) {
        // Because "_id" aliases the rowid, the id assigned by the insert is copied back into the
        // entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TB_ViolationType entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_ViolationType entity) {
        // Every call throws, so callers must not rely on this check for this entity type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to refresh entity fields from the database.
        return true;
    }
    
}
