/*
 * Maps shape records between TB_Shape objects and the SQLite table TB__SHAPE through greenDAO's
 * AbstractDao, with a Long key over the primitive id. Writing binds the fields to statement
 * parameters 1 to 9 and reading takes them from cursor positions offset + 0 to offset + 8, both in
 * Properties ordinal order. The CREATE TABLE text, the two bindValues overloads and the two
 * readEntity overloads must stay aligned whenever a column is added or moved. Id, DepartmentId and
 * IsDeleted are NOT NULL, while the names, dates and user ids are nullable text.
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
 * DAO for table "TB__SHAPE".
*/
public class TB_ShapeDao extends AbstractDao<TB_Shape, Long> {

    public static final String TABLENAME = "TB__SHAPE";

    /**
     * Properties of entity TB_Shape.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, entity field name, primary-key flag and
         * SQL column name. Queries built from these constants refer to the columns by the names
         * given here.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property ArabicName = new Property(1, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(2, String.class, "EnglishName", false, "ENGLISH_NAME");
        /**
         * DepartmentId is a long in Java and an INTEGER NOT NULL column, so it is always bound and
         * never read through isNull.
         */
        public final static Property DepartmentId = new Property(3, long.class, "DepartmentId", false, "DEPARTMENT_ID");
        /**
         * The creation and modification dates are plain TEXT columns. No format is applied here,
         * so whatever string the entity holds is stored and returned unchanged.
         */
        public final static Property CreationDate = new Property(4, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(5, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(6, String.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(7, String.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(8, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    public TB_ShapeDao(DaoConfig config) {
        super(config);
    }
    
    public TB_ShapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so a plain CREATE TABLE is issued and fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TB__SHAPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"ARABIC_NAME\" TEXT," + // 1: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 2: EnglishName
                "\"DEPARTMENT_ID\" INTEGER NOT NULL ," + // 3: DepartmentId
                "\"CREATION_DATE\" TEXT," + // 4: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 5: ModifyDate
                "\"CREATOR_ID\" TEXT," + // 6: CreatorId
                "\"MODIFIER_ID\" TEXT," + // 7: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 8: IsDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error from SQLite instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__SHAPE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_Shape entity) {
        // Needed before binding because each nullable string is bound only when non-null. A
        // parameter left unbound after clearing is NULL in SQLite, which is how a null name or
        // date reaches the table.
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
        // Parameter index is ordinal + 1. DepartmentId has ordinal 3, so it goes to parameter 4,
        // and IsDeleted with ordinal 8 goes to parameter 9.
        stmt.bindLong(4, entity.getDepartmentId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(5, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(6, ModifyDate);
        }
 
        String CreatorId = entity.getCreatorId();
        if (CreatorId != null) {
            stmt.bindString(7, CreatorId);
        }
 
        String ModifierId = entity.getModifierId();
        if (ModifierId != null) {
            stmt.bindString(8, ModifierId);
        }
        // Stored as 1 for deleted and 0 otherwise.
        stmt.bindLong(9, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TB_Shape entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, so any change to
        // the binding order has to be made in both.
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
        stmt.bindLong(4, entity.getDepartmentId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(5, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(6, ModifyDate);
        }
 
        String CreatorId = entity.getCreatorId();
        if (CreatorId != null) {
            stmt.bindString(7, CreatorId);
        }
 
        String ModifierId = entity.getModifierId();
        if (ModifierId != null) {
            stmt.bindString(8, ModifierId);
        }
        stmt.bindLong(9, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public TB_Shape readEntity(Cursor cursor, int offset) {
        // Values are read positionally from offset. With offset 0, for example, ModifierId comes
        // from index 7 and IsDeleted from index 8. NULL text becomes a Java null, and any nonzero
        // flag value reads as true.
        TB_Shape entity = new TB_Shape( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArabicName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EnglishName
            cursor.getLong(offset + 3), // DepartmentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreationDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ModifyDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CreatorId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ModifierId
            cursor.getShort(offset + 8) != 0 // IsDeleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TB_Shape entity, int offset) {
        // Overwrites every field of the given instance, including the id, from the row at offset.
        entity.setId(cursor.getLong(offset + 0));
        entity.setArabicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnglishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDepartmentId(cursor.getLong(offset + 3));
        entity.setCreationDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModifyDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatorId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModifierId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsDeleted(cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(TB_Shape entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so aliases SQLite's rowid. After an insert, the
        // returned rowid is written back as the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TB_Shape entity) {
        // Returns null for a null entity; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_Shape entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
