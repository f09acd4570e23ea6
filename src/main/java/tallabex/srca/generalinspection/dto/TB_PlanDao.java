/*
 * Maps TB_Plan objects to and from the SQLite table TB__PLAN through greenDAO's AbstractDao, keyed
 * by the long Id stored in the _id column. Properties gives each field an ordinal from 0 to 21,
 * and that one order is shared by the CREATE TABLE column list, the 1-based bind slots in both
 * bindValues methods (ordinal plus one) and the cursor columns read by both readEntity methods
 * (offset plus ordinal). createTable and dropTable pass their SQL text and the database to
 * LogBuilder helpers. Writes go through bindValues, which leaves null Strings unbound so they stay
 * NULL, and stores booleans as 1 or 0. After an insert, updateKeyAfterInsert copies the new row id
 * back into the entity.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import core.util.LogBuilder;

/** 
 * DAO for table "TB__PLAN".
*/
public class TB_PlanDao extends AbstractDao<TB_Plan, Long> {

    /**
     * Must match the table name written into the CREATE TABLE and DROP TABLE text below.
     */
    public static final String TABLENAME = "TB__PLAN";

    /**
     * Properties of entity TB_Plan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, whether it is the primary key
         * and the column name. Id is the only one flagged as the key, and it maps to the _id
         * column.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property ArabicName = new Property(2, String.class, "ArabicName", false, "ARABIC_NAME");
        public final static Property EnglishName = new Property(3, String.class, "EnglishName", false, "ENGLISH_NAME");
        public final static Property StartDate = new Property(4, String.class, "StartDate", false, "START_DATE");
        public final static Property EndDate = new Property(5, String.class, "EndDate", false, "END_DATE");
        public final static Property NumOfVisits = new Property(6, int.class, "NumOfVisits", false, "NUM_OF_VISITS");
        public final static Property WorkFlowId = new Property(7, int.class, "WorkFlowId", false, "WORK_FLOW_ID");
        public final static Property CurFlowActionId = new Property(8, long.class, "CurFlowActionId", false, "CUR_FLOW_ACTION_ID");
        public final static Property StatusId = new Property(9, int.class, "StatusId", false, "STATUS_ID");
        public final static Property CreationDate = new Property(10, String.class, "CreationDate", false, "CREATION_DATE");
        public final static Property ModifyDate = new Property(11, String.class, "ModifyDate", false, "MODIFY_DATE");
        public final static Property CreatorId = new Property(12, long.class, "CreatorId", false, "CREATOR_ID");
        public final static Property ModifierId = new Property(13, long.class, "ModifierId", false, "MODIFIER_ID");
        public final static Property IsDeleted = new Property(14, boolean.class, "IsDeleted", false, "IS_DELETED");
        public final static Property Cities = new Property(15, String.class, "Cities", false, "CITIES");
        public final static Property Teams = new Property(16, String.class, "Teams", false, "TEAMS");
        public final static Property Facilites = new Property(17, String.class, "Facilites", false, "FACILITES");
        public final static Property Inspectors = new Property(18, String.class, "Inspectors", false, "INSPECTORS");
        public final static Property VisitTypeId = new Property(19, long.class, "VisitTypeId", false, "VISIT_TYPE_ID");
        public final static Property DaysInCity = new Property(20, int.class, "DaysInCity", false, "DAYS_IN_CITY");
        public final static Property IsPredfined = new Property(21, boolean.class, "IsPredfined", false, "IS_PREDFINED");
    }


    /**
     * The two-argument form below also hands greenDAO a DaoSession.
     */
    public TB_PlanDao(DaoConfig config) {
        super(config);
    }
    
