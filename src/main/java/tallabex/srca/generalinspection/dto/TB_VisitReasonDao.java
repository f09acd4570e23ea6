/*
 * Maps TB_VisitReason objects to rows of the TB__VISIT_REASON SQLite table for greenDAO's
 * AbstractDao. bindValues copies getters into parameters 1 to 9 for inserts and updates, and
 * readEntity copies cursor columns offset+0 to offset+8 back into an entity. The createTable
 * column list, those positions and the Properties ordinals share one order. The key is the numeric
 * Id stored in _id, which as an INTEGER PRIMARY KEY is SQLite's rowid, so updateKeyAfterInsert
 * copies the row's rowid back into the entity.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The Long key type is the boxed form of the primitive Id field.
 */
public class TB_VisitReasonDao extends AbstractDao<TB_VisitReason, Long> {

    public static final String TABLENAME = "TB__VISIT_REASON";

    public TB_VisitReasonDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public TB_VisitReasonDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /* -------------------------------------- get and set methods -------------------------------------- */

    @Override
    public Long getKey(TB_VisitReason entity) {
        // A null entity gives a null key; otherwise the primitive Id is boxed, so an entity whose
        // Id was never set reports 0, not null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TB_VisitReason entity) {
        // Every call throws; Id is a primitive long with no null state, so there is no absent key
        // to test for.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refill an existing entity in place through the
        // three-argument readEntity.
        return true;
    }

    /* -------------------------------------- create and drop table methods -------------------------------------- */

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gets IF NOT EXISTS, so creating the table again does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so it is the table's rowid; names and dates are nullable
        // TEXT, and IS_DELETED holds 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__VISIT_REASON\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"ARABIC_NAME\" TEXT," + // 1: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 2: EnglishName
                "\"REASON_NAME\" TEXT," + // 3: ReasonName
                "\"CREATION_DATE\" TEXT," + // 4: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 5: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 6: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 7: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 8: IsDeleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__VISIT_REASON\"";
        db.execSQL(sql);
    }

    /* -------------------------------------- bind and update methods -------------------------------------- */

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_VisitReason entity) {
        // Clearing resets all parameters to NULL, so the null names and dates skipped below stay
        // NULL instead of keeping values from an earlier entity.
        stmt.clearBindings();

        // Id is bound on every call, even when it is 0, so SQLite stores that value as the rowid
        // instead of choosing one; two new records both left at 0 clash on the primary key.
        stmt.bindLong(1, entity.getId());

        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(2, ArabicName);
        }

        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(3, EnglishName);
        }

        String ReasonName = entity.getReasonName();
        if (ReasonName != null) {
            stmt.bindString(4, ReasonName);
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
        // IsDeleted true is stored as 1 and false as 0.
        stmt.bindLong(9, entity.getIsDeleted() ? 1L : 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TB_VisitReason entity) {
        // This overload binds the same parameters as the DatabaseStatement one, but for Android's
        // SQLiteStatement; both must keep the same order.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(2, ArabicName);
        }

        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(3, EnglishName);
        }

        String ReasonName = entity.getReasonName();
        if (ReasonName != null) {
            stmt.bindString(4, ReasonName);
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
        stmt.bindLong(9, entity.getIsDeleted() ? 1L : 0L);
    }

    /* -------------------------------------- read and update values methods -------------------------------------- */

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check because _id is NOT NULL, so the key column always holds a number.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TB_VisitReason readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which equals the column order; IsDeleted reads
        // any nonzero value as true.
        TB_VisitReason entity = new TB_VisitReason( //
                cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArabicName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EnglishName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ReasonName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreationDate
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ModifyDate
                cursor.getLong(offset + 6), // CreatorId
                cursor.getLong(offset + 7), // ModifierId
                cursor.getShort(offset + 8) != 0 // IsDeleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TB_VisitReason entity, int offset) {
        // Every field of an existing entity is refilled in place, including Id.
        entity.setId(cursor.getLong(offset + 0));
        entity.setArabicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnglishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReasonName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreationDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModifyDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatorId(cursor.getLong(offset + 6));
        entity.setModifierId(cursor.getLong(offset + 7));
        entity.setIsDeleted(cursor.getShort(offset + 8) != 0);
    }

    @Override
    public final Long updateKeyAfterInsert(TB_VisitReason entity, long rowId) {
        // The rowid SQLite reports is stored into Id and returned; because Id is always bound, an
        // entity inserted with Id 42 gets rowId 42 and keeps Id 42.
        entity.setId(rowId);
        return rowId;
    }

    /* -------------------------------------- Properties class -------------------------------------- */

    public static class Properties {
        /**
         * Id maps to the _id column and is the only property flagged as primary key; ordinals
         * equal cursor offsets.
         */
        public static final Property Id = new Property(0, long.class, "Id", true, "_id");
        public static final Property ArabicName = new Property(1, String.class, "ArabicName", false, "ARABIC_NAME");
        public static final Property EnglishName = new Property(2, String.class, "EnglishName", false, "ENGLISH_NAME");
        public static final Property ReasonName = new Property(3, String.class, "ReasonName", false, "REASON_NAME");
        public static final Property CreationDate = new Property(4, String.class, "CreationDate", false, "CREATION_DATE");
        public static final Property ModifyDate = new Property(5, String.class, "ModifyDate", false, "MODIFY_DATE");
        public static final Property CreatorId = new Property(6, long.class, "CreatorId", false, "CREATOR_ID");
        public static final Property ModifierId = new Property(7, long.class, "ModifierId", false, "MODIFIER_ID");
        public static final Property IsDeleted = new Property(8, boolean.class, "IsDeleted", false, "IS_DELETED");
    }

}
