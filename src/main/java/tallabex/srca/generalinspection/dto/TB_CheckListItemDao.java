/*
 * Maps TB_CheckListItem objects to and from rows of one SQLite table through greenDAO. Four parts
 * must keep the same column order: the ordinals in Properties, the column list in createTable, the
 * 1-based parameter indexes in both bindValues overloads, and the 0-based cursor offsets in both
 * readEntity methods. For example, CheckListId has ordinal 4, is the fifth column in createTable,
 * is bound at index 5 and is read at offset + 4. Booleans are stored as integers 0 or 1. Nullable
 * columns are all Java String fields. Every other column is a primitive and is declared NOT NULL.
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
 * DAO for table "TB__CHECK_LIST_ITEM".
 */
public class TB_CheckListItemDao extends AbstractDao<TB_CheckListItem, Long> {

    /**
     * The table name, with its double underscore, is also written out as a literal inside
     * createTable and dropTable. A rename must change all three places or the queries and the
     * schema will stop matching.
     */
    public static final String TABLENAME = "TB__CHECK_LIST_ITEM";

    /**
     * Properties of entity TB_CheckListItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, a primary-key flag and a column
         * name. Only Id has the primary-key flag set, and its column is named "_id" rather than
         * "ID". The ordinal equals the cursor offset read in readEntity and is one less than the
         * bind index used in bindValues.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        /**
         * CheckListId is an int while ParentItemId is a long. That is why readEntity reads offset
         * + 4 with getInt and offset + 5 with getLong. Changing either type means changing the
         * cursor getter and the entity setter to match.
         */
        public final static Property CheckListId = new Property(4, int.class, "CheckListId", false, "CHECK_LIST_ID");
        public final static Property ParentItemId = new Property(5, long.class, "ParentItemId", false, "PARENT_ITEM_ID");
        public final static Property IsRequired = new Property(6, boolean.class, "IsRequired", false, "IS_REQUIRED");
        public final static Property IsLeafe = new Property(7, boolean.class, "IsLeafe", false, "IS_LEAFE");
        public final static Property IsAttachRequired = new Property(8, boolean.class, "IsAttachRequired", false, "IS_ATTACH_REQUIRED");
        public final static Property IsAttachNoteRequired = new Property(9, boolean.class, "IsAttachNoteRequired", false, "IS_ATTACH_NOTE_REQUIRED");
        /**
         * MinFine is a float in Java but a REAL column in SQL. bindValues widens it with
         * bindDouble, and readEntity narrows it back with getFloat. A value that cannot be
         * represented exactly as a float comes back rounded.
         */
        public final static Property MinFine = new Property(10, float.class, "MinFine", false, "MIN_FINE");
        public final static Property PriorityId = new Property(11, int.class, "PriorityId", false, "PRIORITY_ID");
        public final static Property RelatedItemId = new Property(12, int.class, "RelatedItemId", false, "RELATED_ITEM_ID");
        public final static Property DefaultOptionId = new Property(13, int.class, "DefaultOptionId", false, "DEFAULT_OPTION_ID");
        public final static Property ActivateOptionId = new Property(14, int.class, "ActivateOptionId", false, "ACTIVATE_OPTION_ID");
        public final static Property IsMultiAnswer = new Property(15, boolean.class, "IsMultiAnswer", false, "IS_MULTI_ANSWER");
        public final static Property IsZeroBased = new Property(16, boolean.class, "IsZeroBased", false, "IS_ZERO_BASED");
        public final static Property ZeroOptionId = new Property(17, int.class, "ZeroOptionId", false, "ZERO_OPTION_ID");
        public final static Property ZeroEffectItemId = new Property(18, int.class, "ZeroEffectItemId", false, "ZERO_EFFECT_ITEM_ID");
        public final static Property Sequence = new Property(19, int.class, "Sequence", false, "SEQUENCE");
        public final static Property Depth = new Property(20, int.class, "Depth", false, "DEPTH");
        /**
         * Weight is a double end to end (bindDouble, then getDouble), so it does not go through
         * the float rounding that MinFine does.
         */
        public final static Property Weight = new Property(21, double.class, "Weight", false, "WEIGHT");
        public final static Property OptionSetId = new Property(22, int.class, "OptionSetId", false, "OPTION_SET_ID");
        public final static Property ViolationOptionId = new Property(23, int.class, "ViolationOptionId", false, "VIOLATION_OPTION_ID");
        public final static Property UserEntryType = new Property(24, String.class, "UserEntryType", false, "USER_ENTRY_TYPE");
        public final static Property UserEntryArabicLabel = new Property(25, String.class, "UserEntryArabicLabel", false, "USER_ENTRY_ARABIC_LABEL");
        public final static Property UserEntryEnglishLabel = new Property(26, String.class, "UserEntryEnglishLabel", false, "USER_ENTRY_ENGLISH_LABEL");
        public final static Property MinUserEntry = new Property(27, String.class, "MinUserEntry", false, "MIN_USER_ENTRY");
        public final static Property AutoViolate = new Property(28, boolean.class, "AutoViolate", false, "AUTO_VIOLATE");
        public final static Property FinViolationId = new Property(29, int.class, "FinViolationId", false, "FIN_VIOLATION_ID");
        public final static Property FinViolationAnswerId = new Property(30, int.class, "FinViolationAnswerId", false, "FIN_VIOLATION_ANSWER_ID");
        /**
         * CreationDate and ModifyDate are kept as plain strings in TEXT columns. Nothing in this
         * class parses or formats them, so their text format depends entirely on the value the
         * entity was given.
         */
        public final static Property CreationDate = new Property(31, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(32, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(33, int.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(34, int.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsNoteRequired = new Property(35, boolean.class, "IsNoteRequired", false, "IS_NOTE_REQUIRED");
        public final static Property IsActive = new Property(36, boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property IsDeleted = new Property(37, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property DataType = new Property(38, String.class, "DataType", false, "DATA_TYPE");
        public final static Property IsViolateAttachRequired = new Property(39, boolean.class, "IsViolateAttachRequired", false, "IS_VIOLATE_ATTACH_REQUIRED");
        public final static Property IncludeInReport = new Property(40, boolean.class, "IncludeInReport", false, "INCLUDE_IN_REPORT");
    }


    /**
     * This constructor passes only the table configuration to the base class and attaches no
     * session.
     */
    public TB_CheckListItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * This constructor also attaches the DaoSession, so the base class can reach the other DAOs
     * registered in that session.
     */
    public TB_CheckListItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the clause lets createTable run on a database that already has
        // the table without raising an error. When it is false, a second call fails because the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives are declared NOT NULL, which matches bindValues always
        // binding them. The TEXT columns have no NOT NULL, so the unbound (null) strings can be
        // stored as SQL NULL. The trailing comments give each column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"TB__CHECK_LIST_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"CHECK_LIST_ID\" INTEGER NOT NULL ," + // 4: CheckListId
                "\"PARENT_ITEM_ID\" INTEGER NOT NULL ," + // 5: ParentItemId
                "\"IS_REQUIRED\" INTEGER NOT NULL ," + // 6: IsRequired
                "\"IS_LEAFE\" INTEGER NOT NULL ," + // 7: IsLeafe
                "\"IS_ATTACH_REQUIRED\" INTEGER NOT NULL ," + // 8: IsAttachRequired
                "\"IS_ATTACH_NOTE_REQUIRED\" INTEGER NOT NULL ," + // 9: IsAttachNoteRequired
                "\"MIN_FINE\" REAL NOT NULL ," + // 10: MinFine
                "\"PRIORITY_ID\" INTEGER NOT NULL ," + // 11: PriorityId
                "\"RELATED_ITEM_ID\" INTEGER NOT NULL ," + // 12: RelatedItemId
                "\"DEFAULT_OPTION_ID\" INTEGER NOT NULL ," + // 13: DefaultOptionId
                "\"ACTIVATE_OPTION_ID\" INTEGER NOT NULL ," + // 14: ActivateOptionId
                "\"IS_MULTI_ANSWER\" INTEGER NOT NULL ," + // 15: IsMultiAnswer
                "\"IS_ZERO_BASED\" INTEGER NOT NULL ," + // 16: IsZeroBased
                "\"ZERO_OPTION_ID\" INTEGER NOT NULL ," + // 17: ZeroOptionId
                "\"ZERO_EFFECT_ITEM_ID\" INTEGER NOT NULL ," + // 18: ZeroEffectItemId
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 19: Sequence
                "\"DEPTH\" INTEGER NOT NULL ," + // 20: Depth
                "\"WEIGHT\" REAL NOT NULL ," + // 21: Weight
                "\"OPTION_SET_ID\" INTEGER NOT NULL ," + // 22: OptionSetId
                "\"VIOLATION_OPTION_ID\" INTEGER NOT NULL ," + // 23: ViolationOptionId
                "\"USER_ENTRY_TYPE\" TEXT," + // 24: UserEntryType
                "\"USER_ENTRY_ARABIC_LABEL\" TEXT," + // 25: UserEntryArabicLabel
                "\"USER_ENTRY_ENGLISH_LABEL\" TEXT," + // 26: UserEntryEnglishLabel
                "\"MIN_USER_ENTRY\" TEXT," + // 27: MinUserEntry
                "\"AUTO_VIOLATE\" INTEGER NOT NULL ," + // 28: AutoViolate
                "\"FIN_VIOLATION_ID\" INTEGER NOT NULL ," + // 29: FinViolationId
                "\"FIN_VIOLATION_ANSWER_ID\" INTEGER NOT NULL ," + // 30: FinViolationAnswerId
                "\"CREATION_DATE\" TEXT," + // 31: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 32: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 33: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 34: ModifierId
                "\"IS_NOTE_REQUIRED\" INTEGER NOT NULL ," + // 35: IsNoteRequired
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 36: IsActive
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 37: IsDeleted
                "\"DATA_TYPE\" TEXT," + // 38: DataType
                "\"IS_VIOLATE_ATTACH_REQUIRED\" INTEGER NOT NULL ," + // 39: IsViolateAttachRequired
                "\"INCLUDE_IN_REPORT\" INTEGER NOT NULL );"); // 40: IncludeInReport
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a missing table is a no-op instead of an error. The drop
        // removes all stored check-list item rows together with the schema.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__CHECK_LIST_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TB_CheckListItem entity) {
        // The statement may be reused across entities, and null strings below are skipped rather
        // than bound. Clearing first makes every skipped index bind as NULL. Without it, a skipped
        // index would keep the string bound for the previous entity.
        stmt.clearBindings();
 
        // The id is always bound from the entity, so the row takes whatever getId returns. That
        // includes 0 for an entity whose id was never set, in which case two such entities would
        // carry the same key.
        stmt.bindLong(1, entity.getId());
 
        String Code = entity.getCode();
        // A null Code leaves index 2 unbound, and after clearBindings that stores SQL NULL. The
        // same skip-if-null pattern applies to every String field below.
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
        // CheckListId is an int but is bound with bindLong. The widening is lossless, and
        // readEntity reads it back with getInt.
        stmt.bindLong(5, entity.getCheckListId());
        stmt.bindLong(6, entity.getParentItemId());
        // Booleans are written as 1L for true and 0L for false. readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(7, entity.getIsRequired() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsLeafe() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsAttachRequired() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsAttachNoteRequired() ? 1L: 0L);
        // MinFine is passed to bindDouble, which widens the float to a double to fit the REAL
        // column.
        stmt.bindDouble(11, entity.getMinFine());
        stmt.bindLong(12, entity.getPriorityId());
        stmt.bindLong(13, entity.getRelatedItemId());
        stmt.bindLong(14, entity.getDefaultOptionId());
        stmt.bindLong(15, entity.getActivateOptionId());
        stmt.bindLong(16, entity.getIsMultiAnswer() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsZeroBased() ? 1L: 0L);
        stmt.bindLong(18, entity.getZeroOptionId());
        stmt.bindLong(19, entity.getZeroEffectItemId());
        stmt.bindLong(20, entity.getSequence());
        stmt.bindLong(21, entity.getDepth());
        stmt.bindDouble(22, entity.getWeight());
        stmt.bindLong(23, entity.getOptionSetId());
        stmt.bindLong(24, entity.getViolationOptionId());
 
        String UserEntryType = entity.getUserEntryType();
        if (UserEntryType != null) {
            stmt.bindString(25, UserEntryType);
        }
 
        String UserEntryArabicLabel = entity.getUserEntryArabicLabel();
        if (UserEntryArabicLabel != null) {
            stmt.bindString(26, UserEntryArabicLabel);
        }
 
        String UserEntryEnglishLabel = entity.getUserEntryEnglishLabel();
        if (UserEntryEnglishLabel != null) {
            stmt.bindString(27, UserEntryEnglishLabel);
        }
 
        String MinUserEntry = entity.getMinUserEntry();
        if (MinUserEntry != null) {
            stmt.bindString(28, MinUserEntry);
        }
        // Index 29 corresponds to ordinal 28 (AutoViolate). The string fields before it keep their
        // fixed indexes 25–28 even when they are skipped, so later indexes never shift.
        stmt.bindLong(29, entity.getAutoViolate() ? 1L: 0L);
        stmt.bindLong(30, entity.getFinViolationId());
        stmt.bindLong(31, entity.getFinViolationAnswerId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(32, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(33, ModifyDate);
        }
        stmt.bindLong(34, entity.getCreatorId());
        stmt.bindLong(35, entity.getModifierId());
        stmt.bindLong(36, entity.getIsNoteRequired() ? 1L: 0L);
        stmt.bindLong(37, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(38, entity.getIsDeleted() ? 1L: 0L);
 
        String DataType = entity.getDataType();
        if (DataType != null) {
            stmt.bindString(39, DataType);
        }
        stmt.bindLong(40, entity.getIsViolateAttachRequired() ? 1L: 0L);
        // The last index, 41, matches ordinal 40 and the 41 placeholders the base class prepares
        // for this table. Adding a column means adding a bind here and in the other overload.
        stmt.bindLong(41, entity.getIncludeInReport() ? 1L: 0L);
    }

    /**
     * This overload does the same work as the DatabaseStatement version, but on the platform's
     * SQLiteStatement. Both must bind the same values at the same indexes, or rows written through
     * one path would differ from rows written through the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_CheckListItem entity) {
        // Clearing here serves the same purpose as in the other overload: skipped null strings end
        // up as SQL NULL instead of keeping a value left over from an earlier bind.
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
        stmt.bindLong(5, entity.getCheckListId());
        stmt.bindLong(6, entity.getParentItemId());
        stmt.bindLong(7, entity.getIsRequired() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsLeafe() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsAttachRequired() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsAttachNoteRequired() ? 1L: 0L);
        stmt.bindDouble(11, entity.getMinFine());
        stmt.bindLong(12, entity.getPriorityId());
        stmt.bindLong(13, entity.getRelatedItemId());
        stmt.bindLong(14, entity.getDefaultOptionId());
        stmt.bindLong(15, entity.getActivateOptionId());
        stmt.bindLong(16, entity.getIsMultiAnswer() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsZeroBased() ? 1L: 0L);
        stmt.bindLong(18, entity.getZeroOptionId());
        stmt.bindLong(19, entity.getZeroEffectItemId());
        stmt.bindLong(20, entity.getSequence());
        stmt.bindLong(21, entity.getDepth());
        stmt.bindDouble(22, entity.getWeight());
        stmt.bindLong(23, entity.getOptionSetId());
        stmt.bindLong(24, entity.getViolationOptionId());
 
        String UserEntryType = entity.getUserEntryType();
        if (UserEntryType != null) {
            stmt.bindString(25, UserEntryType);
        }
 
        String UserEntryArabicLabel = entity.getUserEntryArabicLabel();
        if (UserEntryArabicLabel != null) {
            stmt.bindString(26, UserEntryArabicLabel);
        }
 
        String UserEntryEnglishLabel = entity.getUserEntryEnglishLabel();
        if (UserEntryEnglishLabel != null) {
            stmt.bindString(27, UserEntryEnglishLabel);
        }
 
        String MinUserEntry = entity.getMinUserEntry();
        if (MinUserEntry != null) {
            stmt.bindString(28, MinUserEntry);
        }
        stmt.bindLong(29, entity.getAutoViolate() ? 1L: 0L);
        stmt.bindLong(30, entity.getFinViolationId());
        stmt.bindLong(31, entity.getFinViolationAnswerId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(32, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(33, ModifyDate);
        }
        stmt.bindLong(34, entity.getCreatorId());
        stmt.bindLong(35, entity.getModifierId());
        stmt.bindLong(36, entity.getIsNoteRequired() ? 1L: 0L);
        stmt.bindLong(37, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(38, entity.getIsDeleted() ? 1L: 0L);
 
        String DataType = entity.getDataType();
        if (DataType != null) {
            stmt.bindString(39, DataType);
        }
        stmt.bindLong(40, entity.getIsViolateAttachRequired() ? 1L: 0L);
        // IncludeInReport is stored as 1 or 0, like every other boolean in this method.
        stmt.bindLong(41, entity.getIncludeInReport() ? 1L: 0L);
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements for existing rows of this
        // entity, in addition to inserts and deletes.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0. The offset lets the same code read this entity
        // when its columns do not start at position 0 of the cursor row, for example when a query
        // places other columns first.
        return cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public TB_CheckListItem readEntity(Cursor cursor, int offset) {
        // The arguments must follow the entity constructor's parameter order exactly, and they
        // must line up with the offsets. String columns go through an isNull check so that SQL
        // NULL becomes Java null. Primitive columns are read directly. Booleans become true for
        // any nonzero stored value, so a stored 2 reads as true just like 1.
        TB_CheckListItem entity = new TB_CheckListItem(
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
            cursor.getInt(offset + 4), // CheckListId
            cursor.getLong(offset + 5), // ParentItemId
            cursor.getShort(offset + 6) != 0, // IsRequired
            cursor.getShort(offset + 7) != 0, // IsLeafe
            cursor.getShort(offset + 8) != 0, // IsAttachRequired
            cursor.getShort(offset + 9) != 0, // IsAttachNoteRequired
            cursor.getFloat(offset + 10), // MinFine
            cursor.getInt(offset + 11), // PriorityId
            cursor.getInt(offset + 12), // RelatedItemId
            cursor.getInt(offset + 13), // DefaultOptionId
            cursor.getInt(offset + 14), // ActivateOptionId
            cursor.getShort(offset + 15) != 0, // IsMultiAnswer
            cursor.getShort(offset + 16) != 0, // IsZeroBased
            cursor.getInt(offset + 17), // ZeroOptionId
            cursor.getInt(offset + 18), // ZeroEffectItemId
            cursor.getInt(offset + 19), // Sequence
            cursor.getInt(offset + 20), // Depth
            cursor.getDouble(offset + 21), // Weight
            cursor.getInt(offset + 22), // OptionSetId
            cursor.getInt(offset + 23), // ViolationOptionId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // UserEntryType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // UserEntryArabicLabel
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // UserEntryEnglishLabel
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // MinUserEntry
            cursor.getShort(offset + 28) != 0, // AutoViolate
            cursor.getInt(offset + 29), // FinViolationId
            cursor.getInt(offset + 30), // FinViolationAnswerId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // CreationDate
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ModifyDate
            cursor.getInt(offset + 33), // CreatorId
            cursor.getInt(offset + 34), // ModifierId
            cursor.getShort(offset + 35) != 0, // IsNoteRequired
            cursor.getShort(offset + 36) != 0, // IsActive
            cursor.getShort(offset + 37) != 0, // IsDeleted
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // DataType
            cursor.getShort(offset + 39) != 0, // IsViolateAttachRequired
            cursor.getShort(offset + 40) != 0 // IncludeInReport
        );
        // A new entity object is returned for each call. The base class decides whether to cache
        // it by key.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_CheckListItem entity, int offset) {
        // This overload refills an existing object instead of creating one, for example when
        // refreshing an entity already in memory. It uses the same offsets and null handling as
        // the constructor-based version.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCheckListId(cursor.getInt(offset + 4));
        entity.setParentItemId(cursor.getLong(offset + 5));
        entity.setIsRequired(cursor.getShort(offset + 6) != 0);
        entity.setIsLeafe(cursor.getShort(offset + 7) != 0);
        entity.setIsAttachRequired(cursor.getShort(offset + 8) != 0);
        entity.setIsAttachNoteRequired(cursor.getShort(offset + 9) != 0);
        // MinFine is read back with getFloat, matching the float field that bindValues widened to
        // a double when writing.
        entity.setMinFine(cursor.getFloat(offset + 10));
        entity.setPriorityId(cursor.getInt(offset + 11));
        entity.setRelatedItemId(cursor.getInt(offset + 12));
        entity.setDefaultOptionId(cursor.getInt(offset + 13));
        entity.setActivateOptionId(cursor.getInt(offset + 14));
        entity.setIsMultiAnswer(cursor.getShort(offset + 15) != 0);
        entity.setIsZeroBased(cursor.getShort(offset + 16) != 0);
        entity.setZeroOptionId(cursor.getInt(offset + 17));
        entity.setZeroEffectItemId(cursor.getInt(offset + 18));
        entity.setSequence(cursor.getInt(offset + 19));
        entity.setDepth(cursor.getInt(offset + 20));
        entity.setWeight(cursor.getDouble(offset + 21));
        entity.setOptionSetId(cursor.getInt(offset + 22));
        entity.setViolationOptionId(cursor.getInt(offset + 23));
        entity.setUserEntryType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUserEntryArabicLabel(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUserEntryEnglishLabel(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMinUserEntry(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAutoViolate(cursor.getShort(offset + 28) != 0);
        entity.setFinViolationId(cursor.getInt(offset + 29));
        entity.setFinViolationAnswerId(cursor.getInt(offset + 30));
        entity.setCreationDate(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setModifyDate(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCreatorId(cursor.getInt(offset + 33));
        entity.setModifierId(cursor.getInt(offset + 34));
        entity.setIsNoteRequired(cursor.getShort(offset + 35) != 0);
        entity.setIsActive(cursor.getShort(offset + 36) != 0);
        entity.setIsDeleted(cursor.getShort(offset + 37) != 0);
        // DataType uses the same isNull check as the other string columns. Without it, a missing
        // value would not be guaranteed to arrive as null.
        entity.setDataType(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setIsViolateAttachRequired(cursor.getShort(offset + 39) != 0);
        entity.setIncludeInReport(cursor.getShort(offset + 40) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_CheckListItem entity, long rowId) {
        // After an insert, the new SQLite row id is written into the entity and also returned as
        // the key. Because _id is an INTEGER PRIMARY KEY, the row id and _id are the same value.
        // For example, an insert that yields row id 57 sets the entity's id to 57.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_CheckListItem entity) {
        // For a non-null entity the primitive id is boxed into a Long. For a null entity the
        // method returns null rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }


    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_CheckListItem entity) {
        // Every call throws UnsupportedOperationException whatever entity is passed, so no caller
        // may rely on this method for this entity type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
