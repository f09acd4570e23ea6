/*
 * Holds one released item recorded during a visit as a greenDAO entity that TB_VisitReleaseDao
 * reads and writes. Gson can also serialize it, exchanging the server id under the JSON key Id.
 * buildFromPreserveItem creates a new release from a TB_VisitPreserve record, copying its
 * descriptive fields and linking back to it through RefUniqueId. helperGetUnitName prefers the
 * unit name from the TB_Unit table and falls back to the stored text. The deletion flag is
 * reachable through the getIsDeleted/setIsDeleted pair that the DAO uses and through the
 * isDeleted/setDeleted pair of IDbRecord.
 */
package tallabex.srca.generalinspection.dto;

import com.google.gson.annotations.SerializedName;

import app.helper.AppSettings;
import app.helper.AppUtils;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_VisitRelease implements IDbRecord{
    /**
     * Local primary key (property 0 in TB_VisitReleaseDao). It must be set before insert, because
     * the column is TEXT PRIMARY KEY NOT NULL and a null value is left unbound.
     */
    private String UniqueId;

    /**
     * Gson reads and writes this as Id. Locally it is a plain column and plays no part in the key.
     */
    @SerializedName("Id")
    private long serverID;

    /**
     * buildFromPreserveItem fills this from AppSettings.timestamp, not from the preserve record.
     */
    private long VisitId;

    private String ItemName;

    private String Company;

    private String BatchNo;

    private double Qty;

    private String PharmaForm;

    private String ReleaseReason;

    /**
     * Numeric reference kept alongside RefUniqueId. buildFromPreserveItem sets only RefUniqueId,
     * so RefID stays 0 on releases built there.
     */
    private long RefID;

    private String EffectiveMaterial;

    private String UnitName;

    private String RefUniqueId;

    private String CreationDate;

    private String ModifyDate;

    private long CreatorId;

    private long ModifierId;

    /**
     * Stored as INTEGER 1 or 0. setIsDeleted and setDeleted both write this same field.
     */
    private boolean IsDeleted;

    /**
     * A value of 0 or below makes helperGetUnitName skip the TB_Unit lookup.
     */
    private int UnitId;

    public TB_VisitRelease() {
    }

    public TB_VisitRelease(String uniqueId) {
        this.UniqueId = uniqueId;
    }

    /**
     * Parameters follow the column order 0 to 18, which TB_VisitReleaseDao.readEntity relies on
     * when it builds an entity from a cursor row.
     */
    public TB_VisitRelease(String UniqueId, long serverID, long VisitId, String ItemName,
            String Company, String BatchNo, double Qty, String PharmaForm, String ReleaseReason,
            long RefID, String EffectiveMaterial, String UnitName, String RefUniqueId,
            String CreationDate, String ModifyDate, long CreatorId, long ModifierId,
            boolean IsDeleted, int UnitId) {
        this.UniqueId = UniqueId;
        this.serverID = serverID;
        this.VisitId = VisitId;
        this.ItemName = ItemName;
        this.Company = Company;
        this.BatchNo = BatchNo;
        this.Qty = Qty;
        this.PharmaForm = PharmaForm;
        this.ReleaseReason = ReleaseReason;
        this.RefID = RefID;
        this.EffectiveMaterial = EffectiveMaterial;
        this.UnitName = UnitName;
        this.RefUniqueId = RefUniqueId;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
        this.UnitId = UnitId;
    }

    /**
     * Returns a new, unsaved release with a fresh UUID key. Fields that are not copied keep their
     * defaults: serverID, RefID, CreatorId and ModifierId are 0, the dates are null and IsDeleted
     * is false. daoSession is passed only to the preserve item's unit-name lookup, and its result
     * is stored as text, so later changes to the TB_Unit row do not reach this release.
     */
    public static TB_VisitRelease buildFromPreserveItem(DaoSession daoSession, TB_VisitPreserve i, double qty, String reason){
        TB_VisitRelease e = new TB_VisitRelease(AppUtils.generateUuid());
        e.setRefUniqueId(i.getUniqueId());
        // AppSettings.timestamp is shared static state, so it must already hold the intended visit
        // id when this is called.
        e.setVisitId(AppSettings.timestamp);
        e.setQty(qty);
        e.setReleaseReason(reason);
        e.setItemName(i.getItemName());
        e.setCompany(i.getCompany());
        e.setBatchNo(i.getBatchNo());
        // The resolved name is copied as a snapshot alongside the UnitId copied on the next line.
        e.setUnitName(i.helperGetUnitName(daoSession));
        e.setUnitId(i.getUnitId());
        e.setEffectiveMaterial(i.getEffectiveMaterial());
        e.setPharmaForm(i.getPharmaForm());
        return e;
    }


    public String getUniqueId() {
        return this.UniqueId;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    public long getServerID() {
        return this.serverID;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public long getVisitId() {
        return this.VisitId;
    }

    public void setVisitId(long VisitId) {
        this.VisitId = VisitId;
    }

    public String getItemName() {
        return this.ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getCompany() {
        return this.Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getBatchNo() {
        return this.BatchNo;
    }

    public void setBatchNo(String BatchNo) {
        this.BatchNo = BatchNo;
    }

    public double getQty() {
        return this.Qty;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    public String getPharmaForm() {
        return this.PharmaForm;
    }

    public void setPharmaForm(String PharmaForm) {
        this.PharmaForm = PharmaForm;
    }

    public String getReleaseReason() {
        return this.ReleaseReason;
    }

    public void setReleaseReason(String ReleaseReason) {
        this.ReleaseReason = ReleaseReason;
    }

    public long getRefID() {
        return this.RefID;
    }

    public void setRefID(long RefID) {
        this.RefID = RefID;
    }

    public String getEffectiveMaterial() {
        return this.EffectiveMaterial;
    }

    public void setEffectiveMaterial(String EffectiveMaterial) {
        this.EffectiveMaterial = EffectiveMaterial;
    }

    public String getUnitName() {
        return this.UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    /**
     * Returns the TB_Unit name when UnitId is positive and a row with that key exists, otherwise
     * the stored UnitName. For example, UnitId 5 with a matching row gives that row's name. UnitId
     * 0 returns UnitName without touching daoSession, so daoSession may be null only in that case.
     */
    public String helperGetUnitName(DaoSession daoSession){
        String name = UnitName;
        if(UnitId > 0){
            // The int id is cast to long to match the key type used by the unit DAO's load.
            TB_Unit u = daoSession.getTB_UnitDao().load((long)UnitId);
            if(u != null)
                name = u.getTheName();
        }
        return  name;
    }

    public String getRefUniqueId() {
        return this.RefUniqueId;
    }

    public void setRefUniqueId(String RefUniqueId) {
        this.RefUniqueId = RefUniqueId;
    }

    public String getCreationDate() {
        return this.CreationDate;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    public String getModifyDate() {
        return this.ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public long getCreatorId() {
        return this.CreatorId;
    }

    public void setCreatorId(long CreatorId) {
        this.CreatorId = CreatorId;
    }

    public long getModifierId() {
        return this.ModifierId;
    }

    public void setModifierId(long ModifierId) {
        this.ModifierId = ModifierId;
    }

    /**
     * The DAO's bindValues reads the flag through this getter, while IDbRecord callers use
     * isDeleted; both return the same field.
     */
    public boolean getIsDeleted() {
        return this.IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public int getUnitId() {
        return this.UnitId;
    }

    public void setUnitId(int UnitId) {
        this.UnitId = UnitId;
    }

    /**
     * Same effect as setIsDeleted, so either setter is seen by both getters.
     */
    public void setDeleted(boolean del) {
        IsDeleted = del;
    }

    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }
}
