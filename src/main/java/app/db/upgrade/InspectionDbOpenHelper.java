/*
 * Migrates an existing local inspection database from the schema version it was saved at to the
 * current one. onUpgrade switches on the stored version, and since no case ends in break it enters
 * at that version and falls through every later case to the end. Each case therefore holds only
 * the changes that move one version forward. Most steps add a column with ALTER TABLE, naming the
 * table and column through the generated DAO constants, or create a table through a DAO's
 * createTable; a few copy, rewrite or delete rows. Because createTable builds a table in its
 * current shape, later cases skip ALTERs on tables that an earlier case of the same run has just
 * created.
 */
package app.db.upgrade;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

import tallabex.srca.generalinspection.dto.DaoMaster;
import tallabex.srca.generalinspection.dto.TB_CheckListDao;
import tallabex.srca.generalinspection.dto.TB_CheckListItemDao;
import tallabex.srca.generalinspection.dto.TB_DepartmentDao;
import tallabex.srca.generalinspection.dto.TB_DeviceDao;
import tallabex.srca.generalinspection.dto.TB_FacilityCategoriesDao;
import tallabex.srca.generalinspection.dto.TB_FacilityDao;
import tallabex.srca.generalinspection.dto.TB_ItemTypeDao;
import tallabex.srca.generalinspection.dto.TB_NotificationLogDao;
import tallabex.srca.generalinspection.dto.TB_PlanDao;
import tallabex.srca.generalinspection.dto.TB_SyncJobDao;
import tallabex.srca.generalinspection.dto.TB_SystemFileDao;
import tallabex.srca.generalinspection.dto.TB_SystemNoteDao;
import tallabex.srca.generalinspection.dto.TB_UnitDao;
import tallabex.srca.generalinspection.dto.TB_ViolationDao;
import tallabex.srca.generalinspection.dto.TB_ViolationTypeDao;
import tallabex.srca.generalinspection.dto.TB_VisitCategoriesDao;
import tallabex.srca.generalinspection.dto.TB_VisitDao;
import tallabex.srca.generalinspection.dto.TB_VisitDestroyDao;
import tallabex.srca.generalinspection.dto.TB_VisitInspectorDao;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolationDao;
import tallabex.srca.generalinspection.dto.TB_VisitPreserveDao;
import tallabex.srca.generalinspection.dto.TB_VisitProductDao;
import tallabex.srca.generalinspection.dto.TB_VisitReleaseDao;
import tallabex.srca.generalinspection.dto.TB_VisitSampleDao;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOptionDao;
import tallabex.srca.generalinspection.dto.TB_VisitSignatureDao;
import tallabex.srca.generalinspection.dto.TB_VisitStatusDao;
import tallabex.srca.generalinspection.dto.TB_VisitTypeDao;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFineDao;

/**
 * Open helper built from a context and a database file name; it keeps no state and adds only the
 * versioned migration chain on top of the generated greenDAO helper.
 */
public class InspectionDbOpenHelper extends DaoMaster.OpenHelper {
    /*CONSTRUCTOR*/
    public InspectionDbOpenHelper(Context context, String dbName) {
        // Context and name go unchanged to the generated helper; nothing else is set up here.
        super(context, dbName);
    }

