/*
 * Holds one user's profile as a mutable record: identity and contact details, an authToken,
 * numeric ids for job, employee type, department, branch, region, city and role, and a daily visit
 * limit. It also stores Arabic and English names for the job, department, employee type, branch
 * and region. getCurrent treats the stored user table as having one relevant row and returns
 * whichever row loadAll lists first, or null when none is stored. getTheName and getJobName choose
 * between the Arabic and English strings by comparing AppSettings.language to "ar". isDeleted
 * always reports false, so through IDbRecord a user never reads as deleted.
 */
package tallabex.srca.generalinspection.dto;

import java.util.List;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_User implements IDbRecord {

    private long Id;

    private String authToken;
    private String Code;
    private String ArabicName;
    private String EnglishName;
    private String NationalID;
    /**
     * The numeric ids are plain ints with no range check here; a user built with the no-argument
     * constructor has 0 in each of them.
     */
    private int JobId;
    private String ImagePath;
    private int EmployeeTypeId;
    private int Departmentd;
    private int BranchId;
    private int RegionId;
    private int CityId;
    private String Phone;
    private String Mobile;
    private String Email;
    private String Address;
    private String UserName;
    private int UserRoleId;
    /**
     * Stored as given; 0 or a negative limit is not rejected by this class.
     */
    private int MaxVisitCountPerDay;
    /**
     * Arabic and English names of the related department, employee type, branch, job and region,
     * kept as plain strings next to their ids; only the job pair has a getter that picks a
     * language.
     */
    private String Department_ARName;
    private String Department_ENName;
    private String EmployeeType_ARName;
    private String EmployeeType_ENName;
    private String Branch_ARName;
    private String Branch_ENName;
    private String Job_ARName;
    private String Job_ENName;
    private String Region_ARName;
    private String Region_ENName;

    /**
     * Leaves every String null and every numeric field 0 until the setters fill them.
     */
    public TB_User() {
    }

    /**
     * Takes all thirty fields by position. Several neighbouring parameters share a type, such as
     * the int ids after imagePath and the ten name strings at the end, so a caller that swaps two
     * of them still compiles but fills the wrong fields.
     */
    public TB_User(long id, String authToken, String code, String arabicName, String englishName, String nationalID, int jobId
            , String imagePath, int employeeTypeId, int departmentd, int branchId, int regionId, int cityId, String phone
            , String mobile, String email, String address, String userName, int userRoleId, int maxVisitCountPerDay, String department_ARName
            , String department_ENName, String employeeType_ARName, String employeeType_ENName, String branch_ARName, String branch_ENName, String job_ARName, String job_ENName, String region_ARName, String region_ENName) {
        this.Id = id;
        this.authToken = authToken;
        this.Code = code;
        ArabicName = arabicName;
        EnglishName = englishName;
        NationalID = nationalID;
        JobId = jobId;
        ImagePath = imagePath;
        EmployeeTypeId = employeeTypeId;
        Departmentd = departmentd;
        BranchId = branchId;
        RegionId = regionId;
        CityId = cityId;
        Phone = phone;
        Mobile = mobile;
        Email = email;
        Address = address;
        UserName = userName;
        UserRoleId = userRoleId;
        MaxVisitCountPerDay = maxVisitCountPerDay;
        Department_ARName = department_ARName;
        Department_ENName = department_ENName;
        EmployeeType_ARName = employeeType_ARName;
        EmployeeType_ENName = employeeType_ENName;
        Branch_ARName = branch_ARName;
        Branch_ENName = branch_ENName;
        Job_ARName = job_ARName;
        Job_ENName = job_ENName;
        Region_ARName = region_ARName;
        Region_ENName = region_ENName;
    }

    /**
     * Loads every row of the user table into a list and keeps its first element. An empty table
     * gives null, so callers must check for it; with several stored rows, the row returned depends
     * on the order loadAll gives.
     */
    public static TB_User getCurrent(DaoSession daoSession) {
        List<TB_User> listUsers = daoSession.getTB_UserDao().loadAll();
        if (listUsers.size() > 0) {
            return listUsers.get(0);
        }
        return null;
    }

    public String getAddress() {
        return this.Address;
    }

    public String getArabicName() {
        return this.ArabicName;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public int getBranchId() {
        return this.BranchId;
    }

    public String getBranch_ARName() {
        return Branch_ARName;
    }

    public String getBranch_ENName() {
        return Branch_ENName;
    }

    public int getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    public String getDepartment_ARName() {
        return Department_ARName;
    }

    public String getDepartment_ENName() {
        return Department_ENName;
    }

    public int getDepartmentd() {
        return Departmentd;
    }

    public String getEmail() {
        return Email;
    }

    public int getEmployeeTypeId() {
        return EmployeeTypeId;
    }

    public String getEmployeeType_ARName() {
        return EmployeeType_ARName;
    }

    public String getEmployeeType_ENName() {
        return EmployeeType_ENName;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public long getId() {
        return Id;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public int getJobId() {
        return JobId;
    }

    public String getJob_ARName() {
        return Job_ARName;
    }

    public String getJob_ENName() {
        return Job_ENName;
    }

    /**
     * Returns Job_ARName when AppSettings.language equals exactly "ar" and Job_ENName for every
     * other value, including "AR" or "ar-SA"; because equals is called on the setting, a null
     * language throws NullPointerException.
     */
    public String getJobName(){
        if((AppSettings.language.equals("ar"))){
            return getJob_ARName();
        }else{
            return getJob_ENName();
        }
    }

    public int getMaxVisitCountPerDay() {
        return MaxVisitCountPerDay;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getNationalID() {
        return NationalID;
    }

    public String getPhone() {
        return Phone;
    }

    public int getRegionId() {
        return RegionId;
    }

    public String getRegion_ARName() {
        return Region_ARName;
    }

    public String getRegion_ENName() {
        return Region_ENName;
    }

    public String getUserName() {
        return UserName;
    }

    public int getUserRoleId() {
        return UserRoleId;
    }

    /**
     * The setters assign without validation or trimming, so null and empty strings are stored
     * exactly as passed.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public void setArabicName(String arabicName) {
        ArabicName = arabicName;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBranchId(int branchId) {
        BranchId = branchId;
    }

    public void setBranch_ARName(String branch_ARName) {
        Branch_ARName = branch_ARName;
    }

    public void setBranch_ENName(String branch_ENName) {
        Branch_ENName = branch_ENName;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setDepartment_ARName(String department_ARName) {
        Department_ARName = department_ARName;
    }

    public void setDepartment_ENName(String department_ENName) {
        Department_ENName = department_ENName;
    }

    public void setDepartmentd(int departmentd) {
        Departmentd = departmentd;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setEmployeeTypeId(int employeeTypeId) {
        EmployeeTypeId = employeeTypeId;
    }

    public void setEmployeeType_ARName(String employeeType_ARName) {
        EmployeeType_ARName = employeeType_ARName;
    }

    public void setEmployeeType_ENName(String employeeType_ENName) {
        EmployeeType_ENName = employeeType_ENName;
    }

    public void setEnglishName(String englishName) {
        EnglishName = englishName;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    public void setJob_ARName(String job_ARName) {
        Job_ARName = job_ARName;
    }

    public void setJob_ENName(String job_ENName) {
        Job_ENName = job_ENName;
    }

    public void setMaxVisitCountPerDay(int maxVisitCountPerDay) {
        MaxVisitCountPerDay = maxVisitCountPerDay;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setNationalID(String nationalID) {
        NationalID = nationalID;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setRegionId(int regionId) {
        RegionId = regionId;
    }

    public void setRegion_ARName(String region_ARName) {
        Region_ARName = region_ARName;
    }

    public void setRegion_ENName(String region_ENName) {
        Region_ENName = region_ENName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserRoleId(int userRoleId) {
        UserRoleId = userRoleId;
    }

    /**
     * Always false, whatever the other fields hold; unlike TB_Unit, no deleted flag is kept for
     * users.
     */
    @Override
   public boolean isDeleted() {
        return false;
    }

    /**
     * Uses the same exact "ar" test as getJobName to choose ArabicName or EnglishName, reading
     * AppSettings.language directly where TB_Unit.getTheName calls AppSettings.isArabic().
     */
    public String getTheName() {
        if ((AppSettings.language.equals("ar"))) {
            return getArabicName();
        } else {
            return getEnglishName();
        }
    }


}
