/*
 * Central greenDAO entry point for this app's SQLite schema. Constructing a DaoMaster registers
 * each entity DAO class against the database, and newSession hands that config map to a DaoSession
 * so the session can build the DAOs. The static createAllTables and dropAllTables delegate to each
 * DAO's own DDL. The nested open helpers tie these to Android's database lifecycle: onCreate
 * builds every table, and DevOpenHelper rebuilds the whole schema whenever the stored version
 * differs from SCHEMA_VERSION.
 */
package tallabex.srca.generalinspection.dto;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

public class DaoMaster extends AbstractDaoMaster {

  /**
   * The open helpers pass this to the platform, which compares it with the version stored in the
   * database file. A higher value triggers onUpgrade, which in DevOpenHelper wipes all data.
   */
  public static final int SCHEMA_VERSION = 19;

  /**
   * Wraps a raw Android SQLiteDatabase in greenDAO's Database abstraction so the rest of the setup
   * deals with one type.
   */
  public DaoMaster(SQLiteDatabase db) {
    this(new StandardDatabase(db));
  }

  /**
   * Each registerDaoClass adds a config entry to daoConfigMap, which every session built here
   * receives. A DAO class left out of this list gets no config entry, so that entity cannot be
   * used through a session.
   */
  public DaoMaster(Database db) {
    super(db, SCHEMA_VERSION);
    registerDaoClass(TB_BranchDao.class);
    registerDaoClass(TB_CheckListDao.class);
    registerDaoClass(TB_CheckListItemDao.class);
    registerDaoClass(TB_CheckListItemNoteDao.class);
    registerDaoClass(TB_CityDao.class);
    registerDaoClass(TB_CompanyDao.class);
    registerDaoClass(TB_DepartmentDao.class);
    registerDaoClass(TB_DeviceDao.class);
    registerDaoClass(TB_EmployeeDao.class);
    registerDaoClass(TB_ErrorLogDao.class);
    registerDaoClass(TB_FacilityDao.class);
    registerDaoClass(TB_FacilityCategoriesDao.class);
    registerDaoClass(TB_FacilityTypeDao.class);
    registerDaoClass(TB_ItemTypeDao.class);
    registerDaoClass(TB_LastTimeLookupDao.class);
    registerDaoClass(TB_NotificationLogDao.class);
    registerDaoClass(TB_OptionDao.class);
    registerDaoClass(TB_OptionSetDao.class);
    registerDaoClass(TB_PlanDao.class);
    registerDaoClass(TB_RegionDao.class);
    registerDaoClass(TB_ShapeDao.class);
    registerDaoClass(TB_SyncJobDao.class);
    registerDaoClass(TB_SystemFileDao.class);
    registerDaoClass(TB_SystemLogDao.class);
    registerDaoClass(TB_SystemNoteDao.class);
    registerDaoClass(TB_SystemSettingsDao.class);
    registerDaoClass(TB_UnitDao.class);
    registerDaoClass(TB_UserDao.class);
    registerDaoClass(TB_UserPermissionDao.class);
    registerDaoClass(TB_ViolationDao.class);
    registerDaoClass(TB_ViolationTypeDao.class);
    registerDaoClass(TB_VisitDao.class);
    registerDaoClass(TB_VisitCategoriesDao.class);
    registerDaoClass(TB_VisitCheckListDao.class);
    registerDaoClass(TB_VisitDestroyDao.class);
    registerDaoClass(TB_VisitInspectorDao.class);
    registerDaoClass(TB_VisitOtherViolationDao.class);
    registerDaoClass(TB_VisitPreserveDao.class);
    registerDaoClass(TB_VisitProductDao.class);
    registerDaoClass(TB_VisitReasonDao.class);
    registerDaoClass(TB_VisitReleaseDao.class);
    registerDaoClass(TB_VisitSampleDao.class);
    registerDaoClass(TB_VisitSelectedOptionDao.class);
    registerDaoClass(TB_VisitSignatureDao.class);
    registerDaoClass(TB_VisitStatusDao.class);
    registerDaoClass(TB_VisitTypeDao.class);
    registerDaoClass(TB_VisitViolationFineDao.class);
  }

  @Override
  public DaoSession newSession() {
    // The default identity scope is Session, so within one session, loading the same key again
    // returns the cached entity object instead of a new one.
    return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
  }