    /**
     * oldVersion picks the entry point, while newVersion is only logged, so the chain always runs
     * to its last case. Example: oldVersion 12 runs cases 12 through 18; oldVersion 18 runs only
     * the two Violation columns; 0 or anything above 18 matches no case and changes nothing. A
     * failing statement throws out of the method, and the steps after it do not run.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The parent hook runs before any step here, so whatever it does sees the old schema.
        super.onUpgrade(db, oldVersion, newVersion);
        // Logs both versions under a fixed tag, the only trace of which entry point the chain
        // took.
        Log.d("DbOpenHelper", "DB_OLD_VERSION : " + oldVersion + ", DB_NEW_VERSION : " + newVersion);
        // Cases are in version order and fall through, so a new schema version needs its own case
        // after case 18, also without a break, or older databases would stop short of it.
        switch (oldVersion) {
            case 1:
            // Versions 1 and 2 share one block; the steps guarded for version 1 below are ones a
            // version 2 database does not run.
            case 2:
                // Only version 1 databases get the sync-job columns, the move of the attach queue
                // into TB__SYNC_JOB and the Device, SelectedOption, OtherViolation and Visit
                // columns. The sb declared inside this block is local to it; the sb that the later
                // cases reuse is declared after the block.
                if (oldVersion == 1) {
                    //region Adding 5 new columns to TB__SYNC_JOB table
                    String sb = "ALTER TABLE " + TB_SyncJobDao.TABLENAME + " ADD COLUMN " +
                            TB_SyncJobDao.Properties.VisitUniqueId.columnName +
                            " TEXT DEFAULT ''";
                    // SQLite gives every existing row the column default, so old sync jobs read an
                    // empty VisitUniqueId here, and 0 for IsLogged and FailedCount below.
                    db.execSQL(sb);

                    sb = "ALTER TABLE " + TB_SyncJobDao.TABLENAME + " ADD COLUMN " +
                            TB_SyncJobDao.Properties.IsLogged.columnName +
                            " INTEGER DEFAULT 0";
                    db.execSQL(sb);

                    sb = "ALTER TABLE " + TB_SyncJobDao.TABLENAME + " ADD COLUMN " +
                            TB_SyncJobDao.Properties.FailedCount.columnName +
                            " INTEGER DEFAULT 0";
                    db.execSQL(sb);

                    sb = "ALTER TABLE " + TB_SyncJobDao.TABLENAME + " ADD COLUMN " +
                            TB_SyncJobDao.Properties.AuthToken.columnName +
                            " TEXT DEFAULT ''";
                    db.execSQL(sb);

                    sb = "ALTER TABLE " + TB_SyncJobDao.TABLENAME + " ADD COLUMN " +
                            TB_SyncJobDao.Properties.AttachPath.columnName +
                            " TEXT DEFAULT ''";
                    db.execSQL(sb);
                    //Copy sync attach to sync job
                    sb="INSERT INTO TB__SYNC_JOB(FUNCTION_NAME,REQUEST_TEXT,VISIT_ID) SELECT FUNCTION_NAME,REQUEST_TEXT,0 FROM TB__SYNC_JOB_ATTACH";
                    // Each attach-queue row becomes a sync job carrying its function name and
                    // request text with VISIT_ID 0; the columns just added take their defaults.
                    // This has to run before the drop below, or those queued requests are lost.
                    db.execSQL(sb);
                    //Drop sync attch table
                    db.execSQL("DROP TABLE IF EXISTS TB__SYNC_JOB_ATTACH");

                    //endregion

                    //region Adding 6 new columns to TB__DEVICE, SELECTED_OPTION, OTHER_VIOLATION, TB__VISIT tables
                    /*Device*/
                    sb = "ALTER TABLE " + TB_DeviceDao.TABLENAME + " ADD COLUMN " +
                            TB_DeviceDao.Properties.MessageToken.columnName +
                            " TEXT DEFAULT ''";
                    // Existing devices get an empty message token.
                    db.execSQL(sb);

                    sb = "ALTER TABLE " + TB_VisitSelectedOptionDao.TABLENAME + " ADD COLUMN " +
                            TB_VisitSelectedOptionDao.Properties.FacilityId.columnName +
                            " INTEGER DEFAULT 0";
                    // FacilityId starts at 0 on existing selected-option rows here and on
                    // other-violation rows next.
                    db.execSQL(sb);

                    sb = "ALTER TABLE " + TB_VisitOtherViolationDao.TABLENAME + " ADD COLUMN " +
                            TB_VisitOtherViolationDao.Properties.FacilityId.columnName +
                            " INTEGER DEFAULT 0";
                    db.execSQL(sb);
                    /*Visit*/

