/*
 * Maps TB_VisitProduct objects to rows of the TB__VISIT_PRODUCT SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads or deletes. Writing runs
 * through bindValues, which copies getters into statement parameters 1 to 22. Reading runs through
 * readEntity, which pulls the same fields back from cursor columns offset+0 to offset+21. The
 * column list in createTable, the parameter numbers, the cursor offsets and the ordinals in
 * Properties all describe one order, so adding or moving a field means changing all four together.
 * Rows are keyed by the text UniqueId, not by an SQLite rowid.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The String type argument matches the TEXT primary key column, so AbstractDao's key-based calls
 * such as load and deleteByKey take UniqueId values.
 */
public class TB_VisitProductDao extends AbstractDao<TB_VisitProduct, String> {

    /**
     * The table name has a double underscore and must match the literal repeated in createTable
     * and dropTable; changing one without the others points them at different tables.
     */
    public static final String TABLENAME = "TB__VISIT_PRODUCT";

    public TB_VisitProductDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * This variant also passes the owning DaoSession up to AbstractDao.
     */
    public TB_VisitProductDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /* -------------------------------------- get and set methods -------------------------------------- */

    @Override
    public String getKey(TB_VisitProduct entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_VisitProduct entity) {
        // A key counts as present only when UniqueId is non-null; unlike getKey, a null entity
        // here throws NullPointerException.
        return entity.getUniqueId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refill an existing TB_VisitProduct in place through the
        // three-argument readEntity, rather than only building new instances.
        return true;
    }

