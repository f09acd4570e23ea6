/*
 * Maps TB_Device objects to and from rows of the TB__DEVICE SQLite table for greenDAO's
 * AbstractDao, keyed by a long Id. Properties gives each field a column ordinal from 0 to 21.
 * readEntity reads the cursor at offset plus that ordinal, while bindValues binds statement
 * parameter ordinal plus one, because SQLite parameters count from 1. Both readEntity overloads,
 * both bindValues overloads and createTable must keep the same column order, so adding or moving a
 * field means changing all five together. createTable and dropTable are static and need only a
 * Database.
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

public class TB_DeviceDao extends AbstractDao<TB_Device, Long> {

    /**
     * Table name used by AbstractDao; createTable and dropTable spell the same quoted name in
     * their SQL, so a rename must change all three.
     */
    public static final String TABLENAME = "TB__DEVICE";

    /**
     * The first Property argument is the column ordinal used by readEntity; the fourth marks the
     * primary key, true only for Id; the last is the SQL column name written in createTable.
     */
    public static class Properties {
        public final static Property
                Id = new Property(0, long.class, "Id", true, "_id"),
                StatusId = new Property(1, int.class, "StatusId", false, "STATUS_ID"),
                SerialNo = new Property(2, String.class, "SerialNo", false, "SERIAL_NO"),
                EmployeeId = new Property(3, int.class, "EmployeeId", false, "EMPLOYEE_ID"),
                AproveDate = new Property(4, String.class, "AproveDate", false, "APROVE_DATE"),
                AprovedBy = new Property(5, long.class, "AprovedBy", false, "APROVED_BY"),
                LastLogInDate = new Property(6, String.class, "LastLogInDate", false, "LAST_LOG_IN_DATE"),
                LastSyncDate = new Property(7, String.class, "LastSyncDate", false, "LAST_SYNC_DATE"),
                Longitude = new Property(8, double.class, "Longitude", false, "LONGITUDE"),
                Latitude = new Property(9, double.class, "Latitude", false, "LATITUDE"),
                IsOnline = new Property(10, boolean.class, "IsOnline", false, "IS_ONLINE"),
                BateryState = new Property(11, int.class, "BateryState", false, "BATERY_STATE"),
                PendingAction = new Property(12, int.class, "PendingAction", false, "PENDING_ACTION"),
                AndriodVersion = new Property(13, String.class, "AndriodVersion", false, "ANDRIOD_VERSION"),
                ApplicationVersion = new Property(14, String.class, "ApplicationVersion", false, "APPLICATION_VERSION"),
                DeviceInfo = new Property(15, String.class, "DeviceInfo", false, "DEVICE_INFO"),
                MessageToken = new Property(16, String.class, "MessageToken", false, "MESSAGE_TOKEN"),
                CreationDate = new Property(17, String.class, "CreationDate", false, "CREATION_DATE"),
                ModifyDate = new Property(18, String.class, "ModifyDate", false, "MODIFY_DATE"),
                CreatorId = new Property(19, int.class, "CreatorId", false, "CREATOR_ID"),
                ModifierId = new Property(20, int.class, "ModifierId", false, "MODIFIER_ID"),
                IsDeleted = new Property(21, boolean.class, "IsDeleted", false, "IS_DELETED");
    }

    public TB_DeviceDao(DaoConfig config) {
        super(config);
    }

    public TB_DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The key sits at column 0 relative to offset, the same position readEntity reads Id from;
     * reading it is handed to the LogBuilder helper.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return LogBuilder.readLongKey(offset, 0, cursor);
    }

    /**
     * Overwrites every field of an existing entity from the row starting at offset. TEXT columns
     * may hold NULL and become null. Numeric columns are read without a null check because
     * createTable declares each of them NOT NULL.
     */
    @Override
    public void readEntity(Cursor cursor, TB_Device entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setStatusId(cursor.getInt(offset + 1));
        entity.setSerialNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmployeeId(cursor.getInt(offset + 3));
        entity.setAproveDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAprovedBy(cursor.getLong(offset + 5));
        entity.setLastLogInDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastSyncDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLongitude(cursor.getDouble(offset + 8));
        entity.setLatitude(cursor.getDouble(offset + 9));
        // IsOnline is stored as 1 or 0 by bindValues; any nonzero value reads back as true.
        entity.setIsOnline(cursor.getShort(offset + 10) != 0);
        entity.setBateryState(cursor.getInt(offset + 11));
        entity.setPendingAction(cursor.getInt(offset + 12));
        entity.setAndriodVersion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setApplicationVersion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDeviceInfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMessageToken(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreationDate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setModifyDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCreatorId(cursor.getInt(offset + 19));
        entity.setModifierId(cursor.getInt(offset + 20));
        entity.setIsDeleted(cursor.getShort(offset + 21) != 0);
    }

    /**
     * clearBindings comes first because null strings are skipped rather than bound. On a reused
     * statement, binding an entity with SerialNo "A" and then one with a null SerialNo would
     * otherwise write "A" again; after clearing, parameter 3 stays NULL. Parameter index is the
     * Property ordinal plus one, e.g. SerialNo ordinal 2 goes to parameter 3.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_Device entity) {
        stmt.clearBindings();
        // Id is a primitive long, so it is always bound and never NULL; an entity whose id was
        // never set binds 0.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getStatusId());

        String SerialNo = entity.getSerialNo();
        if (SerialNo != null) {
            stmt.bindString(3, SerialNo);
        }
        stmt.bindLong(4, entity.getEmployeeId());

        String AproveDate = entity.getAproveDate();
        if (AproveDate != null) {
            stmt.bindString(5, AproveDate);
        }
        stmt.bindLong(6, entity.getAprovedBy());

        String LastLogInDate = entity.getLastLogInDate();
        if (LastLogInDate != null) {
            stmt.bindString(7, LastLogInDate);
        }

        String LastSyncDate = entity.getLastSyncDate();
        if (LastSyncDate != null) {
            stmt.bindString(8, LastSyncDate);
        }
        stmt.bindDouble(9, entity.getLongitude());
        stmt.bindDouble(10, entity.getLatitude());
        // Booleans become 1L or 0L, matching the != 0 test readEntity uses to read them back.
        stmt.bindLong(11, entity.getIsOnline() ? 1L : 0L);
        stmt.bindLong(12, entity.getBateryState());
        stmt.bindLong(13, entity.getPendingAction());

        String AndriodVersion = entity.getAndriodVersion();
        if (AndriodVersion != null) {
            stmt.bindString(14, AndriodVersion);
        }

        String ApplicationVersion = entity.getApplicationVersion();
        if (ApplicationVersion != null) {
            stmt.bindString(15, ApplicationVersion);
        }

        String DeviceInfo = entity.getDeviceInfo();
        if (DeviceInfo != null) {
            stmt.bindString(16, DeviceInfo);
        }

        String MessageToken = entity.getMessageToken();
        if (MessageToken != null) {
            stmt.bindString(17, MessageToken);
        }

        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(18, CreationDate);
        }

        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(19, ModifyDate);
        }
        stmt.bindLong(20, entity.getCreatorId());
        stmt.bindLong(21, entity.getModifierId());
        stmt.bindLong(22, entity.getIsDeleted() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement; the
     * two bodies must stay identical in order and index.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_Device entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getStatusId());

        String SerialNo = entity.getSerialNo();
        if (SerialNo != null) {
            stmt.bindString(3, SerialNo);
        }
        stmt.bindLong(4, entity.getEmployeeId());

        String AproveDate = entity.getAproveDate();
        if (AproveDate != null) {
            stmt.bindString(5, AproveDate);
        }
        stmt.bindLong(6, entity.getAprovedBy());

        String LastLogInDate = entity.getLastLogInDate();
        if (LastLogInDate != null) {
            stmt.bindString(7, LastLogInDate);
        }

        String LastSyncDate = entity.getLastSyncDate();
        if (LastSyncDate != null) {
            stmt.bindString(8, LastSyncDate);
        }
        stmt.bindDouble(9, entity.getLongitude());
        stmt.bindDouble(10, entity.getLatitude());
        stmt.bindLong(11, entity.getIsOnline() ? 1L : 0L);
        stmt.bindLong(12, entity.getBateryState());
        stmt.bindLong(13, entity.getPendingAction());

        String AndriodVersion = entity.getAndriodVersion();
        if (AndriodVersion != null) {
            stmt.bindString(14, AndriodVersion);
        }

        String ApplicationVersion = entity.getApplicationVersion();
        if (ApplicationVersion != null) {
            stmt.bindString(15, ApplicationVersion);
        }

        String DeviceInfo = entity.getDeviceInfo();
        if (DeviceInfo != null) {
            stmt.bindString(16, DeviceInfo);
        }

        String MessageToken = entity.getMessageToken();
        if (MessageToken != null) {
            stmt.bindString(17, MessageToken);
        }

        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(18, CreationDate);
        }

        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(19, ModifyDate);
        }
        stmt.bindLong(20, entity.getCreatorId());
        stmt.bindLong(21, entity.getModifierId());
        stmt.bindLong(22, entity.getIsDeleted() ? 1L : 0L);
    }

    /**
     * Returns null only for a null entity; otherwise it boxes the primitive id, so an entity with
     * no id set yields 0, not null.
     */
    @Override
    public Long getKey(TB_Device entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TB_Device entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Writes the SQLite row id back into the entity, so the caller's object carries the stored
     * key; an insert returning rowId 42 leaves getId() at 42.
     */
    @Override
    public final Long updateKeyAfterInsert(TB_Device entity, long rowId) {
        entity.setId(rowId);

        return rowId;
    }

    /**
     * Builds a new entity through the full TB_Device constructor, so argument order here must
     * match that constructor's parameter order as well as the column ordinals. Null handling is
     * the same as in the other readEntity.
     */
    @Override
    public TB_Device readEntity(Cursor cursor, int offset) {
        TB_Device entity = new TB_Device(
                cursor.getLong(offset + 0), // Id
                cursor.getInt(offset + 1), // StatusId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SerialNo
                cursor.getInt(offset + 3), // EmployeeId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AproveDate
                cursor.getLong(offset + 5), // AprovedBy
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // LastLogInDate
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LastSyncDate
                cursor.getDouble(offset + 8), // Longitude
                cursor.getDouble(offset + 9), // Latitude
                cursor.getShort(offset + 10) != 0, // IsOnline
                cursor.getInt(offset + 11), // BateryState
                cursor.getInt(offset + 12), // PendingAction
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // AndriodVersion
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ApplicationVersion
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // DeviceInfo
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // MessageToken
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // CreationDate
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ModifyDate
                cursor.getInt(offset + 19), // CreatorId
                cursor.getInt(offset + 20), // ModifierId
                cursor.getShort(offset + 21) != 0 // IsDeleted
        );
        return entity;
    }

    /**
     * constraint is either "IF NOT EXISTS " or empty, and is passed with the statement text and db
     * to LogBuilder.executeSql. Every primitive field gets a NOT NULL column and every String
     * field a nullable TEXT column, matching which columns readEntity checks with isNull.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        LogBuilder.executeSql("CREATE TABLE ", constraint,
                "\"TB__DEVICE\" (" + "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                        // 0: Id
                        "\"STATUS_ID\" INTEGER NOT NULL ," +
                        // 1: StatusId
                        "\"SERIAL_NO\" TEXT," // 2: SerialNo
                        + "\"EMPLOYEE_ID\" INTEGER NOT NULL ,"
                        + // 3: EmployeeId
                        "\"APROVE_DATE\" TEXT," // 4: AproveDate
                        + "\"APROVED_BY\" INTEGER NOT NULL ,"
                        + // 5: AprovedBy
                        "\"LAST_LOG_IN_DATE\" TEXT," // 6: LastLogInDate
                        + "\"LAST_SYNC_DATE\" TEXT,"
                        + // 7: LastSyncDate
                        "\"LONGITUDE\" REAL NOT NULL ,"
                        + // 8: Longitude
                        "\"LATITUDE\" REAL NOT NULL ,"
                        + // 9: Latitude
                        "\"IS_ONLINE\" INTEGER NOT NULL ,"
                        + // 10: IsOnline
                        "\"BATERY_STATE\" INTEGER NOT NULL ,"
                        + // 11: BateryState
                        "\"PENDING_ACTION\" INTEGER NOT NULL ,"
                        + // 12: PendingAction
                        "\"ANDRIOD_VERSION\" TEXT,"
                        + // 13: AndriodVersion
                        "\"APPLICATION_VERSION\" TEXT,"
                        + // 14: ApplicationVersion
                        "\"DEVICE_INFO\" TEXT,"
                        + // 15: DeviceInfo
                        "\"MESSAGE_TOKEN\" TEXT,"
                        + // 16: MessageToken
                        "\"CREATION_DATE\" TEXT,"
                        + // 17: CreationDate
                        "\"MODIFY_DATE\" TEXT,"
                        + // 18: ModifyDate
                        "\"CREATOR_ID\" INTEGER NOT NULL ,"
                        + // 19: CreatorId
                        "\"MODIFIER_ID\" INTEGER NOT NULL ,"
                        + // 20: ModifierId
                        "\"IS_DELETED\" INTEGER NOT NULL );", db // 21: IsDeleted
        );
    }

    /**
     * Drops the table for this DAO.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // The optional "IF EXISTS " is chosen by ifExists and passed with the quoted table name
        // and db to the LogBuilder helpers.
        LogBuilder.appendAndExecute(LogBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"TB__DEVICE\"", db);
    }
}