                    sb = "ALTER TABLE " + TB_VisitDao.TABLENAME + " ADD COLUMN " +
                            TB_VisitDao.Properties.ExpectedTime.columnName +
                            " REAL DEFAULT 0";
                    // ExpectedTime is REAL, so existing visits read 0; DelayNotes and IsDelayed
                    // after it start empty and 0.
                    db.execSQL(sb);

                    sb = "ALTER TABLE " + TB_VisitDao.TABLENAME + " ADD COLUMN " +
                            TB_VisitDao.Properties.DelayNotes.columnName +
                            " TEXT DEFAULT ''";
                    db.execSQL(sb);

                    sb = "ALTER TABLE " + TB_VisitDao.TABLENAME + " ADD COLUMN " +
                            TB_VisitDao.Properties.IsDelayed.columnName +
                            " INTEGER DEFAULT 0";
                    db.execSQL(sb);
                    //endregion
                }

                //region Adding 4 new columns to TB__SYSTEM_FILE & review table
                String sb = "ALTER TABLE " + TB_SystemFileDao.TABLENAME + " ADD COLUMN " +
                        TB_SystemFileDao.Properties.IsTempFile.columnName +
                        " INTEGER DEFAULT 0";
                // From here both version 1 and version 2 databases run every step. This String sb
                // stays in scope for all later cases, each of which assigns it before reading it,
                // so the declaration must not move into a narrower block.
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitOtherViolationDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitOtherViolationDao.Properties.RefUniqueId.columnName +
                        " TEXT DEFAULT ''";
                // RefUniqueId and PreviewdInVisitId start empty and IsPreviousReview 0 on existing
                // other-violation rows.
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitOtherViolationDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitOtherViolationDao.Properties.PreviewdInVisitId.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitOtherViolationDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitOtherViolationDao.Properties.IsPreviousReview.columnName +
                        " INTEGER DEFAULT 0";
                db.execSQL(sb);
                //endregion

                //region Create Unit table and add some columns to sample, product, preserve, release, destroy and visit tables
                TB_UnitDao.createTable(db, true);

                // The Unit table is created just before this, and the UnitId columns added here
                // and below start at 0 in every existing sample, product, preserve, release and
                // destroy row.
                sb = "ALTER TABLE " + TB_VisitSampleDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitSampleDao.Properties.UnitId.columnName +
                        " INTEGER DEFAULT 0";
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitProductDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitProductDao.Properties.UnitId.columnName +
                        " INTEGER DEFAULT 0";
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitPreserveDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitPreserveDao.Properties.UnitId.columnName +
                        " INTEGER DEFAULT 0";
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitReleaseDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitReleaseDao.Properties.UnitId.columnName +
                        " INTEGER DEFAULT 0";
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitDestroyDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitDestroyDao.Properties.UnitId.columnName +
                        " INTEGER DEFAULT 0";
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitDao.Properties.StatusActionTimestamp.columnName +
                        " INTEGER DEFAULT 0";
                // StatusActionTimestamp starts at 0 for existing visits; the two sample date
                // columns below start empty.
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitSampleDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitSampleDao.Properties.ProductionDate.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitSampleDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitSampleDao.Properties.ExpireDate.columnName +
                        " TEXT DEFAULT ''";
                // No break follows, so version 1 and 2 databases go on into case 3 and also create
                // the Violation and Plan tables.
                db.execSQL(sb);
                //endregion

            case 3:
                //Create Violation table, add PendingAction to device
                TB_ViolationDao.createTable(db, true);

                // The Violation table just created already has its current columns, which is why
                // the ViolationTypeId, FacilityTypeId and FacilityCategoryId ALTERs later run only
                // when oldVersion is above 3. Existing devices read PendingAction as the text '0'.
                sb = "ALTER TABLE " + TB_DeviceDao.TABLENAME + " ADD COLUMN " +
                        TB_DeviceDao.Properties.PendingAction.columnName +
                        " TEXT DEFAULT '0'";
                db.execSQL(sb);
                // Removes every system-file row whose FilePath is NULL; a row with an empty-string
                // path is kept, since IS NULL matches only NULL.
                sb = "DELETE FROM " + TB_SystemFileDao.TABLENAME +
                        " WHERE " + " " + TB_SystemFileDao.Properties.FilePath.columnName +
                        " IS NULL ";
                db.execSQL(sb);


                //Create Visit Plan Table and Add Some Columns to Visit Signature
                TB_PlanDao.createTable(db, true);

                // Existing signatures get empty Email and Mobile; the Department and Visit columns
                // that follow also start as empty text.
                sb = "ALTER TABLE " + TB_VisitSignatureDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitSignatureDao.Properties.Email.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitSignatureDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitSignatureDao.Properties.Mobile.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_DepartmentDao.TABLENAME + " ADD COLUMN " +
                        TB_DepartmentDao.Properties.FacilitySetting.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitDao.Properties.FacilityNotes.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);
            // Version 4 databases start here. The fine table built here has its current columns,
            // so case 14 adds ViolationTypeId and ItemTypeId to it only when oldVersion is above
            // 4.
            case 4:
                /*New Table Visit Violation Fine */
                TB_VisitViolationFineDao.createTable(db, true);
            // Version 5 entry: signature InspectorId and Commission, the VisitStatus and
            // SystemNote tables, Facility, Visit and Department columns, and the rebuild of the
            // visit-inspector table.
            case 5:
                /*Fifth Version*/
                sb = "ALTER TABLE " + TB_VisitSignatureDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitSignatureDao.Properties.InspectorId.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);
                sb = "ALTER TABLE " + TB_VisitSignatureDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitSignatureDao.Properties.Commission.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);

                //Create table VisitStatus
                TB_VisitStatusDao.createTable(db, true);

                //Facility
                sb = "ALTER TABLE " + TB_FacilityDao.TABLENAME + " ADD COLUMN " +
                        TB_FacilityDao.Properties.IsMaster.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);
                sb = "ALTER TABLE " + TB_FacilityDao.TABLENAME + " ADD COLUMN " +
                        TB_FacilityDao.Properties.ParentFacilityId.columnName +
                        " INTEGER DEFAULT ''";
                db.execSQL(sb);
                //Visit
                sb = "ALTER TABLE " + TB_VisitDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitDao.Properties.PendingNotes.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);
                sb = "ALTER TABLE " + TB_VisitDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitDao.Properties.PendingDate.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);
                sb = "ALTER TABLE " + TB_VisitDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitDao.Properties.PendingNotifyDate.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);
                sb = "ALTER TABLE " + TB_VisitDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitDao.Properties.PendingDuration.columnName +
                        " INTEGER DEFAULT 0";
                // PendingDuration and ElapsedTime below are INTEGER and start at 0; the other new
                // visit columns in this case start as empty text.
                db.execSQL(sb);


                sb = "ALTER TABLE " + TB_VisitDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitDao.Properties.SuffixNote.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);

                sb = "ALTER TABLE " + TB_VisitDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitDao.Properties.ElapsedTime.columnName +
                        " INTEGER DEFAULT 0";
                db.execSQL(sb);

                //System Note
                TB_SystemNoteDao.createTable(db, true);
                //VisitInspector
                sb = "ALTER TABLE " + TB_VisitInspectorDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitInspectorDao.Properties.IsMaster.columnName +
                        " TEXT DEFAULT ''";
                // IsMaster goes onto the old table first because the copy below reads IS_MASTER
                // from it; the UPDATE then sets it to '1' on every existing inspector row, with no
                // WHERE clause.
                db.execSQL(sb);
                sb = "UPDATE " + TB_VisitInspectorDao.TABLENAME + " SET " +
                        TB_VisitInspectorDao.Properties.IsMaster.columnName +
                        " = '1' ";
                db.execSQL(sb);
                // Renaming frees the table name so createTable can rebuild the table from the
                // current DAO schema; the rows wait in the _TEMP table until the insert below
                // moves them.
                db.execSQL("ALTER TABLE " + TB_VisitInspectorDao.TABLENAME + " RENAME TO " + TB_VisitInspectorDao.TABLENAME + "_TEMP");
                TB_VisitInspectorDao.createTable(db, true);
                // Copies each old row, putting its _id into both UNIQUE_ID and SERVER_ID; columns
                // not listed take the new table's defaults. Example: an old row with _id 7 comes
                // back with UNIQUE_ID 7, SERVER_ID 7 and IS_MASTER '1'.
                sb = "INSERT INTO TB__VISIT_INSPECTOR (UNIQUE_ID, SERVER_ID, VISIT_ID, INSPECTOR_ID, JOB_TYPE, IS_ATTENDED, CREATION_DATE, MODIFY_DATE, CREATOR_ID, MODIFIER_ID, IS_DELETED, IS_MASTER)  SELECT _id, _id, VISIT_ID, INSPECTOR_ID, JOB_TYPE, IS_ATTENDED, CREATION_DATE, MODIFY_DATE, CREATOR_ID, MODIFIER_ID, IS_DELETED, IS_MASTER FROM TB__VISIT_INSPECTOR_TEMP;";
                db.execSQL(sb);
                // Dropped only after the copy has run, since until then the _TEMP table is the
                // sole holder of the old inspector rows.
                db.execSQL("DROP TABLE IF EXISTS " + TB_VisitInspectorDao.TABLENAME + "_TEMP");

                sb = "ALTER TABLE " + TB_DepartmentDao.TABLENAME + " ADD COLUMN " +
                        TB_DepartmentDao.Properties.IsPublic.columnName +
                        " TEXT DEFAULT ''";
                db.execSQL(sb);
            // Existing checklist items read IsActive 1, not 0, after this step.
            case 6:
                /*Sixth Version*/
                db.execSQL("ALTER TABLE " + TB_CheckListItemDao.TABLENAME + " ADD COLUMN " +
                        TB_CheckListItemDao.Properties.IsActive.columnName +
                        " INTEGER DEFAULT 1");
            // Adds IsNoteRequired, the NotificationLog table and CheckList VisitTypeId, with both
            // new columns at 0 on existing rows.
            case 7:
                /*Seventh Version*/
                db.execSQL("ALTER TABLE " + TB_CheckListItemDao.TABLENAME + " ADD COLUMN " +
                        TB_CheckListItemDao.Properties.IsNoteRequired.columnName +
                        " INTEGER DEFAULT 0");
                TB_NotificationLogDao.createTable(db, true);
                //CheckList
                sb = "ALTER TABLE " + TB_CheckListDao.TABLENAME + " ADD COLUMN " +
                        TB_CheckListDao.Properties.VisitTypeId.columnName +
                        " INTEGER DEFAULT 0";
                db.execSQL(sb);
                //System Note
                // A table that case 5, 4 or 3 created in this same run already has every current
                // column, and adding one again throws: those ALTERs run only for older tables.
                if (oldVersion > 5) {
                // Example: oldVersion 6 or 7 adds these three columns to the SystemNote table it
                // already had, while oldVersion 5 created that table in case 5 moments earlier and
                // skips them.
                sb = "ALTER TABLE " + TB_SystemNoteDao.TABLENAME + " ADD COLUMN " +
                        TB_SystemNoteDao.Properties.CheckListId.columnName +
                        " INTEGER DEFAULT 0";
                db.execSQL(sb);
                sb = "ALTER TABLE " + TB_SystemNoteDao.TABLENAME + " ADD COLUMN " +
                        TB_SystemNoteDao.Properties.CheckListItemId.columnName +
                        " INTEGER DEFAULT 0";
                db.execSQL(sb);
                sb = "ALTER TABLE " + TB_SystemNoteDao.TABLENAME + " ADD COLUMN " +
                        TB_SystemNoteDao.Properties.AutoInserted.columnName +
                        " INTEGER DEFAULT 0";
                db.execSQL(sb);
                }
            // Adds DataType to checklist items, empty on existing rows.
            case 8:
                /*8th Version*/
                db.execSQL("ALTER TABLE " + TB_CheckListItemDao.TABLENAME + " ADD COLUMN " +
                        TB_CheckListItemDao.Properties.DataType.columnName +
                        " TEXT DEFAULT '' ");

                // No WHERE clause: UserEntry becomes an empty string on every selected-option row,
                // whatever it held.
                db.execSQL("UPDATE " + TB_VisitSelectedOptionDao.TABLENAME + " SET " +
                        TB_VisitSelectedOptionDao.Properties.UserEntry.columnName +
                        " = '' ");
            // Existing system files read IsSecure 0.
            case 9:
                /*9th Version*/
                db.execSQL("ALTER TABLE " + TB_SystemFileDao.TABLENAME + " ADD COLUMN " +
                        TB_SystemFileDao.Properties.IsSecure.columnName +
                        " INTEGER DEFAULT 0");
            // Two more checklist-item flags, both 0 on existing rows.
            case 10:
                /*10th Version*/
                db.execSQL("ALTER TABLE " + TB_CheckListItemDao.TABLENAME + " ADD COLUMN " +
                        TB_CheckListItemDao.Properties.IsViolateAttachRequired.columnName +
                        " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TB_CheckListItemDao.TABLENAME + " ADD COLUMN " +
                        TB_CheckListItemDao.Properties.IncludeInReport.columnName +
                        " INTEGER DEFAULT 0");
            // Existing facilities read IsPerson as empty text.
            case 11:
                /*11th Version*/
                db.execSQL("ALTER TABLE " + TB_FacilityDao.TABLENAME + " ADD COLUMN " +
                        TB_FacilityDao.Properties.IsPerson.columnName +
                        " TEXT DEFAULT ''");
            // Existing signatures read IsUnableSign as empty text.
            case 12:
                /*12th Version*/
                db.execSQL("ALTER TABLE " + TB_VisitSignatureDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitSignatureDao.Properties.IsUnableSign.columnName +
                        " TEXT DEFAULT ''");
            // ReviewerNote, ReviewDate and Reviewer start empty on every existing selected option.
            case 13:
                /*13th Version*/
                db.execSQL("ALTER TABLE " + TB_VisitSelectedOptionDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitSelectedOptionDao.Properties.ReviewerNote.columnName +
                        " TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE " + TB_VisitSelectedOptionDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitSelectedOptionDao.Properties.ReviewDate.columnName +
                        " TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE " + TB_VisitSelectedOptionDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitSelectedOptionDao.Properties.Reviewer.columnName +
                        " TEXT DEFAULT ''");
            // Creates the ItemType and ViolationType tables, then adds Facility, SystemFile and
            // Preserve columns for every entry version; only the Violation and fine-table columns
            // are guarded.
            case 14:
                /*14th Version*/
                TB_ItemTypeDao.createTable(db,true);
                TB_ViolationTypeDao.createTable(db,true);

                db.execSQL("ALTER TABLE " + TB_FacilityDao.TABLENAME + " ADD COLUMN " +
                        TB_FacilityDao.Properties.VatNumber.columnName +
                        " TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE " + TB_SystemFileDao.TABLENAME + " ADD COLUMN " +
                        TB_SystemFileDao.Properties.FullURL.columnName +
                        " TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE " + TB_SystemFileDao.TABLENAME + " ADD COLUMN " +
                        TB_SystemFileDao.Properties.FullPath.columnName +
                        " TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE " + TB_VisitPreserveDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitPreserveDao.Properties.Price.columnName +
                        " REAL DEFAULT 0");
                db.execSQL("ALTER TABLE " + TB_VisitPreserveDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitPreserveDao.Properties.Total.columnName +
                        " REAL DEFAULT 0");
                db.execSQL("ALTER TABLE " + TB_VisitPreserveDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitPreserveDao.Properties.ItemTypeId.columnName +
                        " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TB_VisitPreserveDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitPreserveDao.Properties.ItemTypeName.columnName +
                        " TEXT DEFAULT ''");
                // Example: oldVersion 3 created Violation in case 3 of this run with
                // ViolationTypeId already present, so it skips this; 4 through 14 alter the older
                // table. With no braces, the guard covers only the single statement below.
                if (oldVersion > 3)
                db.execSQL("ALTER TABLE " + TB_ViolationDao.TABLENAME + " ADD COLUMN " +
                        TB_ViolationDao.Properties.ViolationTypeId.columnName +
                        " INTEGER DEFAULT 0");
                // Same rule for the fine table, created in case 4: oldVersion 4 skips both ALTERs,
                // and 5 through 14 run them.
                if (oldVersion > 4) {
                db.execSQL("ALTER TABLE " + TB_VisitViolationFineDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitViolationFineDao.Properties.ViolationTypeId.columnName +
                        " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TB_VisitViolationFineDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitViolationFineDao.Properties.ItemTypeId.columnName +
                        " INTEGER DEFAULT 0");
                }
            // Existing checklist items read IsAttachNoteRequired 0.
            case 15:
                /*15th Version*/
                db.execSQL("ALTER TABLE " + TB_CheckListItemDao.TABLENAME + " ADD COLUMN " +
                        TB_CheckListItemDao.Properties.IsAttachNoteRequired.columnName +
                        " INTEGER DEFAULT 0");
            // AutoViolate, FinViolationId and FinViolationAnswerId all start at 0 on existing
            // checklist items.
            case 16:
                /*16th Version*/
                db.execSQL("ALTER TABLE " + TB_CheckListItemDao.TABLENAME + " ADD COLUMN " +
                        TB_CheckListItemDao.Properties.AutoViolate.columnName +
                        " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TB_CheckListItemDao.TABLENAME + " ADD COLUMN " +
                        TB_CheckListItemDao.Properties.FinViolationId.columnName +
                        " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TB_CheckListItemDao.TABLENAME + " ADD COLUMN " +
                        TB_CheckListItemDao.Properties.FinViolationAnswerId.columnName +
                        " INTEGER DEFAULT 0");
            // Existing visit types read IsActive 0, unlike checklist items in case 6, which start
            // at 1. The VisitCategories and FacilityCategories tables are created before Facility
            // gains CategoryId.
            case 17:
                /*17th Version*/

                db.execSQL("ALTER TABLE " + TB_VisitTypeDao.TABLENAME + " ADD COLUMN " +
                        TB_VisitTypeDao.Properties.IsActive.columnName +
                        " INTEGER DEFAULT 0");
                TB_VisitCategoriesDao.createTable(db,true);
                TB_FacilityCategoriesDao.createTable(db,true);

                db.execSQL("ALTER TABLE " + TB_FacilityDao.TABLENAME + " ADD COLUMN " +
                        TB_FacilityDao.Properties.CategoryId.columnName +
                        " INTEGER DEFAULT 0");

            // Last case, so every run ends here; it is guarded like case 14 because a Violation
            // table created in case 3 already has FacilityTypeId and FacilityCategoryId.
            case 18:
                //18th Version
                if (oldVersion > 3) {
                // Example: oldVersion 18 runs only these two statements, while oldVersion 2 skips
                // them.
                db.execSQL("ALTER TABLE " + TB_ViolationDao.TABLENAME + " ADD COLUMN " +
                        TB_ViolationDao.Properties.FacilityTypeId.columnName +
                        " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TB_ViolationDao.TABLENAME + " ADD COLUMN " +
                        TB_ViolationDao.Properties.FacilityCategoryId.columnName +
                        " INTEGER DEFAULT 0");
                }

        }
    }
}