    /* -------------------------------------- create and drop table methods -------------------------------------- */

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing; with false it fails if the
        // table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Boolean fields such as SHAPE, PRICE and IS_DELETED are stored as INTEGER NOT NULL
        // holding 1 or 0; strings are nullable TEXT, except UNIQUE_ID, which is NOT NULL and the
        // primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_PRODUCT\" (" +
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniqueId
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverID
                "\"VISIT_ID\" INTEGER NOT NULL ," + // 2: VisitId
                "\"PRODUCT_NAME\" TEXT," + // 3: ProductName
                "\"SHAPE\" INTEGER NOT NULL ," + // 4: Shape
                "\"REG_NO\" INTEGER NOT NULL ," + // 5: RegNo
                "\"BATCH_NO\" TEXT," + // 6: BatchNo
                "\"VALIDITY\" INTEGER NOT NULL ," + // 7: Validity
                "\"PRICE\" INTEGER NOT NULL ," + // 8: Price
                "\"BARCODE\" INTEGER NOT NULL ," + // 9: Barcode
                "\"SOURCE\" TEXT," + // 10: Source
                "\"TEMPRATURE\" TEXT," + // 11: Temprature
                "\"SELL_SIDE\" TEXT," + // 12: SellSide
                "\"NOTES\" TEXT," + // 13: Notes
                "\"EFFECTIVE_MATERIAL\" TEXT," + // 14: EffectiveMaterial
                "\"UNIT_NAME\" TEXT," + // 15: UnitName
                "\"CREATION_DATE\" TEXT," + // 16: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 17: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 18: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 19: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 20: IsDeleted
                "\"UNIT_ID\" INTEGER NOT NULL );"); // 21: UnitId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is harmless; with false, SQLite raises an
        // error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_PRODUCT\"";
        db.execSQL(sql);
    }

    /* -------------------------------------- bind and update methods -------------------------------------- */

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_VisitProduct entity) {
        // Clearing first resets every parameter to NULL, so each null string skipped below is
        // written as SQL NULL rather than a value left over from the entity bound before.
        stmt.clearBindings();

        // Parameter 1 is UniqueId; if it is null it stays NULL, and the insert then breaks the NOT
        // NULL primary key constraint.
        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        // Parameter numbers are one-based and equal the column ordinal plus one: serverID is
        // column 1 in Properties and parameter 2 here.
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());

        String ProductName = entity.getProductName();
        if (ProductName != null) {
            stmt.bindString(4, ProductName);
        }
        // Booleans become 1 or 0, so Shape true is stored as 1 and false as 0; the same holds for
        // RegNo, Validity, Price, Barcode and IsDeleted.
        stmt.bindLong(5, entity.getShape() ? 1L : 0L);
        stmt.bindLong(6, entity.getRegNo() ? 1L : 0L);

        String BatchNo = entity.getBatchNo();
        if (BatchNo != null) {
            stmt.bindString(7, BatchNo);
        }
        stmt.bindLong(8, entity.getValidity() ? 1L : 0L);
        stmt.bindLong(9, entity.getPrice() ? 1L : 0L);
        stmt.bindLong(10, entity.getBarcode() ? 1L : 0L);

        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(11, Source);
        }

        String Temprature = entity.getTemprature();
        if (Temprature != null) {
            stmt.bindString(12, Temprature);
        }

        String SellSide = entity.getSellSide();
        if (SellSide != null) {
            stmt.bindString(13, SellSide);
        }

        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(14, Notes);
        }

        String EffectiveMaterial = entity.getEffectiveMaterial();
        if (EffectiveMaterial != null) {
            stmt.bindString(15, EffectiveMaterial);
        }

        String UnitName = entity.getUnitName();
        if (UnitName != null) {
            stmt.bindString(16, UnitName);
        }

        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(17, CreationDate);
        }

        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(18, ModifyDate);
        }
        stmt.bindLong(19, entity.getCreatorId());
        stmt.bindLong(20, entity.getModifierId());
        stmt.bindLong(21, entity.getIsDeleted() ? 1L : 0L);
        // UnitId is an int widened to long here and read back with getInt, so the stored value
        // always fits the int field.
        stmt.bindLong(22, entity.getUnitId());
    }

    /**
     * This overload does the same binding as the DatabaseStatement one, but for Android's
     * SQLiteStatement; the two must keep identical parameter numbers, or rows written through one
     * path read back with fields shifted.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitProduct entity) {
        stmt.clearBindings();

        String UniqueId = entity.getUniqueId();
        if (UniqueId != null) {
            stmt.bindString(1, UniqueId);
        }
        stmt.bindLong(2, entity.getServerID());
        stmt.bindLong(3, entity.getVisitId());

        String ProductName = entity.getProductName();
        if (ProductName != null) {
            stmt.bindString(4, ProductName);
        }
        stmt.bindLong(5, entity.getShape() ? 1L : 0L);
        stmt.bindLong(6, entity.getRegNo() ? 1L : 0L);

        String BatchNo = entity.getBatchNo();
        if (BatchNo != null) {
            stmt.bindString(7, BatchNo);
        }
        stmt.bindLong(8, entity.getValidity() ? 1L : 0L);
        stmt.bindLong(9, entity.getPrice() ? 1L : 0L);
        stmt.bindLong(10, entity.getBarcode() ? 1L : 0L);

        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(11, Source);
        }

        String Temprature = entity.getTemprature();
        if (Temprature != null) {
            stmt.bindString(12, Temprature);
        }

        String SellSide = entity.getSellSide();
        if (SellSide != null) {
            stmt.bindString(13, SellSide);
        }

        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(14, Notes);
        }

        String EffectiveMaterial = entity.getEffectiveMaterial();
        if (EffectiveMaterial != null) {
            stmt.bindString(15, EffectiveMaterial);
        }

        String UnitName = entity.getUnitName();
        if (UnitName != null) {
            stmt.bindString(16, UnitName);
        }

        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(17, CreationDate);
        }

        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(18, ModifyDate);
        }
        stmt.bindLong(19, entity.getCreatorId());
        stmt.bindLong(20, entity.getModifierId());
        stmt.bindLong(21, entity.getIsDeleted() ? 1L : 0L);
        stmt.bindLong(22, entity.getUnitId());
    }

    /* -------------------------------------- read and update values methods -------------------------------------- */

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key sits at
        // offset + 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TB_VisitProduct readEntity(Cursor cursor, int offset) {
        // The new entity is built through the all-fields constructor, whose argument order must
        // match the cursor column order field for field.
        TB_VisitProduct entity = new TB_VisitProduct( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UniqueId
                cursor.getLong(offset + 1), // serverID
                cursor.getLong(offset + 2), // VisitId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ProductName
                cursor.getShort(offset + 4) != 0, // Shape
                cursor.getShort(offset + 5) != 0, // RegNo
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BatchNo
                cursor.getShort(offset + 7) != 0, // Validity
                cursor.getShort(offset + 8) != 0, // Price
                cursor.getShort(offset + 9) != 0, // Barcode
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Source
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Temprature
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // SellSide
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Notes
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // EffectiveMaterial
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // UnitName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // CreationDate
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ModifyDate
                cursor.getLong(offset + 18), // CreatorId
                cursor.getLong(offset + 19), // ModifierId
                cursor.getShort(offset + 20) != 0, // IsDeleted
                cursor.getInt(offset + 21) // UnitId
        );
        return entity;
    }

    /**
     * Every field of the given entity is overwritten from the row, so no field keeps its old
     * value.
     */
    @Override
    public void readEntity(Cursor cursor, TB_VisitProduct entity, int offset) {
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerID(cursor.getLong(offset + 1));
        entity.setVisitId(cursor.getLong(offset + 2));
        entity.setProductName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getShort(...) != 0 turns any nonzero stored value into true, so 1 reads as true and 0 as
        // false.
        entity.setShape(cursor.getShort(offset + 4) != 0);
        entity.setRegNo(cursor.getShort(offset + 5) != 0);
        entity.setBatchNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setValidity(cursor.getShort(offset + 7) != 0);
        entity.setPrice(cursor.getShort(offset + 8) != 0);
        entity.setBarcode(cursor.getShort(offset + 9) != 0);
        entity.setSource(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTemprature(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSellSide(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNotes(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEffectiveMaterial(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUnitName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreationDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModifyDate(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreatorId(cursor.getLong(offset + 18));
        entity.setModifierId(cursor.getLong(offset + 19));
        entity.setIsDeleted(cursor.getShort(offset + 20) != 0);
        entity.setUnitId(cursor.getInt(offset + 21));
    }

    /**
     * The primary key is the UniqueId text, so the SQLite rowId passed in is ignored and the
     * entity's own UniqueId is returned unchanged, whatever rowId the insert produced.
     */
    @Override
    public final String updateKeyAfterInsert(TB_VisitProduct entity, long rowId) {
        return entity.getUniqueId();
    }

    /* -------------------------------------- Properties class -------------------------------------- */

    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * ordinals equal cursor offsets, and only UniqueId is flagged as the primary key.
         */
        public static final Property UniqueId = new Property(0, String.class, "UniqueId", true, "UNIQUE_ID");
        public static final Property ServerID = new Property(1, long.class, "serverID", false, "SERVER_ID");
        public static final Property VisitId = new Property(2, long.class, "VisitId", false, "VISIT_ID");
        public static final Property ProductName = new Property(3, String.class, "ProductName", false, "PRODUCT_NAME");
        /**
         * Shape, RegNo, Validity, Price, Barcode and IsDeleted are declared boolean.class,
         * matching the 1-or-0 INTEGER columns.
         */
        public static final Property Shape = new Property(4, boolean.class, "Shape", false, "SHAPE");
        public static final Property RegNo = new Property(5, boolean.class, "RegNo", false, "REG_NO");
        public static final Property BatchNo = new Property(6, String.class, "BatchNo", false, "BATCH_NO");
        public static final Property Validity = new Property(7, boolean.class, "Validity", false, "VALIDITY");
        public static final Property Price = new Property(8, boolean.class, "Price", false, "PRICE");
        public static final Property Barcode = new Property(9, boolean.class, "Barcode", false, "BARCODE");
        public static final Property Source = new Property(10, String.class, "Source", false, "SOURCE");
        public static final Property Temprature = new Property(11, String.class, "Temprature", false, "TEMPRATURE");
        public static final Property SellSide = new Property(12, String.class, "SellSide", false, "SELL_SIDE");
        public static final Property Notes = new Property(13, String.class, "Notes", false, "NOTES");
        public static final Property EffectiveMaterial = new Property(14, String.class, "EffectiveMaterial", false, "EFFECTIVE_MATERIAL");
        public static final Property UnitName = new Property(15, String.class, "UnitName", false, "UNIT_NAME");
        public static final Property CreationDate = new Property(16, String.class, "CreationDate", false, "CREATION_DATE");
        public static final Property ModifyDate = new Property(17, String.class, "ModifyDate", false, "MODIFY_DATE");
        public static final Property CreatorId = new Property(18, long.class, "CreatorId", false, "CREATOR_ID");
        public static final Property ModifierId = new Property(19, long.class, "ModifierId", false, "MODIFIER_ID");
        public static final Property IsDeleted = new Property(20, boolean.class, "IsDeleted", false, "IS_DELETED");
        /**
         * UnitId is the only int.class property, matching its getInt read.
         */
        public static final Property UnitId = new Property(21, int.class, "UnitId", false, "UNIT_ID");
    }

}
