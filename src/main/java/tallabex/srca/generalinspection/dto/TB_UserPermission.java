/*
 * Holds one permission entry as an id, an int type and a boolean flag, plus a set of named int
 * codes for visit, facility and reason actions. The codes run from 1 to 25 and then 29.
 */
package tallabex.srca.generalinspection.dto;

public class TB_UserPermission {

    /**
     * These are mutable static fields, not final constants, so any code can reassign a code at run
     * time.
     */
    public static int Visit_CanCreate = 1;
    public static int Visit_CanEdit = 2;
    public static int Visit_CanDelete = 3;
    public static int Visit_CanPrint = 4;
    public static int Visit_CanView = 5;
    public static int Visit_CanCloseFacility = 6;
    public static int Visit_CanCancel = 7;
    public static int Visit_CanPostpone = 8;
    public static int Visit_CanReject = 9;
    public static int Visit_CanChangeDate = 10;
    public static int Visit_CanMerge = 11;
    public static int Visit_CanAddCheckList = 12;

    public static int Facility_CanCreate = 13;
    public static int Facility_CanEdit = 14;

    public static int Facility_CanEditMainData = 15;
    public static int Facility_CanEditContactData = 16;
    public static int Facility_CanEditAddressData = 17;

    public static int CancelReason_CanCreate = 18;
    public static int CloseReason_CanCreate = 19;
    public static int PostponelReason_CanCreate = 20;
    public static int UnappleReason_CanCreate = 21;

    public static int Visit_CanOpenFacility = 22;
    public static int Visit_CanFixViolations = 23;
    public static int VisitFineViolation_CanCreate = 24;
    public static int Visit_CanUnFixViolations = 25;

    public static int Visit_CanAddFinanceViolation = 29;

    private Long id;

    /**
     * type is a plain int, so nothing restricts it to the codes declared above.
     */
    private int type;

    /**
     * Defaults to false when the no-argument constructor is used.
     */
    private boolean flag = false;

    public TB_UserPermission() {
    }

    public TB_UserPermission(Long id, int type, boolean flag) {
        this.id = id;
        this.type = type;
        this.flag = flag;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int value) {
        this.type = value;
    }

    /**
     * getFlag and isFlag both return the same field.
     */
    public boolean getFlag() {
        return this.flag;
    }

    public boolean isFlag() {
        return this.flag;
    }

    public void setFlag(boolean value) {
        this.flag = value;
    }

}
