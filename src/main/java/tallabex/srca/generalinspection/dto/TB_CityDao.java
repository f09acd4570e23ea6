/*
 * Maps TB_City objects to rows of a SQLite table through greenDAO's AbstractDao, using the long Id
 * stored in _id as the key. Code and both names are nullable TEXT, while RegionId and IsDeleted
 * are NOT NULL integers. Each Property ordinal n is the cursor column offset + n in readEntity and
 * the statement parameter n + 1 in bindValues, so adding or moving a column means changing all
 * three places together. Inserts hand the SQLite row id back to the object through
 * updateKeyAfterInsert.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class TB_CityDao extends AbstractDao<TB_City, Long> {

    /**
     * The same quoted name is used in createTable and dropTable.
     */
    public static final String TABLENAME = "TB__CITY";

    /**
     * Properties of entity TB_City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position order is Id, Code, ArabicName, EnglishName, RegionId, IsDeleted, which is also
         * the argument order of the six-argument TB_City constructor that readEntity calls.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property RegionId = new Property(4, int.class, "RegionId", false, "REGION_ID");
        /**
         * A boolean kept as an INTEGER column of 1 or 0.
         */
        public final static Property IsDeleted = new Property(5, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    /**
     * Both constructors pass their arguments straight to AbstractDao.
     */
    public TB_CityDao(DaoConfig config) {
        super(config);
    }

    public TB_CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so an existing table is
        // left as it is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__CITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"REGION_ID\" INTEGER NOT NULL ," + // 4: RegionId
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 5: IsDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; without it, dropping a missing table
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__CITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_City entity) {
        // Reset to NULL first, so each name or code that is null and skipped below is written as
        // NULL.
        stmt.clearBindings();
        // Index = ordinal + 1: Code is bound at 2, ArabicName at 3, EnglishName at 4, RegionId at
        // 5 and IsDeleted at 6.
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
        stmt.bindLong(5, entity.getRegionId());
        // true is written as 1L and false as 0L.
        stmt.bindLong(6, entity.getIsDeleted() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_City entity) {
        // Binds the same values as the DatabaseStatement overload above, for the Android statement
        // type; both must change together.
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
        stmt.bindLong(5, entity.getRegionId());

        stmt.bindLong(6, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset + 0 and boxes it as the Long key.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TB_City readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, the index of this entity's first column in the
        // cursor. A NULL in a TEXT column becomes null, and IsDeleted is true for any non-zero
        // value.
        TB_City entity = new TB_City( //
                cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
                cursor.getInt(offset + 4), // RegionId
                cursor.getShort(offset + 5) != 0 // IsDeleted
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_City entity, int offset) {
        // Overwrites every field of the given instance, using the same offsets as the readEntity
        // above that creates a new object.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegionId(cursor.getInt(offset + 4));
        entity.setIsDeleted(cursor.getShort(offset + 5) != 0);
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_City entity, long rowId) {
        // Stores the row id from the insert in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TB_City entity) {
        // A null entity gives null. Otherwise the primitive Id is boxed, so the result is never
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_City entity) {
        // Any call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Constant true, read by inherited AbstractDao code.
        return true;
    }

}