    public TB_PlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the text "IF NOT EXISTS " goes between CREATE TABLE and the table
        // name, so calling this on a database that already has the table does not stop on an
        // existing-table error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives (ids, counts, status and both flags) are declared NOT
        // NULL and the String columns are nullable, which matches how bindValues leaves null
        // Strings unbound. The column order must stay equal to the Properties ordinals.
        LogBuilder.executeSql("CREATE TABLE ", constraint, "\"TB__PLAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"ARABIC_NAME\" TEXT," + // 2: ArabicName
                "\"ENGLISH_NAME\" TEXT," + // 3: EnglishName
                "\"START_DATE\" TEXT," + // 4: StartDate
                "\"END_DATE\" TEXT," + // 5: EndDate
                "\"NUM_OF_VISITS\" INTEGER NOT NULL ," + // 6: NumOfVisits
                "\"WORK_FLOW_ID\" INTEGER NOT NULL ," + // 7: WorkFlowId
                "\"CUR_FLOW_ACTION_ID\" INTEGER NOT NULL ," + // 8: CurFlowActionId
                "\"STATUS_ID\" INTEGER NOT NULL ," + // 9: StatusId
                "\"CREATION_DATE\" TEXT," + // 10: CreationDate
                "\"MODIFY_DATE\" TEXT," + // 11: ModifyDate
                "\"CREATOR_ID\" INTEGER NOT NULL ," + // 12: CreatorId
                "\"MODIFIER_ID\" INTEGER NOT NULL ," + // 13: ModifierId
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 14: IsDeleted
                "\"CITIES\" TEXT," + // 15: Cities
                "\"TEAMS\" TEXT," + // 16: Teams
                "\"FACILITES\" TEXT," + // 17: Facilites
                "\"INSPECTORS\" TEXT," + // 18: Inspectors
                "\"VISIT_TYPE_ID\" INTEGER NOT NULL ," + // 19: VisitTypeId
                "\"DAYS_IN_CITY\" INTEGER NOT NULL ," + // 20: DaysInCity
                "\"IS_PREDFINED\" INTEGER NOT NULL );", db); // 21: IsPredfined
	}

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds "DROP TABLE " plus an optional "IF EXISTS " plus the quoted table name and hands
        // it to LogBuilder with the database. With ifExists false, dropping a table that is absent
        // makes SQLite report an error.
        LogBuilder.appendAndExecute(LogBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"TB__PLAN\"", db);
    }

    /**
     * Fills an insert or update statement for the greenDAO Database wrapper, using slot =
     * Properties ordinal + 1: for example Code has ordinal 1 and goes to slot 2, IsPredfined has
     * ordinal 21 and goes to slot 22.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TB_Plan entity) {
        // Clearing first matters because the statement is reused: a slot skipped for a null String
        // would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // The key is always bound from the primitive Id, so an entity whose Id is 0 is written
        // with _id 0.
        stmt.bindLong(1, entity.getId());
 
        String Code = entity.getCode();
        // A null String is skipped on purpose, so after clearBindings the slot is NULL and the
        // nullable TEXT column stores NULL.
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
 
        String StartDate = entity.getStartDate();
        if (StartDate != null) {
            stmt.bindString(5, StartDate);
        }
 
        String EndDate = entity.getEndDate();
        if (EndDate != null) {
            stmt.bindString(6, EndDate);
        }
        // The int fields are widened to long for bindLong; SQLite INTEGER holds the full int
        // range, so reading them back with getInt returns the same value.
        stmt.bindLong(7, entity.getNumOfVisits());
        stmt.bindLong(8, entity.getWorkFlowId());
        stmt.bindLong(9, entity.getCurFlowActionId());
        stmt.bindLong(10, entity.getStatusId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(11, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(12, ModifyDate);
        }
        stmt.bindLong(13, entity.getCreatorId());
        stmt.bindLong(14, entity.getModifierId());
        // The boolean becomes 1 for true and 0 for false; readEntity reads it back as any nonzero
        // value meaning true.
        stmt.bindLong(15, entity.getIsDeleted() ? 1L: 0L);
 
        String Cities = entity.getCities();
        if (Cities != null) {
            stmt.bindString(16, Cities);
        }
 
        String Teams = entity.getTeams();
        if (Teams != null) {
            stmt.bindString(17, Teams);
        }
 
        String Facilites = entity.getFacilites();
        if (Facilites != null) {
            stmt.bindString(18, Facilites);
        }
 
        String Inspectors = entity.getInspectors();
        if (Inspectors != null) {
            stmt.bindString(19, Inspectors);
        }
        stmt.bindLong(20, entity.getVisitTypeId());
        stmt.bindLong(21, entity.getDaysInCity());
        stmt.bindLong(22, entity.getIsPredfined() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement form above, for Android's SQLiteStatement; the two
     * methods must stay identical in slot order and null handling, or the same entity would be
     * stored differently depending on which statement type greenDAO uses.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TB_Plan entity) {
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
 
        String StartDate = entity.getStartDate();
        if (StartDate != null) {
            stmt.bindString(5, StartDate);
        }
 
        String EndDate = entity.getEndDate();
        if (EndDate != null) {
            stmt.bindString(6, EndDate);
        }
        stmt.bindLong(7, entity.getNumOfVisits());
        stmt.bindLong(8, entity.getWorkFlowId());
        stmt.bindLong(9, entity.getCurFlowActionId());
        stmt.bindLong(10, entity.getStatusId());
 
        String CreationDate = entity.getCreationDate();
        if (CreationDate != null) {
            stmt.bindString(11, CreationDate);
        }
 
        String ModifyDate = entity.getModifyDate();
        if (ModifyDate != null) {
            stmt.bindString(12, ModifyDate);
        }
        stmt.bindLong(13, entity.getCreatorId());
        stmt.bindLong(14, entity.getModifierId());
        stmt.bindLong(15, entity.getIsDeleted() ? 1L: 0L);
 
        String Cities = entity.getCities();
        if (Cities != null) {
            stmt.bindString(16, Cities);
        }
 
        String Teams = entity.getTeams();
        if (Teams != null) {
            stmt.bindString(17, Teams);
        }
 
        String Facilites = entity.getFacilites();
        if (Facilites != null) {
            stmt.bindString(18, Facilites);
        }
 
        String Inspectors = entity.getInspectors();
        if (Inspectors != null) {
            stmt.bindString(19, Inspectors);
        }
        stmt.bindLong(20, entity.getVisitTypeId());
        stmt.bindLong(21, entity.getDaysInCity());
        stmt.bindLong(22, entity.getIsPredfined() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Hands the row offset and the key's column index 0 to LogBuilder.readLongKey, which
        // produces the Long key for the row.
        return LogBuilder.readLongKey(offset, 0, cursor);
    }    
    
    /** @inheritdoc */
    @Override
    public TB_Plan readEntity(Cursor cursor, int offset) {
        // Builds a new TB_Plan from the cursor, reading column offset + ordinal for each field.
        // For example, with offset 3, Code comes from column 4 and IsPredfined from column 24.
        // String columns become null when the cursor reports NULL; numeric columns are read
        // without a null check. Each flag is read as a short and compared with 0. The argument
        // order must stay equal to the TB_Plan constructor's parameter order.
        TB_Plan entity = new TB_Plan( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ArabicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnglishName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // StartDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EndDate
            cursor.getInt(offset + 6), // NumOfVisits
            cursor.getInt(offset + 7), // WorkFlowId
            cursor.getLong(offset + 8), // CurFlowActionId
            cursor.getInt(offset + 9), // StatusId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CreationDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ModifyDate
            cursor.getLong(offset + 12), // CreatorId
            cursor.getLong(offset + 13), // ModifierId
            cursor.getShort(offset + 14) != 0, // IsDeleted
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Cities
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Teams
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Facilites
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Inspectors
            cursor.getLong(offset + 19), // VisitTypeId
            cursor.getInt(offset + 20), // DaysInCity
            cursor.getShort(offset + 21) != 0 // IsPredfined
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TB_Plan entity, int offset) {
        // Fills an existing entity from the same columns and with the same rules as the
        // constructor form above, overwriting all 22 fields, including Id.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArabicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnglishName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNumOfVisits(cursor.getInt(offset + 6));
        entity.setWorkFlowId(cursor.getInt(offset + 7));
        entity.setCurFlowActionId(cursor.getLong(offset + 8));
        entity.setStatusId(cursor.getInt(offset + 9));
        entity.setCreationDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setModifyDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatorId(cursor.getLong(offset + 12));
        entity.setModifierId(cursor.getLong(offset + 13));
        // As in the constructor form, any nonzero stored value becomes true, so both 1 and other
        // nonzero integers read as deleted.
        entity.setIsDeleted(cursor.getShort(offset + 14) != 0);
        entity.setCities(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTeams(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFacilites(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInspectors(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVisitTypeId(cursor.getLong(offset + 19));
        entity.setDaysInCity(cursor.getInt(offset + 20));
        entity.setIsPredfined(cursor.getShort(offset + 21) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TB_Plan entity, long rowId) {
        // Copies the row id that SQLite assigned back into the entity, so later updates and
        // deletes of this object use that key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TB_Plan entity) {
        // A null entity gives a null key instead of an exception; otherwise the primitive Id is
        // boxed, so an entity that was never stored reports key 0 rather than null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that readEntity can fill an existing instance, which the
        // fill form of readEntity above supports.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(TB_Plan entity) {
        // This override never answers; any call to it throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }  
    
}
