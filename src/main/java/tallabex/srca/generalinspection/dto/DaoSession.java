/*
 * Builds a greenDAO session over one Database, holding a config and a DAO for each of 47 tables.
 * The constructor runs three fixed phases. First it clones each DaoConfig from the caller's map,
 * which is keyed by DAO class, and gives the clone an identity scope of the given type. Then it
 * builds each DAO from its config and this session, and finally registers each DAO under its
 * entity class with AbstractDaoSession. Each config object is shared by its field here and by the
 * DAO built from it, so clear() empties the scopes those DAOs were built with.
 */
package tallabex.srca.generalinspection.dto;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;

/**
 * Holds the DAO configurations and DAO instances of one database session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, private to this session. initIdentityScope and clearIdentityScope are
     * only ever called on these clones, never on the entries left in the caller's map. All 47 are
     * final and set once in the constructor, and clear() is the only later code that acts on them.
     * Each is also the exact object handed to the DAO of the same table.
     */
    private final DaoConfig tB_BranchDaoConfig;
    private final DaoConfig tB_CheckListDaoConfig;
    private final DaoConfig tB_CheckListItemDaoConfig;
    private final DaoConfig tB_CheckListItemNoteDaoConfig;
    private final DaoConfig tB_CityDaoConfig;
    private final DaoConfig tB_CompanyDaoConfig;
    private final DaoConfig tB_DepartmentDaoConfig;
    private final DaoConfig tB_DeviceDaoConfig;
    private final DaoConfig tB_EmployeeDaoConfig;
    private final DaoConfig tB_ErrorLogDaoConfig;
    private final DaoConfig tB_FacilityDaoConfig;
    private final DaoConfig tB_FacilityCategoriesDaoConfig;
    private final DaoConfig tB_FacilityTypeDaoConfig;
    private final DaoConfig tB_ItemTypeDaoConfig;
    private final DaoConfig tB_LastTimeLookupDaoConfig;
    private final DaoConfig tB_NotificationLogDaoConfig;
    private final DaoConfig tB_OptionDaoConfig;
    private final DaoConfig tB_OptionSetDaoConfig;
    private final DaoConfig tB_PlanDaoConfig;
    private final DaoConfig tB_RegionDaoConfig;
    private final DaoConfig tB_ShapeDaoConfig;
    private final DaoConfig tB_SyncJobDaoConfig;
    private final DaoConfig tB_SystemFileDaoConfig;
    private final DaoConfig tB_SystemLogDaoConfig;
    private final DaoConfig tB_SystemNoteDaoConfig;
    private final DaoConfig tB_SystemSettingsDaoConfig;
    private final DaoConfig tB_UnitDaoConfig;
    private final DaoConfig tB_UserDaoConfig;
    private final DaoConfig tB_UserPermissionDaoConfig;
    private final DaoConfig tB_ViolationDaoConfig;
    private final DaoConfig tB_ViolationTypeDaoConfig;
    private final DaoConfig tB_VisitDaoConfig;
    private final DaoConfig tB_VisitCategoriesDaoConfig;
    private final DaoConfig tB_VisitCheckListDaoConfig;
    private final DaoConfig tB_VisitDestroyDaoConfig;
    private final DaoConfig tB_VisitInspectorDaoConfig;
    private final DaoConfig tB_VisitOtherViolationDaoConfig;
    private final DaoConfig tB_VisitPreserveDaoConfig;
    private final DaoConfig tB_VisitProductDaoConfig;
    private final DaoConfig tB_VisitReasonDaoConfig;
    private final DaoConfig tB_VisitReleaseDaoConfig;
    private final DaoConfig tB_VisitSampleDaoConfig;
    private final DaoConfig tB_VisitSelectedOptionDaoConfig;
    private final DaoConfig tB_VisitSignatureDaoConfig;
    private final DaoConfig tB_VisitStatusDaoConfig;
    private final DaoConfig tB_VisitTypeDaoConfig;
    private final DaoConfig tB_VisitViolationFineDaoConfig;

    /**
     * One DAO per table, built from the config field of the same name and this session. All 47 are
     * final and assigned in the constructor only after every config exists. So each field holds
     * one fixed DAO for the whole life of the session, and the getters below hand out these same
     * objects rather than new ones.
     */
    private final TB_BranchDao tB_BranchDao;
    private final TB_CheckListDao tB_CheckListDao;
    private final TB_CheckListItemDao tB_CheckListItemDao;
    private final TB_CheckListItemNoteDao tB_CheckListItemNoteDao;
    private final TB_CityDao tB_CityDao;
    private final TB_CompanyDao tB_CompanyDao;
    private final TB_DepartmentDao tB_DepartmentDao;
    private final TB_DeviceDao tB_DeviceDao;
    private final TB_EmployeeDao tB_EmployeeDao;
    private final TB_ErrorLogDao tB_ErrorLogDao;
    private final TB_FacilityDao tB_FacilityDao;
    private final TB_FacilityCategoriesDao tB_FacilityCategoriesDao;
    private final TB_FacilityTypeDao tB_FacilityTypeDao;
    private final TB_ItemTypeDao tB_ItemTypeDao;
    private final TB_LastTimeLookupDao tB_LastTimeLookupDao;
    private final TB_NotificationLogDao tB_NotificationLogDao;
    private final TB_OptionDao tB_OptionDao;
    private final TB_OptionSetDao tB_OptionSetDao;
    private final TB_PlanDao tB_PlanDao;
    private final TB_RegionDao tB_RegionDao;
    private final TB_ShapeDao tB_ShapeDao;
    private final TB_SyncJobDao tB_SyncJobDao;
    private final TB_SystemFileDao tB_SystemFileDao;
    private final TB_SystemLogDao tB_SystemLogDao;
    private final TB_SystemNoteDao tB_SystemNoteDao;
    private final TB_SystemSettingsDao tB_SystemSettingsDao;
    private final TB_UnitDao tB_UnitDao;
    private final TB_UserDao tB_UserDao;
    private final TB_UserPermissionDao tB_UserPermissionDao;
    private final TB_ViolationDao tB_ViolationDao;
    private final TB_ViolationTypeDao tB_ViolationTypeDao;
    private final TB_VisitDao tB_VisitDao;
    private final TB_VisitCategoriesDao tB_VisitCategoriesDao;
    private final TB_VisitCheckListDao tB_VisitCheckListDao;
    private final TB_VisitDestroyDao tB_VisitDestroyDao;
    private final TB_VisitInspectorDao tB_VisitInspectorDao;
    private final TB_VisitOtherViolationDao tB_VisitOtherViolationDao;
    private final TB_VisitPreserveDao tB_VisitPreserveDao;
    private final TB_VisitProductDao tB_VisitProductDao;
    private final TB_VisitReasonDao tB_VisitReasonDao;
    private final TB_VisitReleaseDao tB_VisitReleaseDao;
    private final TB_VisitSampleDao tB_VisitSampleDao;
    private final TB_VisitSelectedOptionDao tB_VisitSelectedOptionDao;
    private final TB_VisitSignatureDao tB_VisitSignatureDao;
    private final TB_VisitStatusDao tB_VisitStatusDao;
    private final TB_VisitTypeDao tB_VisitTypeDao;
    /**
     * These DAO types are not imported, so they resolve from this same package, as do the TB_
     * entity classes used in the registrations below.
     */
    private final TB_VisitViolationFineDao tB_VisitViolationFineDao;

    /**
     * Builds one config and one DAO per table for this session. daoConfigMap must not be null,
     * since the first get on it would throw a NullPointerException. It must also hold an entry
     * keyed by every DAO class listed below, because Map.get returns null for a missing key and
     * clone() is then called on that null.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands db to AbstractDaoSession. Java requires this call first, so the database is stored
        // before any config is cloned or any DAO is built. db is not passed to the configs or DAOs
        // by this class itself.
        super(db);

        // A new DaoConfig is cloned for this session from the map's entry, and initIdentityScope(type) is then called on
        // that new object rather than on the entry held in the map. The same pattern repeats for
        // every table below.
        tB_BranchDaoConfig = daoConfigMap.get(TB_BranchDao.class).clone();
        // The same type goes to all 47 configs, so one session never mixes scope kinds. In
        // greenDAO's DaoConfig, IdentityScopeType.None leaves the config without a scope, so this
        // session's DAOs cache no entities. With IdentityScopeType.Session, each cloned config
        // gets a scope of its own, which repeated loads of the same key through that DAO can
        // reuse.
        tB_BranchDaoConfig.initIdentityScope(type);

        // Order matters only within each pair: initIdentityScope must follow clone so that it acts
        // on this session's copy. No pair reads another pair's config, so the pairs themselves
        // could run in any order.
        tB_CheckListDaoConfig = daoConfigMap.get(TB_CheckListDao.class).clone();
        tB_CheckListDaoConfig.initIdentityScope(type);

        tB_CheckListItemDaoConfig = daoConfigMap.get(TB_CheckListItemDao.class).clone();
        tB_CheckListItemDaoConfig.initIdentityScope(type);

        tB_CheckListItemNoteDaoConfig = daoConfigMap.get(TB_CheckListItemNoteDao.class).clone();
        tB_CheckListItemNoteDaoConfig.initIdentityScope(type);

        tB_CityDaoConfig = daoConfigMap.get(TB_CityDao.class).clone();
        tB_CityDaoConfig.initIdentityScope(type);

        tB_CompanyDaoConfig = daoConfigMap.get(TB_CompanyDao.class).clone();
        tB_CompanyDaoConfig.initIdentityScope(type);

        tB_DepartmentDaoConfig = daoConfigMap.get(TB_DepartmentDao.class).clone();
        tB_DepartmentDaoConfig.initIdentityScope(type);

        tB_DeviceDaoConfig = daoConfigMap.get(TB_DeviceDao.class).clone();
        tB_DeviceDaoConfig.initIdentityScope(type);

        tB_EmployeeDaoConfig = daoConfigMap.get(TB_EmployeeDao.class).clone();
        tB_EmployeeDaoConfig.initIdentityScope(type);

        tB_ErrorLogDaoConfig = daoConfigMap.get(TB_ErrorLogDao.class).clone();
        tB_ErrorLogDaoConfig.initIdentityScope(type);

        tB_FacilityDaoConfig = daoConfigMap.get(TB_FacilityDao.class).clone();
        tB_FacilityDaoConfig.initIdentityScope(type);

        tB_FacilityCategoriesDaoConfig = daoConfigMap.get(TB_FacilityCategoriesDao.class).clone();
        tB_FacilityCategoriesDaoConfig.initIdentityScope(type);

        tB_FacilityTypeDaoConfig = daoConfigMap.get(TB_FacilityTypeDao.class).clone();
        tB_FacilityTypeDaoConfig.initIdentityScope(type);

        tB_ItemTypeDaoConfig = daoConfigMap.get(TB_ItemTypeDao.class).clone();
        tB_ItemTypeDaoConfig.initIdentityScope(type);

        tB_LastTimeLookupDaoConfig = daoConfigMap.get(TB_LastTimeLookupDao.class).clone();
        tB_LastTimeLookupDaoConfig.initIdentityScope(type);

        tB_NotificationLogDaoConfig = daoConfigMap.get(TB_NotificationLogDao.class).clone();
        tB_NotificationLogDaoConfig.initIdentityScope(type);

        tB_OptionDaoConfig = daoConfigMap.get(TB_OptionDao.class).clone();
        tB_OptionDaoConfig.initIdentityScope(type);

        tB_OptionSetDaoConfig = daoConfigMap.get(TB_OptionSetDao.class).clone();
        tB_OptionSetDaoConfig.initIdentityScope(type);

        tB_PlanDaoConfig = daoConfigMap.get(TB_PlanDao.class).clone();
        tB_PlanDaoConfig.initIdentityScope(type);

        tB_RegionDaoConfig = daoConfigMap.get(TB_RegionDao.class).clone();
        tB_RegionDaoConfig.initIdentityScope(type);

        tB_ShapeDaoConfig = daoConfigMap.get(TB_ShapeDao.class).clone();
        tB_ShapeDaoConfig.initIdentityScope(type);

        tB_SyncJobDaoConfig = daoConfigMap.get(TB_SyncJobDao.class).clone();
        tB_SyncJobDaoConfig.initIdentityScope(type);

        tB_SystemFileDaoConfig = daoConfigMap.get(TB_SystemFileDao.class).clone();
        tB_SystemFileDaoConfig.initIdentityScope(type);

        tB_SystemLogDaoConfig = daoConfigMap.get(TB_SystemLogDao.class).clone();
        tB_SystemLogDaoConfig.initIdentityScope(type);

        tB_SystemNoteDaoConfig = daoConfigMap.get(TB_SystemNoteDao.class).clone();
        tB_SystemNoteDaoConfig.initIdentityScope(type);

        tB_SystemSettingsDaoConfig = daoConfigMap.get(TB_SystemSettingsDao.class).clone();
        tB_SystemSettingsDaoConfig.initIdentityScope(type);

        tB_UnitDaoConfig = daoConfigMap.get(TB_UnitDao.class).clone();
        tB_UnitDaoConfig.initIdentityScope(type);

        tB_UserDaoConfig = daoConfigMap.get(TB_UserDao.class).clone();
        tB_UserDaoConfig.initIdentityScope(type);

        tB_UserPermissionDaoConfig = daoConfigMap.get(TB_UserPermissionDao.class).clone();
        tB_UserPermissionDaoConfig.initIdentityScope(type);

        tB_ViolationDaoConfig = daoConfigMap.get(TB_ViolationDao.class).clone();
        tB_ViolationDaoConfig.initIdentityScope(type);

        tB_ViolationTypeDaoConfig = daoConfigMap.get(TB_ViolationTypeDao.class).clone();
        tB_ViolationTypeDaoConfig.initIdentityScope(type);

        // Lookup is by DAO class. Suppose the map were keyed by entity class, for example
        // TB_Visit.class instead of TB_VisitDao.class. Then nothing is found, and the clone() that
        // follows throws a NullPointerException out of the constructor. No session is returned,
        // and the configs already cloned above are dropped with it.
        tB_VisitDaoConfig = daoConfigMap.get(TB_VisitDao.class).clone();
        tB_VisitDaoConfig.initIdentityScope(type);

        tB_VisitCategoriesDaoConfig = daoConfigMap.get(TB_VisitCategoriesDao.class).clone();
        tB_VisitCategoriesDaoConfig.initIdentityScope(type);

        tB_VisitCheckListDaoConfig = daoConfigMap.get(TB_VisitCheckListDao.class).clone();
        tB_VisitCheckListDaoConfig.initIdentityScope(type);

        tB_VisitDestroyDaoConfig = daoConfigMap.get(TB_VisitDestroyDao.class).clone();
        tB_VisitDestroyDaoConfig.initIdentityScope(type);

        tB_VisitInspectorDaoConfig = daoConfigMap.get(TB_VisitInspectorDao.class).clone();
        tB_VisitInspectorDaoConfig.initIdentityScope(type);

        tB_VisitOtherViolationDaoConfig = daoConfigMap.get(TB_VisitOtherViolationDao.class).clone();
        tB_VisitOtherViolationDaoConfig.initIdentityScope(type);

        tB_VisitPreserveDaoConfig = daoConfigMap.get(TB_VisitPreserveDao.class).clone();
        tB_VisitPreserveDaoConfig.initIdentityScope(type);

        tB_VisitProductDaoConfig = daoConfigMap.get(TB_VisitProductDao.class).clone();
        tB_VisitProductDaoConfig.initIdentityScope(type);

        tB_VisitReasonDaoConfig = daoConfigMap.get(TB_VisitReasonDao.class).clone();
        tB_VisitReasonDaoConfig.initIdentityScope(type);

        tB_VisitReleaseDaoConfig = daoConfigMap.get(TB_VisitReleaseDao.class).clone();
        tB_VisitReleaseDaoConfig.initIdentityScope(type);

        tB_VisitSampleDaoConfig = daoConfigMap.get(TB_VisitSampleDao.class).clone();
        tB_VisitSampleDaoConfig.initIdentityScope(type);

        tB_VisitSelectedOptionDaoConfig = daoConfigMap.get(TB_VisitSelectedOptionDao.class).clone();
        tB_VisitSelectedOptionDaoConfig.initIdentityScope(type);

        tB_VisitSignatureDaoConfig = daoConfigMap.get(TB_VisitSignatureDao.class).clone();
        tB_VisitSignatureDaoConfig.initIdentityScope(type);

        tB_VisitStatusDaoConfig = daoConfigMap.get(TB_VisitStatusDao.class).clone();
        tB_VisitStatusDaoConfig.initIdentityScope(type);

        tB_VisitTypeDaoConfig = daoConfigMap.get(TB_VisitTypeDao.class).clone();
        tB_VisitTypeDaoConfig.initIdentityScope(type);

        // This is the last clone, and from here every config field is set, which the DAO phase
        // below needs. Reading a final field before it is definitely assigned does not compile. So
        // moving one of these pairs below the DAO built from it fails at build time rather than
        // passing a null config.
        tB_VisitViolationFineDaoConfig = daoConfigMap.get(TB_VisitViolationFineDao.class).clone();
        tB_VisitViolationFineDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs exist and before any registration. Each one
        // receives this while the constructor is still running. At that moment the DAO fields for
        // tables further down are still null and nothing has been registered, so a DAO constructor
        // must not rely on reaching other DAOs through the session.
        tB_BranchDao = new TB_BranchDao(tB_BranchDaoConfig, this);
        tB_CheckListDao = new TB_CheckListDao(tB_CheckListDaoConfig, this);
        tB_CheckListItemDao = new TB_CheckListItemDao(tB_CheckListItemDaoConfig, this);
        tB_CheckListItemNoteDao = new TB_CheckListItemNoteDao(tB_CheckListItemNoteDaoConfig, this);
        tB_CityDao = new TB_CityDao(tB_CityDaoConfig, this);
        tB_CompanyDao = new TB_CompanyDao(tB_CompanyDaoConfig, this);
        tB_DepartmentDao = new TB_DepartmentDao(tB_DepartmentDaoConfig, this);
        tB_DeviceDao = new TB_DeviceDao(tB_DeviceDaoConfig, this);
        tB_EmployeeDao = new TB_EmployeeDao(tB_EmployeeDaoConfig, this);
        tB_ErrorLogDao = new TB_ErrorLogDao(tB_ErrorLogDaoConfig, this);
        tB_FacilityDao = new TB_FacilityDao(tB_FacilityDaoConfig, this);
        tB_FacilityCategoriesDao = new TB_FacilityCategoriesDao(tB_FacilityCategoriesDaoConfig, this);
        tB_FacilityTypeDao = new TB_FacilityTypeDao(tB_FacilityTypeDaoConfig, this);
        tB_ItemTypeDao = new TB_ItemTypeDao(tB_ItemTypeDaoConfig, this);
        tB_LastTimeLookupDao = new TB_LastTimeLookupDao(tB_LastTimeLookupDaoConfig, this);
        tB_NotificationLogDao = new TB_NotificationLogDao(tB_NotificationLogDaoConfig, this);
        tB_OptionDao = new TB_OptionDao(tB_OptionDaoConfig, this);
        tB_OptionSetDao = new TB_OptionSetDao(tB_OptionSetDaoConfig, this);
        tB_PlanDao = new TB_PlanDao(tB_PlanDaoConfig, this);
        tB_RegionDao = new TB_RegionDao(tB_RegionDaoConfig, this);
        tB_ShapeDao = new TB_ShapeDao(tB_ShapeDaoConfig, this);
        tB_SyncJobDao = new TB_SyncJobDao(tB_SyncJobDaoConfig, this);
        tB_SystemFileDao = new TB_SystemFileDao(tB_SystemFileDaoConfig, this);
        tB_SystemLogDao = new TB_SystemLogDao(tB_SystemLogDaoConfig, this);
        tB_SystemNoteDao = new TB_SystemNoteDao(tB_SystemNoteDaoConfig, this);
        tB_SystemSettingsDao = new TB_SystemSettingsDao(tB_SystemSettingsDaoConfig, this);
        tB_UnitDao = new TB_UnitDao(tB_UnitDaoConfig, this);
        tB_UserDao = new TB_UserDao(tB_UserDaoConfig, this);
        tB_UserPermissionDao = new TB_UserPermissionDao(tB_UserPermissionDaoConfig, this);
        tB_ViolationDao = new TB_ViolationDao(tB_ViolationDaoConfig, this);
        tB_ViolationTypeDao = new TB_ViolationTypeDao(tB_ViolationTypeDaoConfig, this);
        tB_VisitDao = new TB_VisitDao(tB_VisitDaoConfig, this);
        tB_VisitCategoriesDao = new TB_VisitCategoriesDao(tB_VisitCategoriesDaoConfig, this);
        tB_VisitCheckListDao = new TB_VisitCheckListDao(tB_VisitCheckListDaoConfig, this);
        tB_VisitDestroyDao = new TB_VisitDestroyDao(tB_VisitDestroyDaoConfig, this);
        tB_VisitInspectorDao = new TB_VisitInspectorDao(tB_VisitInspectorDaoConfig, this);
        tB_VisitOtherViolationDao = new TB_VisitOtherViolationDao(tB_VisitOtherViolationDaoConfig, this);
        tB_VisitPreserveDao = new TB_VisitPreserveDao(tB_VisitPreserveDaoConfig, this);
        tB_VisitProductDao = new TB_VisitProductDao(tB_VisitProductDaoConfig, this);
        tB_VisitReasonDao = new TB_VisitReasonDao(tB_VisitReasonDaoConfig, this);
        tB_VisitReleaseDao = new TB_VisitReleaseDao(tB_VisitReleaseDaoConfig, this);
        tB_VisitSampleDao = new TB_VisitSampleDao(tB_VisitSampleDaoConfig, this);
        tB_VisitSelectedOptionDao = new TB_VisitSelectedOptionDao(tB_VisitSelectedOptionDaoConfig, this);
        tB_VisitSignatureDao = new TB_VisitSignatureDao(tB_VisitSignatureDaoConfig, this);
        tB_VisitStatusDao = new TB_VisitStatusDao(tB_VisitStatusDaoConfig, this);
        tB_VisitTypeDao = new TB_VisitTypeDao(tB_VisitTypeDaoConfig, this);
        // This is the last DAO built. From here every DAO field is non-null, so none of the
        // registerDao calls below passes null.
        tB_VisitViolationFineDao = new TB_VisitViolationFineDao(tB_VisitViolationFineDaoConfig, this);

        // registerDao keys the superclass's lookup by entity class, not by DAO class, so here
        // TB_Branch.class maps to tB_BranchDao. AbstractDaoSession's generic calls such as
        // insert(entity) or load(entityClass, key) find their DAO through this lookup. An entity
        // class left out here would make those calls fail for it, even though its typed getter
        // still returns a working DAO.
        registerDao(TB_Branch.class, tB_BranchDao);
        registerDao(TB_CheckList.class, tB_CheckListDao);
        registerDao(TB_CheckListItem.class, tB_CheckListItemDao);
        registerDao(TB_CheckListItemNote.class, tB_CheckListItemNoteDao);
        registerDao(TB_City.class, tB_CityDao);
        registerDao(TB_Company.class, tB_CompanyDao);
        registerDao(TB_Department.class, tB_DepartmentDao);
        registerDao(TB_Device.class, tB_DeviceDao);
        registerDao(TB_Employee.class, tB_EmployeeDao);
        registerDao(TB_ErrorLog.class, tB_ErrorLogDao);
        registerDao(TB_Facility.class, tB_FacilityDao);
        registerDao(TB_FacilityCategories.class, tB_FacilityCategoriesDao);
        registerDao(TB_FacilityType.class, tB_FacilityTypeDao);
        registerDao(TB_ItemType.class, tB_ItemTypeDao);
        registerDao(TB_LastTimeLookup.class, tB_LastTimeLookupDao);
        registerDao(TB_NotificationLog.class, tB_NotificationLogDao);
        registerDao(TB_Option.class, tB_OptionDao);
        registerDao(TB_OptionSet.class, tB_OptionSetDao);
        registerDao(TB_Plan.class, tB_PlanDao);
        registerDao(TB_Region.class, tB_RegionDao);
        registerDao(TB_Shape.class, tB_ShapeDao);
        registerDao(TB_SyncJob.class, tB_SyncJobDao);
        registerDao(TB_SystemFile.class, tB_SystemFileDao);
        registerDao(TB_SystemLog.class, tB_SystemLogDao);
        registerDao(TB_SystemNote.class, tB_SystemNoteDao);
        registerDao(TB_SystemSettings.class, tB_SystemSettingsDao);
        registerDao(TB_Unit.class, tB_UnitDao);
        registerDao(TB_User.class, tB_UserDao);
        registerDao(TB_UserPermission.class, tB_UserPermissionDao);
        registerDao(TB_Violation.class, tB_ViolationDao);
        registerDao(TB_ViolationType.class, tB_ViolationTypeDao);
        // Example of the pairing: session.getTB_VisitDao() and the superclass lookup for
        // TB_Visit.class return the same object. Both read the one DAO built above from
        // tB_VisitDaoConfig, which was cloned from the map entry for TB_VisitDao.class.
        registerDao(TB_Visit.class, tB_VisitDao);
        registerDao(TB_VisitCategories.class, tB_VisitCategoriesDao);
        registerDao(TB_VisitCheckList.class, tB_VisitCheckListDao);
        registerDao(TB_VisitDestroy.class, tB_VisitDestroyDao);
        registerDao(TB_VisitInspector.class, tB_VisitInspectorDao);
        registerDao(TB_VisitOtherViolation.class, tB_VisitOtherViolationDao);
        registerDao(TB_VisitPreserve.class, tB_VisitPreserveDao);
        registerDao(TB_VisitProduct.class, tB_VisitProductDao);
        registerDao(TB_VisitReason.class, tB_VisitReasonDao);
        registerDao(TB_VisitRelease.class, tB_VisitReleaseDao);
        registerDao(TB_VisitSample.class, tB_VisitSampleDao);
        registerDao(TB_VisitSelectedOption.class, tB_VisitSelectedOptionDao);
        registerDao(TB_VisitSignature.class, tB_VisitSignatureDao);
        registerDao(TB_VisitStatus.class, tB_VisitStatusDao);
        registerDao(TB_VisitType.class, tB_VisitTypeDao);
        // Each of the 47 entity classes is registered once. greenDAO's registerDao stores into a
        // map, so registering an entity class a second time would replace its earlier DAO rather
        // than add another.
        registerDao(TB_VisitViolationFine.class, tB_VisitViolationFineDao);
    }
    
    /**
     * Calls clearIdentityScope() on every config this session holds, one per table, in the same order they were
     * created. It does not touch the DAO fields, the registrations or the database handed to the
     * superclass, and the DAO getters keep returning the same objects afterwards. A table missing
     * from this list is left out of clear() without any error.
     */
    public void clear() {
        // Each call empties that config's identity scope, which is the scope its DAO was built
        // with. A later load through any DAO of this session then reads the row again and builds a
        // fresh entity object, instead of returning one cached earlier. Entity objects already
        // handed out keep their state. With IdentityScopeType.None the configs hold no scope, and
        // greenDAO's clearIdentityScope then does nothing, so the whole method has no effect.
        tB_BranchDaoConfig.clearIdentityScope();
        tB_CheckListDaoConfig.clearIdentityScope();
        tB_CheckListItemDaoConfig.clearIdentityScope();
        tB_CheckListItemNoteDaoConfig.clearIdentityScope();
        tB_CityDaoConfig.clearIdentityScope();
        tB_CompanyDaoConfig.clearIdentityScope();
        tB_DepartmentDaoConfig.clearIdentityScope();
        tB_DeviceDaoConfig.clearIdentityScope();
        tB_EmployeeDaoConfig.clearIdentityScope();
        tB_ErrorLogDaoConfig.clearIdentityScope();
        tB_FacilityDaoConfig.clearIdentityScope();
        tB_FacilityCategoriesDaoConfig.clearIdentityScope();
        tB_FacilityTypeDaoConfig.clearIdentityScope();
        tB_ItemTypeDaoConfig.clearIdentityScope();
        tB_LastTimeLookupDaoConfig.clearIdentityScope();
        tB_NotificationLogDaoConfig.clearIdentityScope();
        tB_OptionDaoConfig.clearIdentityScope();
        tB_OptionSetDaoConfig.clearIdentityScope();
        tB_PlanDaoConfig.clearIdentityScope();
        tB_RegionDaoConfig.clearIdentityScope();
        tB_ShapeDaoConfig.clearIdentityScope();
        tB_SyncJobDaoConfig.clearIdentityScope();
        tB_SystemFileDaoConfig.clearIdentityScope();
        tB_SystemLogDaoConfig.clearIdentityScope();
        tB_SystemNoteDaoConfig.clearIdentityScope();
        tB_SystemSettingsDaoConfig.clearIdentityScope();
        tB_UnitDaoConfig.clearIdentityScope();
        tB_UserDaoConfig.clearIdentityScope();
        tB_UserPermissionDaoConfig.clearIdentityScope();
        tB_ViolationDaoConfig.clearIdentityScope();
        tB_ViolationTypeDaoConfig.clearIdentityScope();
        tB_VisitDaoConfig.clearIdentityScope();
        tB_VisitCategoriesDaoConfig.clearIdentityScope();
        tB_VisitCheckListDaoConfig.clearIdentityScope();
        tB_VisitDestroyDaoConfig.clearIdentityScope();
        tB_VisitInspectorDaoConfig.clearIdentityScope();
        tB_VisitOtherViolationDaoConfig.clearIdentityScope();
        tB_VisitPreserveDaoConfig.clearIdentityScope();
        tB_VisitProductDaoConfig.clearIdentityScope();
        tB_VisitReasonDaoConfig.clearIdentityScope();
        tB_VisitReleaseDaoConfig.clearIdentityScope();
        tB_VisitSampleDaoConfig.clearIdentityScope();
        tB_VisitSelectedOptionDaoConfig.clearIdentityScope();
        tB_VisitSignatureDaoConfig.clearIdentityScope();
        tB_VisitStatusDaoConfig.clearIdentityScope();
        tB_VisitTypeDaoConfig.clearIdentityScope();
        // This is the last of the 47 calls, in step with the last config created. Once it returns,
        // no table's scope holds an entity, and clear() can be called again at any time with the
        // same result.
        tB_VisitViolationFineDaoConfig.clearIdentityScope();
    }

    /**
     * Every getter only reads a final field set in the constructor. Once a DaoSession exists, none
     * of them returns null, and repeated calls return the same DAO. They never consult the config
     * map or the registration lookup.
     */
    public TB_BranchDao getTB_BranchDao() {
        return tB_BranchDao;
    }

    public TB_CheckListDao getTB_CheckListDao() {
        return tB_CheckListDao;
    }

    public TB_CheckListItemDao getTB_CheckListItemDao() {
        return tB_CheckListItemDao;
    }

    public TB_CheckListItemNoteDao getTB_CheckListItemNoteDao() {
        return tB_CheckListItemNoteDao;
    }

    public TB_CityDao getTB_CityDao() {
        return tB_CityDao;
    }

    public TB_CompanyDao getTB_CompanyDao() {
        return tB_CompanyDao;
    }

    public TB_DepartmentDao getTB_DepartmentDao() {
        return tB_DepartmentDao;
    }

    public TB_DeviceDao getTB_DeviceDao() {
        return tB_DeviceDao;
    }

    public TB_EmployeeDao getTB_EmployeeDao() {
        return tB_EmployeeDao;
    }

    public TB_ErrorLogDao getTB_ErrorLogDao() {
        return tB_ErrorLogDao;
    }

    /**
     * Getters run in name order rather than field order, so TB_FacilityCategoriesDao comes before
     * TB_FacilityDao here. The order has no effect on behaviour.
     */
    public TB_FacilityCategoriesDao getTB_FacilityCategoriesDao() {
        return tB_FacilityCategoriesDao;
    }

    public TB_FacilityDao getTB_FacilityDao() {
        return tB_FacilityDao;
    }

    public TB_FacilityTypeDao getTB_FacilityTypeDao() {
        return tB_FacilityTypeDao;
    }

    public TB_ItemTypeDao getTB_ItemTypeDao() {
        return tB_ItemTypeDao;
    }

    public TB_LastTimeLookupDao getTB_LastTimeLookupDao() {
        return tB_LastTimeLookupDao;
    }

    public TB_NotificationLogDao getTB_NotificationLogDao() {
        return tB_NotificationLogDao;
    }

    public TB_OptionDao getTB_OptionDao() {
        return tB_OptionDao;
    }

    public TB_OptionSetDao getTB_OptionSetDao() {
        return tB_OptionSetDao;
    }

    public TB_PlanDao getTB_PlanDao() {
        return tB_PlanDao;
    }

    public TB_RegionDao getTB_RegionDao() {
        return tB_RegionDao;
    }

    public TB_ShapeDao getTB_ShapeDao() {
        return tB_ShapeDao;
    }

    public TB_SyncJobDao getTB_SyncJobDao() {
        return tB_SyncJobDao;
    }

    public TB_SystemFileDao getTB_SystemFileDao() {
        return tB_SystemFileDao;
    }

    public TB_SystemLogDao getTB_SystemLogDao() {
        return tB_SystemLogDao;
    }

    public TB_SystemNoteDao getTB_SystemNoteDao() {
        return tB_SystemNoteDao;
    }

    public TB_SystemSettingsDao getTB_SystemSettingsDao() {
        return tB_SystemSettingsDao;
    }

    public TB_UnitDao getTB_UnitDao() {
        return tB_UnitDao;
    }

    public TB_UserDao getTB_UserDao() {
        return tB_UserDao;
    }

    public TB_UserPermissionDao getTB_UserPermissionDao() {
        return tB_UserPermissionDao;
    }

    public TB_ViolationDao getTB_ViolationDao() {
        return tB_ViolationDao;
    }

    public TB_ViolationTypeDao getTB_ViolationTypeDao() {
        return tB_ViolationTypeDao;
    }

    public TB_VisitCategoriesDao getTB_VisitCategoriesDao() {
        return tB_VisitCategoriesDao;
    }

    public TB_VisitCheckListDao getTB_VisitCheckListDao() {
        return tB_VisitCheckListDao;
    }

    /**
     * Returns the DAO built from tB_VisitDaoConfig. Because that config is shared, clear() also
     * empties this DAO's scope. With a Session scope, a TB_Visit loaded twice by the same key
     * before clear() comes back as one object, while one load before and one after clear() give
     * two distinct objects.
     */
    public TB_VisitDao getTB_VisitDao() {
        return tB_VisitDao;
    }

    public TB_VisitDestroyDao getTB_VisitDestroyDao() {
        return tB_VisitDestroyDao;
    }

    public TB_VisitInspectorDao getTB_VisitInspectorDao() {
        return tB_VisitInspectorDao;
    }

    public TB_VisitOtherViolationDao getTB_VisitOtherViolationDao() {
        return tB_VisitOtherViolationDao;
    }

    public TB_VisitPreserveDao getTB_VisitPreserveDao() {
        return tB_VisitPreserveDao;
    }

    public TB_VisitProductDao getTB_VisitProductDao() {
        return tB_VisitProductDao;
    }

    public TB_VisitReasonDao getTB_VisitReasonDao() {
        return tB_VisitReasonDao;
    }

    public TB_VisitReleaseDao getTB_VisitReleaseDao() {
        return tB_VisitReleaseDao;
    }

    public TB_VisitSampleDao getTB_VisitSampleDao() {
        return tB_VisitSampleDao;
    }

    public TB_VisitSelectedOptionDao getTB_VisitSelectedOptionDao() {
        return tB_VisitSelectedOptionDao;
    }

    public TB_VisitSignatureDao getTB_VisitSignatureDao() {
        return tB_VisitSignatureDao;
    }

    public TB_VisitStatusDao getTB_VisitStatusDao() {
        return tB_VisitStatusDao;
    }

    public TB_VisitTypeDao getTB_VisitTypeDao() {
        return tB_VisitTypeDao;
    }

    /**
     * Adding a table means adding, in step: a config field, its clone and initIdentityScope lines,
     * a DAO field and its construction, a registerDao call under the entity class, a
     * clearIdentityScope call and a getter. The map passed in must also carry an entry for the new
     * DAO class, or the constructor throws before any DAO exists. A missing registration still
     * compiles, but the entity-class lookup then has no DAO for that table.
     */
    public TB_VisitViolationFineDao getTB_VisitViolationFineDao() {
        return tB_VisitViolationFineDao;
    }

}
