/*
 * Holds one product entry of a visit as a plain mutable bean. It carries a text UniqueId, a
 * serverID that Gson fills from the JSON key Id, the owning VisitId, five yes/no flags, text
 * details and audit fields. Each flag can be read through both a getX and an isX accessor that
 * return the same field. The deletion flag has two setters, setDeleted and setIsDeleted, and
 * isDeleted from IDbRecord reports whichever was written last. Three constructors give a fully
 * populated record, an empty one, or one carrying only the UniqueId.
 */
package tallabex.srca.generalinspection.dto;

import com.google.gson.annotations.SerializedName;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_VisitProduct implements IDbRecord {
    /**
     * This is the local text key, kept separate from the numeric serverID.
     */
    private String UniqueId;

    /**
     * Gson reads the JSON field Id into serverID and writes it back under Id. Other fields use
     * their own names as JSON keys.
     */
    @SerializedName("Id")
    private long serverID;

    private long VisitId;
    private String ProductName;
    /**
     * Shape, RegNo, Validity, Price and Barcode are booleans, so each holds only true or false.
     * Price here is not the double Price kept by TB_VisitPreserve.
     */
    private boolean Shape;
    private boolean RegNo;
    private String BatchNo;
    private boolean Validity;
    private boolean Price;
    private boolean Barcode;
    private String Source;
    private String Temprature;
    private String SellSide;
    private String Notes;
    private String EffectiveMaterial;
    private String UnitName;
    private String CreationDate;
    private String ModifyDate;
    private long CreatorId;
    private long ModifierId;
    /**
     * This one field backs isDeleted, getIsDeleted, setDeleted and setIsDeleted alike.
     */
    private boolean IsDeleted;
    private int UnitId;

    public boolean getBarcode() {
        return this.Barcode;
    }

    public String getBatchNo() {
        return this.BatchNo;
    }

    public String getCreationDate() {
        return this.CreationDate;
    }

    public long getCreatorId() {
        return this.CreatorId;
    }

    public String getEffectiveMaterial() {
        return this.EffectiveMaterial;
    }

    public boolean getIsDeleted() {
        return this.IsDeleted;
    }

    public long getModifierId() {
        return this.ModifierId;
    }

    public String getModifyDate() {
        return this.ModifyDate;
    }

    public String getNotes() {
        return this.Notes;
    }

    public boolean getPrice() {
        return this.Price;
    }

    public String getProductName() {
        return this.ProductName;
    }

    public boolean getRegNo() {
        return this.RegNo;
    }

    public String getSellSide() {
        return this.SellSide;
    }

    public long getServerID() {
        return this.serverID;
    }

    public boolean getShape() {
        return this.Shape;
    }

    public String getSource() {
        return this.Source;
    }

    public String getTemprature() {
        return this.Temprature;
    }

    public String getUniqueId() {
        return this.UniqueId;
    }

    public int getUnitId() {
        return this.UnitId;
    }

    public String getUnitName() {
        return this.UnitName;
    }

    public boolean getValidity() {
        return this.Validity;
    }

    public long getVisitId() {
        return this.VisitId;
    }

    /**
     * The isX accessors from here on repeat the getX ones for the same boolean fields, so both
     * naming styles read identical values.
     */
    public boolean isBarcode() {
        return this.Barcode;
    }

    /**
     * This is the IDbRecord view of the deletion flag; it returns the same field as getIsDeleted.
     */
    @Override
    public boolean isDeleted() {
        return IsDeleted;
    }

    public boolean isPrice() {
        return this.Price;
    }

    public boolean isRegNo() {
        return this.RegNo;
    }

    public boolean isShape() {
        return this.Shape;
    }

    public boolean isValidity() {
        return this.Validity;
    }

    public void setBarcode(boolean b) {
        this.Barcode = b;
    }

    public void setBatchNo(String batchNo) {
        this.BatchNo = batchNo;
    }

    public void setCreationDate(String creationDate) {
        this.CreationDate = creationDate;
    }

    public void setCreatorId(long creatorId) {
        this.CreatorId = creatorId;
    }

    /**
     * Writes the same field as setIsDeleted, so the two setters are interchangeable.
     */
    public void setDeleted(boolean b) {
        IsDeleted = b;
    }

    public void setEffectiveMaterial(String effectiveMaterial) {
        this.EffectiveMaterial = effectiveMaterial;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public void setModifierId(long modifierId) {
        this.ModifierId = modifierId;
    }

    public void setModifyDate(String modifyDate) {
        this.ModifyDate = modifyDate;
    }

    public void setNotes(String notes) {
        this.Notes = notes;
    }

    public void setPrice(boolean price) {
        this.Price = price;
    }

    public void setProductName(String productName) {
        this.ProductName = productName;
    }

    public void setRegNo(boolean regNo) {
        this.RegNo = regNo;
    }

    public void setSellSide(String sellSide) {
        this.SellSide = sellSide;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public void setShape(boolean shape) {
        this.Shape = shape;
    }

    public void setSource(String source) {
        this.Source = source;
    }

    public void setTemprature(String temprature) {
        this.Temprature = temprature;
    }

    public void setUniqueId(String uniqueId) {
        this.UniqueId = uniqueId;
    }

    public void setUnitId(int unitId) {
        this.UnitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.UnitName = unitName;
    }

    public void setValidity(boolean validity) {
        this.Validity = validity;
    }

    public void setVisitId(long visitId) {
        this.VisitId = visitId;
    }

    /**
     * Arguments are assigned in declaration order without checks, so null strings are stored as
     * given. Swapping two adjacent parameters of the same type, such as the boolean flags,
     * compiles but stores them in the wrong fields.
     */
    public TB_VisitProduct(String UniqueId, long serverID, long VisitId, String ProductName, boolean Shape,
            boolean RegNo, String BatchNo, boolean Validity, boolean Price, boolean Barcode, String Source,
            String Temprature, String SellSide, String Notes, String EffectiveMaterial, String UnitName,
            String CreationDate, String ModifyDate, long CreatorId, long ModifierId, boolean IsDeleted, int UnitId) {
        this.UniqueId = UniqueId;
        this.serverID = serverID;
        this.VisitId = VisitId;
        this.ProductName = ProductName;
        this.Shape = Shape;
        this.RegNo = RegNo;
        this.BatchNo = BatchNo;
        this.Validity = Validity;
        this.Price = Price;
        this.Barcode = Barcode;
        this.Source = Source;
        this.Temprature = Temprature;
        this.SellSide = SellSide;
        this.Notes = Notes;
        this.EffectiveMaterial = EffectiveMaterial;
        this.UnitName = UnitName;
        this.CreationDate = CreationDate;
        this.ModifyDate = ModifyDate;
        this.CreatorId = CreatorId;
        this.ModifierId = ModifierId;
        this.IsDeleted = IsDeleted;
        this.UnitId = UnitId;
    }

    /**
     * Every field keeps its Java default: null strings, zero ids and counters, and false flags.
     */
    public TB_VisitProduct() {
    }

    /**
     * Only UniqueId is set; every other field keeps its default as in the empty constructor.
     */
    public TB_VisitProduct(String uniqueId) {
        this.UniqueId = uniqueId;
    }
}
