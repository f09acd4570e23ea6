/*
 * Maps TB_VisitViolationFine objects to rows of the TB__VISIT_VIOLATION_FINE SQLite table through
 * greenDAO's AbstractDao, keyed by a text UniqueId. createTable and dropTable manage the schema.
 * bindValues writes an entity's 23 fields into prepared-statement parameters 1 to 23, and the two
 * readEntity methods read them back from cursor columns offset+0 to offset+22. Everything is
 * positional: Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor
 * offsets must all agree, with parameter N holding the column at ordinal N-1. Booleans are stored
 * as integers 1 or 0, and nullable text columns map to Java null.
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
 * DAO for table "TB__VISIT_VIOLATION_FINE".
*/
public class TB_VisitViolationFineDao extends AbstractDao<TB_VisitViolationFine, String> {

    /**
     * createTable and dropTable spell this table name inline instead of using the constant, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "TB__VISIT_VIOLATION_FINE";

    /**
     * Properties of entity TB_VisitViolationFine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used by readEntity offsets and, plus
         * one, by bindValues indexes. Only UniqueId passes true for the primary-key flag.
         */
        public final static Property UniqueId = new Property(0, String.class, "UniqueId", true, "UNIQUE_ID");
        public final static Property ServerID = new Property(1, long.class, "serverID", false, "SERVER_ID");
        public final static Property VisitId = new Property(2, long.class, "VisitId", false, "VISIT_ID");
        public final static Property FacilityId = new Property(3, long.class, "FacilityId", false, "FACILITY_ID");
        public final static Property ViolationId = new Property(4, long.class, "ViolationId", false, "VIOLATION_ID");
        public final static Property Amount = new Property(5, double.class, "Amount", false, "AMOUNT");
        public final static Property PaidAmount = new Property(6, double.class, "PaidAmount", false, "PAID_AMOUNT");
        public final static Property Discount = new Property(7, double.class, "Discount", false, "DISCOUNT");
        public final static Property PayDate = new Property(8, String.class, "PayDate", false, "PAY_DATE");
        /**
         * Declared boolean but stored in an INTEGER column as 1 or 0. The same applies to
         * IsDeleted at ordinal 16.
         */
        public final static Property IsPaid = new Property(9, boolean.class, "IsPaid", false, "IS_PAID");
        public final static Property InvoiceNumber = new Property(10, String.class, "InvoiceNumber", false, "INVOICE_NUMBER");
        public final static Property PayMethod = new Property(11, String.class, "PayMethod", false, "PAY_METHOD");
        public final static Property CreationDate = new Property(12, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(13, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(14, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(15, long.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(16, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property FilePath = new Property(17, String.class, "FilePath", false, "FILE_PATH");
        public final static Property Notes = new Property(18, String.class, "Notes", false, "NOTES");
        public final static Property VisitUniqueId = new Property(19, String.class, "VisitUniqueId", false, "VISIT_UNIQUE_ID");
        /**
         * The only int-typed property. It is bound with bindLong, which widens it, and read back
         * with getInt.
         */
        public final static Property StatusId = new Property(20, int.class, "StatusId", false, "STATUS_ID");
        public final static Property ViolationTypeId = new Property(21, long.class, "ViolationTypeId", false, "VIOLATION_TYPE_ID");
        public final static Property ItemTypeId = new Property(22, long.class, "ItemTypeId", false, "ITEM_TYPE_ID");
    }


    /**
     * Builds the DAO without a session, passing the config straight to AbstractDao.
     */
    public TB_VisitViolationFineDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the session is handed to AbstractDao unchanged.
     */
    public TB_VisitViolationFineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive-backed column is declared NOT NULL, and string columns are nullable
        // except UNIQUE_ID, which is TEXT PRIMARY KEY NOT NULL. Adding or reordering a column here
        // requires matching changes to Properties, both bindValues methods and both readEntity
        // methods.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_VIOLATION_FINE\" (" +
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniqueId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverID
                "\"VISIT_ID\" INTEGER NOT NULL ," + // 2: VisitId
                "\"FACILITY_ID\" INTEGER NOT NULL ," + // 3: FacilityId
                "\"VIOLATION_ID\" INTEGER NOT NULL ," + // 4: ViolationId
                "\"AMOUNT\" REAL NOT NULL ," + // 5: Amount
                "\"PAID_AMOUNT\" REAL NOT NULL ," + // 6: PaidAmount
                "\"DISCOUNT\" REAL NOT NULL ," + // 7: Discount
                "\"PAY_DATE\" TEXT," + // 8: PayDate
                "\"IS_PAID\" INTEGER NOT NULL ," + // 9: IsPaid
                "\"INVOICE_NUMBER\" TEXT," + // 10: InvoiceNumber
                "\"PAY_METHOD\" TEXT," + // 11: PayMethod
                "\"CREATION_DATE\" TEXT," + // 12: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 13: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 14: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 15: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 16: IsDeleted
                "\"FILE_PATH\" TEXT," + // 17: FilePath
                "\"NOTES\" TEXT," + // 18: Notes
                "\"VISIT_UNIQUE_ID\" TEXT," + // 19: VisitUniqueId
                "\"STATUS_ID\" INTEGER NOT NULL ," + // 20: StatusId
                "\"VIOLATION_TYPE_ID\" INTEGER NOT NULL ," + // 21: ViolationTypeId
                "\"ITEM_TYPE_ID\" INTEGER NOT NULL );"); // 22: ItemTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is silently skipped rather than raising an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_VIOLATION_FINE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_VisitViolationFine entity) {
        // The statement may be reused across entities, and null strings are skipped rather than
        // bound. Without clearing, a null field would keep the previous entity's value at that
        // index. After clearing, an unbound parameter is SQL NULL.
        stmt.clearBindings();
 
        // A null UniqueId leaves parameter 1 as NULL, which the NOT NULL constraint on UNIQUE_ID
        // rejects when the row is written.
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        // Primitive fields are always bound, since their columns are NOT NULL and a primitive can
        // never be null.
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
        stmt.bindLong(4, entity.getFacilityId());
        stmt.bindLong(5, entity.getViolationId());
        stmt.bindDouble(6, entity.getAmount());
        stmt.bindDouble(7, entity.getPaidAmount());
        stmt.bindDouble(8, entity.getDiscount());
 
        String PayDate = entity.getPayDate();
        if (PayDate != null) {
            stmt.bindString(9, PayDate);
        }
        // true is bound as 1L and false as 0L. readEntity turns any nonzero stored value back into
        // true.
        stmt.bindLong(10, entity.getIsPaid() ? 1L: 0L);
 
        String InvoiceNumber = entity.getInvoiceNumber();
        if (InvoiceNumber != null) {
            stmt.bindString(11, InvoiceNumber);
        }
 
        String PayMethod = entity.getPayMethod();
        if (PayMethod != null) {
            stmt.bindString(12, PayMethod);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(13, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(14, ModifyDate);
        }
        // Parameter indexes skip nothing. For example, CreatorId at ordinal 14 goes to parameter
        // 15.
        stmt.bindLong(15, entity.getCreatorId());
        stmt.bindLong(16, entity.getModifierId());
        stmt.bindLong(17, entity.getIsDeleted() ? 1L: 0L);
 
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(18, FilePath);
        }
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(19, Notes);
        }
 
        String VisitUniqueId = entity.getVisitUniqueId();
        if (VisitUniqueId != null) {
            stmt.bindString(20, VisitUniqueId);
        }
        // The int status is widened to long for bindLong and narrowed again by getInt when read.
        stmt.bindLong(21, entity.getStatusId());
        stmt.bindLong(22, entity.getViolationTypeId());
        stmt.bindLong(23, entity.getItemTypeId());
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for the platform SQLiteStatement. Any
     * change to one overload must be mirrored in the other, or rows written through the two paths
     * will differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitViolationFine entity) {
        stmt.clearBindings();
 
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
        stmt.bindLong(4, entity.getFacilityId());
        stmt.bindLong(5, entity.getViolationId());
        stmt.bindDouble(6, entity.getAmount());
        stmt.bindDouble(7, entity.getPaidAmount());
        stmt.bindDouble(8, entity.getDiscount());
 
        String PayDate = entity.getPayDate();
        if (PayDate != null) {
            stmt.bindString(9, PayDate);
        }
        stmt.bindLong(10, entity.getIsPaid() ? 1L: 0L);
 
        String InvoiceNumber = entity.getInvoiceNumber();
        if (InvoiceNumber != null) {
            stmt.bindString(11, InvoiceNumber);
        }
 
        String PayMethod = entity.getPayMethod();
        if (PayMethod != null) {
            stmt.bindString(12, PayMethod);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(13, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(14, ModifyDate);
        }
        stmt.bindLong(15, entity.getCreatorId());
        stmt.bindLong(16, entity.getModifierId());
        stmt.bindLong(17, entity.getIsDeleted() ? 1L: 0L);
 
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(18, FilePath);
        }
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(19, Notes);
        }
 
        String VisitUniqueId = entity.getVisitUniqueId();
        if (VisitUniqueId != null) {
            stmt.bindString(20, VisitUniqueId);
        }
        stmt.bindLong(21, entity.getStatusId());
        stmt.bindLong(22, entity.getViolationTypeId());
        stmt.bindLong(23, entity.getItemTypeId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset+0, so a cursor whose entity columns start at column 5 yields
        // the key from column 5. A NULL key returns null instead of a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override    
    public TB_VisitViolationFine readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally to the entity constructor, so their order must match
        // its parameter order. String columns are checked with isNull first so SQL NULL becomes
        // Java null. IsPaid and IsDeleted use getShort(...) != 0, which gives true for any nonzero
        // value, for example 1 gives true and 0 gives false.
        TB_VisitViolationFine entity = new TB_VisitViolationFine(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UniqueId
            cursor.getLong(offset + 1), // serverID
            cursor.getLong(offset + 2), // VisitId
            cursor.getLong(offset + 3), // FacilityId
            cursor.getLong(offset + 4), // ViolationId
            cursor.getDouble(offset + 5), // Amount
            cursor.getDouble(offset + 6), // PaidAmount
            cursor.getDouble(offset + 7), // Discount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PayDate
            cursor.getShort(offset + 9) != 0, // IsPaid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // InvoiceNumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // PayMethod
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CreationDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ModifyDate
            cursor.getLong(offset + 14), // CreatorId
            cursor.getLong(offset + 15), // ModifierId
            cursor.getShort(offset + 16) != 0, // IsDeleted
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // FilePath
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Notes
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // VisitUniqueId
            cursor.getInt(offset + 20), // StatusId
            cursor.getLong(offset + 21), // ViolationTypeId
            cursor.getLong(offset + 22) // ItemTypeId
        );
        // A new object is returned on every call. The overload below fills an existing instance
        // instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TB_VisitViolationFine entity, int offset) {
        // Overwrites every field, including the key, with the row starting at offset, using the
        // same column mapping as the constructor-based readEntity.
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerID(cursor.getLong(offset + 1));
        entity.setVisitId(cursor.getLong(offset + 2));
        entity.setFacilityId(cursor.getLong(offset + 3));
        entity.setViolationId(cursor.getLong(offset + 4));
        // Amount, PaidAmount and Discount are REAL columns read with getDouble.
        entity.setAmount(cursor.getDouble(offset + 5));
        entity.setPaidAmount(cursor.getDouble(offset + 6));
        entity.setDiscount(cursor.getDouble(offset + 7));
        entity.setPayDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsPaid(cursor.getShort(offset + 9) != 0);
        entity.setInvoiceNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPayMethod(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreationDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setModifyDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreatorId(cursor.getLong(offset + 14));
        entity.setModifierId(cursor.getLong(offset + 15));
        // As with IsPaid, any nonzero stored value sets IsDeleted to true.
        entity.setIsDeleted(cursor.getShort(offset + 16) != 0);
        entity.setFilePath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNotes(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVisitUniqueId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStatusId(cursor.getInt(offset + 20));
        entity.setViolationTypeId(cursor.getLong(offset + 21));
        // ItemTypeId is the last column, offset+22, matching bind parameter 23.
        entity.setItemTypeId(cursor.getLong(offset + 22));
     }
    
    @Override
    public final String updateKeyAfterInsert(TB_VisitViolationFine entity, long rowId) {
        // The key is a caller-supplied string, not the SQLite row id, so rowId is ignored and the
        // entity's existing UniqueId is returned unchanged.
        return entity.getUniqueId();
    }
    
    @Override
    public String getKey(TB_VisitViolationFine entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_VisitViolationFine entity) {
        // Requires a non-null entity. It reports false when UniqueId is null, the same case the
        // NOT NULL primary key refuses to store.
        return entity.getUniqueId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type can be updated in place.
        return true;
    }

}
