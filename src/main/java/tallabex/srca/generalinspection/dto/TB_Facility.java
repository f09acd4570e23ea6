/*
 * Holds one facility row: plain columns, plus five related records (city, region, branch,
 * category, department) that are loaded on demand through an attached DaoSession and cached
 * against the id they were loaded for. Call __setDaoSession before the relation getters,
 * getTheCombinedAddress, refresh, update or delete; without a session, a relation whose id has
 * changed throws DaoException. getTheName picks the Arabic or English name from
 * AppSettings.language, and getDisplayName and getTheCombinedAddress build display text on top of
 * it. toJson_forCreateFacility stamps audit fields on this object, serializes it with Gson without
 * the relation objects, and turns unset zero ids into JSON null.
 */
package tallabex.srca.generalinspection.dto;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import app.helper.AppSettings;
import app.visit.query.VisitUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.model.IDbRecord;

/**
 * The isDeleted method required by IDbRecord reports the IsDeleted column, which is the same value
 * getIsDeleted returns.
 */
public class TB_Facility implements IDbRecord {
    /**
     * Boxed Long, unlike the primitive foreign-key ids below, so it can hold null. getDisplayName
     * compares other rows' Id against ParentFacilityId.
     */
    private Long Id;
    private String Code;
    private String ArabicName;
    private String EnglishName;
    private int FacilityTypeId;
    /**
     * Key behind getFacilityCategories. setFacilityCategories overwrites it with the category's
     * id, and toJson_forCreateFacility sends 0 as JSON null.
     */
    private long CategoryId;
    private int FacilityClassId;
    /**
     * Key behind getDepartment. The create payload sends 0 as null.
     */
    private long DepartmentId;
    /**
     * Key behind getBranch. setBranch overwrites it, and the create payload sends 0 as null.
     */
    private long BranchId;
    /**
     * Key behind getRegion. setRegion overwrites it, and the create payload sends 0 as null.
     */
    private long RegionId;
    /**
     * Key behind getCity. setCity overwrites it, and the create payload sends 0 as null.
     */
    private long CityId;
    private double Longitude;
    private double Latitude;
    private String District;
    private String Street;
    private String BuildingNo;
    private String Phone;
    private String Fax;
    private String Address;
    private String Mobile;
    private String Email;
    private String Mobile2;
    private String ManagerName;
    private String LicenceNo;
    private String LicenceEndDate;
    private String RegisterNumber;
    private String RegisterEndDate;
    private double FacilityWeight;
    private int RealVisitCount;
    private int PlanedVisitCount;
    private boolean HasViolations;
    private boolean IsClosing;
    private boolean IsPartialClosing;
    /**
     * A value of 0 goes out as JSON null in toJson_forCreateFacility.
     */
    private int CloseReasonId;
    private String LastVisitDate;
    private String CloseDate;
    private String CreationDate;
    private String ModifyDate;
    private int CreatorId;
    private int ModifierId;
    private boolean IsDeleted;

    private String NextVisitDate;

    private String ProductionLines;

    private boolean IsMaster;
    /**
     * getDisplayName looks up the facility whose Id equals this value. The create payload treats 0
     * as no parent and sends null.
     */
    private long ParentFacilityId;

    private boolean IsPerson;
    private String VatNumber;
    /**
     * Gson reads and writes this field under the JSON key "UniqueId", not under its Java name.
     */
    @SerializedName("UniqueId")
    private String request_uniqueID;
    /**
     * Cached city row from the last getCity or setCity. It is not serialized because
     * shouldSkipField in toJson_forCreateFacility excludes it by name.
     */
    private TB_City city;

    /**
     * The CityId for which city was last resolved. null means never resolved. Because the field is
     * transient, Gson skips it by default.
     */
    private transient Long city__resolvedKey;
    /**
     * Cached region row, valid only while region__resolvedKey equals RegionId.
     */
    private TB_Region region;

