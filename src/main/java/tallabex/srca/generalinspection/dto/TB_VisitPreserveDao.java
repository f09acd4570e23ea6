/*
 * Maps TB_VisitPreserve entities to and from the SQLite table TB__VISIT_PRESERVE through
 * greenDAO's AbstractDao, keyed by the text UniqueId. Properties fixes each field's ordinal, and
 * every other method depends on that order: createTable declares the columns in it, both
 * bindValues methods write statement parameter ordinal plus one, and both readEntity methods read
 * cursor column offset plus ordinal. Adding or moving a field therefore means changing Properties,
 * createTable, both bindValues and both readEntity together. If they fall out of step, values are
 * silently written to or read from the wrong column rather than failing. String fields are
 * nullable columns, and every primitive field is a NOT NULL column that is always bound.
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
 * DAO for table "TB__VISIT_PRESERVE".
 */
public class TB_VisitPreserveDao extends AbstractDao<TB_VisitPreserve, String>  {

    /**
     * The same table name is also written out inside the createTable and dropTable SQL, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "TB__VISIT_PRESERVE";

    /**
     * Properties of entity TB_VisitPreserve.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal is the column position: UniqueId at 0 is read at cursor
         * offset+0 and bound at parameter 1. It is the only property flagged as the key.
         */
        public static final Property UniqueId = new Property(0, String.class, "UniqueId", true, "UNIQUE_ID");
        /**
         * The property name is the lower-case serverID, matching the entity field, while the
         * column is SERVER_ID.
         */
        public static final Property ServerID = new Property(1, long.class, "serverID", false, "SERVER_ID");
        public static final Property VisitId = new Property(2, long.class, "VisitId", false, "VISIT_ID");
        public static final Property ItemName = new Property(3, String.class, "ItemName", false, "ITEM_NAME");
        public static final Property Company = new Property(4, String.class, "Company", false, "COMPANY");
        public static final Property BatchNo = new Property(5, String.class, "BatchNo", false, "BATCH_NO");
        public static final Property Qty = new Property(6, double.class, "Qty", false, "QTY");
        public static final Property PharmaForm = new Property(7, String.class, "PharmaForm", false, "PHARMA_FORM");
        public static final Property CurrentState = new Property(8, String.class, "CurrentState", false, "CURRENT_STATE");
        public static final Property PreserveReason = new Property(9, String.class, "PreserveReason", false, "PRESERVE_REASON");
        public static final Property ReleasedCount = new Property(10, double.class, "ReleasedCount", false, "RELEASED_COUNT");
        public static final Property DestroyedCount = new Property(11, double.class, "DestroyedCount", false, "DESTROYED_COUNT");
        public static final Property RestCount = new Property(12, double.class, "RestCount", false, "REST_COUNT");
        public static final Property ProductionDate = new Property(13, String.class, "ProductionDate", false, "PRODUCTION_DATE");
        public static final Property ExpireDate = new Property(14, String.class, "ExpireDate", false, "EXPIRE_DATE");
        public static final Property EffectiveMaterial = new Property(15, String.class, "EffectiveMaterial", false, "EFFECTIVE_MATERIAL");
        public static final Property UnitName = new Property(16, String.class, "UnitName", false, "UNIT_NAME");
        public static final Property ItemTypeName = new Property(17, String.class, "ItemTypeName", false, "ITEM_TYPE_NAME");
        public static final Property CreationDate = new Property(18, String.class, "CreationDate", false, "CREATION_DATE");
        public static final Property ModifyDate = new Property(19, String.class, "ModifyDate", false, "MODIFY_DATE");
        public static final Property CreatorId = new Property(20, long.class, "CreatorId", false, "CREATOR_ID");
        public static final Property ModifierId = new Property(21, long.class, "ModifierId", false, "MODIFIER_ID");
        /**
         * This field is boolean in Java but stored as 1 or 0 in an INTEGER column; see bindValues
         * and readEntity.
         */
        public static final Property IsDeleted = new Property(22, boolean.class, "IsDeleted", false, "IS_DELETED");
        public static final Property UnitId = new Property(23, int.class, "UnitId", false, "UNIT_ID");

