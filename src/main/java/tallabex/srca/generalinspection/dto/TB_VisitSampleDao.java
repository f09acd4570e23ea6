/*
 * Maps TB_VisitSample objects to and from rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by the String UniqueId. The static createTable and dropTable manage the schema, bindValues
 * copies an entity into an insert or update statement, and readEntity and readKey build or refresh
 * entities from a cursor row. All of these rely on one column order: the Properties ordinals, the
 * column order in the CREATE statement, the 1-based bind indexes and the 0-based cursor offsets
 * must stay in step, so adding or moving a column means editing every one of them. The key comes
 * from the entity itself, not from SQLite's row id.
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
 * DAO for table "TB__VISIT_SAMPLE".
*/
public class TB_VisitSampleDao extends AbstractDao<TB_VisitSample, String> {

    /**
     * The same table name is written out again inside createTable and dropTable, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "TB__VISIT_SAMPLE";

    /**
     * Properties of entity TB_VisitSample.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, the fourth marks the primary key
         * and the last is the SQL column name; ordinal n is bound at statement index n + 1 and
         * read at cursor offset + n.
         */
        public final static Property UniqueId = new Property(0, String.class, "UniqueId", true, "UNIQUE_ID");
        /**
         * The third argument is the entity field name, which here is lower-case serverID even
         * though the column is SERVER_ID.
         */
        public final static Property ServerID = new Property(1, long.class, "serverID", false, "SERVER_ID");
        public final static Property VisitId = new Property(2, long.class, "VisitId", false, "VISIT_ID");
        public final static Property ItemName = new Property(3, String.class, "ItemName", false, "ITEM_NAME");
        public final static Property Company = new Property(4, String.class, "Company", false, "COMPANY");
        public final static Property BatchNo = new Property(5, String.class, "BatchNo", false, "BATCH_NO");
        public final static Property Qty = new Property(6, double.class, "Qty", false, "QTY");
        public final static Property PharmaForm = new Property(7, String.class, "PharmaForm", false, "PHARMA_FORM");
        public final static Property Notes = new Property(8, String.class, "Notes", false, "NOTES");
        public final static Property Reason = new Property(9, String.class, "Reason", false, "REASON");
        public final static Property EffectiveMaterial = new Property(10, String.class, "EffectiveMaterial", false, "EFFECTIVE_MATERIAL");
        public final static Property UnitName = new Property(11, String.class, "UnitName", false, "UNIT_NAME");
        public final static Property CreationDate = new Property(12, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(13, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(14, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(15, long.class, "ModifierId", false, "MODIFIER_ID");
        /**
         * Stored as INTEGER 0 or 1, because SQLite has no boolean type.
         */
        public final static Property IsDeleted = new Property(16, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property UnitId = new Property(17, int.class, "UnitId", false, "UNIT_ID");
        public final static Property ProductionDate = new Property(18, String.class, "ProductionDate", false, "PRODUCTION_DATE");
        public final static Property ExpireDate = new Property(19, String.class, "ExpireDate", false, "EXPIRE_DATE");
    }


    /**
     * Both constructors only pass the configuration (and the session, if given) to AbstractDao.
     */
    public TB_VisitSampleDao(DaoConfig config) {
        super(config);
    }
    
    public TB_VisitSampleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "TB__VISIT_SAMPLE" (...), which does nothing if the table is already there; with false,
        // SQLite raises an error when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitive fields (long, double, boolean, int) are NOT NULL, while text
        // columns accept NULL; the order here must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_SAMPLE\" (" + //
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniqueId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverID
                "\"VISIT_ID\" INTEGER NOT NULL ," + // 2: VisitId
                "\"ITEM_NAME\" TEXT," + // 3: ItemName
                "\"COMPANY\" TEXT," + // 4: Company
                "\"BATCH_NO\" TEXT," + // 5: BatchNo
                "\"QTY\" REAL NOT NULL ," + // 6: Qty
                "\"PHARMA_FORM\" TEXT," + // 7: PharmaForm
                "\"NOTES\" TEXT," + // 8: Notes
                "\"REASON\" TEXT," + // 9: Reason
                "\"EFFECTIVE_MATERIAL\" TEXT," + // 10: EffectiveMaterial
                "\"UNIT_NAME\" TEXT," + // 11: UnitName
                "\"CREATION_DATE\" TEXT," + // 12: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 13: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 14: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 15: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 16: IsDeleted
                "\"UNIT_ID\" INTEGER NOT NULL ," + // 17: UnitId
                "\"PRODUCTION_DATE\" TEXT," + // 18: ProductionDate
                "\"EXPIRE_DATE\" TEXT);"); // 19: ExpireDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "TB__VISIT_SAMPLE", and false
        // gives DROP TABLE "TB__VISIT_SAMPLE", which fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_SAMPLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    public final void bindValues(DatabaseStatement stmt, TB_VisitSample entity) {
        // The statement may be reused across entities and null strings are skipped below, so
        // without clearing, a previous entity's value would stay bound at that index; after
        // clearing, any parameter left unbound is NULL.
        stmt.clearBindings();
 
        // A null UniqueId leaves parameter 1 unbound, so it is NULL, and the PRIMARY KEY NOT NULL
        // column rejects the row; an entity needs its id set before it is inserted.
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        // SQLite parameters are 1-based, so serverID, ordinal 1, goes to index 2.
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
        // Qty is bound as a double into the REAL column; it is never NULL because it is a
        // primitive.
        stmt.bindDouble(7, entity.getQty());
 
        String PharmaForm = entity.getPharmaForm();
        if (PharmaForm != null) {
            stmt.bindString(8, PharmaForm);
        }
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(9, Notes);
        }
 
        String Reason = entity.getReason();
        if (Reason != null) {
            stmt.bindString(10, Reason);
        }
 
        String EffectiveMaterial = entity.getEffectiveMaterial();
        if (EffectiveMaterial != null) {
            stmt.bindString(11, EffectiveMaterial);
        }
 
        String UnitName = entity.getUnitName();
        if (UnitName != null) {
            stmt.bindString(12, UnitName);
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
        // The boolean becomes 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(17, entity.getIsDeleted() ? 1L: 0L);
        // The int unit id is widened to long, which is the only integer bind that SQLite
        // statements offer.
        stmt.bindLong(18, entity.getUnitId());
 
        String ProductionDate = entity.getProductionDate();
        if (ProductionDate != null) {
            stmt.bindString(19, ProductionDate);
        }
 
        String ExpireDate = entity.getExpireDate();
        if (ExpireDate != null) {
            // ExpireDate has ordinal 19, so it is bound at index 20, the last parameter.
            stmt.bindString(20, ExpireDate);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitSample entity) {
        // This overload binds exactly as the DatabaseStatement overload does, but against
        // Android's SQLiteStatement directly, so a column change must be made in both.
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
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(9, Notes);
        }
 
        String Reason = entity.getReason();
        if (Reason != null) {
            stmt.bindString(10, Reason);
        }
 
        String EffectiveMaterial = entity.getEffectiveMaterial();
        if (EffectiveMaterial != null) {
            stmt.bindString(11, EffectiveMaterial);
        }
 
        String UnitName = entity.getUnitName();
        if (UnitName != null) {
            stmt.bindString(12, UnitName);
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
        stmt.bindLong(18, entity.getUnitId());
 
        String ProductionDate = entity.getProductionDate();
        if (ProductionDate != null) {
            stmt.bindString(19, ProductionDate);
        }
 
        String ExpireDate = entity.getExpireDate();
        if (ExpireDate != null) {
            stmt.bindString(20, ExpireDate);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is at offset + 0; a
        // NULL key column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TB_VisitSample readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order;
        // nullable text columns map SQL NULL to null, and NOT NULL numeric columns are read
        // directly.
        TB_VisitSample entity = new TB_VisitSample( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UniqueId
            cursor.getLong(offset + 1), // serverID
            cursor.getLong(offset + 2), // VisitId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ItemName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Company
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BatchNo
            cursor.getDouble(offset + 6), // Qty
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PharmaForm
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Notes
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Reason
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // EffectiveMaterial
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // UnitName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CreationDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ModifyDate
            cursor.getLong(offset + 14), // CreatorId
            cursor.getLong(offset + 15), // ModifierId
            cursor.getShort(offset + 16) != 0, // IsDeleted
            cursor.getInt(offset + 17), // UnitId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ProductionDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // ExpireDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_VisitSample entity, int offset) {
        // Overwrites every field of an existing instance from the same offsets the constructing
        // readEntity uses, so the two methods must be changed together.
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerID(cursor.getLong(offset + 1));
        entity.setVisitId(cursor.getLong(offset + 2));
        entity.setItemName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompany(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBatchNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQty(cursor.getDouble(offset + 6));
        entity.setPharmaForm(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNotes(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReason(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEffectiveMaterial(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUnitName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreationDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setModifyDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreatorId(cursor.getLong(offset + 14));
        entity.setModifierId(cursor.getLong(offset + 15));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIsDeleted(cursor.getShort(offset + 16) != 0);
        entity.setUnitId(cursor.getInt(offset + 17));
        entity.setProductionDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExpireDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(TB_VisitSample entity, long rowId) {
        // rowId is ignored because the key is the entity's own String UniqueId rather than
        // SQLite's numeric row id, so the key is unchanged after insert.
        return entity.getUniqueId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TB_VisitSample entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_VisitSample entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument.
        return entity.getUniqueId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be updated in place.
        return true;
    }
    
}
