/*
 * Maps TB_VisitCategories objects to and from the SQLite table TB__VISIT_CATEGORIES through
 * greenDAO's AbstractDao, keyed by a long "_id". Properties fixes each column's ordinal from 0 to
 * 9. createTable emits the columns in that order, both bindValues overloads bind them at ordinal
 * plus one, and readEntity reads them at cursor offset plus ordinal, so all four must change
 * together when a column is added or moved. Nullable String columns are bound only when set;
 * primitive columns are always bound, and booleans are stored as 0 or 1.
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
 * DAO for table "TB__VISIT_CATEGORIES".
*/
public class TB_VisitCategoriesDao extends AbstractDao<TB_VisitCategories, Long> {

	/**
	 * Used by createTable, dropTable and the SQL that AbstractDao builds; the double underscore is
	 * part of the real table name.
	 */
	public static final String TABLENAME = "TB__VISIT_CATEGORIES";

	/**
	 * Properties of entity TB_VisitCategories.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Ordinal 0 and the only property flagged as primary key, so readKey and readEntity both
		 * expect it at offset + 0.
		 */
		public final static Property Id = new Property(0, long.class, "Id",
				true, "_id");
		public final static Property Code = new Property(1, String.class,
				"Code", false, "CODE");
		public final static Property ArabicName = new Property(2, String.class,
				"ArabicName", false, "ARABIC_NAME");
		public final static Property EnglishName = new Property(3, String.class,
				"EnglishName", false, "ENGLISH_NAME");
		public final static Property CreationDate = new Property(4,
				String.class, "CreationDate", false, "CREATION_DATE");
		public final static Property ModifyDate = new Property(5,
				String.class, "ModifyDate", false, "MODIFY_DATE");
		public final static Property CreatorId = new Property(6, long.class,
				"CreatorId", false, "CREATOR_ID");
		public final static Property ModifierId = new Property(7, long.class,
				"ModifierId", false, "MODIFIER_ID");
		/**
		 * Declared boolean but kept in an INTEGER NOT NULL column: bindValues writes 1L or 0L, and
		 * readEntity treats any non-zero value as true.
		 */
		public final static Property IsDeleted = new Property(8, boolean.class,
				"IsDeleted", false, "IS_DELETED");
		public final static Property IsActive = new Property(9, boolean.class,
				"IsActive", false, "IS_ACTIVE");
	}

	;

	public TB_VisitCategoriesDao(DaoConfig config) {
		super(config);
	}

	public TB_VisitCategoriesDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "TB__VISIT_CATEGORIES"
		// (...), so running it against an existing table does nothing instead of failing.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL(
				"CREATE TABLE "
						+ constraint
						+ "\""
						+ TABLENAME
						+ "\" ("
						+
						"\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
						"\"CODE\" TEXT," + // 1: Code
						"\"ARABIC_NAME\" TEXT," + // 2: ArabicName
						"\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
						"\"CREATION_DATE\" TEXT," + // 4: CreationDate
						"\"MODIFY_DATE\" TEXT," + // 5: ModifyDate
						"\"CREATOR_ID\" INTEGER NOT NULL ," + // 6: CreatorId
						"\"MODIFIER_ID\" INTEGER NOT NULL ," + // 7: ModifierId
						"\"IS_DELETED\" INTEGER NOT NULL ," + // 8: IsDeleted
						"\"IS_ACTIVE\" INTEGER NOT NULL );"); // 9: IsActive
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\""
				+ TABLENAME + "\"";
		db.execSQL(sql);
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, TB_VisitCategories entity) {
		// The statement is reused across rows, so clearing first makes each null String skipped
		// below reach the table as SQL NULL instead of keeping the previous entity's value.
		stmt.clearBindings();
		stmt.bindLong(1, entity.getId());

		String Code = entity.getCode();
		// A null Code leaves parameter 2 unbound, which after clearBindings stores NULL in the
		// nullable CODE column.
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

		String CreationDate = entity.getCreationDate();
		if (CreationDate != null) {
			stmt.bindString(5, CreationDate);
		}

		String ModifyDate = entity.getModifyDate();
		if (ModifyDate != null) {
			stmt.bindString(6, ModifyDate);
		}
		stmt.bindLong(7, entity.getCreatorId());
		stmt.bindLong(8, entity.getModifierId());
		stmt.bindLong(9,
				entity.getIsDeleted() ? 1L : 0L);
		stmt.bindLong(10,
				entity.getIsActive() ? 1L : 0L);
	}

	@Override
	public final void bindValues(SQLiteStatement stmt, TB_VisitCategories entity) {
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

		String CreationDate = entity.getCreationDate();
		if (CreationDate != null) {
			stmt.bindString(5, CreationDate);
		}

		String ModifyDate = entity.getModifyDate();
		if (ModifyDate != null) {
			stmt.bindString(6, ModifyDate);
		}
		stmt.bindLong(7, entity.getCreatorId());
		stmt.bindLong(8, entity.getModifierId());
		stmt.bindLong(9,
				entity.getIsDeleted() ? 1L : 0L);
		stmt.bindLong(10,
				entity.getIsActive() ? 1L : 0L);
	}

	@Override
	public final boolean isEntityUpdateable() {
		return true;
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The caller's offset is non-zero when this entity's columns follow another table's
		// columns in a joined cursor.
		return cursor.getLong(offset + 0);
	}

	@Override
	public TB_VisitCategories readEntity(Cursor cursor, int offset) {
		// Arguments follow the TB_VisitCategories constructor order, which matches the column
		// ordinals; text columns are checked with isNull first so SQL NULL becomes Java null.
		TB_VisitCategories entity = new TB_VisitCategories(
				cursor.getLong(offset + 0), // Id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreationDate
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ModifyDate
				cursor.getLong(offset + 6), // CreatorId
				cursor.getLong(offset + 7), // ModifierId
				cursor.getShort(offset + 8) != 0, // IsDeleted
				cursor.getShort(offset + 9) != 0 // IsActive
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, TB_VisitCategories entity, int offset) {
		// Refills an existing instance from the current row instead of allocating one, with the
		// same offsets and null handling as the constructor path above.
		entity.setId(cursor.getLong(offset + 0));
		entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setCreationDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setModifyDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setCreatorId(cursor.getLong(offset + 6));
		entity.setModifierId(cursor.getLong(offset + 7));
		entity.setIsDeleted(cursor.getShort(offset + 8) != 0);
		entity.setIsActive(cursor.getShort(offset + 9) != 0);
	}

	@Override
	public final Long updateKeyAfterInsert(TB_VisitCategories entity, long rowId) {
		// "_id" is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid, so the row id
		// returned by the insert is the entity's key and is written back here.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(TB_VisitCategories entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(TB_VisitCategories entity) {
		// The key is a primitive long and so always has a value; this override does not report
		// that and throws on every call.
		throw new UnsupportedOperationException(
				"Unsupported for entities with a non-null key");
	}

}