        /**
         * Price, Total and ItemTypeId take ordinals 24 to 26. createTable, bindValues and
         * readEntity all place them right after UnitId at those positions, so they must stay last
         * in that order.
         */
        public static final Property Price = new Property(24, double.class,"Price",false,"PRICE");
        public static final Property Total = new Property(25, double.class,"Total",false,"TOTAL");
        public static final Property ItemTypeId = new Property(26,int.class,"ItemTypeId",false,"ITEM_TYPE_ID");
    }


    public TB_VisitPreserveDao(DaoConfig config) {
        super(config);
    }

    public TB_VisitPreserveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in Property ordinal order. String fields become nullable TEXT.
        // Primitive fields become NOT NULL: long, int and boolean as INTEGER, and double as REAL.
        // This matches bindValues, which always binds primitives but binds strings only when they
        // are non-null.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_PRESERVE\" (" + //
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniqueId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverID
                "\"VISIT_ID\" INTEGER NOT NULL ," + // 2: VisitId
                "\"ITEM_NAME\" TEXT," + // 3: ItemName
                "\"COMPANY\" TEXT," + // 4: Company
                "\"BATCH_NO\" TEXT," + // 5: BatchNo
                "\"QTY\" REAL NOT NULL ," + // 6: Qty
                "\"PHARMA_FORM\" TEXT," + // 7: PharmaForm
                "\"CURRENT_STATE\" TEXT," + // 8: CurrentState
                "\"PRESERVE_REASON\" TEXT," + // 9: PreserveReason
                "\"RELEASED_COUNT\" REAL NOT NULL ," + // 10: ReleasedCount
                "\"DESTROYED_COUNT\" REAL NOT NULL ," + // 11: DestroyedCount
                "\"REST_COUNT\" REAL NOT NULL ," + // 12: RestCount
                "\"PRODUCTION_DATE\" TEXT," + // 13: ProductionDate
                "\"EXPIRE_DATE\" TEXT," + // 14: ExpireDate
                "\"EFFECTIVE_MATERIAL\" TEXT," + // 15: EffectiveMaterial
                "\"UNIT_NAME\" TEXT," + // 16: UnitName
                "\"ITEM_TYPE_NAME\" TEXT," + // 17: ItemTypeName
                "\"CREATION_DATE\" TEXT," + // 18: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 19: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 20: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 21: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 22: IsDeleted
                "\"UNIT_ID\" INTEGER NOT NULL ," + // 23: UnitId
                "\"PRICE\" REAL NOT NULL ," + // 24: Price
                "\"TOTAL\" REAL NOT NULL ," + // 25: Total
                "\"ITEM_TYPE_ID\" INTEGER NOT NULL );"); // 26: ItemTypeId

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_PRESERVE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement whose parameters are 1-based, so each value goes to its
     * Property ordinal plus one. For example, Qty (ordinal 6) goes to parameter 7 and ItemTypeId
     * (ordinal 26) to parameter 27.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_VisitPreserve entity) {
        // The statement can be reused across entities, and null strings below are skipped rather
        // than bound. Clearing first makes a skipped parameter NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        String UniqueId = entity.getUniqueId();
        // A null UniqueId leaves parameter 1 NULL, which the NOT NULL primary key rejects when the
        // row is written.
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        // ServerID and VisitId are primitive longs, so they are always bound; a missing value
        // arrives as 0, never NULL.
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
        // Doubles are bound directly; Qty is a REAL NOT NULL column, so 0.0 is stored rather than
        // NULL.
        stmt.bindDouble(7, entity.getQty());

        String PharmaForm = entity.getPharmaForm();
        if (PharmaForm != null) {
            stmt.bindString(8, PharmaForm);
        }

        String CurrentState = entity.getCurrentState();
        if (CurrentState != null) {
            stmt.bindString(9, CurrentState);
        }

        String PreserveReason = entity.getPreserveReason();
        if (PreserveReason != null) {
            stmt.bindString(10, PreserveReason);
        }
        stmt.bindDouble(11, entity.getReleasedCount());
        stmt.bindDouble(12, entity.getDestroyedCount());
        stmt.bindDouble(13, entity.getRestCount());

        String ProductionDate = entity.getProductionDate();
        if (ProductionDate != null) {
            stmt.bindString(14, ProductionDate);
        }

        String ExpireDate = entity.getExpireDate();
        if (ExpireDate != null) {
            stmt.bindString(15, ExpireDate);
        }

        String EffectiveMaterial = entity.getEffectiveMaterial();
        if (EffectiveMaterial != null) {
            stmt.bindString(16, EffectiveMaterial);
        }

        String UnitName = entity.getUnitName();
        if (UnitName != null) {
            stmt.bindString(17, UnitName);
        }

        String ItemTypeName = entity.getItemTypeName();
        if (ItemTypeName != null) {
            stmt.bindString(18, ItemTypeName);
        }

        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(19, CreationDate);
        }

        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(20, ModifyDate);
        }
        stmt.bindLong(21, entity.getCreatorId());
        stmt.bindLong(22, entity.getModifierId());
        // The boolean is stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(23, entity.getIsDeleted() ? 1L : 0L);
        stmt.bindLong(24, entity.getUnitId());

        // Price and Total go to parameters 25 and 26, and ItemTypeId to 27, right after UnitId at
        // 24.
        stmt.bindDouble(25,entity.getPrice());
        stmt.bindDouble(26,entity.getTotal());
        stmt.bindLong(27,entity.getItemTypeId());
    }


    /**
     * Does the same binding for a raw Android SQLiteStatement. Its indexes must match the
     * Database-statement version exactly, or the two write paths would store values in different
     * columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitPreserve entity) {
        // Cleared for the same reason as in the other bindValues: skipped null strings must become
        // NULL, not stale values.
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

        String CurrentState = entity.getCurrentState();
        if (CurrentState != null) {
            stmt.bindString(9, CurrentState);
        }

        String PreserveReason = entity.getPreserveReason();
        if (PreserveReason != null) {
            stmt.bindString(10, PreserveReason);
        }
        stmt.bindDouble(11, entity.getReleasedCount());
        stmt.bindDouble(12, entity.getDestroyedCount());
        stmt.bindDouble(13, entity.getRestCount());

        String ProductionDate = entity.getProductionDate();
        if (ProductionDate != null) {
            stmt.bindString(14, ProductionDate);
        }

        String ExpireDate = entity.getExpireDate();
        if (ExpireDate != null) {
            stmt.bindString(15, ExpireDate);
        }

        String EffectiveMaterial = entity.getEffectiveMaterial();
        if (EffectiveMaterial != null) {
            stmt.bindString(16, EffectiveMaterial);
        }

        String UnitName = entity.getUnitName();
        if (UnitName != null) {
            stmt.bindString(17, UnitName);
        }

        String ItemTypeName = entity.getItemTypeName();
        if (ItemTypeName != null) {
            stmt.bindString(18, ItemTypeName);
        }

        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(19, CreationDate);
        }

        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(20, ModifyDate);
        }
        stmt.bindLong(21, entity.getCreatorId());
        stmt.bindLong(22, entity.getModifierId());
        // Same 1-or-0 encoding as in the other bindValues.
        stmt.bindLong(23, entity.getIsDeleted() ? 1L : 0L);

        stmt.bindLong(24, entity.getUnitId());

        // Same trailing positions as the other bindValues: 25 and 26 for the doubles, 27 for
        // ItemTypeId.
        stmt.bindDouble(25,entity.getPrice());
        stmt.bindDouble(26,entity.getTotal());
        stmt.bindLong(27,entity.getItemTypeId());

    }

    /**
     * The key is the first column of this entity's block, at offset. A NULL there yields a null
     * key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TB_VisitPreserve readEntity(Cursor cursor, int offset) {
         // Columns are read at offset plus the Property ordinal, so the entity can be read from a
         // row where its columns start somewhere other than column 0. Text columns are checked
         // with isNull so NULL becomes null. Numeric columns are read directly because createTable
         // makes them NOT NULL. The boolean is read as getShort != 0. Arguments are passed in
         // column order 0 to 26.
         TB_VisitPreserve entity = new  TB_VisitPreserve( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UniqueId
            cursor.getLong(offset + 1), // serverID
            cursor.getLong(offset + 2), // VisitId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ItemName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Company
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BatchNo
            cursor.getDouble(offset + 6), // Qty
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PharmaForm
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CurrentState
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PreserveReason
            cursor.getDouble(offset + 10), // ReleasedCount
            cursor.getDouble(offset + 11), // DestroyedCount
            cursor.getDouble(offset + 12), // RestCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ProductionDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ExpireDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // EffectiveMaterial
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // UnitName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ItemTypeName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // CreationDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ModifyDate
            cursor.getLong(offset + 20), // CreatorId
            cursor.getLong(offset + 21), // ModifierId
            cursor.getShort(offset + 22) != 0, // IsDeleted
            cursor.getInt(offset + 23), // UnitId
            cursor.getDouble(offset+24), //price
            cursor.getDouble(offset+25), //total
            cursor.getInt(offset+26) //itemtypeid
        );
        // A new instance is returned on every call; nothing is cached here.
        return entity;
    }

    /**
     * Refills an existing entity in place with the same column mapping as the constructor-based
     * readEntity, and overwrites every field. The two methods must be kept in step.
     */
    @Override
    public void readEntity(Cursor cursor, TB_VisitPreserve entity, int offset) {
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerID(cursor.getLong(offset + 1));
        entity.setVisitId(cursor.getLong(offset + 2));
        entity.setItemName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompany(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBatchNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQty(cursor.getDouble(offset + 6));
        entity.setPharmaForm(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCurrentState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPreserveReason(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReleasedCount(cursor.getDouble(offset + 10));
        entity.setDestroyedCount(cursor.getDouble(offset + 11));
        entity.setRestCount(cursor.getDouble(offset + 12));
        entity.setProductionDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExpireDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEffectiveMaterial(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUnitName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setItemTypeName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreationDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setModifyDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCreatorId(cursor.getLong(offset + 20));
        entity.setModifierId(cursor.getLong(offset + 21));
        // Any non-zero stored value reads as true, not only 1.
        entity.setIsDeleted(cursor.getShort(offset + 22) != 0);
        entity.setUnitId(cursor.getInt(offset + 23));

        // Reads the same trailing columns, 24 to 26 after offset, that bindValues wrote at
        // parameters 25 to 27.
        entity.setPrice(cursor.getDouble(offset+24));
        entity.setTotal(cursor.getDouble(offset+25));
        entity.setItemTypeId(cursor.getInt(offset+26));
    }

    /**
     * The key is the text UniqueId that the caller supplies, so the SQLite rowId from the insert
     * is ignored and the entity's own id is returned unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(TB_VisitPreserve entity, long rowId) {
        return entity.getUniqueId();
    }

    @Override
    public String getKey(TB_VisitPreserve entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_VisitPreserve entity) {
        // Unlike getKey, this dereferences the entity, so passing null throws a
        // NullPointerException. An entity whose UniqueId is null counts as having no key.
        return entity.getUniqueId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows update and refresh operations on entities of this table.
        return true;
    }

}
