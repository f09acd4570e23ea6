/*
 * Maps TB_VisitDestroy objects to rows of the TB__VISIT_DESTROY SQLite table for greenDAO's
 * AbstractDao, which calls the binding and reading hooks below when it inserts, updates and loads.
 * Each of the twenty columns has one fixed position, and four things depend on it: the Properties
 * ordinal, the CREATE TABLE column order, the 1-based statement bind index (ordinal + 1) and the
 * cursor column (offset + ordinal). Adding, removing or moving a column means changing all four
 * together. The primary key is the caller-supplied text UniqueId rather than SQLite's rowid.
 * createTable and dropTable are static and work on any Database passed in, with no DAO instance
 * needed.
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
* DAO for table "TB__VISIT_DESTROY".
*/
public class TB_VisitDestroyDao extends AbstractDao<TB_VisitDestroy, String> {

/**
 * The SQL in createTable and dropTable repeats this name as a literal instead of using the
 * constant, so renaming the table means editing all three places.
 */
public static final String TABLENAME = "TB__VISIT_DESTROY";

/**
* Properties of entity TB_VisitDestroy.<br/>
* Can be used for QueryBuilder and for referencing column names.
*/
public static class Properties {
/**
 * Only UniqueId is flagged as primary key (fourth argument true); its ordinal 0 is why readKey
 * reads cursor column offset + 0 and bindValues binds it at index 1.
 */
public final static Property UniqueId = new Property(0, String.class, "UniqueId", true, "UNIQUE_ID");
/**
 * The property name is serverID, lower-case unlike the others, while its column is SERVER_ID.
 */
public final static Property ServerID = new Property(1, long.class, "serverID", false, "SERVER_ID");
public final static Property VisitId = new Property(2, long.class, "VisitId", false, "VISIT_ID");
public final static Property ItemName = new Property(3, String.class, "ItemName", false, "ITEM_NAME");
public final static Property Company = new Property(4, String.class, "Company", false, "COMPANY");
public final static Property BatchNo = new Property(5, String.class, "BatchNo", false, "BATCH_NO");
/**
 * Qty is a double kept in a REAL column, bound with bindDouble and read with getDouble, so a
 * fractional quantity such as 2.5 comes back as 2.5.
 */
public final static Property Qty = new Property(6, double.class, "Qty", false, "QTY");
public final static Property PharmaForm = new Property(7, String.class, "PharmaForm", false, "PHARMA_FORM");
public final static Property Notes = new Property(8, String.class, "Notes", false, "NOTES");
public final static Property Reason = new Property(9, String.class, "Reason", false, "REASON");
public final static Property RefID = new Property(10, long.class, "RefID", false, "REF_ID");
public final static Property EffectiveMaterial = new Property(11, String.class, "EffectiveMaterial", false, "EFFECTIVE_MATERIAL");
public final static Property UnitName = new Property(12, String.class, "UnitName", false, "UNIT_NAME");
public final static Property RefUniqueId = new Property(13, String.class, "RefUniqueId", false, "REF_UNIQUE_ID");
public final static Property CreationDate = new Property(14, String.class, "CreationDate", false, "CREATION_DATE");
public final static Property ModifyDate = new Property(15, String.class, "ModifyDate", false, "MODIFY_DATE");
public final static Property CreatorId = new Property(16, long.class, "CreatorId", false, "CREATOR_ID");
public final static Property ModifierId = new Property(17, long.class, "ModifierId", false, "MODIFIER_ID");
/**
 * SQLite has no boolean type, so this flag is kept as INTEGER 1 or 0; bindValues and readEntity do
 * the conversion.
 */
public final static Property IsDeleted = new Property(18, boolean.class, "IsDeleted", false, "IS_DELETED");
public final static Property UnitId = new Property(19, int.class, "UnitId", false, "UNIT_ID");
};


/**
 * Constructor without a session; the two-argument form below also hands the DaoSession to
 * AbstractDao.
 */
public TB_VisitDestroyDao(DaoConfig config) {
super(config);
}

public TB_VisitDestroyDao(DaoConfig config, DaoSession daoSession) {
super(config, daoSession);
}

/** Creates the underlying database table. */
public static void createTable(Database db, boolean ifNotExists) {
// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on an
// existing schema does nothing instead of failing.
String constraint = ifNotExists? "IF NOT EXISTS ": "";
// Column order here must match the Property ordinals. Primitive Java fields get NOT NULL columns
// because bindValues always binds them, while String fields get nullable TEXT columns.
db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_DESTROY\" (" + //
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
"\"REF_ID\" INTEGER NOT NULL ," + // 10: RefID
"\"EFFECTIVE_MATERIAL\" TEXT," + // 11: EffectiveMaterial
"\"UNIT_NAME\" TEXT," + // 12: UnitName
"\"REF_UNIQUE_ID\" TEXT," + // 13: RefUniqueId
"\"CREATION_DATE\" TEXT," + // 14: CreationDate
"\"MODIFY_DATE\" TEXT," + // 15: ModifyDate
"\"CREATOR_ID\" INTEGER NOT NULL ," + // 16: CreatorId
"\"MODIFIER_ID\" INTEGER NOT NULL ," + // 17: ModifierId
"\"IS_DELETED\" INTEGER NOT NULL ," + // 18: IsDeleted
"\"UNIT_ID\" INTEGER NOT NULL );"); // 19: UnitId
}

