/*
 * Maps TB_VisitRelease objects to rows of the TB__VISIT_RELEASE table for greenDAO, keyed by the
 * String UniqueId rather than by an SQLite row id. Properties assigns each field an ordinal and a
 * column name, and createTable and dropTable manage the schema. bindValues writes an entity into
 * an insert or update statement, and readKey and readEntity turn a cursor row back into objects.
 * All of them share one column order, 0 to 18. Adding, removing or moving a column therefore means
 * changing Properties, the CREATE TABLE text, both bindValues overloads and both readEntity
 * methods together.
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
 * DAO for table "TB__VISIT_RELEASE".
*/
public class TB_VisitReleaseDao extends AbstractDao<TB_VisitRelease, String> {

    /**
     * The same quoted name is repeated as literals inside createTable and dropTable, so a rename
     * has to change those too.
     */
    public static final String TABLENAME = "TB__VISIT_RELEASE";

    /**
     * Properties of entity TB_VisitRelease.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag make UniqueId the entity key. Each ordinal is
         * also the column's position after the cursor offset in readEntity.
         */
        public final static Property UniqueId = new Property(0, String.class, "UniqueId", true, "UNIQUE_ID");
        /**
         * The third argument is the Java field name, here lower-case serverID, while the column is
         * SERVER_ID.
         */
        public final static Property ServerID = new Property(1, long.class, "serverID", false, "SERVER_ID");
        public final static Property VisitId = new Property(2, long.class, "VisitId", false, "VISIT_ID");
        public final static Property ItemName = new Property(3, String.class, "ItemName", false, "ITEM_NAME");
        public final static Property Company = new Property(4, String.class, "Company", false, "COMPANY");
        public final static Property BatchNo = new Property(5, String.class, "BatchNo", false, "BATCH_NO");
        /**
         * Qty is a Java double held in a REAL column.
         */
        public final static Property Qty = new Property(6, double.class, "Qty", false, "QTY");
        public final static Property PharmaForm = new Property(7, String.class, "PharmaForm", false, "PHARMA_FORM");
        public final static Property ReleaseReason = new Property(8, String.class, "ReleaseReason", false, "RELEASE_REASON");
        public final static Property RefID = new Property(9, long.class, "RefID", false, "REF_ID");
        public final static Property EffectiveMaterial = new Property(10, String.class, "EffectiveMaterial", false, "EFFECTIVE_MATERIAL");
        public final static Property UnitName = new Property(11, String.class, "UnitName", false, "UNIT_NAME");
        public final static Property RefUniqueId = new Property(12, String.class, "RefUniqueId", false, "REF_UNIQUE_ID");
        public final static Property CreationDate = new Property(13, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(14, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(15, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(16, long.class, "ModifierId", false, "MODIFIER_ID");
        /**
         * A Java boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsDeleted = new Property(17, boolean.class, "IsDeleted", false, "IS_DELETED");
        /**
         * UnitId is a Java int, written with bindLong and read back with getInt.
         */
        public final static Property UnitId = new Property(18, int.class, "UnitId", false, "UNIT_ID");
    }


    /**
     * Creates the DAO without a session.
     */
    public TB_VisitReleaseDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates the DAO bound to a DaoSession, which is handed on to AbstractDao.
     */
    public TB_VisitReleaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive field gets a NOT NULL column, matching the fact that bindValues always
        // binds it and readEntity reads it without a null check. TEXT columns other than the key
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_RELEASE\" (" + //
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniqueId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverID
                "\"VISIT_ID\" INTEGER NOT NULL ," + // 2: VisitId
                "\"ITEM_NAME\" TEXT," + // 3: ItemName
                "\"COMPANY\" TEXT," + // 4: Company
                "\"BATCH_NO\" TEXT," + // 5: BatchNo
                "\"QTY\" REAL NOT NULL ," + // 6: Qty
                "\"PHARMA_FORM\" TEXT," + // 7: PharmaForm
                "\"RELEASE_REASON\" TEXT," + // 8: ReleaseReason
                "\"REF_ID\" INTEGER NOT NULL ," + // 9: RefID
                "\"EFFECTIVE_MATERIAL\" TEXT," + // 10: EffectiveMaterial
                "\"UNIT_NAME\" TEXT," + // 11: UnitName
                "\"REF_UNIQUE_ID\" TEXT," + // 12: RefUniqueId
                "\"CREATION_DATE\" TEXT," + // 13: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 14: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 15: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 16: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 17: IsDeleted
                "\"UNIT_ID\" INTEGER NOT NULL );"); // 18: UnitId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true
        // the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_RELEASE\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity for greenDAO's own statement wrapper. Statement positions are 1-based, so
     * position n holds property ordinal n-1; for example, UnitId (ordinal 18) goes to position 19.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_VisitRelease entity) {
        // Null String fields are skipped rather than bound, leaving their slot NULL. Clearing
        // first stops a value bound for a previous entity on the reused statement from staying in
        // that slot.
        stmt.clearBindings();
 
        String UniqueId = entity.getUniqueId();
        // A null UniqueId leaves position 1 NULL, which the NOT NULL primary key rejects on
        // insert.
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        // Primitive fields are always bound, so an unset serverID is stored as 0, not NULL.
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
 
        String ItemName = entity.getItemName();
        if (ItemName != null) {
            stmt.bindString(4, ItemName);
        }
 
        String Company = entity.getCompany();
        if (Company != null) {
            stmt.bindString(5, Company);
        }
 
        String BatchNo = entity.getBatchNo();
        if (BatchNo != null) {
            stmt.bindString(6, BatchNo);
        }
        // Qty is bound as a double at position 7, matching the REAL column.
        stmt.bindDouble(7, entity.getQty());
 
        String PharmaForm = entity.getPharmaForm();
        if (PharmaForm != null) {
            stmt.bindString(8, PharmaForm);
        }
 
        String ReleaseReason = entity.getReleaseReason();
        if (ReleaseReason != null) {
            stmt.bindString(9, ReleaseReason);
        }
        stmt.bindLong(10, entity.getRefID());
 
        String EffectiveMaterial = entity.getEffectiveMaterial();
        if (EffectiveMaterial != null) {
            stmt.bindString(11, EffectiveMaterial);
        }
 
        String UnitName = entity.getUnitName();
        if (UnitName != null) {
            stmt.bindString(12, UnitName);
        }
 
        String RefUniqueId = entity.getRefUniqueId();
        if (RefUniqueId != null) {
            stmt.bindString(13, RefUniqueId);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(14, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(15, ModifyDate);
        }
        stmt.bindLong(16, entity.getCreatorId());
        stmt.bindLong(17, entity.getModifierId());
        // true becomes 1 and false becomes 0. readEntity turns any non-zero value back into true.
        stmt.bindLong(18, entity.getIsDeleted() ? 1L: 0L);
        // The int UnitId is widened to long for binding.
        stmt.bindLong(19, entity.getUnitId());
    }

    /**
     * Same binding for Android's SQLiteStatement. This overload must stay identical to the
     * DatabaseStatement one above so both paths store the same row.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitRelease entity) {
        stmt.clearBindings();
 
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());
 
        String ItemName = entity.getItemName();
        if (ItemName != null) {
            stmt.bindString(4, ItemName);
        }
 
        String Company = entity.getCompany();
        if (Company != null) {
            stmt.bindString(5, Company);
        }
 
        String BatchNo = entity.getBatchNo();
        if (BatchNo != null) {
            stmt.bindString(6, BatchNo);
        }
        stmt.bindDouble(7, entity.getQty());
 
        String PharmaForm = entity.getPharmaForm();
        if (PharmaForm != null) {
            stmt.bindString(8, PharmaForm);
        }
 
        String ReleaseReason = entity.getReleaseReason();
        if (ReleaseReason != null) {
            stmt.bindString(9, ReleaseReason);
        }
        stmt.bindLong(10, entity.getRefID());
 
        String EffectiveMaterial = entity.getEffectiveMaterial();
        if (EffectiveMaterial != null) {
            stmt.bindString(11, EffectiveMaterial);
        }
 
        String UnitName = entity.getUnitName();
        if (UnitName != null) {
            stmt.bindString(12, UnitName);
        }
 
        String RefUniqueId = entity.getRefUniqueId();
        if (RefUniqueId != null) {
            stmt.bindString(13, RefUniqueId);
        }
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(14, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(15, ModifyDate);
        }
        stmt.bindLong(16, entity.getCreatorId());
        stmt.bindLong(17, entity.getModifierId());
        stmt.bindLong(18, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(19, entity.getUnitId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the entity's first column, at offset + 0; a NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TB_VisitRelease readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, 0 for a plain table query.
        // Column i is read at offset + i and passed to the 19-argument constructor in the same
        // order. Text columns are null-checked, while the NOT NULL numeric columns are read
        // directly.
        TB_VisitRelease entity = new TB_VisitRelease( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UniqueId
            cursor.getLong(offset + 1), // serverID
            cursor.getLong(offset + 2), // VisitId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ItemName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Company
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BatchNo
            cursor.getDouble(offset + 6), // Qty
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PharmaForm
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ReleaseReason
            cursor.getLong(offset + 9), // RefID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // EffectiveMaterial
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // UnitName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // RefUniqueId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // CreationDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ModifyDate
            cursor.getLong(offset + 15), // CreatorId
            cursor.getLong(offset + 16), // ModifierId
            cursor.getShort(offset + 17) != 0, // IsDeleted
            cursor.getInt(offset + 18) // UnitId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_VisitRelease entity, int offset) {
        // Overwrites every field of an existing instance from the row at offset, using the same
        // index mapping as the constructor-based readEntity.
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerID(cursor.getLong(offset + 1));
        entity.setVisitId(cursor.getLong(offset + 2));
        entity.setItemName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompany(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBatchNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQty(cursor.getDouble(offset + 6));
        entity.setPharmaForm(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReleaseReason(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRefID(cursor.getLong(offset + 9));
        entity.setEffectiveMaterial(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUnitName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRefUniqueId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreationDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModifyDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreatorId(cursor.getLong(offset + 15));
        entity.setModifierId(cursor.getLong(offset + 16));
        // Reads the flag as a short and treats any non-zero value as deleted.
        entity.setIsDeleted(cursor.getShort(offset + 17) != 0);
        entity.setUnitId(cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    public String getKey(TB_VisitRelease entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(TB_VisitRelease entity) {
        // Unlike getKey, this dereferences entity directly, so entity must not be null here.
        return entity.getUniqueId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, marking TB_VisitRelease as an entity greenDAO may update.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(TB_VisitRelease entity, long rowId) {
        // The SQLite rowId from the insert is ignored because the key is the UniqueId already on
        // the entity, and that same string is returned as the key after insert.
        return entity.getUniqueId();
    } 
    
}
