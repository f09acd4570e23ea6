/*
 * Maps TB_VisitCheckList objects to and from the SQLite table TB__VISIT_CHECK_LIST through
 * greenDAO's AbstractDao, keyed by the text column UNIQUE_ID. Properties sets ordinals 0 to 10;
 * createTable lists the columns in that order, the two bindValues overloads bind them at ordinal
 * plus one, and readEntity reads them at cursor offset plus ordinal, so the four must stay in
 * step. Unlike the integer-keyed DAOs, the key is supplied by the entity and is never taken from
 * the SQLite row id.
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
 * DAO for table "TB__VISIT_CHECK_LIST".
*/
public class TB_VisitCheckListDao extends AbstractDao<TB_VisitCheckList, String> {

	/**
	 * Used by createTable, dropTable and every statement AbstractDao builds for this entity.
	 */
	public static final String TABLENAME = "TB__VISIT_CHECK_LIST";

	/**
	 * Properties of entity TB_VisitCheckList.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * The only primary-key property; it is a String, which is why this DAO is typed
		 * AbstractDao<TB_VisitCheckList, String>.
		 */
		public final static Property UniqueId = new Property(0, String.class,
				"UniqueId", true, "UNIQUE_ID");
		/**
		 * The property name "serverID" must match the entity field as written, since greenDAO
		 * refers to the field by this name.
		 */
		public final static Property ServerID = new Property(1, long.class,
				"serverID", false, "SERVER_ID");
		public final static Property VisitId = new Property(2, long.class,
				"VisitId", false, "VISIT_ID");
		public final static Property CheckListId = new Property(3, long.class,
				"CheckListId", false, "CHECK_LIST_ID");
		public final static Property SoreValue = new Property(4, String.class,
				"SoreValue", false, "SORE_VALUE");
		/**
		 * Stored locally in a NOT NULL column even though toJsonRequest leaves it out of the
		 * server request.
		 */
		public final static Property ScoreId = new Property(5, long.class,
				"ScoreId", false, "SCORE_ID");
		public final static Property CreationDate = new Property(6,
				String.class, "CreationDate", false, "CREATION_DATE");
		public final static Property ModifyDate = new Property(7, String.class,
				"ModifyDate", false, "MODIFY_DATE");
		public final static Property CreatorId = new Property(8, long.class,
				"CreatorId", false, "CREATOR_ID");
		public final static Property ModifierId = new Property(9, long.class,
				"ModifierId", false, "MODIFIER_ID");
		public final static Property IsDeleted = new Property(10, boolean.class,
				"IsDeleted", false, "IS_DELETED");
	}

	;

	public TB_VisitCheckListDao(DaoConfig config) {
		super(config);
	}

	public TB_VisitCheckListDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// Adds "IF NOT EXISTS " only when asked, so a second call on an existing table does not
		// raise an SQL error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL(
				"CREATE TABLE "
						+ constraint
						+ "\""
						+ TABLENAME
						+ "\" ("
						+
						"\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: UniqueId
						"\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverID
						"\"VISIT_ID\" INTEGER NOT NULL ," + // 2: VisitId
						"\"CHECK_LIST_ID\" INTEGER NOT NULL ," + // 3: CheckListId
						"\"SORE_VALUE\" TEXT," + // 4: SoreValue
						"\"SCORE_ID\" INTEGER NOT NULL ," + // 5: ScoreId
						"\"CREATION_DATE\" TEXT," + // 6: CreationDate
						"\"MODIFY_DATE\" TEXT," + // 7: ModifyDate
						"\"CREATOR_ID\" INTEGER NOT NULL ," + // 8: CreatorId
						"\"MODIFIER_ID\" INTEGER NOT NULL ," + // 9: ModifierId
						"\"IS_DELETED\" INTEGER NOT NULL );"); // 10: IsDeleted
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\""
				+ TABLENAME + "\"";
		db.execSQL(sql);
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, TB_VisitCheckList entity) {
		// Resets every parameter to NULL so that the nullable text columns skipped below never
		// keep values from a previous row.
		stmt.clearBindings();
		// Bound without a null check; UNIQUE_ID is TEXT PRIMARY KEY NOT NULL, so the entity needs
		// a key before it is inserted or updated.
		stmt.bindString(1, entity.getUniqueId());
		stmt.bindLong(2, entity.getServerID());
		stmt.bindLong(3, entity.getVisitId());
		stmt.bindLong(4, entity.getCheckListId());

		String SoreValue = entity.getSoreValue();
		if (SoreValue != null) {
			stmt.bindString(5, SoreValue);
		}
		// ScoreId is a primitive long and is always bound; an unset value is stored as 0.
		stmt.bindLong(6, entity.getScoreId());

		String CreationDate = entity.getCreationDate();
		if (CreationDate != null) {
			stmt.bindString(7, CreationDate);
		}

		String ModifyDate = entity.getModifyDate();
		if (ModifyDate != null) {
			stmt.bindString(8, ModifyDate);
		}
		stmt.bindLong(9, entity.getCreatorId());
		stmt.bindLong(10, entity.getModifierId());
		// The boolean becomes 1L or 0L because IS_DELETED is an INTEGER column.
		stmt.bindLong(11,
				entity.getIsDeleted() ? 1L : 0L);
	}

	@Override
	public final void bindValues(SQLiteStatement stmt, TB_VisitCheckList entity) {
		stmt.clearBindings();
		stmt.bindString(1, entity.getUniqueId());
		stmt.bindLong(2, entity.getServerID());
		stmt.bindLong(3, entity.getVisitId());
		stmt.bindLong(4, entity.getCheckListId());

		String SoreValue = entity.getSoreValue();
		if (SoreValue != null) {
			stmt.bindString(5, SoreValue);
		}
		stmt.bindLong(6, entity.getScoreId());

		String CreationDate = entity.getCreationDate();
		if (CreationDate != null) {
			stmt.bindString(7, CreationDate);
		}

		String ModifyDate = entity.getModifyDate();
		if (ModifyDate != null) {
			stmt.bindString(8, ModifyDate);
		}
		stmt.bindLong(9, entity.getCreatorId());
		stmt.bindLong(10, entity.getModifierId());
		stmt.bindLong(11,
				entity.getIsDeleted() ? 1L : 0L);
	}

	@Override
	public final boolean isEntityUpdateable() {
		return true;
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key is text, so it is read with getString at the first column of this entity's
		// block.
		return cursor.getString(offset + 0);
	}

	@Override
	public TB_VisitCheckList readEntity(Cursor cursor, int offset) {
		// Values are passed in TB_VisitCheckList constructor order; columns 4, 6 and 7 may be NULL
		// and become null, and IS_DELETED reads as true for any non-zero value.
		TB_VisitCheckList entity = new TB_VisitCheckList(
				cursor.getString(offset + 0), // UniqueId
				cursor.getLong(offset + 1), // serverID
				cursor.getLong(offset + 2), // VisitId
				cursor.getLong(offset + 3), // CheckListId
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SoreValue
				cursor.getLong(offset + 5), // ScoreId
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CreationDate
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ModifyDate
				cursor.getLong(offset + 8), // CreatorId
				cursor.getLong(offset + 9), // ModifierId
				cursor.getShort(offset + 10) != 0 // IsDeleted
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, TB_VisitCheckList entity, int offset) {
		// Writes the row into an existing instance with the same offsets as the constructor path
		// above.
		entity.setUniqueId(cursor.getString(offset + 0));
		entity.setServerID(cursor.getLong(offset + 1));
		entity.setVisitId(cursor.getLong(offset + 2));
		entity.setCheckListId(cursor.getLong(offset + 3));
		entity.setSoreValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setScoreId(cursor.getLong(offset + 5));
		entity.setCreationDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setModifyDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setCreatorId(cursor.getLong(offset + 8));
		entity.setModifierId(cursor.getLong(offset + 9));
		entity.setIsDeleted(cursor.getShort(offset + 10) != 0);
	}

	@Override
	public final String updateKeyAfterInsert(TB_VisitCheckList entity, long rowId) {
		// The rowId that SQLite returns is ignored because the key is the caller-supplied
		// UniqueId; the entity is left unchanged.
		return entity.getUniqueId();
	}

	@Override
	public String getKey(TB_VisitCheckList entity) {
		if (entity != null) {
			return entity.getUniqueId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(TB_VisitCheckList entity) {
		// Throws on every call rather than checking whether UniqueId is set.
		throw new UnsupportedOperationException(
				"Unsupported for entities with a non-null key");
	}

}
