/*
 * Maps TB_NotificationLog objects to rows of the TB__NOTIFICATION_LOG SQLite table for greenDAO,
 * which calls these overrides while inserting, loading and updating. Properties fixes each field's
 * 0-based position. That position is the cursor column offset used by readEntity, and, plus one,
 * the statement parameter used by bindValues. createTable declares the columns in the same order.
 * String columns may be NULL, while ids, type ids and the three flags are NOT NULL, with flags
 * stored as 0 or 1, and the long Id key takes the SQLite row id after insert.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import core.util.LogBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TB__NOTIFICATION_LOG".
*/
public class TB_NotificationLogDao extends AbstractDao<TB_NotificationLog, Long> {

    /**
     * Table name with a double underscore; the quoted name in createTable and dropTable repeats
     * it, so all three must change together.
     */
    public static final String TABLENAME = "TB__NOTIFICATION_LOG";

    /**
     * Properties of entity TB_NotificationLog.
     */
    public static class Properties {
        /**
         * The first Property argument is the field's position; Id, at 0, is the only primary key
         * and maps to column _id.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property NotificationLineId = new Property(1, long.class, "NotificationLineId", false, "NOTIFICATION_LINE_ID");
        public final static Property EmployeeId = new Property(2, long.class, "EmployeeId", false, "EMPLOYEE_ID");
        public final static Property Email = new Property(3, String.class, "Email", false, "EMAIL");
        public final static Property Mobile = new Property(4, String.class, "Mobile", false, "MOBILE");
        public final static Property RefId = new Property(5, String.class, "RefId", false, "REF_ID");
        public final static Property NotificationTypeId = new Property(6, int.class, "NotificationTypeId", false, "NOTIFICATION_TYPE_ID");
        public final static Property Subject = new Property(7, String.class, "Subject", false, "SUBJECT");
        public final static Property Message = new Property(8, String.class, "Message", false, "MESSAGE");
        public final static Property IsSent = new Property(9, boolean.class, "IsSent", false, "IS_SENT");
        public final static Property IsSeen = new Property(10, boolean.class, "IsSeen", false, "IS_SEEN");
        public final static Property CreationDate = new Property(11, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property SendDate = new Property(12, String.class, "SendDate", false, "SEND_DATE");
        public final static Property TargeDataTypeId = new Property(13, int.class, "TargeDataTypeId", false, "TARGE_DATA_TYPE_ID");
        public final static Property IsDeleted = new Property(14, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    public TB_NotificationLogDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the config carries the table and column metadata
     * greenDAO needs.
     */
    public TB_NotificationLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the text becomes CREATE TABLE IF NOT EXISTS, so SQLite treats an
        // existing table as no error; false adds nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties positions. The long, int and boolean fields are
        // NOT NULL because their Java types cannot hold null, while TEXT columns take NULL for
        // null strings.
        LogBuilder.executeSql("CREATE TABLE ", constraint, "\"TB__NOTIFICATION_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"NOTIFICATION_LINE_ID\" INTEGER NOT NULL ," + // 1: NotificationLineId
                "\"EMPLOYEE_ID\" INTEGER NOT NULL ," + // 2: EmployeeId
                "\"EMAIL\" TEXT," + // 3: Email
                "\"MOBILE\" TEXT," + // 4: Mobile
                "\"REF_ID\" TEXT," + // 5: RefId
                "\"NOTIFICATION_TYPE_ID\" INTEGER NOT NULL ," + // 6: NotificationTypeId
                "\"SUBJECT\" TEXT," + // 7: Subject
                "\"MESSAGE\" TEXT," + // 8: Message
                "\"IS_SENT\" INTEGER NOT NULL ," + // 9: IsSent
                "\"IS_SEEN\" INTEGER NOT NULL ," + // 10: IsSeen
                "\"CREATION_DATE\" TEXT," + // 11: CreationDate
                "\"SEND_DATE\" TEXT," + // 12: SendDate
                "\"TARGE_DATA_TYPE_ID\" INTEGER NOT NULL ," + // 13: TargeDataTypeId
                "\"IS_DELETED\" INTEGER NOT NULL );", db); // 14: IsDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true, so dropping a missing table is then no
        // SQLite error.
        LogBuilder.appendAndExecute(LogBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"TB__NOTIFICATION_LOG\"", db);
    }

