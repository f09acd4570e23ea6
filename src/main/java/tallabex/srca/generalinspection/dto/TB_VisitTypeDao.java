/*
 * Maps TB_VisitType objects to rows of the SQLite table TB__VISIT_TYPE through greenDAO, which
 * calls these methods when it saves or loads records. createTable and dropTable manage the schema.
 * The bindValues overloads write an entity into an insert or update statement. readKey and the
 * readEntity overloads read a cursor row back into an entity. The column order in Properties,
 * createTable, the bind indexes (one-based) and the cursor offsets (zero-based) must stay in step.
 * Changing one of them without the others puts values into the wrong columns.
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
 * DAO for table "TB__VISIT_TYPE".
*/
public class TB_VisitTypeDao extends AbstractDao<TB_VisitType, Long> {

    /**
     * The same name is written out again in the SQL of createTable and dropTable, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "TB__VISIT_TYPE";
    public TB_VisitTypeDao(DaoConfig config) {
        super(config);
    }

    public TB_VisitTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Table properties
     */
    public static class Properties {
        
        /**
         * The first argument of each Property is the column's position. readEntity reads at offset
         * plus that number, and bindValues binds at that number plus one.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property ArabicName = new Property(1, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(2, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property IsDeleted = new Property(3, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property IsActive = new Property(4, boolean.class, "IsActive", false, "IS_ACTIVE");
    }




    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing if the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two names may be NULL, but the flags are INTEGER NOT NULL because bindValues always
        // binds them as 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"ARABIC_NAME\" TEXT," + // 1: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 2: EnglishName
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 3: IsDeleted
                "\"IS_ACTIVE\" INTEGER NOT NULL );"); // 4: IsActive
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_VisitType entity) {
        // The two name slots are bound only when the value is non-null. Without this clear, a
        // reused statement would keep the previous entity's names instead of writing NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(2, ArabicName);
        }
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(3, EnglishName);
        }
        // The boolean is stored as a number: true binds 1L and false binds 0L.
        stmt.bindLong(4, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsActive() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitType entity) {
        // Uses the same slots and null handling as the DatabaseStatement overload above, for a raw
        // Android statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(2, ArabicName);
        }
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(3, EnglishName);
        }
        stmt.bindLong(4, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsActive() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the five columns, so it is read at offset + 0.
        return cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public TB_VisitType readEntity(Cursor cursor, int offset) {
        // A NULL name column becomes a null field. A flag is true for any non-zero value, so a
        // stored 1 reads as true and 0 as false.
        TB_VisitType entity = new TB_VisitType( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArabicName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EnglishName
            cursor.getShort(offset + 3) != 0, // IsDeleted
            cursor.getShort(offset + 4) != 0 // IsActive
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_VisitType entity, int offset) {
        // Fills an existing instance in place, using the same column rules as the overload that
        // builds a new object.
        entity.setId(cursor.getLong(offset + 0));
        entity.setArabicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnglishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsDeleted(cursor.getShort(offset + 3) != 0);
        entity.setIsActive(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_VisitType entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TB_VisitType entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run updates on these entities.
        return true;
    }
    
    @Override
    public final Long updateKeyAfterInsert(TB_VisitType entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid. The row id returned by
        // the insert therefore becomes the entity's Id.
        entity.setId(rowId);
        return rowId;
    }
    
}
