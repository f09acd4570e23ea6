/*
 * Holds one sample item recorded during a visit. It has the same identity, audit and unit fields
 * as a release, plus notes, a reason and production and expiry dates. Gson exchanges the server id
 * under the JSON key Id. helperGetUnitName resolves the unit name from the TB_Unit table when a
 * positive UnitId has a row there, and otherwise returns the stored text. toFormItem turns the
 * sample into a FormItems entry whose title is the item name and whose rows are localized label
 * and value pairs, including the quantity with its resolved unit and formatted dates.
 */
package tallabex.srca.generalinspection.dto;

import android.content.Context;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import app.visit.query.VisitUtils;

import java.util.ArrayList;

import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.model.IDbRecord;
import tallabex.srca.generalinspection.sfda.R;

public class TB_VisitSample implements IDbRecord{
    /**
     * String key of the record, set through the one-argument constructor or setUniqueId.
     */
    private String UniqueId;

    /**
     * Gson maps the JSON field Id to this, separately from UniqueId.
     */
    @SerializedName("Id")
    private long serverID;

    private long VisitId;

    private String ItemName;

    private String Company;

    private String BatchNo;

    private double Qty;

    private String PharmaForm;

    private String Notes;

    private String Reason;

    private String EffectiveMaterial;

    private String UnitName;

    private String CreationDate;

    private String ModifyDate;

    private long CreatorId;

    private long ModifierId;

    /**
     * Deletion flag shared by setIsDeleted, setDeleted, getIsDeleted and isDeleted.
     */
    private boolean IsDeleted;

    /**
     * A value of 0 or below means helperGetUnitName returns UnitName without a TB_Unit lookup.
     */
    private int UnitId;

    /**
     * Kept as text. toFormItem passes it, like ExpireDate, through
     * VisitUtils.datetimeTextToNiceDateText for display only, leaving the stored value unchanged.
     */
    private String ProductionDate;

    private String ExpireDate;


    /**
     * Takes every field in declaration order, from UniqueId through ExpireDate. Callers passing
     * values by position must keep that order.
     */
    public TB_VisitSample(String UniqueId, long serverID, long VisitId,
            String ItemName, String Company, String BatchNo, double Qty,
            String PharmaForm, String Notes, String Reason,
            String EffectiveMaterial, String UnitName, String CreationDate,
            String ModifyDate, long CreatorId, long ModifierId, boolean IsDeleted,
            int UnitId, String ProductionDate, String ExpireDate) {
        this.UniqueId = UniqueId;
        this.serverID = serverID;
        this.VisitId = VisitId;
        this.ItemName = ItemName;
        this.Company = Company;
        this.BatchNo = BatchNo;
        this.Qty = Qty;
        this.PharmaForm = PharmaForm;
        this.Notes = Notes;
        this.Reason = Reason;
        this.EffectiveMaterial = EffectiveMaterial;
        this.UnitName = UnitName;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
        this.UnitId = UnitId;
        this.ProductionDate = ProductionDate;
        this.ExpireDate = ExpireDate;
    }


    /**
     * Leaves every field at its Java default.
     */
    public TB_VisitSample() {
    }

    /**
     * Sets only the key; every other field keeps its Java default until set.
     */
    public TB_VisitSample(String uniqueId) {
        UniqueId = uniqueId;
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

    public String getNotes() {
        return this.Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public String getReason() {
        return this.Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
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
     * Returns the TB_Unit name for a positive UnitId whose row exists, otherwise the stored
     * UnitName. For example, UnitId 3 with no matching row falls back to UnitName. UnitId 0 never
     * touches daoSession, so daoSession may be null only then.
     */
    public String helperGetUnitName(DaoSession daoSession){
        String name = UnitName;
        if(UnitId > 0){
            TB_Unit u = daoSession.getTB_UnitDao().load((long)UnitId);
            if(u != null)
                name = u.getTheName();
        }
        return  name;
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

    public String getProductionDate() {
        return this.ProductionDate;
    }

    public void setProductionDate(String ProductionDate) {
        this.ProductionDate = ProductionDate;
    }

    public String getExpireDate() {
        return this.ExpireDate;
    }

    public void setExpireDate(String ExpireDate) {
        this.ExpireDate = ExpireDate;
    }

    /**
     * Writes the same field as setIsDeleted, so isDeleted and getIsDeleted always agree.
     */
    public void setDeleted(boolean del) {
        IsDeleted = del;
    }

    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    /**
     * Builds nine rows in a fixed order: Company, BatchNo, Notes, Reason, EffectiveMaterial,
     * quantity, PharmaForm, ProductionDate and ExpireDate. Labels come from string resources
     * through cnx, and s is used only for the unit-name lookup in the quantity row.
     */
    public FormItems<TB_VisitSample> toFormItem(Context cnx, DaoSession s){
        ArrayList<Pair<String, String>> columns = new ArrayList<>();

        // The item starts with an empty column list, which is replaced once all rows have been
        // added.
        FormItems<TB_VisitSample> item = new  FormItems<>(this, getItemName(), new ArrayList<>());

        columns.add(new Pair<>(cnx.getResources().getString(R.string.company2),  getCompany()));
        columns.add(new Pair<>(cnx.getResources().getString(R.string.batch_no2), getBatchNo()));
        columns.add(new Pair<>(cnx.getResources().getString(R.string.notes),      getNotes()));
        columns.add(new Pair<>(cnx.getResources().getString(R.string.theReason),   getReason()));
        columns.add(new Pair<>(cnx.getResources().getString(R.string.effectiveMaterial2), getEffectiveMaterial()));
        // The double is joined with a space and the resolved unit name, so Qty 2 with unit name
        // Box shows as 2.0 Box.
        columns.add(new Pair<>(cnx.getResources().getString(R.string.Quantity2),  getQty() + " " + helperGetUnitName(s)));
        columns.add(new Pair<>(cnx.getResources().getString(R.string.pharma_form2),  getPharmaForm()));
        // Both dates go through the same VisitUtils formatter before being shown.
        columns.add(new Pair<>(cnx.getResources().getString(R.string.productionDate),  VisitUtils.datetimeTextToNiceDateText(getProductionDate())));
        columns.add(new Pair<>(cnx.getResources().getString(R.string.expireDate),  VisitUtils.datetimeTextToNiceDateText(getExpireDate())));

        // Replaces the empty list given to the constructor with the nine rows built above.
        item.setColumnsValueList(columns);
        return item;
    }
}
