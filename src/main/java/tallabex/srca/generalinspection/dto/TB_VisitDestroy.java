/*
 * Holds a record of destroyed stock tied to a visit, keyed locally by a String UniqueId with a
 * separate server id. buildFromPreserveItem creates one from a TB_VisitPreserve: it copies the
 * item details, links back through RefUniqueId and takes the visit id from AppSettings.timestamp.
 * helperGetUnitName shows a unit name, preferring the TB_Unit row that UnitId points to and
 * falling back to the stored UnitName.
 */
package tallabex.srca.generalinspection.dto;

import com.google.gson.annotations.SerializedName;

import app.helper.AppSettings;
import app.helper.AppUtils;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_VisitDestroy implements IDbRecord {

    private String UniqueId;
    /**
     * Gson maps this field to the JSON key "Id"; the local key is UniqueId.
     */
    @SerializedName("Id")
    private long serverID;
    private long VisitId;
    private String ItemName;
    private String Company;
    private String BatchNo;
    /**
     * A double, so fractional quantities are allowed; buildFromPreserveItem copies
     * countOfDestroyed into it unchanged.
     */
    private double Qty;
    private String PharmaForm;
    private String Notes;
    private String Reason;
    private long RefID;
    private String EffectiveMaterial;
    private String UnitName;
    private String RefUniqueId;
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;
    /**
     * An int, while the other ids are long, so helperGetUnitName widens it before the TB_Unit
     * lookup.
     */
    private int UnitId;


    public TB_VisitDestroy() {
    }

    /**
     * Sets only the key; every other field keeps its default (0, false or null).
     */
    public TB_VisitDestroy( String itemUniqueId) {
        this.UniqueId = itemUniqueId;
    }


    /**
     * Takes all twenty fields in declaration order.
     */
    public TB_VisitDestroy(String uniqueId, long serverID, long visitId, String itemName, String company, String batchNo, double qty, String pharmaForm, String notes, String reason, long refID, String effectiveMaterial, String unitName, String refUniqueId, String creationDate, String modifyDate, long creatorId, long modifierId, boolean isDeleted, int unitId) {
        UniqueId = uniqueId;
        this.serverID = serverID;
        VisitId = visitId;
        ItemName = itemName;
        Company = company;
        BatchNo = batchNo;
        Qty = qty;
        PharmaForm = pharmaForm;
        Notes = notes;
        Reason = reason;
        RefID = refID;
        EffectiveMaterial = effectiveMaterial;
        UnitName = unitName;
        RefUniqueId = refUniqueId;
        CreationDate = creationDate;
        ModifyDate = modifyDate;
        CreatorId = creatorId;
        ModifierId = modifierId;
        IsDeleted = isDeleted;
        UnitId = unitId;
    }

    public static TB_VisitDestroy buildFromPreserveItem(DaoSession daoSession,  TB_VisitPreserve tb_visitPreserve,double countOfDestroyed, String reason) {
        // A fresh UUID from AppUtils.generateUuid becomes the key, so each call makes a separate
        // record even for the same preserved item.
        TB_VisitDestroy tb_visitDestroy = new TB_VisitDestroy(AppUtils.generateUuid());
        // Links the new record back to the preserved item it was built from.
        tb_visitDestroy.setRefUniqueId(tb_visitPreserve.getUniqueId());
        // The visit id is read from the static AppSettings.timestamp, so that value must hold the
        // intended visit id before this is called.
        tb_visitDestroy.setVisitId(AppSettings.timestamp);
        tb_visitDestroy.setQty(countOfDestroyed);
        tb_visitDestroy.setReason(reason);
        tb_visitDestroy.setItemName(tb_visitPreserve.getItemName());
        tb_visitDestroy.setCompany(tb_visitPreserve.getCompany());
        tb_visitDestroy.setBatchNo(tb_visitPreserve.getBatchNo());
        // The unit name is resolved through the preserve record and the session at build time, so
        // it is copied as a value rather than looked up later.
        tb_visitDestroy.setUnitName(tb_visitPreserve.helperGetUnitName(daoSession));
        tb_visitDestroy.setUnitId(tb_visitPreserve.getUnitId());
        tb_visitDestroy.setEffectiveMaterial(tb_visitPreserve.getEffectiveMaterial());
        tb_visitDestroy.setPharmaForm(tb_visitPreserve.getPharmaForm());
        // serverID, RefID, Notes, the dates and the creator and modifier ids are still unset, and
        // the object is only built here, not saved to the database.
        return tb_visitDestroy;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public void setBatchNo(String BatchNo) {
        this.BatchNo = BatchNo;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    public long getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(long CreatorId) {
        this.CreatorId = CreatorId;
    }

    public String getEffectiveMaterial() {
        return EffectiveMaterial;
    }

    public void setEffectiveMaterial(String EffectiveMaterial) {
        this.EffectiveMaterial = EffectiveMaterial;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public long getModifierId() {
        return ModifierId;
    }

    public void setModifierId(long ModifierId) {
        this.ModifierId = ModifierId;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public String getPharmaForm() {
        return PharmaForm;
    }

    public void setPharmaForm(String PharmaForm) {
        this.PharmaForm = PharmaForm;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public long getRefID() {
        return RefID;
    }

    public void setRefID(long RefID) {
        this.RefID = RefID;
    }
    public String getRefUniqueId() {
        return RefUniqueId;
    }

    public void setRefUniqueId(String refUniqueId) {
        RefUniqueId  = refUniqueId;
    }

    public long getServerID() {
        return serverID;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    public int getUnitId() {
        return UnitId;
    }

    public void setUnitId(int unitId) {
        UnitId = unitId;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public long getVisitId() {
        return VisitId;
    }

    public void setVisitId(long visitId) {
        this.VisitId = visitId;
    }
    /**
     * Reads the same field that getIsDeleted, setIsDeleted and setDeleted use.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    // Prefers the unit name stored in the database; falls back to the local name
    public String helperGetUnitName(DaoSession daoSession) {
        String returnUnitName = this.UnitName;

        // A UnitId of 0 or below skips the lookup, so a record built with UnitId 0 returns its
        // stored UnitName unchanged.
        if (this.UnitId > 0){

            // For UnitId 3 this loads TB_Unit key 3L; if that row exists its name replaces the
            // stored one, even when that name is null, and a missing row keeps the stored
            // UnitName.
            TB_Unit tb_unitInDb = daoSession.getTB_UnitDao().load((long)this.UnitId);
            if (tb_unitInDb != null){
                returnUnitName = (tb_unitInDb.getTheName());
            }
        }
        return returnUnitName;
    }
}
