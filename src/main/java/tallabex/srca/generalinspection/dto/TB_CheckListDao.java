/*
 * Maps TB_CheckList objects to and from the TB__CHECK_LIST SQLite table for greenDAO's
 * AbstractDao, which drives the calls. createTable and dropTable manage the schema, bindValues
 * fills an insert or update statement from an entity, and readEntity rebuilds or refreshes an
 * entity from a query cursor. Four places share the column positions and must stay in step: the
 * Properties ordinals, the CREATE TABLE column order, the cursor offsets and the bind indices,
 * each of which is the ordinal plus one. The long Id doubles as the greenDAO key and is written
 * back after insert.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TB__CHECK_LIST".
 */
public class TB_CheckListDao extends AbstractDao<TB_CheckList, Long> {

    /**
     * Table name with a double underscore; createTable and dropTable repeat this literal, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "TB__CHECK_LIST";

    /**
     * Properties of entity TB_CheckList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, entity field name, primary-key flag and column
         * name; only Id is flagged as key, mapped to _id. Ordinals equal cursor offsets, so
         * IsDeleted at ordinal 19 is read from offset + 19 and bound at index 20.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property ArabicName = new Property(1, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(2, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property ArabicDesc = new Property(3, String.class, "ArabicDesc", false, "ARABIC_DESC");
        public final static Property EnglishDesc = new Property(4, String.class, "EnglishDesc", false, "ENGLISH_DESC");
        public final static Property UserMustAnswerState = new Property(5, int.class, "UserMustAnswerState", false, "USER_MUST_ANSWER_STATE");
        public final static Property ItemAttachState = new Property(6, int.class, "ItemAttachState", false, "ITEM_ATTACH_STATE");
        public final static Property AttachOptionId = new Property(7, int.class, "AttachOptionId", false, "ATTACH_OPTION_ID");
        public final static Property DefaultOptionId = new Property(8, int.class, "DefaultOptionId", false, "DEFAULT_OPTION_ID");
        public final static Property DepartmentId = new Property(9, int.class, "DepartmentId", false, "DEPARTMENT_ID");
        public final static Property Depth = new Property(10, int.class, "Depth", false, "DEPTH");
        public final static Property OptionSetId = new Property(11, int.class, "OptionSetId", false, "OPTION_SET_ID");
        /**
         * Booleans are stored as INTEGER 1 or 0; bindValues and readEntity do the conversion each
         * way.
         */
        public final static Property CanUseOtherOptionSet = new Property(12, boolean.class, "CanUseOtherOptionSet", false, "CAN_USE_OTHER_OPTION_SET");
        public final static Property IsActive = new Property(13, boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property VisitTypeId = new Property(14, long.class, "VisitTypeId", false, "VISIT_TYPE_ID");
        public final static Property CreationDate = new Property(15, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(16, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(17, int.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(18, int.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(19, boolean.class, "IsDeleted", false, "IS_DELETED");
    }


    /**
     * Builds the DAO without a session; the second constructor also hands the session to the base
     * class.
     */
    public TB_CheckListDao(DaoConfig config) {
        super(config);
    }

    public TB_CheckListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns backed by Java primitives are NOT NULL, while the six String columns (four names
        // or descriptions and two dates) allow NULL. This matches the null checks in bindValues
        // and the isNull checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__CHECK_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"ARABIC_NAME\" TEXT," + // 1: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 2: EnglishName
                "\"ARABIC_DESC\" TEXT," + // 3: ArabicDesc
                "\"ENGLISH_DESC\" TEXT," + // 4: EnglishDesc
                "\"USER_MUST_ANSWER_STATE\" INTEGER NOT NULL ," + // 5: UserMustAnswerState
                "\"ITEM_ATTACH_STATE\" INTEGER NOT NULL ," + // 6: ItemAttachState
                "\"ATTACH_OPTION_ID\" INTEGER NOT NULL ," + // 7: AttachOptionId
                "\"DEFAULT_OPTION_ID\" INTEGER NOT NULL ," + // 8: DefaultOptionId
                "\"DEPARTMENT_ID\" INTEGER NOT NULL ," + // 9: DepartmentId
                "\"DEPTH\" INTEGER NOT NULL ," + // 10: Depth
                "\"OPTION_SET_ID\" INTEGER NOT NULL ," + // 11: OptionSetId
                "\"CAN_USE_OTHER_OPTION_SET\" INTEGER NOT NULL ," + // 12: CanUseOtherOptionSet
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 13: IsActive
                "\"VISIT_TYPE_ID\" INTEGER NOT NULL ," + // 14: VisitTypeId
                "\"CREATION_DATE\" TEXT," + // 15: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 16: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 17: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 18: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 19: IsDeleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes SQLite fail the statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__CHECK_LIST\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_CheckList entity) {
        // Clearing first matters because null strings are simply not bound. A parameter left
        // unbound is NULL in SQLite, but a reused statement would otherwise keep the previous
        // entity's value there.
        stmt.clearBindings();

        // Id is bound on every call, so inserts supply _id explicitly, including 0 for a record
        // made with the empty constructor.
        stmt.bindLong(1, entity.getId());

        String ArabicName = entity.getArabicName();
        if (ArabicName != null) {
            stmt.bindString(2, ArabicName);
        }

        String EnglishName = entity.getEnglishName();
        if (EnglishName != null) {
            stmt.bindString(3, EnglishName);
        }

        String ArabicDesc = entity.getArabicDesc();
        if (ArabicDesc != null) {
            stmt.bindString(4, ArabicDesc);
        }

        String EnglishDesc = entity.getEnglishDesc();
        if (EnglishDesc != null) {
            stmt.bindString(5, EnglishDesc);
        }
        // Int fields widen to long for bindLong, so no range check is needed.
        stmt.bindLong(6, entity.getUserMustAnswerState());
        stmt.bindLong(7, entity.getItemAttachState());
        stmt.bindLong(8, entity.getAttachOptionId());
        stmt.bindLong(9, entity.getDefaultOptionId());
        stmt.bindLong(10, entity.getDepartmentId());
        stmt.bindLong(11, entity.getDepth());
        stmt.bindLong(12, entity.getOptionSetId());
        // true becomes 1 and false 0; readEntity reverses this with getShort != 0.
        stmt.bindLong(13, entity.getCanUseOtherOptionSet() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsActive() ? 1L : 0L);
        stmt.bindLong(15, entity.getVisitTypeId());

        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(16, CreationDate);
        }

        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(17, ModifyDate);
        }
        stmt.bindLong(18, entity.getCreatorId());
        stmt.bindLong(19, entity.getModifierId());
        // getIsDeleted returns a Boolean that is unboxed here; the field behind it is primitive,
        // so it cannot be null.
        stmt.bindLong(20, entity.getIsDeleted() ? 1L: 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TB_CheckList entity) {
        // A null entity yields a null key; otherwise the primitive Id is boxed, so an Id of 0
        // comes back as 0L, not null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(TB_CheckList entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }


    /**@inheritdoc*/
    @Override
    public TB_CheckList readEntity(Cursor cursor, int offset) {
        // Arguments follow the TB_CheckList constructor order, reading column offset + ordinal for
        // each field, where offset is the cursor index of this entity's first column. For the
        // three flags, any non-zero stored value reads as true.
        TB_CheckList entity = new TB_CheckList( //
                cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArabicName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EnglishName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ArabicDesc
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // EnglishDesc
                cursor.getInt(offset + 5), // UserMustAnswerState
                cursor.getInt(offset + 6), // ItemAttachState
                cursor.getInt(offset + 7), // AttachOptionId
                cursor.getInt(offset + 8), // DefaultOptionId
                cursor.getInt(offset + 9), // DepartmentId
                cursor.getInt(offset + 10), // Depth
                cursor.getInt(offset + 11), // OptionSetId
                cursor.getShort(offset + 12) != 0, // CanUseOtherOptionSet
                cursor.getShort(offset + 13) != 0, // IsActive
                cursor.getLong(offset + 14), // VisitTypeId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // CreationDate
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ModifyDate
                cursor.getInt(offset + 17), // CreatorId
                cursor.getInt(offset + 18), // ModifierId
                cursor.getShort(offset + 19) != 0 // IsDeleted
        );
        return entity;
    }

    /**@inheritdoc*/
    @Override
    public void readEntity(Cursor cursor, TB_CheckList entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructor
        // path; the two readEntity versions must change together.
        entity.setId(cursor.getLong(offset + 0));
        entity.setArabicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnglishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArabicDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnglishDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserMustAnswerState(cursor.getInt(offset + 5));
        entity.setItemAttachState(cursor.getInt(offset + 6));
        entity.setAttachOptionId(cursor.getInt(offset + 7));
        entity.setDefaultOptionId(cursor.getInt(offset + 8));
        entity.setDepartmentId(cursor.getInt(offset + 9));
        entity.setDepth(cursor.getInt(offset + 10));
        entity.setOptionSetId(cursor.getInt(offset + 11));
        entity.setCanUseOtherOptionSet(cursor.getShort(offset + 12) != 0);
        entity.setIsActive(cursor.getShort(offset + 13) != 0);
        entity.setVisitTypeId(cursor.getLong(offset + 14));
        entity.setCreationDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setModifyDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreatorId(cursor.getInt(offset + 17));
        entity.setModifierId(cursor.getInt(offset + 18));
        // The boolean expression argument selects the primitive setIsDeleted overload.
        entity.setIsDeleted(cursor.getShort(offset + 19) != 0);
     }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(TB_CheckList entity, long rowId) {
        // Stores the SQLite row id as the entity's Id; because _id is INTEGER PRIMARY KEY it is
        // the rowid, so the two values agree.
        entity.setId(rowId);
        return rowId;
    }

    /**@inheritdoc*/
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the entity's first column offset.
        return cursor.getLong(offset + 0);
    }
    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_CheckList entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type;
        // both bodies must keep the same index order and null handling.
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

        String ArabicDesc = entity.getArabicDesc();
        if (ArabicDesc != null) {
            stmt.bindString(4, ArabicDesc);
        }

        String EnglishDesc = entity.getEnglishDesc();
        if (EnglishDesc != null) {
            stmt.bindString(5, EnglishDesc);
        }
        stmt.bindLong(6, entity.getUserMustAnswerState());
        stmt.bindLong(7, entity.getItemAttachState());
        stmt.bindLong(8, entity.getAttachOptionId());
        stmt.bindLong(9, entity.getDefaultOptionId());
        stmt.bindLong(10, entity.getDepartmentId());
        stmt.bindLong(11, entity.getDepth());
        stmt.bindLong(12, entity.getOptionSetId());
        stmt.bindLong(13, entity.getCanUseOtherOptionSet() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsActive() ? 1L : 0L);
        stmt.bindLong(15, entity.getVisitTypeId());

        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(16, CreationDate);
        }

        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(17, ModifyDate);
        }
        stmt.bindLong(18, entity.getCreatorId());
        stmt.bindLong(19, entity.getModifierId());
        // Index 20 is the last parameter and matches IS_DELETED, the twentieth column.
        stmt.bindLong(20, entity.getIsDeleted() ? 1L: 0L);
    }

}
