/*
 * Builds a database file at an older schema version and opens it through InspectionDbOpenHelper,
 * as the app does. The file starts from the current tables with sample rows, and every later
 * addition listed in ADDED is then undone. Each test checks that the old rows survive and that the
 * re-added columns read their defaults. upgradedFrom also loads every DAO and reads user_version,
 * so an upgrade case that leaves out a column or the version bump fails here.
 */
package app.db.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import protect.runtime.strings.StringDecoder;
import tallabex.srca.generalinspection.dto.*;

/** A database of an older schema version is upgraded in place when the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class InspectionDbOpenHelperTest {

    /** What onUpgrade adds, by the version whose case adds it: "version table" (created) or "version table columns...". */
    private static final String[] ADDED = {
            "1 TB__SYNC_JOB VISIT_UNIQUE_ID IS_LOGGED FAILED_COUNT AUTH_TOKEN ATTACH_PATH", "1 TB__DEVICE MESSAGE_TOKEN",
            "1 TB__VISIT_SELECTED_OPTION FACILITY_ID", "1 TB__VISIT_OTHER_VIOLATION FACILITY_ID",
            "1 TB__VISIT EXPECTED_TIME DELAY_NOTES IS_DELAYED", "2 TB__SYSTEM_FILE IS_TEMP_FILE",
            "2 TB__VISIT_OTHER_VIOLATION REF_UNIQUE_ID PREVIEWD_IN_VISIT_ID IS_PREVIOUS_REVIEW", "2 TB__UNIT",
            "2 TB__VISIT_SAMPLE UNIT_ID PRODUCTION_DATE EXPIRE_DATE", "2 TB__VISIT_PRODUCT UNIT_ID",
            "2 TB__VISIT_PRESERVE UNIT_ID", "2 TB__VISIT_RELEASE UNIT_ID", "2 TB__VISIT_DESTROY UNIT_ID",
            "2 TB__VISIT STATUS_ACTION_TIMESTAMP", "3 TB__VIOLATION", "3 TB__DEVICE PENDING_ACTION",
            "3 TB__PLAN", "3 TB__VISIT_SIGNATURE EMAIL MOBILE",
            "3 TB__DEPARTMENT FACILITY_SETTING", "3 TB__VISIT FACILITY_NOTES", "4 TB__VISIT_VIOLATION_FINE",
            "5 TB__VISIT_SIGNATURE INSPECTOR_ID COMMISSION", "5 TB__VISIT_STATUS", "5 TB__FACILITY IS_MASTER PARENT_FACILITY_ID",
            "5 TB__VISIT PENDING_NOTES PENDING_DATE PENDING_NOTIFY_DATE PENDING_DURATION SUFFIX_NOTE ELAPSED_TIME",
            "5 TB__SYSTEM_NOTE", "5 TB__DEPARTMENT IS_PUBLIC", "6 TB__CHECK_LIST_ITEM IS_ACTIVE",
            "7 TB__CHECK_LIST_ITEM IS_NOTE_REQUIRED", "7 TB__NOTIFICATION_LOG", "7 TB__CHECK_LIST VISIT_TYPE_ID",
            "7 TB__SYSTEM_NOTE CHECK_LIST_ID CHECK_LIST_ITEM_ID AUTO_INSERTED", "8 TB__CHECK_LIST_ITEM DATA_TYPE",
            "9 TB__SYSTEM_FILE IS_SECURE", "10 TB__CHECK_LIST_ITEM IS_VIOLATE_ATTACH_REQUIRED INCLUDE_IN_REPORT",
            "11 TB__FACILITY IS_PERSON", "12 TB__VISIT_SIGNATURE IS_UNABLE_SIGN",
            "13 TB__VISIT_SELECTED_OPTION REVIEWER_NOTE REVIEW_DATE REVIEWER", "14 TB__ITEM_TYPE", "14 TB__VIOLATION_TYPE",
            "14 TB__FACILITY VAT_NUMBER", "14 TB__SYSTEM_FILE FULL_URL FULL_PATH",
            "14 TB__VISIT_PRESERVE PRICE TOTAL ITEM_TYPE_ID ITEM_TYPE_NAME", "14 TB__VIOLATION VIOLATION_TYPE_ID",
            "14 TB__VISIT_VIOLATION_FINE VIOLATION_TYPE_ID ITEM_TYPE_ID", "15 TB__CHECK_LIST_ITEM IS_ATTACH_NOTE_REQUIRED",
            "16 TB__CHECK_LIST_ITEM AUTO_VIOLATE FIN_VIOLATION_ID FIN_VIOLATION_ANSWER_ID", "17 TB__VISIT_TYPE IS_ACTIVE",
            "17 TB__VISIT_CATEGORIES", "17 TB__FACILITY_CATEGORIES", "17 TB__FACILITY CATEGORY_ID",
            "18 TB__VIOLATION FACILITY_TYPE_ID FACILITY_CATEGORY_ID"};

    /**
     * Version 1 makes every upgrade case run. The asserts pin what the cases must produce:
     * categoryId reads 0, IsActive comes out true while AutoViolate stays false, the inspector row
     * keyed by _id 3 reappears with UniqueId "3" and ServerID 3, and the row of
     * TB__SYNC_JOB_ATTACH follows the existing job in TB__SYNC_JOB.
     */
    @Test
    public void aVersion1DatabaseKeepsItsRowsAndGainsEveryLaterTableAndColumn() {
        DaoSession session = upgradedFrom(1);

        TB_Facility upgraded = session.getTB_FacilityDao().load(7L);
        assertEquals("facility 7", upgraded.getArabicName());
        assertEquals(0, upgraded.getCategoryId());
        TB_CheckListItem upgradedItem = session.getTB_CheckListItemDao().load(4L);
        assertEquals("item 4", upgradedItem.getEnglishName());
        assertTrue(upgradedItem.getIsActive());
        assertFalse(upgradedItem.getAutoViolate());
        TB_VisitInspector inspector = session.getTB_VisitInspectorDao().loadAll().get(0);
        assertEquals("3", inspector.getUniqueId());
        assertEquals(3, inspector.getServerID());
        assertEquals(21, inspector.getInspectorId());
        assertTrue(inspector.getIsMaster());
        List<TB_SyncJob> jobs = session.getTB_SyncJobDao().loadAll();
        assertEquals(2, jobs.size());
        assertEquals("job", jobs.get(0).getFunctionName());
        // FAILED_COUNT was dropped to shape version 1, so this 0 is what the upgrade gives the
        // re-added column.
        assertEquals(0, jobs.get(0).getFailedCount());
        assertEquals("attach", jobs.get(1).getFunctionName());
        // This job exists only in the attachment table made for version 1, so its request text
        // proves the rows were carried over.
        assertEquals("{\"a\":1}", jobs.get(1).getRequestText());
    }

    /**
     * From version 6 the additions of cases 6 and later are undone, including IS_ACTIVE, while the
     * inspector table keeps its current shape.
     */
    @Test
    public void aVersion6DatabaseGainsTheColumnsOfItsOlderTables() {
        DaoSession session = upgradedFrom(6);

        assertEquals("facility 7", session.getTB_FacilityDao().load(7L).getArabicName());
        assertTrue(session.getTB_CheckListItemDao().load(4L).getIsActive());
    }

    /**
     * Each version uses its own file name, so the two tests never open each other's database.
     */
    private static DaoSession upgradedFrom(int version) {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase file = context.openOrCreateDatabase("inspection-v" + version + ".db", Context.MODE_PRIVATE, null);
        // Creating the current schema and cutting it back means the test needs only the list of
        // additions, not the old CREATE statements.
        DaoMaster.createAllTables(new StandardDatabase(file), false);
        DaoSession old = new DaoMaster(new StandardDatabase(file)).newSession();
        TB_Facility facility = new TB_Facility();
        facility.setId(7L);
        facility.setArabicName("facility 7");
        old.getTB_FacilityDao().insert(facility);
        TB_CheckListItem item = new TB_CheckListItem();
        item.setId(4);
        item.setEnglishName("item 4");
        old.getTB_CheckListItemDao().insert(item);
        // The job is inserted while every column still exists; the drops below then discard its
        // values in the removed columns.
        old.getTB_SyncJobDao().insert(new TB_SyncJob(null, "job", "{}", 9, "", false, 0, "", ""));
        // the given version's shape of every table: the later cases' additions undone, latest first
        for (int step = ADDED.length - 1; step >= 0; step--) {
            String[] words = ADDED[step].split(" ");
            // ADDED is ordered by version, so walking it from the end and stopping at the first
            // entry older than version undoes exactly the cases the upgrade will redo. For version
            // 17 that is the five entries marked 17 and 18, and "16 ..." is kept.
            if (Integer.parseInt(words[0]) < version) break;
            // Words after the table name are columns to drop; an entry of two words means the case
            // added the whole table, so the table is dropped.
            for (int i = 2; i < words.length; i++) file.execSQL("ALTER TABLE " + words[1] + " DROP COLUMN " + words[i]);
            if (words.length == 2) file.execSQL("DROP TABLE " + words[1]);
        }
        // before version 6 the inspectors were keyed by _id, and at version 1 attachments waited in a table of their own
        if (version <= 5) {
            file.execSQL("DROP TABLE TB__VISIT_INSPECTOR");
            file.execSQL("CREATE TABLE TB__VISIT_INSPECTOR (_id INTEGER PRIMARY KEY, VISIT_ID INTEGER NOT NULL, INSPECTOR_ID INTEGER NOT NULL,"
                    + " JOB_TYPE TEXT, IS_ATTENDED INTEGER NOT NULL, CREATION_DATE TEXT, MODIFY_DATE TEXT, CREATOR_ID INTEGER NOT NULL,"
                    + " MODIFIER_ID INTEGER NOT NULL, IS_DELETED INTEGER NOT NULL)");
            file.execSQL("INSERT INTO TB__VISIT_INSPECTOR VALUES (3, 9, 21, 'lead', 1, '', '', 1, 1, 0)");
        }
        if (version == 1) {
            file.execSQL("CREATE TABLE TB__SYNC_JOB_ATTACH (_id INTEGER PRIMARY KEY, FUNCTION_NAME TEXT, REQUEST_TEXT TEXT)");
            file.execSQL("INSERT INTO TB__SYNC_JOB_ATTACH (FUNCTION_NAME, REQUEST_TEXT) VALUES ('attach', '{\"a\":1}')");
        }
        // The file is left claiming the old version, which the open below must raise to
        // DaoMaster.SCHEMA_VERSION, as the last assert checks.
        file.setVersion(version);
        // Closing hands the file over to the helper, which opens it on its own.
        file.close();

        // opened as MyApp opens the app's database
        DaoSession session = new DaoMaster(new InspectionDbOpenHelper(context, "inspection-v" + version + ".db")
                .getEncryptedWritableDb(StringDecoder.decode(-8344829736192732303L))).newSession();
        // every table the app reads has every column it reads
        for (AbstractDao<?, ?> dao : session.getAllDaos()) dao.loadAll();
        // user_version is the value SQLite keeps as the schema version of the file.
        android.database.Cursor schema = session.getDatabase().rawQuery("PRAGMA user_version", null);
        schema.moveToFirst();
        assertEquals(DaoMaster.SCHEMA_VERSION, schema.getInt(0));
        schema.close();
        return session;
    }
}
