/*
 * Maps TB_Company objects to and from rows of the TB__COMPANY table for greenDAO. The static
 * createTable and dropTable build the table's DDL. bindValues copies an entity into a prepared
 * insert or update statement, and the two readEntity methods build or refill an entity from a
 * cursor row. All of them depend on one column order, fixed by the ordinals in Properties: ordinal
 * n is cursor column offset + n and statement parameter n + 1. Adding, removing or reordering a
 * column means changing Properties, the CREATE statement, both bindValues overloads and both
 * readEntity methods together.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import core.util.LogBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long but the entity's id is a primitive long, so a stored entity always has a
 * key; getKey yields null only for a null entity.
 */
public class TB_CompanyDao extends AbstractDao<TB_Company, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TB__COMPANY";

    /**
     * Properties of entity TB_Company.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (the fourth argument is true), and its
         * column is _id rather than ID.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicInfo = new Property(2, String.class, "ArabicInfo", false, "ARABIC_INFO");
        public final static Property EnglishInfo = new Property(3, String.class, "EnglishInfo", false, "ENGLISH_INFO");
        public final static Property ArabicName = new Property(4, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(5, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property Email = new Property(6, String.class, "Email", false, "EMAIL");
        public final static Property Phone = new Property(7, String.class, "Phone", false, "PHONE");
        public final static Property Mobile = new Property(8, String.class, "Mobile", false, "MOBILE");
        public final static Property Logo = new Property(9, String.class, "Logo", false, "LOGO");
        public final static Property CreationDate = new Property(10, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(11, String.class, "ModifyDate", false, "MODIFY_DATE");
        /**
         * The last three properties are primitives, which is why their columns are declared NOT
         * NULL in createTable.
         */
        public final static Property CreatorId = new Property(12, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(13, long.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(14, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    public TB_CompanyDao(DaoConfig config) {
        super(config);
    }

    public TB_CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, so the pieces read CREATE TABLE
        // "TB__COMPANY" (...) and an existing table makes the statement fail instead of being
        // skipped.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // String fields become nullable TEXT columns, while the long and boolean fields become
        // INTEGER NOT NULL, with booleans stored as 1 or 0 by bindValues.
        LogBuilder.executeSql("CREATE TABLE ", constraint, "\"TB__COMPANY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_INFO\" TEXT," + // 2: ArabicInfo
                "\"ENGLISH_INFO\" TEXT," + // 3: EnglishInfo
                "\"ARABIC_NAME\" TEXT," + // 4: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 5: EnglishName
                "\"EMAIL\" TEXT," + // 6: Email
                "\"PHONE\" TEXT," + // 7: Phone
                "\"MOBILE\" TEXT," + // 8: Mobile
                "\"LOGO\" TEXT," + // 9: Logo
                "\"CREATION_DATE\" TEXT," + // 10: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 11: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 12: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 13: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL );", // 14: IsDeleted
                db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true the pieces read DROP TABLE IF EXISTS "TB__COMPANY", so dropping a
        // missing table is not an error in SQLite.
        LogBuilder.appendAndExecute(LogBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"TB__COMPANY\"", db);
    }

    /**
     * Binds all fifteen parameters for the greenDAO statement wrapper; keep it identical to the
     * SQLiteStatement overload below.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_Company entity) {
        // Statements can be reused across entities, and nullable strings below are skipped when
        // null, so clearing first makes each skipped parameter NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        // The id is always bound, so the row keeps the entity's own id; an entity still at the
        // default 0 is written with _id 0.
        stmt.bindLong(1, entity.getId());
 
        // A null string is not bound and stays NULL after clearBindings; for example, a null Code
        // leaves parameter 2 NULL.
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }
 
        String ArabicInfo = entity.getArabicInfo();
        if (ArabicInfo != null) {
            stmt.bindString(3, ArabicInfo);
        }
 
        String EnglishInfo = entity.getEnglishInfo();
        if (EnglishInfo != null) {
            stmt.bindString(4, EnglishInfo);
        }
 
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(5, ArabicName);
        }
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(6, EnglishName);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(7, Email);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(8, Phone);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(9, Mobile);
        }
 
        String Logo = entity.getLogo();
        if (Logo != null) {
            stmt.bindString(10, Logo);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(11, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(12, ModifyDate);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(13, entity.getCreatorId());
        stmt.bindLong(14, entity.getModifierId());
        // IsDeleted is stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(15, entity.getIsDeleted() ? 1L : 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement; each
     * parameter index must stay the same in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_Company entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }
 
        String ArabicInfo = entity.getArabicInfo();
        if (ArabicInfo != null) {
            stmt.bindString(3, ArabicInfo);
        }
 
        String EnglishInfo = entity.getEnglishInfo();
        if (EnglishInfo != null) {
            stmt.bindString(4, EnglishInfo);
        }
 
        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(5, ArabicName);
        }
 
        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(6, EnglishName);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(7, Email);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(8, Phone);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(9, Mobile);
        }
 
        String Logo = entity.getLogo();
        if (Logo != null) {
            stmt.bindString(10, Logo);
        }
 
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
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0, the _id position.
        return LogBuilder.readLongKey(offset, 0, cursor);
    }

    @Override
    public TB_Company readEntity(Cursor cursor, int offset) {
        // Cursor positions are 0-based (offset + ordinal) while bind indexes are 1-based (ordinal
        // + 1). For example, ModifyDate has ordinal 11, is bound at 12 and is read at offset + 11.
        // The offset lets these fifteen columns start further right in a wider cursor.
        TB_Company entity = new TB_Company(
                cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicInfo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishInfo
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ArabicName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EnglishName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Email
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Phone
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Mobile
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Logo
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CreationDate
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ModifyDate
                cursor.getLong(offset + 12), // CreatorId
                cursor.getLong(offset + 13), // ModifierId
                cursor.getShort(offset + 14) != 0 // IsDeleted
        );
        // The argument order must follow the TB_Company constructor's parameter order, because two
        // adjacent String or long arguments could be swapped and still compile.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TB_Company entity, int offset) {
        // Refills an existing instance in place, using the same positions and the same null
        // handling as the constructor-based readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArabicName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnglishName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLogo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreationDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setModifyDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatorId(cursor.getLong(offset + 12));
        entity.setModifierId(cursor.getLong(offset + 13));
        entity.setIsDeleted(cursor.getShort(offset + 14) != 0);
    }

    @Override
    public final Long updateKeyAfterInsert(TB_Company entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so after an insert getId
        // matches the stored _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TB_Company entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_Company entity) {
        // Throws for every entity, including a null one, so callers can't use it to test whether
        // an entity was stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that existing TB_Company instances may be refilled in
        // place through the three-argument readEntity.
        return true;
    }
}