/** Drops the underlying database table. */
public static void dropTable(Database db, boolean ifExists) {
// With ifExists false, dropping a table that is absent makes execSQL fail; with true it is a
// no-op.
String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_DESTROY\"";
db.execSQL(sql);
}

/**
 * Copies one entity into a prepared insert or update statement through greenDAO's Database
 * abstraction; bind index n holds Property ordinal n - 1.
 */
@Override
public final void bindValues(DatabaseStatement stmt, TB_VisitDestroy entity) {
// Statements are reused across entities, so old bindings are cleared first; otherwise a null field
// would keep the previous entity's value instead of becoming SQL NULL.
stmt.clearBindings();
 
// Null strings are left unbound, which SQLite stores as NULL. For example, an entity with a null
// ItemName leaves index 4 empty, and readEntity later sees isNull(offset + 3) and restores null.
String UniqueId = entity.getUniqueId();
if (UniqueId != null) {
stmt.bindString(1, UniqueId);
}
// Primitive fields have no null state and are always bound, matching their NOT NULL columns.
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
stmt.bindLong(11, entity.getRefID());
 
String EffectiveMaterial = entity.getEffectiveMaterial();
if (EffectiveMaterial != null) {
stmt.bindString(12, EffectiveMaterial);
}
 
String UnitName = entity.getUnitName();
if (UnitName != null) {
stmt.bindString(13, UnitName);
}
 
String RefUniqueId = entity.getRefUniqueId();
if (RefUniqueId != null) {
stmt.bindString(14, RefUniqueId);
}
 
String CreationDate = entity.getCreationDate();
if (CreationDate != null) {
stmt.bindString(15, CreationDate);
}
 
String ModifyDate = entity.getModifyDate();
if (ModifyDate != null) {
stmt.bindString(16, ModifyDate);
}
stmt.bindLong(17, entity.getCreatorId());
stmt.bindLong(18, entity.getModifierId());
// true is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
stmt.bindLong(19, entity.getIsDeleted() ? 1L: 0L);
stmt.bindLong(20, entity.getUnitId());
}

/**
 * Same binding as the DatabaseStatement overload, but for a plain Android SQLiteStatement. The two
 * bodies must be changed together, or the two statement paths would write different columns.
 */
