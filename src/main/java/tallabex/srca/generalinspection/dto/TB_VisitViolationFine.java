/*
 * Holds one fine charged for a violation found on a visit: the links to the visit, facility,
 * violation and item type, the amounts, the payment details and the record dates. Gson fills
 * serverID from the JSON key "Id". Callers then use the getters and setters to read or change the
 * fields. toFormItem turns a fine into rows for display. It looks up the violation and item type
 * by id through a DaoSession and pairs localized labels with values. The object keeps no other
 * shared state.
 */
package tallabex.srca.generalinspection.dto;

import android.content.Context;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Fine recorded for a violation found on a visit, with its amount and payment details.
 */

public class TB_VisitViolationFine {
    public static final int STATUS_NEW = 160;
    /**
     * UniqueId is a string id separate from serverID. The one-argument constructor sets only this
     * field.
     */
    private String UniqueId;

    /**
     * Gson reads the JSON key "Id" into this field even though its Java name differs. Removing the
     * annotation would leave serverID at 0 after parsing.
     */
    @SerializedName("Id")
    private long serverID;
    private long VisitId;
    private long FacilityId;
    private long ViolationId;
    /**
     * Amount, PaidAmount and Discount are plain doubles. Nothing in this class checks that they
     * are consistent, for example that PaidAmount is no more than Amount.
     */
    private double Amount;
    private double PaidAmount;
    private double Discount;
    private String PayDate;
    private boolean IsPaid;
    private String InvoiceNumber;
    private String PayMethod;
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;
    private String FilePath;
    private String Notes;
    private String VisitUniqueId;
    private int StatusId;
    private long ViolationTypeId;
    private long ItemTypeId;

    /**
     * Every argument is copied into the field with the matching name. Many parameters share a type
     * (several longs in a row), so callers must keep the order exactly, or ids will silently land
     * in the wrong fields.
     */
    public TB_VisitViolationFine(String uniqueId, long serverID, long visitId,long facilityId ,long violationId, double amount, double paidAmount,
                                 double discount, String payDate, boolean isPaid, String invoiceNumber, String payMethod, String creationDate, String modifyDate,
                                 long creatorId, long modifierId, boolean isDeleted, String filePath, String notes, String visitUniqueId, int statusId,
                                 long violationTypeId, long itemTypeId) {
        UniqueId = uniqueId;
        this.serverID = serverID;
        VisitId = visitId;
        FacilityId = facilityId;
        ViolationId = violationId;
        Amount = amount;
        PaidAmount = paidAmount;
        Discount = discount;
        PayDate = payDate;
        IsPaid = isPaid;
        InvoiceNumber = invoiceNumber;
        PayMethod = payMethod;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        CreatorId = creatorId;
        ModifierId = modifierId;
        IsDeleted = isDeleted;
        FilePath = filePath;
        Notes = notes;
        VisitUniqueId = visitUniqueId;
        StatusId = statusId;
        ViolationTypeId = violationTypeId;
        ItemTypeId = itemTypeId;
    }

    public double getAmount() {
        return Amount;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public long getCreatorId() {
        return CreatorId;
    }

    public double getDiscount() {
        return Discount;
    }

    public long getFacilityId() {
        return FacilityId;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public boolean getIsPaid() {
        return IsPaid;
    }

    public long getItemTypeId() {
        return ItemTypeId;
    }

    public long getModifierId() {
        return ModifierId;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getNotes() {
        return Notes;
    }

    public double getPaidAmount() {
        return PaidAmount;
    }

    public String getPayDate() {
        return PayDate;
    }

    public String getPayMethod() {
        return PayMethod;
    }

    public long getServerID() {
        return serverID;
    }

    public int getStatusId() {
        return StatusId;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public long getViolationId() {
        return ViolationId;
    }

    public long getViolationTypeId() {
        return ViolationTypeId;
    }

    public long getVisitId() {
        return VisitId;
    }

    public String getVisitUniqueId() {
        return VisitUniqueId;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public void setCreatorId(long creatorId) {
        CreatorId = creatorId;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }

    public void setFacilityId(long facilityId) {
        FacilityId = facilityId;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        InvoiceNumber = invoiceNumber;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsPaid(boolean isPaid) {
        IsPaid = isPaid;
    }

    public void setItemTypeId(long itemTypeId) {
        ItemTypeId = itemTypeId;
    }

    public void setModifierId(long modifierId) {
        ModifierId = modifierId;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setPaidAmount(double paidAmount) {
        PaidAmount = paidAmount;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    public void setPayMethod(String payMethod) {
        PayMethod = payMethod;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public void setStatusId(int statusId) {
        StatusId = statusId;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    public void setViolationId(long violationId) {
        ViolationId = violationId;
    }

    public void setViolationTypeId(long violationTypeId) {
        ViolationTypeId = violationTypeId;
    }

    public void setVisitId(long visitId) {
        VisitId = visitId;
    }

    public void setVisitUniqueId(String visitUniqueId) {
        VisitUniqueId = visitUniqueId;
    }

    /**
     * Builds one display entry for this fine. Its title is the violation's name, or an empty
     * string when no violation is stored under ViolationId. Its rows are the fine amount, plus the
     * item type's name when that record exists.
     */
    public FormItems<TB_VisitViolationFine> toFormItem(Context context, DaoSession daoSession) {
        ArrayList<Pair<String, String>> list = new ArrayList<>();

        // Each call queries the DAOs. Building items for many fines repeats these two lookups for
        // every fine.
        TB_Violation violation=daoSession.getTB_ViolationDao().load(getViolationId());
        TB_ItemType itemType=daoSession.getTB_ItemTypeDao().load(getItemTypeId());

        // The empty list passed here is replaced by setColumnsValueList further down.
        FormItems<TB_VisitViolationFine> fineFormItems = new FormItems<>(this,
                violation != null ? violation.getTheName() : "", new ArrayList<>());

        // Concatenating with "" formats the double with Double.toString. For example, 150 gives
        // "150.0" and 25.5 gives "25.5".
        list.add(new Pair<>(context.getResources().getString(R.string.Fines), getAmount()+""));
        // If no item type matches ItemTypeId, the row is left out instead of being shown blank.
        if (itemType!=null){
            list.add(new Pair<>(context.getResources().getString(R.string.item_type), itemType.getTheName()));
        }
        fineFormItems.setColumnsValueList(list);
        return fineFormItems;
    }

    /**
     * Leaves numbers at 0, flags at false and strings at null. Gson can use this constructor when
     * it builds objects from JSON.
     */
    public TB_VisitViolationFine() {
    }

    /**
     * Only UniqueId is set, and every other field keeps its default value.
     */
    public TB_VisitViolationFine(String uniqueId) {

        UniqueId = uniqueId;
    }

}
