/*
 * Holds one employee's data as an IDbRecord: ids, names, contact details, status flags and audit
 * dates, plus display names for the employee type and job. Values arrive either through the
 * all-field constructor or through setters after the no-argument constructor, and are stored as
 * given, with no checks. Each boolean has two accessor pairs, getIsX/setIsX and isX/setX, that
 * read and write the same field. getTheName chooses between the Arabic and English name according
 * to AppSettings.language.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_Employee implements IDbRecord {
    /**
     * Plain int codes for comparison with EmployeeTypeId; nothing in this class checks that
     * EmployeeTypeId holds one of them.
     */
    public final static int EmployeeType_Staff = 1;
    public final static int EmployeeType_Facilty_Owner = 2;
    public final static int EmployeeType_Trainer = 3;
    public final static int EmployeeType_Inspector = 4;
    public final static int EmployeeType_Team_Leader = 5;
    public final static int EmployeeType_Incident_Reviewer = 5;


    /**
     * Numeric fields are primitives, so a record built with the no-argument constructor has Id 0,
     * other numbers 0, booleans false and strings null until set.
     */
    private long Id;
    private String ArabicName;
    private int BranchId;
    private String ActiveDirectoryUser;
    private String Address;
    private int CityId;
    private String Code;
    private int Departmentd;
    private int DeviceID;
    private String Email;
    private int EmployeeTypeId;
    private String EnglishName;
    private String ImagePath;
    private boolean IsActive;

    private boolean IsLocked;
    private boolean IsOnline;
    private int JobId;
    private String LastActiveTime;
    private int MaxVisitCountPerDay;
    private String Mobile;
    private String NationalID;
    private String Phone;
    private int RegionId;
    private String UserName;
    private int UserRoleId;
    private int VehicleID;
    private double Weight;
    private String CreationDate;
    private String ModifyDate;
    private boolean IsDeleted;

    /**
     * Display names for the employee type and the job, held beside EmployeeTypeId and JobId;
     * nothing in this class keeps them in step with those ids.
     */
    private String EmployeeType_ARName;
    private String EmployeeType_ENName;
    private String Job_ARName;
    private String Job_ENName;

    /**
     * Assigns each argument straight to its field in parameter order. Many neighbouring parameters
     * share a type, such as departmentd and deviceID (int) or the name and date strings, so
     * swapped arguments compile without error and land in the wrong fields.
     */
    public TB_Employee(long id, String arabicName, int branchId, String activeDirectoryUser, String address, int cityId, String code, int departmentd, int deviceID, String email, int employeeTypeId, String englishName, String imagePath, boolean isActive, boolean isLocked, boolean isOnline, int jobId, String lastActiveTime, int maxVisitCountPerDay, String mobile, String nationalID, String phone, int regionId, String userName, int userRoleId, int vehicleID, double weight, String creationDate, String modifyDate, boolean isDeleted, String employeeType_ARName, String employeeType_ENName, String job_ARName, String job_ENName) {
        Id = id;
        ArabicName = arabicName;
        BranchId = branchId;
        ActiveDirectoryUser = activeDirectoryUser;
        Address = address;
        CityId = cityId;
        Code = code;
        Departmentd = departmentd;
        DeviceID = deviceID;
        Email = email;
        EmployeeTypeId = employeeTypeId;
        EnglishName = englishName;
        ImagePath = imagePath;
        IsActive = isActive;
        IsLocked = isLocked;
        IsOnline = isOnline;
        JobId = jobId;
        LastActiveTime = lastActiveTime;
        MaxVisitCountPerDay = maxVisitCountPerDay;
        Mobile = mobile;
        NationalID = nationalID;
        Phone = phone;
        RegionId = regionId;
        UserName = userName;
        UserRoleId = userRoleId;
        VehicleID = vehicleID;
        Weight = weight;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        IsDeleted = isDeleted;
        EmployeeType_ARName = employeeType_ARName;
        EmployeeType_ENName = employeeType_ENName;
        Job_ARName = job_ARName;
        Job_ENName = job_ENName;
    }

    /**
     * Leaves every field at its default, for callers that fill the record through setters.
     */
    public TB_Employee() {
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getArabicName() {
        return ArabicName;
    }

    public void setArabicName(String arabicName) {
        ArabicName = arabicName;
    }

    public int getBranchId() {
        return BranchId;
    }

    public void setBranchId(int branchId) {
        BranchId = branchId;
    }

    public String getActiveDirectoryUser() {
        return ActiveDirectoryUser;
    }

    public void setActiveDirectoryUser(String activeDirectoryUser) {
        ActiveDirectoryUser = activeDirectoryUser;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getDepartmentd() {
        return Departmentd;
    }

    public void setDepartmentd(int departmentd) {
        Departmentd = departmentd;
    }

    public int getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(int deviceID) {
        DeviceID = deviceID;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getEmployeeTypeId() {
        return EmployeeTypeId;
    }

    public void setEmployeeTypeId(int employeeTypeId) {
        EmployeeTypeId = employeeTypeId;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public void setEnglishName(String englishName) {
        EnglishName = englishName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    /**
     * getIsActive and isActive, like setIsActive and setActive, read and write the same IsActive
     * field, so callers may use either naming.
     */
    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    /**
     * The isLocked/getIsLocked and setLocked/setIsLocked pairs share the single IsLocked field.
     */
    public boolean isLocked() {
        return IsLocked;
    }

    public void setLocked(boolean locked) {
        IsLocked = locked;
    }

    public boolean getIsLocked() {
        return IsLocked;
    }

    public void setIsLocked(boolean isLocked) {
        IsLocked = isLocked;
    }

    /**
     * The isOnline/getIsOnline and setOnline/setIsOnline pairs share the single IsOnline field.
     */
    public boolean isOnline() {
        return IsOnline;
    }

    public void setOnline(boolean online) {
        IsOnline = online;
    }

    public boolean getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(boolean isOnline) {
        IsOnline = isOnline;
    }

    public int getJobId() {
        return JobId;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    public String getLastActiveTime() {
        return LastActiveTime;
    }

    public void setLastActiveTime(String lastActiveTime) {
        LastActiveTime = lastActiveTime;
    }

    public int getMaxVisitCountPerDay() {
        return MaxVisitCountPerDay;
    }

    public void setMaxVisitCountPerDay(int maxVisitCountPerDay) {
        MaxVisitCountPerDay = maxVisitCountPerDay;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getNationalID() {
        return NationalID;
    }

    public void setNationalID(String nationalID) {
        NationalID = nationalID;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getRegionId() {
        return RegionId;
    }

    public void setRegionId(int regionId) {
        RegionId = regionId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserRoleId() {
        return UserRoleId;
    }

    public void setUserRoleId(int userRoleId) {
        UserRoleId = userRoleId;
    }

    public int getVehicleID() {
        return VehicleID;
    }

    public void setVehicleID(int vehicleID) {
        VehicleID = vehicleID;
    }

    public double getWeight() {
        return Weight;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    /**
     * Implements the IDbRecord method; it returns the same IsDeleted field as getIsDeleted, which
     * setDeleted and setIsDeleted both write.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getEmployeeType_ARName() {
        return EmployeeType_ARName;
    }

    public void setEmployeeType_ARName(String employeeType_ARName) {
        EmployeeType_ARName = employeeType_ARName;
    }

    public String getEmployeeType_ENName() {
        return EmployeeType_ENName;
    }

    public void setEmployeeType_ENName(String employeeType_ENName) {
        EmployeeType_ENName = employeeType_ENName;
    }

    public String getJob_ARName() {
        return Job_ARName;
    }

    public void setJob_ARName(String job_ARName) {
        Job_ARName = job_ARName;
    }

    public String getJob_ENName() {
        return Job_ENName;
    }

    public void setJob_ENName(String job_ENName) {
        Job_ENName = job_ENName;
    }

    /**
     * Returns ArabicName only when AppSettings.language equals "ar" exactly, because equals is
     * case-sensitive; any other value, such as "en" or "AR", returns EnglishName. The result is
     * null if the chosen name was never set.
     */
    public String getTheName() {
        if (AppSettings.language.equals("ar")) {
            return getArabicName();
        } else {
            return getEnglishName();
        }
    }
}
