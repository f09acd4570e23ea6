/*
 * Holds one boolean per facility form field saying whether that field is required, plus one saying
 * whether the licence number must be unique. The class declares no setters and no constructor, so
 * an instance created with new answers false for every flag.
 */
package tallabex.srca.generalinspection.model;

public class FacilityDataSettings {

    private boolean EnglishNameReq;
    private boolean RegisterNoReq;
    private boolean RegisterEndDateReq;
    private boolean LicenceNoEndDateReq;
    private boolean FacilityCodeReq;
    private boolean LicenceNoReq;
    private boolean AddressReq;
    private boolean RegionReq;
    private boolean MobileReq;
    private boolean PhoneReq;
    private boolean FaxReq;
    private boolean EmailReq;
    private boolean ManagerNameReq;
    private boolean WeightReq;
    /**
     * Unlike the Req flags, this one states a uniqueness rule rather than a required field.
     */
    private boolean IsLicenceNoUnique;
    private boolean BuildNoReq;
    private boolean StreetReq;
    private boolean CityReq;
    private boolean DistrictReq;
    private boolean ParentFacilityReq;

    /**
     * This getter is named IsLicenceNoUnique, the same as its field, instead of following the isX
     * pattern of the other getters, so callers must use that exact name.
     */
    public boolean IsLicenceNoUnique() {
        return IsLicenceNoUnique;
    }

    public boolean isAddressReq() {
        return AddressReq;
    }

    public boolean isBuildNoReq() {
        return BuildNoReq;
    }

    public boolean isCityReq() {
        return CityReq;
    }

    public boolean isDistrictReq() {
        return DistrictReq;
    }

    public boolean isEmailReq() {
        return EmailReq;
    }

    public boolean isEnglishNameReq() {
        return EnglishNameReq;
    }

    public boolean isFacilityCodeReq() {
        return FacilityCodeReq;
    }

    public boolean isFaxReq() {
        return FaxReq;
    }

    public boolean isLicenceNoEndDateReq() {
        return LicenceNoEndDateReq;
    }

    public boolean isLicenceNoReq() {
        return LicenceNoReq;
    }

    public boolean isManagerNameReq() {
        return ManagerNameReq;
    }

    public boolean isMobileReq() {
        return MobileReq;
    }

    public boolean isParentFacilityReq() {
        return ParentFacilityReq;
    }

    public boolean isPhoneReq() {
        return PhoneReq;
    }

    public boolean isRegionReq() {
        return RegionReq;
    }

    public boolean isRegisterEndDateReq() {
        return RegisterEndDateReq;
    }

    public boolean isRegisterNoReq() {
        return RegisterNoReq;
    }

    public boolean isStreetReq() {
        return StreetReq;
    }

    public boolean isWeightReq() {
        return WeightReq;
    }
}