    /**
     * Fills parameters 1 to 15 in Properties order, each at its position plus one; Email, at
     * position 3, binds at parameter 4. greenDAO reuses its insert statements across rows, which
     * is why bindings are cleared first.
     */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, TB_NotificationLog entity) {
        // Resets every parameter to NULL, so a null string that is skipped below is stored as NULL
        // and not as the previous row's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getNotificationLineId());
        stmt.bindLong(3, entity.getEmployeeId());
 
        String Email = entity.getEmail();
        // A null string is not bound and stays NULL from clearBindings; the same holds for every
        // string field below.
        if (Email != null) {
            stmt.bindString(4, Email);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(5, Mobile);
        }
 
        String RefId = entity.getRefId();
        if (RefId != null) {
            stmt.bindString(6, RefId);
        }
        stmt.bindLong(7, entity.getNotificationTypeId());
 
        String Subject = entity.getSubject();
        if (Subject != null) {
            stmt.bindString(8, Subject);
        }
 
        String Message = entity.getMessage();
        if (Message != null) {
            stmt.bindString(9, Message);
        }
        // Flags go into INTEGER columns as 1 for true and 0 for false.
        stmt.bindLong(10, entity.getIsSent() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsSeen() ? 1L: 0L);
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(12, CreationDate);
        }
 
        String SendDate = entity.getSendDate();
        if (SendDate != null) {
            stmt.bindString(13, SendDate);
        }
        stmt.bindLong(14, entity.getTargeDataTypeId());
        stmt.bindLong(15, entity.getIsDeleted() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement; change
     * both together so the two paths store identical rows.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_NotificationLog entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getNotificationLineId());
        stmt.bindLong(3, entity.getEmployeeId());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(4, Email);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(5, Mobile);
        }
 
        String RefId = entity.getRefId();
        if (RefId != null) {
            stmt.bindString(6, RefId);
        }
        stmt.bindLong(7, entity.getNotificationTypeId());
 
        String Subject = entity.getSubject();
        if (Subject != null) {
            stmt.bindString(8, Subject);
        }
 
        String Message = entity.getMessage();
        if (Message != null) {
            stmt.bindString(9, Message);
        }
        stmt.bindLong(10, entity.getIsSent() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsSeen() ? 1L: 0L);
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(12, CreationDate);
        }
 
        String SendDate = entity.getSendDate();
        if (SendDate != null) {
            stmt.bindString(13, SendDate);
        }
        stmt.bindLong(14, entity.getTargeDataTypeId());
        stmt.bindLong(15, entity.getIsDeleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Passes the row offset and the key's position 0 to LogBuilder.readLongKey; greenDAO uses
        // the result as this row's key.
        return LogBuilder.readLongKey(offset, 0, cursor);
    }
    
    @Override
    public TB_NotificationLog readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at column offset. With offset 0, Email is
        // column 3; if another entity's 15 columns come first, offset 15 puts Email at column 18.
        // Argument order must match the TB_NotificationLog constructor, and each flag reads true
        // for any nonzero value.
        TB_NotificationLog entity = new TB_NotificationLog( //
            cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // NotificationLineId
            cursor.getLong(offset + 2), // EmployeeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RefId
            cursor.getInt(offset + 6), // NotificationTypeId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Subject
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Message
            cursor.getShort(offset + 9) != 0, // IsSent
            cursor.getShort(offset + 10) != 0, // IsSeen
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // CreationDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // SendDate
            cursor.getInt(offset + 13), // TargeDataTypeId
            cursor.getShort(offset + 14) != 0 // IsDeleted
        );
        return entity;
    }

     
    @Override
    public void readEntity(Cursor cursor, TB_NotificationLog entity, int offset) {
        // Overwrites every field of an existing entity using the same offsets as the constructor
        // path, so a changed column must be updated in both readEntity methods.
        entity.setId(cursor.getLong(offset + 0));
        entity.setNotificationLineId(cursor.getLong(offset + 1));
        entity.setEmployeeId(cursor.getLong(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRefId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNotificationTypeId(cursor.getInt(offset + 6));
        entity.setSubject(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSent(cursor.getShort(offset + 9) != 0);
        entity.setIsSeen(cursor.getShort(offset + 10) != 0);
        entity.setCreationDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSendDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTargeDataTypeId(cursor.getInt(offset + 13));
        entity.setIsDeleted(cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(TB_NotificationLog entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which SQLite makes the row id, so rowId is the
        // stored key and is copied back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TB_NotificationLog entity) {
        // Any non-null entity yields its boxed Id, even 0; null comes back only for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws, so this method cannot be used to test these entities for a key.
     */
    @Override
    public boolean hasKey(TB_NotificationLog entity) {
        // The key is long, so it cannot be null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO update rows and refresh existing instances of this entity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