  @Override
  public DaoSession newSession(IdentityScopeType type) {
    // Lets the caller pick the identity scope, for example to turn off per-session entity caching.
    return new DaoSession(db, type, daoConfigMap);
  }



  /**
   * Calls each DAO's createTable in turn. When ifNotExists is true, tables that already exist are
   * skipped instead of making the CREATE statement fail.
   */
  public static void createAllTables(Database db, boolean ifNotExists) {
    TB_BranchDao.createTable(db, ifNotExists);
    TB_CheckListDao.createTable(db, ifNotExists);
    TB_CheckListItemDao.createTable(db, ifNotExists);
    TB_CheckListItemNoteDao.createTable(db, ifNotExists);
    TB_CityDao.createTable(db, ifNotExists);
    TB_CompanyDao.createTable(db, ifNotExists);
    TB_DepartmentDao.createTable(db, ifNotExists);
    TB_DeviceDao.createTable(db, ifNotExists);
    TB_EmployeeDao.createTable(db, ifNotExists);
    TB_ErrorLogDao.createTable(db, ifNotExists);
    TB_FacilityDao.createTable(db, ifNotExists);
    TB_FacilityCategoriesDao.createTable(db, ifNotExists);
    TB_FacilityTypeDao.createTable(db, ifNotExists);
    TB_ItemTypeDao.createTable(db, ifNotExists);
    TB_LastTimeLookupDao.createTable(db, ifNotExists);
    TB_NotificationLogDao.createTable(db, ifNotExists);
    TB_OptionDao.createTable(db, ifNotExists);
    TB_OptionSetDao.createTable(db, ifNotExists);
    TB_PlanDao.createTable(db, ifNotExists);
    TB_RegionDao.createTable(db, ifNotExists);
    TB_ShapeDao.createTable(db, ifNotExists);
    TB_SyncJobDao.createTable(db, ifNotExists);
    TB_SystemFileDao.createTable(db, ifNotExists);
    TB_SystemLogDao.createTable(db, ifNotExists);
    TB_SystemNoteDao.createTable(db, ifNotExists);
    TB_SystemSettingsDao.createTable(db, ifNotExists);
    TB_UnitDao.createTable(db, ifNotExists);
    TB_UserDao.createTable(db, ifNotExists);
    TB_UserPermissionDao.createTable(db, ifNotExists);
    TB_ViolationDao.createTable(db, ifNotExists);
    TB_ViolationTypeDao.createTable(db, ifNotExists);
    TB_VisitDao.createTable(db, ifNotExists);
    TB_VisitCategoriesDao.createTable(db, ifNotExists);
    TB_VisitCheckListDao.createTable(db, ifNotExists);
    TB_VisitDestroyDao.createTable(db, ifNotExists);
    TB_VisitInspectorDao.createTable(db, ifNotExists);
    TB_VisitOtherViolationDao.createTable(db, ifNotExists);
    TB_VisitPreserveDao.createTable(db, ifNotExists);
    TB_VisitProductDao.createTable(db, ifNotExists);
    TB_VisitReasonDao.createTable(db, ifNotExists);
    TB_VisitReleaseDao.createTable(db, ifNotExists);
    TB_VisitSampleDao.createTable(db, ifNotExists);
    TB_VisitSelectedOptionDao.createTable(db, ifNotExists);
    TB_VisitSignatureDao.createTable(db, ifNotExists);
    TB_VisitStatusDao.createTable(db, ifNotExists);
    TB_VisitTypeDao.createTable(db, ifNotExists);
    TB_VisitViolationFineDao.createTable(db, ifNotExists);
  }
  
