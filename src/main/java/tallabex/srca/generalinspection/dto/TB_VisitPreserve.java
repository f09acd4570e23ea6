/*
 * A mutable record of an item with identity, audit and descriptive fields plus four quantities:
 * Qty, ReleasedCount, DestroyedCount and RestCount. handleReleaseQuantity and
 * handleDestroyQuantity move an amount out of RestCount into the released or destroyed counter.
 * toFormItem turns the record into localized label/value pairs for display, with a choice between
 * RestCount and Qty as the shown quantity. When positive ids are set, unit and item-type names are
 * looked up through a DaoSession, and the stored names are the fallback. The record implements
 * IDbRecord, and its soft-delete flag is exposed through isDeleted.
 */
package tallabex.srca.generalinspection.dto;

import android.content.Context;
import android.util.Pair;

import app.visit.query.VisitUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.model.IDbRecord;
import tallabex.srca.generalinspection.sfda.R;

public class TB_VisitPreserve implements IDbRecord {
    /**
     * Leaves every field at its Java default (0, false or null), which also lets Gson instantiate
     * the class before filling fields from JSON.
     */
    public TB_VisitPreserve() {
    }

    /**
     * Gson reads and writes this field under the JSON key "Id"; every other field uses its own
     * field name as its key.
     */
    @SerializedName("Id")
    private long serverID;
    private String UniqueId;
    private long VisitId;
    private String ItemName;
    private String Company;
    private String BatchNo;
    /**
     * Quantities are doubles, so fractional amounts such as 2.5 are representable.
     */
    private double Qty;
    private String PharmaForm;
    private String CurrentState;

    private String PreserveReason;
    private double ReleasedCount;
    private double DestroyedCount;
    /**
     * RestCount is not derived from Qty. Only the two handle methods adjust it relative to its
     * current value, and setRestCount overwrites it outright.
     */
    private double RestCount;
    private String ProductionDate;

    private String ExpireDate;
    private String EffectiveMaterial;
    private String UnitName;
    private String ItemTypeName;
    private String CreationDate;
    private String ModifyDate;

    private long CreatorId;
    private long ModifierId;
    private boolean IsDeleted;
    /**
     * UnitId and ItemTypeId are ints. A value above 0 makes the helper methods query the database,
     * while 0 or a negative value keeps the stored UnitName or ItemTypeName.
     */
    private int UnitId;
    private double Price;
    private double Total;
    private int ItemTypeId;

    /**
     * Parameters are assigned one to one, but their order (uniqueId before serverID) differs from
     * the field declaration order, so positional callers must follow this list.
     */
    public TB_VisitPreserve(String uniqueId, long serverID, long VisitId, String ItemName, String Company,
                            String BatchNo, double Qty, String PharmaForm,
                            String CurrentState, String PreserveReason, double ReleasedCount, double DestroyedCount,
                            double RestCount, String ProductionDate, String ExpireDate, String EffectiveMaterial, String UnitName,
                            String ItemTypeName, String CreationDate, String ModifyDate, long CreatorId, long ModifierId,
                            boolean IsDeleted, int UnitId, double Price, double Total, int itemTypeId) {
        this.UniqueId = uniqueId;
        this.serverID = serverID;
        this.VisitId = VisitId;
        this.ItemName = ItemName;
        this.Company = Company;
        this.BatchNo = BatchNo;
        this.Qty = Qty;
        this.PharmaForm = PharmaForm;

        this.CurrentState = CurrentState;
        this.PreserveReason = PreserveReason;
        this.ReleasedCount = ReleasedCount;
        this.DestroyedCount = DestroyedCount;
        this.RestCount = RestCount;
        this.ProductionDate = ProductionDate;
        this.ExpireDate = ExpireDate;
        this.EffectiveMaterial = EffectiveMaterial;
        this.UnitName = UnitName;
        this.ItemTypeName = ItemTypeName;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;

        this.UnitId = UnitId;
        this.Price = Price;
        this.Total = Total;
        this.ItemTypeId = itemTypeId;
    }

