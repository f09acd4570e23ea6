/*
 * Maps region records between TB_Region objects and the SQLite table TB__REGION through greenDAO's
 * AbstractDao, keyed by a Long id. The ordinals in Properties fix two things: the 1-based
 * statement parameter used when writing (ordinal + 1) and the cursor position used when reading
 * (offset + ordinal). The create-table SQL, both bindValues overloads and both readEntity
 * overloads must therefore change together. Text columns may hold NULL, while the id, branch and
 * deleted flag are NOT NULL, and the flag is stored as the integer 1 or 0.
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
 * DAO for table "TB__REGION".
*/
public class TB_RegionDao extends AbstractDao<TB_Region, Long> {

    public static final String TABLENAME = "TB__REGION";

    /**
     * Properties of entity TB_Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the column positions that bindValues and readEntity rely on, the
         * last argument is the SQL column name, and only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property BranchId = new Property(4, int.class, "BranchId", false, "BRANCH_ID");
        public final static Property IsDeleted = new Property(5, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    public TB_RegionDao(DaoConfig config) {
        super(config);
    }
    
    public TB_RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TB__REGION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"BRANCH_ID\" INTEGER NOT NULL ," + // 4: BranchId
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 5: IsDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__REGION\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_Region entity) {
        // Clearing first matters because null text fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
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
        stmt.bindLong(5, entity.getBranchId());
        // The boolean is written as 1 or 0 to fit the INTEGER NOT NULL column.
        stmt.bindLong(6, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TB_Region entity) {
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
        stmt.bindLong(5, entity.getBranchId());
        stmt.bindLong(6, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this entity's columns start, so the key is the first of
        // them.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public TB_Region readEntity(Cursor cursor, int offset) {
        // Text columns go through isNull so a NULL cell becomes a Java null. IsDeleted is true for
        // any nonzero stored value, e.g. 1 gives true and 0 gives false.
        TB_Region entity = new TB_Region( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
            cursor.getInt(offset + 4), // BranchId
            cursor.getShort(offset + 5) != 0 // IsDeleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TB_Region entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the
        // constructor-based overload.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBranchId(cursor.getInt(offset + 4));
        entity.setIsDeleted(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(TB_Region entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the rowid
        // returned by an insert is the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TB_Region entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_Region entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
