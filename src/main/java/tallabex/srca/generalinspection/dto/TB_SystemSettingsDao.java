/*
 * Maps TB_SystemSettings objects to and from rows of TB__SYSTEM_SETTINGS for greenDAO's
 * AbstractDao, keyed by the long Id in the _id column. The column order is fixed in four places
 * that must agree: the Properties ordinals, the createTable column list, the positional reads in
 * both readEntity methods and the 1-based indexes in both bindValues methods. Reads start at a
 * cursor offset given by the caller. Writes clear the bindings first and then leave null text
 * unbound. Each inserted row has its new row id copied back into the entity.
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
 * DAO for table "TB__SYSTEM_SETTINGS".
 */
public class TB_SystemSettingsDao extends AbstractDao<TB_SystemSettings, Long> {

    public static final String TABLENAME = "TB__SYSTEM_SETTINGS";

    /**
     * Properties of entity TB_SystemSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 double as cursor offsets from the first column. Id is the only primary
         * key and maps to _id.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property InputType = new Property(4, String.class, "InputType", false, "INPUT_TYPE");
        public final static Property OptionValue = new Property(5, String.class, "OptionValue", false, "OPTION_VALUE");
        public final static Property OtherData = new Property(6, String.class, "OtherData", false, "OTHER_DATA");
        public final static Property GroupName = new Property(7, String.class, "GroupName", false, "GROUP_NAME");
        public final static Property IsDeleted = new Property(8, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    public TB_SystemSettingsDao(DaoConfig config) {
        super(config);
    }

    public TB_SystemSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is inserted only when ifNotExists is true, so the same statement can run
        // against a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and IS_DELETED are NOT NULL. The seven text columns accept NULL, which is why
        // readEntity null-checks exactly those.
        LogBuilder.executeSql("CREATE TABLE ", constraint, "\"TB__SYSTEM_SETTINGS\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"INPUT_TYPE\" TEXT," + // 4: InputType
                "\"OPTION_VALUE\" TEXT," + // 5: OptionValue
                "\"OTHER_DATA\" TEXT," + // 6: OtherData
                "\"GROUP_NAME\" TEXT," + // 7: GroupName
                "\"IS_DELETED\" INTEGER NOT NULL );", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        LogBuilder.appendAndExecute(LogBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"TB__SYSTEM_SETTINGS\"", db);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TB_SystemSettings entity) {
        // Returns null only for a null entity. Otherwise it returns the primitive Id, which is 0
        // when never set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_SystemSettings entity) {
        // Always throws. With a primitive Id there is no null key to test, so callers must not
        // rely on hasKey for this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_SystemSettings entity, long rowId) {
        // Copies the row id from the insert into the entity, so later updates and deletes by key
        // reach the right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows existing instances to be refreshed through the three-argument
        // readEntity.
        return true;
    }

    @Override
    public TB_SystemSettings readEntity(Cursor cursor, int offset) {
        // For offset 0 the columns map one to one to ordinals, with Code at 1 and IsDeleted at 8.
        // A nonzero IsDeleted value, such as 2, reads as true.
        TB_SystemSettings entity = new TB_SystemSettings(
                cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // InputType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // OptionValue
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OtherData
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // GroupName
                cursor.getShort(offset + 8) != 0 // IsDeleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TB_SystemSettings entity, int offset) {
        // Fills an existing instance with the same mapping as the constructor form. Keep both in
        // step.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInputType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOptionValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOtherData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsDeleted(cursor.getShort(offset + 8) != 0);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return LogBuilder.readLongKey(offset, 0, cursor);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TB_SystemSettings entity) {
        // Bindings are cleared first so that a null field skipped below binds as NULL instead of
        // keeping the value from the statement's last use.
        stmt.clearBindings();
        // The index is ordinal + 1: Id binds at 1, GroupName at 8 and IsDeleted at 9.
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
        String InputType = entity.getInputType();
        if (InputType != null) {
            stmt.bindString(5, InputType);
        }
        String OptionValue = entity.getOptionValue();
        if (OptionValue != null) {
            stmt.bindString(6, OptionValue);
        }
        String OtherData = entity.getOtherData();
        if (OtherData != null) {
            stmt.bindString(7, OtherData);
        }
        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(8, GroupName);
        }
        stmt.bindLong(9, entity.getIsDeleted() ? 1L : 0L);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_SystemSettings entity) {
        // Identical to the SQLiteStatement overload but written for greenDAO's DatabaseStatement.
        // The indexes must stay the same in both.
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
        String InputType = entity.getInputType();
        if (InputType != null) {
            stmt.bindString(5, InputType);
        }
        String OptionValue = entity.getOptionValue();
        if (OptionValue != null) {
            stmt.bindString(6, OptionValue);
        }
        String OtherData = entity.getOtherData();
        if (OtherData != null) {
            stmt.bindString(7, OtherData);
        }
        String GroupName = entity.getGroupName();
        if (GroupName != null) {
            stmt.bindString(8, GroupName);
        }
        stmt.bindLong(9, entity.getIsDeleted() ? 1L : 0L);
    }

}
