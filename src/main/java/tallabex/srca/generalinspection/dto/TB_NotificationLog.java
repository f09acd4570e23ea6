/*
 * Plain data holder for one notification record: recipient employee, e-mail and mobile, subject
 * and message, sent and seen flags, dates kept as strings, and a deleted flag. It implements
 * IDbRecord, and its isDeleted override reads the same field as getIsDeleted. No member validates
 * input, so the setters and the full constructor accept null strings and any numbers.
 */
package tallabex.srca.generalinspection.dto;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_NotificationLog implements IDbRecord {

    /**
     * Not-null value.
     */
    private long Id;

    /**
     * Not-null value.
     */
    private long NotificationLineId;
    /**
     * Like Id and NotificationLineId, this long is a primitive, so the empty constructor leaves it
     * at 0 rather than null.
     */
    private long EmployeeId;
    private String Email;
    private String Mobile;
    private String RefId;
    private int NotificationTypeId;
    private String Subject;
    private String Message;
    /**
     * IsSent, IsSeen and IsDeleted all start false in an object built with the empty constructor.
     */
    private boolean IsSent;
    private boolean IsSeen;
    /**
     * CreationDate and SendDate are free-form strings, and nothing here parses or checks their
     * format.
     */
    private String CreationDate;
    private String SendDate;
    /**
     * Holds an int with no range check, and it is 0 after the empty constructor.
     */
    private int TargeDataTypeId;
    private boolean IsDeleted;


    public TB_NotificationLog() {
    }

    /**
     * Assigns every field in declaration order. Argument order must match exactly because
     * neighbouring parameters share types; for example, swapping Email and Mobile, or IsSent and
     * IsSeen, compiles without error.
     */
    public TB_NotificationLog(long Id, long NotificationLineId, long EmployeeId, String Email, String Mobile, String RefId, int NotificationTypeId, String Subject, String Message, boolean IsSent, boolean IsSeen, String CreationDate, String SendDate, int TargeDataTypeId, boolean IsDeleted) {
        this.Id = Id;
        this.NotificationLineId = NotificationLineId;
        this.EmployeeId = EmployeeId;
        this.Email = Email;
        this.Mobile = Mobile;
        this.RefId = RefId;
        this.NotificationTypeId = NotificationTypeId;
        this.Subject = Subject;
        this.Message = Message;
        this.IsSent = IsSent;
        this.IsSeen = IsSeen;
        this.CreationDate = CreationDate;
        this.SendDate = SendDate;
        this.TargeDataTypeId = TargeDataTypeId;
        this.IsDeleted = IsDeleted;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public String getEmail() {
        return Email;
    }

    public long getEmployeeId() {
        return EmployeeId;
    }

    public long getId() {
        return Id;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public boolean getIsSeen() {
        return IsSeen;
    }

    public boolean getIsSent() {
        return IsSent;
    }

    public String getMessage() {
        return Message;
    }

    public String getMobile() {
        return Mobile;
    }

    public long getNotificationLineId() {
        return NotificationLineId;
    }

    public int getNotificationTypeId() {
        return NotificationTypeId;
    }

    public String getRefId() {
        return RefId;
    }

    public String getSendDate() {
        return SendDate;
    }

    public String getSubject() {
        return Subject;
    }

    public int getTargeDataTypeId() {
        return TargeDataTypeId;
    }

    /**
     * Satisfies IDbRecord by returning the same IsDeleted field that getIsDeleted returns, so the
     * two always agree.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setEmployeeId(long EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    /**
     * Changing this flag also changes what isDeleted reports to IDbRecord callers.
     */
    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setIsSeen(boolean IsSeen) {
        this.IsSeen = IsSeen;
    }

    public void setIsSent(boolean IsSent) {
        this.IsSent = IsSent;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setNotificationLineId(long NotificationLineId) {
        this.NotificationLineId = NotificationLineId;
    }

    public void setNotificationTypeId(int NotificationTypeId) {
        this.NotificationTypeId = NotificationTypeId;
    }

    public void setRefId(String RefId) {
        this.RefId = RefId;
    }

    public void setSendDate(String SendDate) {
        this.SendDate = SendDate;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public void setTargeDataTypeId(int TargeDataTypeId) {
        this.TargeDataTypeId = TargeDataTypeId;
    }

}