  /**
   * Mirrors createAllTables. When ifExists is true, missing tables are tolerated, so this also
   * works on a partly built or empty database.
   */
  public static void dropAllTables(Database db, boolean ifExists) {
    TB_BranchDao.dropTable(db, ifExists);
    TB_CheckListDao.dropTable(db, ifExists);
    TB_CheckListItemDao.dropTable(db, ifExists);
    TB_CheckListItemNoteDao.dropTable(db, ifExists);
    TB_CityDao.dropTable(db, ifExists);
    TB_CompanyDao.dropTable(db, ifExists);
    TB_DepartmentDao.dropTable(db, ifExists);
    TB_DeviceDao.dropTable(db, ifExists);
    TB_EmployeeDao.dropTable(db, ifExists);
    TB_ErrorLogDao.dropTable(db, ifExists);
    TB_FacilityDao.dropTable(db, ifExists);
    TB_FacilityCategoriesDao.dropTable(db, ifExists);
    TB_FacilityTypeDao.dropTable(db, ifExists);
    TB_ItemTypeDao.dropTable(db, ifExists);
    TB_LastTimeLookupDao.dropTable(db, ifExists);
    TB_NotificationLogDao.dropTable(db, ifExists);
    TB_OptionDao.dropTable(db, ifExists);
    TB_OptionSetDao.dropTable(db, ifExists);
    TB_PlanDao.dropTable(db, ifExists);
    TB_RegionDao.dropTable(db, ifExists);
    TB_ShapeDao.dropTable(db, ifExists);
    TB_SyncJobDao.dropTable(db, ifExists);
    TB_SystemFileDao.dropTable(db, ifExists);
    TB_SystemLogDao.dropTable(db, ifExists);
    TB_SystemNoteDao.dropTable(db, ifExists);
    TB_SystemSettingsDao.dropTable(db, ifExists);
    TB_UnitDao.dropTable(db, ifExists);
    TB_UserDao.dropTable(db, ifExists);
    TB_UserPermissionDao.dropTable(db, ifExists);
    TB_ViolationDao.dropTable(db, ifExists);
    TB_ViolationTypeDao.dropTable(db, ifExists);
    TB_VisitDao.dropTable(db, ifExists);
    TB_VisitCategoriesDao.dropTable(db, ifExists);
    TB_VisitCheckListDao.dropTable(db, ifExists);
    TB_VisitDestroyDao.dropTable(db, ifExists);
    TB_VisitInspectorDao.dropTable(db, ifExists);
    TB_VisitOtherViolationDao.dropTable(db, ifExists);
    TB_VisitPreserveDao.dropTable(db, ifExists);
    TB_VisitProductDao.dropTable(db, ifExists);
    TB_VisitReasonDao.dropTable(db, ifExists);
    TB_VisitReleaseDao.dropTable(db, ifExists);
    TB_VisitSampleDao.dropTable(db, ifExists);
    TB_VisitSelectedOptionDao.dropTable(db, ifExists);
    TB_VisitSignatureDao.dropTable(db, ifExists);
    TB_VisitStatusDao.dropTable(db, ifExists);
    TB_VisitTypeDao.dropTable(db, ifExists);
    TB_VisitViolationFineDao.dropTable(db, ifExists);
  }
  
  /**
   * Leaves onUpgrade to subclasses, so each concrete helper decides how to move between schema
   * versions.
   */
  public static abstract class OpenHelper extends DatabaseOpenHelper {
    public OpenHelper(Context context, String name) {
      // Passing SCHEMA_VERSION here is what makes the platform call onCreate for a new file or
      // onUpgrade for an older stored version.
      super(context, name, SCHEMA_VERSION);
    }

    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
      Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
      // Uses ifNotExists false because onCreate only runs on a database that has no tables yet, so
      // a clash here would point to an inconsistent file.
      createAllTables(db, false);
    }
  }
  
  /** WARNING: Drops all table on Upgrade! Use only during development. */
  public static class DevOpenHelper extends OpenHelper {
    /**
     * Both constructors only forward to OpenHelper. Its only added behaviour is the destructive
     * onUpgrade below.
     */
    public DevOpenHelper(Context context, String name) {
      super(context, name);
    }

    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory);
    }

    /**
     * For example, a file stored at version 18 opened with version 19 has every table dropped,
     * with IF EXISTS so missing ones are tolerated, and then rebuilt empty through onCreate. All
     * rows are lost.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
      dropAllTables(db, true);
      // Reuses OpenHelper.onCreate, so the rebuilt schema is exactly the one a new install would
      // get.
      onCreate(db);
    }
  }

  /**
   * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)} and uses
   * {@link DevOpenHelper} in {@link #newDevSession(Context, String)}.
   */

  public static DaoSession newDevSession(Context context, String name) {
    // getWritableDb opens or creates the named file and runs onCreate or onUpgrade first if
    // needed, so the returned session always sees the current schema.
    Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
    // Every call builds a new DaoMaster and a Session-scoped session on top of the opened
    // database.
    return new DaoMaster(db).newSession();
  }

}