    private transient Long region__resolvedKey;
    /**
     * Cached branch row, valid only while branch__resolvedKey equals BranchId.
     */
    private TB_Branch branch;

    private transient Long branch__resolvedKey;
    /**
     * Cached category row, keyed by CategoryId through facilityCategories__resolvedKey.
     */
    private TB_FacilityCategories facilityCategories;

    private transient Long facilityCategories__resolvedKey;
    /**
     * Cached department row, valid only while department__resolvedKey equals DepartmentId.
     */
    private TB_Department department;

    private transient Long department__resolvedKey;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient TB_FacilityDao myDao;

    /**
     * Leaves every id at 0 and every resolved key at null, so the first relation getter must query
     * the database.
     */
    public TB_Facility() {
    }

    /**
     * Sets only the value serialized as "UniqueId". Everything else keeps its default.
     */
    public TB_Facility(String request_uniqueID) {
        this.request_uniqueID = request_uniqueID;
    }

    /**
     * Copies the columns only. The relation caches stay empty and the session stays unset, so
     * relation getters need __setDaoSession first.
     */
    public TB_Facility(Long Id, String Code, String ArabicName, String EnglishName, int FacilityTypeId, long CategoryId, int FacilityClassId, long DepartmentId, long BranchId, long RegionId, long CityId, double Longitude, double Latitude, String District, String Street, String BuildingNo, String Phone, String Fax, String Address, String Mobile, String Email, String Mobile2, String ManagerName, String LicenceNo, String LicenceEndDate, String RegisterNumber, String RegisterEndDate, double FacilityWeight, int RealVisitCount, int PlanedVisitCount, boolean HasViolations, boolean IsClosing, boolean IsPartialClosing, int CloseReasonId, String LastVisitDate, String CloseDate, String CreationDate, String ModifyDate, int CreatorId, int ModifierId, boolean IsDeleted, String NextVisitDate, String ProductionLines, boolean IsMaster, long ParentFacilityId, boolean IsPerson, String VatNumber) {
        this.Id = Id;
        this.Code = Code;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.FacilityTypeId = FacilityTypeId;
        this.CategoryId = CategoryId;
        this.FacilityClassId = FacilityClassId;
        this.DepartmentId = DepartmentId;
        this.BranchId = BranchId;
        this.RegionId = RegionId;
        this.CityId = CityId;
        this.Longitude = Longitude;
        this.Latitude = Latitude;
        this.District = District;
        this.Street = Street;
        this.BuildingNo = BuildingNo;
        this.Phone = Phone;
        this.Fax = Fax;
        this.Address = Address;
        this.Mobile = Mobile;
        this.Email = Email;
        this.Mobile2 = Mobile2;
        this.ManagerName = ManagerName;
        this.LicenceNo = LicenceNo;
        this.LicenceEndDate = LicenceEndDate;
        this.RegisterNumber = RegisterNumber;
        this.RegisterEndDate = RegisterEndDate;
        this.FacilityWeight = FacilityWeight;
        this.RealVisitCount = RealVisitCount;
        this.PlanedVisitCount = PlanedVisitCount;
        this.HasViolations = HasViolations;
        this.IsClosing = IsClosing;
        this.IsPartialClosing = IsPartialClosing;
        this.CloseReasonId = CloseReasonId;
        this.LastVisitDate = LastVisitDate;
        this.CloseDate = CloseDate;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
        this.NextVisitDate = NextVisitDate;
        this.ProductionLines = ProductionLines;
        this.IsMaster = IsMaster;
        this.ParentFacilityId = ParentFacilityId;
        this.IsPerson = IsPerson;
        this.VatNumber = VatNumber;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getArabicName() {
        return ArabicName;
    }

    public void setArabicName(String ArabicName) {
        this.ArabicName = ArabicName;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public void setEnglishName(String EnglishName) {
        this.EnglishName = EnglishName;
    }

    public int getFacilityTypeId() {
        return FacilityTypeId;
    }

    public void setFacilityTypeId(int FacilityTypeId) {
        this.FacilityTypeId = FacilityTypeId;
    }

    public long getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(long CategoryId) {
        this.CategoryId = CategoryId;
    }

    public int getFacilityClassId() {
        return FacilityClassId;
    }

    public void setFacilityClassId(int FacilityClassId) {
        this.FacilityClassId = FacilityClassId;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String Street) {
        this.Street = Street;
    }

    public String getBuildingNo() {
        return BuildingNo;
    }

    public void setBuildingNo(String BuildingNo) {
        this.BuildingNo = BuildingNo;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String Fax) {
        this.Fax = Fax;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getMobile2() {
        return Mobile2;
    }

    public void setMobile2(String Mobile2) {
        this.Mobile2 = Mobile2;
    }

    public String getManagerName() {
        return ManagerName;
    }

    public void setManagerName(String ManagerName) {
        this.ManagerName = ManagerName;
    }

    public String getLicenceNo() {
        return LicenceNo;
    }

    public void setLicenceNo(String LicenceNo) {
        this.LicenceNo = LicenceNo;
    }

    public String getLicenceEndDate() {
        return LicenceEndDate;
    }

    public void setLicenceEndDate(String LicenceEndDate) {
        this.LicenceEndDate = LicenceEndDate;
    }

    public String getRegisterNumber() {
        return RegisterNumber;
    }

    public void setRegisterNumber(String RegisterNumber) {
        this.RegisterNumber = RegisterNumber;
    }

    public String getRegisterEndDate() {
        return RegisterEndDate;
    }

    public void setRegisterEndDate(String RegisterEndDate) {
        this.RegisterEndDate = RegisterEndDate;
    }

    public double getFacilityWeight() {
        return FacilityWeight;
    }

    public void setFacilityWeight(double FacilityWeight) {
        this.FacilityWeight = FacilityWeight;
    }

    public int getRealVisitCount() {
        return RealVisitCount;
    }

    public void setRealVisitCount(int RealVisitCount) {
        this.RealVisitCount = RealVisitCount;
    }

    public int getPlanedVisitCount() {
        return PlanedVisitCount;
    }

    public void setPlanedVisitCount(int PlanedVisitCount) {
        this.PlanedVisitCount = PlanedVisitCount;
    }

    /**
     * Returns the same field as isHasViolations. Both accessor styles are kept so either naming
     * convention resolves.
     */
    public boolean getHasViolations() {
        return HasViolations;
    }

    public boolean isHasViolations() {
        return HasViolations;
    }

    public void setHasViolations(boolean HasViolations) {
        this.HasViolations = HasViolations;
    }

    public boolean getIsClosing() {
        return IsClosing;
    }

    /**
     * Same value as getIsClosing. setClosing and setIsClosing likewise write the same field.
     */
    public boolean isClosing() {
        return IsClosing;
    }

    public void setIsClosing(boolean IsClosing) {
        this.IsClosing = IsClosing;
    }

    public void setClosing(boolean IsClosing) {
        this.IsClosing = IsClosing;
    }

    public boolean getIsPartialClosing() {
        return IsPartialClosing;
    }

    /**
     * Same value as getIsPartialClosing, under the other accessor naming style.
     */
    public boolean isPartialClosing() {
        return IsPartialClosing;
    }

    public void setIsPartialClosing(boolean IsPartialClosing) {
        this.IsPartialClosing = IsPartialClosing;
    }

    public void setPartialClosing(boolean IsPartialClosing) {
        this.IsPartialClosing = IsPartialClosing;
    }

    public int getCloseReasonId() {
        return CloseReasonId;
    }

    public void setCloseReasonId(int CloseReasonId) {
        this.CloseReasonId = CloseReasonId;
    }

    public String getLastVisitDate() {
        return LastVisitDate;
    }

    public void setLastVisitDate(String LastVisitDate) {
        this.LastVisitDate = LastVisitDate;
    }

    public String getCloseDate() {
        return CloseDate;
    }

    public void setCloseDate(String CloseDate) {
        this.CloseDate = CloseDate;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public int getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(int CreatorId) {
        this.CreatorId = CreatorId;
    }

    public int getModifierId() {
        return ModifierId;
    }

    public void setModifierId(int ModifierId) {
        this.ModifierId = ModifierId;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    /**
     * Alias of setIsDeleted. Both write the flag that isDeleted reports.
     */
    public void setDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public boolean getIsMaster() {
        return IsMaster;
    }

    public void setIsMaster(boolean IsMaster) {
        this.IsMaster = IsMaster;
    }

    /**
     * 0 means no parent as far as toJson_forCreateFacility is concerned, and getDisplayName then
     * looks for a facility with Id 0.
     */
    public long getParentFacilityId() {
        return ParentFacilityId;
    }

    public void setParentFacilityId(long ParentFacilityId) {
        this.ParentFacilityId = ParentFacilityId;
    }

    public long getRegionId() {
        return RegionId;
    }

    public void setRegionId(long RegionId) {
        this.RegionId = RegionId;
    }


    public long getCityId() {
        return CityId;
    }

    public void setCityId(long CityId) {
        this.CityId = CityId;
    }


    public long getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(long DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    /**
     * Exposes the field that Gson names "UniqueId".
     */
    public String getRequest_uniqueID() {
        return request_uniqueID;
    }

    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setRequest_uniqueID(String request_uniqueID) {
        this.request_uniqueID = request_uniqueID;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TB_City getCity() {
        // Reloads only when the cache is empty or was filled for a different CityId. For example,
        // after a load for id 3 followed by setCityId(5), the keys differ (3 vs 5) and load(5)
        // runs. If load yields null, that null is cached for the key and returned without another
        // query until CityId changes.
        long __key = this.CityId;
        if (city__resolvedKey == null || !city__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // The session check happens only when a reload is needed. A detached entity still
            // returns a city already resolved for its current CityId.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TB_CityDao targetDao = daoSession.getTB_CityDao();
            TB_City cityNew = targetDao.load(__key);
            // The query runs outside the lock, while the object and its key are published together
            // inside it, so a reader never sees one without the other.
            synchronized (this) {
                city = cityNew;
                city__resolvedKey = __key;
            }
        }
        return city;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setCity(TB_City city) {
        // The relation cannot be cleared this way, because CityId is taken from the argument.
        if (city == null) {
            throw new DaoException(
                    "To-one property 'CityId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.city = city;
            // Writing the key and the resolved key together keeps the next getCity from querying
            // again.
            CityId = city.getId();
            city__resolvedKey = CityId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TB_Region getRegion() {
        // Same cache rule as getCity, keyed on RegionId.
        long __key = this.RegionId;
        if (region__resolvedKey == null || !region__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TB_RegionDao targetDao = daoSession.getTB_RegionDao();
            TB_Region regionNew = targetDao.load(__key);
            synchronized (this) {
                region = regionNew;
                region__resolvedKey = __key;
            }
        }
        return region;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setRegion(TB_Region region) {
        // A null region is rejected, since RegionId must come from a real object.
        if (region == null) {
            throw new DaoException(
                    "To-one property 'RegionId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.region = region;
            // Keeps RegionId, region and region__resolvedKey consistent, so getRegion returns this
            // object without a query.
            RegionId = region.getId();
            region__resolvedKey = RegionId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TB_Branch getBranch() {
        // Same cache rule as getCity, keyed on BranchId.
        long __key = this.BranchId;
        if (branch__resolvedKey == null || !branch__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TB_BranchDao targetDao = daoSession.getTB_BranchDao();
            TB_Branch branchNew = targetDao.load(__key);
            synchronized (this) {
                branch = branchNew;
                branch__resolvedKey = __key;
            }
        }
        return branch;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setBranch(TB_Branch branch) {
        // Rejects null for the same reason as setCity.
        if (branch == null) {
            throw new DaoException(
                    "To-one property 'BranchId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.branch = branch;
            // Syncs BranchId with the object and marks it resolved.
            BranchId = branch.getId();
            branch__resolvedKey = BranchId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TB_FacilityCategories getFacilityCategories() {
        // The category relation is keyed by CategoryId; the method and object names do not match
        // it.
        long __key = this.CategoryId;
        if (facilityCategories__resolvedKey == null
                || !facilityCategories__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The category DAO is fetched from the session on each reload. No DAO reference is
            // kept in this entity.
            TB_FacilityCategoriesDao targetDao = daoSession
                    .getTB_FacilityCategoriesDao();
            TB_FacilityCategories facilityCategoriesNew = targetDao.load(__key);
            synchronized (this) {
                facilityCategories = facilityCategoriesNew;
                facilityCategories__resolvedKey = __key;
            }
        }
        return facilityCategories;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setFacilityCategories(
            TB_FacilityCategories facilityCategories) {
        // Rejects null so that CategoryId always reflects an actual category.
        if (facilityCategories == null) {
            throw new DaoException(
                    "To-one property 'CategoryId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.facilityCategories = facilityCategories;
            // The category's primitive long id is copied into CategoryId and recorded as resolved.
            CategoryId = facilityCategories.getId();
            facilityCategories__resolvedKey = CategoryId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TB_Department getDepartment() {
        // Same cache rule as getCity, keyed on DepartmentId.
        long __key = this.DepartmentId;
        if (department__resolvedKey == null
                || !department__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TB_DepartmentDao targetDao = daoSession.getTB_DepartmentDao();
            TB_Department departmentNew = targetDao.load(__key);
            synchronized (this) {
                department = departmentNew;
                department__resolvedKey = __key;
            }
        }
        return department;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDepartment(TB_Department department) {
        // A null department is rejected before any field changes, leaving the old state intact.
        if (department == null) {
            throw new DaoException(
                    "To-one property 'DepartmentId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.department = department;
            // Keeps DepartmentId and the cache aligned so getDepartment skips the query.
            DepartmentId = department.getId();
            department__resolvedKey = DepartmentId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Reloads this object's columns through the DAO obtained in __setDaoSession. Throws if
        // that was never called or was called with null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Writes this object's current columns through the attached DAO. Throws DaoException when
        // detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Deletes this row through the attached DAO. Throws DaoException when detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity by clearing both the session and the DAO. Later
        // relation reloads, refresh, update and delete then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTB_FacilityDao() : null;
    }

    public long getBranchId() {
        return BranchId;
    }

    public void setBranchId(long BranchId) {
        this.BranchId = BranchId;
    }

    public String getNextVisitDate() {
        return NextVisitDate;
    }

    public void setNextVisitDate(String NextVisitDate) {
        this.NextVisitDate = NextVisitDate;
    }

    public String getProductionLines() {
        return ProductionLines;
    }

    public void setProductionLines(String ProductionLines) {
        this.ProductionLines = ProductionLines;
    }

    public boolean getIsPerson() {
        return IsPerson;
    }

    public void setIsPerson(boolean IsPerson) {
        this.IsPerson = IsPerson;
    }

    public String getVatNumber() {
        return VatNumber;
    }

    public void setVatNumber(String VatNumber) {
        this.VatNumber = VatNumber;
    }

    /**
     * Uses the session passed in, not the attached one, so it works on a detached entity. For a
     * parent named "Main" and this facility named "Shop", it returns "Main - (Shop)".
     */
    public String getDisplayName(tallabex.srca.generalinspection.dto.DaoSession daoSession) {
        // the parent facility, if any, is the first facility whose id matches ParentFacilityId
        List<TB_Facility> list = daoSession.getTB_FacilityDao().queryBuilder().where(TB_FacilityDao.Properties.Id.eq(this.getParentFacilityId())).list();
        // An empty result, meaning no facility with that id, falls back to this facility's own
        // name.
        TB_Facility obj_master = list.size() == 0 ? null : list.get(0);
        if (obj_master != null)
            return obj_master.getTheName() + " - (" + this.getTheName() + ")";
        else
            return this.getTheName();
    }

    /**
     * Calls getRegion and getCity, so it needs an attached session unless both relations are
     * already resolved for their current ids. A missing part becomes an empty string but its comma
     * stays: region missing, city "X", district "D" gives ", X, D".
     */
    public String getTheCombinedAddress() {
        TB_Region theRegion = this.getRegion();
        TB_City theCity = this.getCity();
        return (theRegion == null || theRegion.getTheName() == null ? "" : theRegion.getTheName())
                + ", "
                + (theCity == null || theCity.getTheName() == null ? "" : theCity.getTheName())
                + ", "
                + (this.getDistrict() == null ? "" : this.getDistrict());
    }

    /**
     * Only the exact language value "ar" selects the Arabic name. Any other value returns
     * EnglishName, even when that field is null.
     */
    public String getTheName() {

        if (AppSettings.language.equals("ar"))
            return getArabicName();
        return getEnglishName();
    }


    /**
     * Not read-only: it overwrites CreationDate, ModifyDate and CreatorId on this object before
     * serializing it.
     */
    public JSONObject toJson_forCreateFacility(TB_User user) {

        // Without this strategy Gson would also walk into the cached related rows. The transient
        // session, DAO and resolved-key fields are already skipped by Gson's default handling of
        // transient fields.
        ExclusionStrategy visitExclusionStrategy = new ExclusionStrategy() {

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                // No type is excluded wholesale. Exclusion is decided per field.
                return false;
            }

            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // skip the to-one relation objects
                return f.getName().equals("city") || f.getName().equals("region") || f.getName().equals("branch") || f.getName().equals("facilityCategories") || f.getName().equals("department");
            }
        };
        // The two timestamps come from separate calls, so they may differ slightly.
        this.setCreationDate(VisitUtils.getCurrentDateTimeText());
        this.setModifyDate(VisitUtils.getCurrentDateTimeText());
        // The user's id is narrowed to int to fit the int CreatorId field.
        this.setCreatorId((int) user.getId());
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setExclusionStrategies(visitExclusionStrategy);
        // Keys are the Java field names, such as "CityId", except request_uniqueID, which becomes
        // "UniqueId".
        String json_facility = gsonBuilder.create().toJson(this);
        // This empty object is what the method returns if the Gson output fails to parse.
        JSONObject json_Facility = new JSONObject();
        try {
            json_Facility = new JSONObject(json_facility);
            // Zero is treated as an unset reference and replaced by JSON null, overwriting the 0
            // Gson wrote. CityId 0 becomes "CityId": null, while CityId 7 stays 7.
            if (ParentFacilityId == 0)
                json_Facility.put("ParentFacilityId", JSONObject.NULL);
            if (FacilityTypeId == 0)
                json_Facility.put("FacilityTypeId", JSONObject.NULL);
            if (CategoryId == 0)
                json_Facility.put("CategoryId", JSONObject.NULL);
            if (FacilityClassId == 0)
                json_Facility.put("FacilityClassId", JSONObject.NULL);
            if (DepartmentId == 0)
                json_Facility.put("DepartmentId", JSONObject.NULL);
            if (BranchId == 0)
                json_Facility.put("BranchId", JSONObject.NULL);
            if (RegionId == 0)
                json_Facility.put("RegionId", JSONObject.NULL);
            if (CityId == 0)
                json_Facility.put("CityId", JSONObject.NULL);
            if (CloseReasonId == 0)
                json_Facility.put("CloseReasonId", JSONObject.NULL);

        } catch (JSONException e) {
            // The exception is only printed. The caller gets the empty object if parsing failed,
            // or a partly adjusted one if a later put failed.
            e.printStackTrace();
        }
        return json_Facility;
    }
}