    /**
     * Only the key is set; all other fields keep their defaults.
     */
    public TB_VisitPreserve(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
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

    public String getCurrentState() {
        return CurrentState;
    }

    public void setCurrentState(String CurrentState) {
        this.CurrentState = CurrentState;
    }

    public double getDestroyedCount() {
        return DestroyedCount;
    }

    public void setDestroyedCount(double DestroyedCount) {
        this.DestroyedCount = DestroyedCount;
    }

    public String getEffectiveMaterial() {
        return EffectiveMaterial;
    }

    public void setEffectiveMaterial(String EffectiveMaterial) {
        this.EffectiveMaterial = EffectiveMaterial;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String ExpireDate) {
        this.ExpireDate = ExpireDate;
    }

    /**
     * getIsDeleted and isDeleted read the same flag, and setIsDeleted and setDeleted both write
     * it, so either pair can be used.
     */
    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        this.IsDeleted = deleted;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public int getItemTypeId() {
        return ItemTypeId;
    }

    public void setItemTypeId(int ItemTypeId) {
        this.ItemTypeId = ItemTypeId;
    }

    public String getItemTypeName() {
        return ItemTypeName;
    }

    public void setItemTypeName(String ItemTypeName) {
        this.ItemTypeName = ItemTypeName;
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

    public String getPharmaForm() {
        return PharmaForm;
    }

    public void setPharmaForm(String PharmaForm) {
        this.PharmaForm = PharmaForm;
    }

    public String getPreserveReason() {
        return PreserveReason;
    }

    public void setPreserveReason(String PreserveReason) {
        this.PreserveReason = PreserveReason;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getProductionDate() {
        return ProductionDate;
    }

    public void setProductionDate(String ProductionDate) {
        this.ProductionDate = ProductionDate;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    public double getReleasedCount() {
        return ReleasedCount;
    }

    public void setReleasedCount(double ReleasedCount) {
        this.ReleasedCount = ReleasedCount;
    }

    public double getRestCount() {
        return RestCount;
    }

    public void setRestCount(double RestCount) {
        this.RestCount = RestCount;
    }

    public long getServerID() {
        return serverID;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public double getTotal() {
        return Total;
    }

    public void setTotal(double Total) {
        this.Total = Total;
    }

    public int getUnitId() {
        return UnitId;
    }

    public void setUnitId(int UnitId) {
        this.UnitId = UnitId;
    }


    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public long getVisitId() {
        return VisitId;
    }

    public void setVisitId(long VisitId) {
        this.VisitId = VisitId;
    }


    /**
     * Moves an amount from RestCount to ReleasedCount, so their sum stays unchanged. For example,
     * rest 10 and released 2 with newReleasedCount 3 become rest 7 and released 5.
     */
    public void handleReleaseQuantity(double newReleasedCount) {
        setRestCount(getRestCount() - newReleasedCount);
        setReleasedCount(getReleasedCount() + newReleasedCount);
    }

    /**
     * Moves an amount from RestCount to DestroyedCount with the same bookkeeping. For example,
     * rest 7 and destroyed 0 with 2 destroyed become rest 5 and destroyed 2.
     */
    public void handleDestroyQuantity(double newDestroyedCount) {
        setRestCount(getRestCount() - newDestroyedCount);
        setDestroyedCount(getDestroyedCount() + newDestroyedCount);
    }

    /**
     * showRestCount picks which quantity is shown. The value is the double's text plus a space
     * plus the resolved unit name, so RestCount 7 with unit "box" shows "7.0 box". Each helper
     * call may run a database load through dao.
     */
    public FormItems<TB_VisitPreserve> toFormItem(Context context, DaoSession dao,boolean showRestCount) {
        ArrayList<Pair<String, String>> columnsValueList = new ArrayList<>();
        if (showRestCount)
            columnsValueList.add(new Pair<>(context.getResources().getString(R.string.Quantity2),
                    getRestCount() + " " +  helperGetUnitName(dao)));
        else
            columnsValueList.add(new Pair<>(context.getResources().getString(R.string.Quantity2),
                    getQty() + " " +  helperGetUnitName(dao)));

        // The item type name comes from the TB_ItemType row when ItemTypeId is positive and the
        // row exists, otherwise from the stored ItemTypeName.
        columnsValueList.add(new Pair<>(context.getResources().getString(R.string.item_type), helperGetItemTypeName(dao)));

        columnsValueList.add(new Pair<>(context.getResources().getString(R.string.company2),
                getCompany()));

        columnsValueList.add(new Pair<>(context.getResources().getString(R.string.batch_no2),
                getBatchNo()));

        columnsValueList.add(new Pair<>(context.getResources().getString(R.string.pharma_form2),
                getPharmaForm()));
        columnsValueList.add(new Pair<>(context.getResources().getString(R.string.CurrentState2),
                getCurrentState()));

        columnsValueList.add(new Pair<>(context.getResources().getString(R.string.theReason),
                getPreserveReason()));

        columnsValueList.add(new Pair<>(context.getResources().getString(R.string.productionDate)
                , VisitUtils.datetimeTextToNiceDateText(getProductionDate())));
        columnsValueList.add(new Pair<>(context.getResources().getString(R.string.expireDate)
                , VisitUtils.datetimeTextToNiceDateText(getExpireDate())));


        columnsValueList.add(new Pair<>(context.getResources().getString(R.string.effectiveMaterial2),
                getEffectiveMaterial()));

        if ("tallabex.srca.generalinspection.sfda".toLowerCase().contains("gazt")) {
            columnsValueList.add(new Pair<>(context.getResources().getString(R.string.price1),
                    String.valueOf(getPrice())));

            columnsValueList.add(new Pair<>(context.getResources().getString(R.string.total),
                    String.valueOf(getTotal())));
        }


        // The record itself is passed in so the built entry refers back to this object, alongside
        // getItemName() and the collected pairs.
        FormItems<TB_VisitPreserve> formItem =
                new FormItems<TB_VisitPreserve>(TB_VisitPreserve.this, getItemName(), columnsValueList);
        formItem.setColumnsValueList(columnsValueList);
        return formItem;
    }

    /**
     * Starts from the stored ItemTypeName and replaces it only when a TB_ItemType row with
     * ItemTypeId is found. ItemTypeId 0 returns ItemTypeName unchanged, and ItemTypeId 5 with no
     * such row also returns ItemTypeName, possibly null.
     */
    public String helperGetItemTypeName(DaoSession dao) {
        String name = ItemTypeName;
        if (ItemTypeId > 0L) {
            // The int id is widened to long because that is the key type this DAO's load takes.
            TB_ItemType audit = dao.getTB_ItemTypeDao().load((long) ItemTypeId);
            if (audit != null) {
                name = audit.getTheName();
            }
        }
        return name;
    }

    /**
     * Same resolution as helperGetItemTypeName, but against TB_Unit by UnitId with UnitName as the
     * fallback.
     */
    public String helperGetUnitName(DaoSession dao) {
        String name = UnitName;
        if (UnitId > 0L) {
            TB_Unit audit = dao.getTB_UnitDao().load((long) UnitId);
            if (audit != null) {
                name = audit.getTheName();
            }
        }
        return name;
    }

}