@Override
public final void bindValues(SQLiteStatement stmt, TB_VisitDestroy entity) {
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
stmt.bindLong(11, entity.getRefID());
 
String EffectiveMaterial = entity.getEffectiveMaterial();
if (EffectiveMaterial != null) {
stmt.bindString(12, EffectiveMaterial);
}
 
String UnitName = entity.getUnitName();
if (UnitName != null) {
stmt.bindString(13, UnitName);
}
 
String RefUniqueId = entity.getRefUniqueId();
if (RefUniqueId != null) {
stmt.bindString(14, RefUniqueId);
}
 
String CreationDate = entity.getCreationDate();
if (CreationDate != null) {
stmt.bindString(15, CreationDate);
}
 
String ModifyDate = entity.getModifyDate();
if (ModifyDate != null) {
stmt.bindString(16, ModifyDate);
}
stmt.bindLong(17, entity.getCreatorId());
stmt.bindLong(18, entity.getModifierId());
stmt.bindLong(19, entity.getIsDeleted() ? 1L: 0L);
stmt.bindLong(20, entity.getUnitId());
}

/**
 * Reads only the key column at the given offset, returning null when UNIQUE_ID is NULL.
 */
@Override
public String readKey(Cursor cursor, int offset) {
return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
}

/** @inheritdoc */
@Override
public String getKey(TB_VisitDestroy entity) {
// A null entity yields a null key instead of an exception.
if(entity != null) {
return entity.getUniqueId();
} else {
return null;
}
}

/** @inheritdoc */
@Override
public boolean hasKey(TB_VisitDestroy entity) {
// An entity counts as keyed once its UniqueId is non-null.
return entity.getUniqueId() != null;
}

/** @inheritdoc */
@Override
public final boolean isEntityUpdateable() {
// Returning true marks these entities as updatable by this DAO.
return true;
}

/**
 * Builds a new entity from the cursor row, with column offset + i feeding constructor argument i +
 * 1. The offset lets the same layout be read when these columns do not start at column 0; for
 * example, offset 5 puts UNIQUE_ID at column 5 and UNIT_ID at column 24.
 */
@Override 
public TB_VisitDestroy readEntity(Cursor cursor, int offset) {
// Nullable TEXT columns are checked with isNull first so that NULL becomes a Java null, while NOT
// NULL numeric columns are read directly. The argument order must match the TB_VisitDestroy
// constructor's parameter order.
TB_VisitDestroy entity = new TB_VisitDestroy( //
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
cursor.getLong(offset + 10), // RefID
cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // EffectiveMaterial
cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // UnitName
cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // RefUniqueId
cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // CreationDate
cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ModifyDate
cursor.getLong(offset + 16), // CreatorId
cursor.getLong(offset + 17), // ModifierId
cursor.getShort(offset + 18) != 0, // IsDeleted
cursor.getInt(offset + 19) // UnitId
);
return entity;
}
 
/**
 * Refills an existing entity from the cursor instead of allocating one, using the same column
 * mapping as the constructor-based readEntity; the two must stay in step.
 */
@Override 
public void readEntity(Cursor cursor, TB_VisitDestroy entity, int offset) {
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
entity.setRefID(cursor.getLong(offset + 10));
entity.setEffectiveMaterial(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
entity.setUnitName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
entity.setRefUniqueId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
entity.setCreationDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
entity.setModifyDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
entity.setCreatorId(cursor.getLong(offset + 16));
entity.setModifierId(cursor.getLong(offset + 17));
// getShort(...) != 0 turns the stored 1 or 0 back into a boolean.
entity.setIsDeleted(cursor.getShort(offset + 18) != 0);
entity.setUnitId(cursor.getInt(offset + 19));
}
 
/**
 * rowId is ignored because the key is the caller-set text UniqueId, not SQLite's rowid, so an
 * insert leaves the entity's key unchanged.
 */
@Override
public final String updateKeyAfterInsert(TB_VisitDestroy entity, long rowId) {
return entity.getUniqueId();
}

}
