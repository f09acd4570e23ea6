/*
 * Holds one region record: a long Id, a code, Arabic and English names, an int branch id and a
 * deleted flag. It is built whole through the six-argument constructor or empty and filled through
 * setters. getTheName chooses a name from AppSettings.language, and isDeleted exposes the flag to
 * IDbRecord.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_Region implements IDbRecord{

    private long Id;
    private String Code;
    private String ArabicName;
    private String EnglishName;
    private int BranchId;
    private boolean IsDeleted;
    /**
     * Stores each argument as given, with no checks.
     */
    public TB_Region(long Id, String Code, String ArabicName, String EnglishName,
            int BranchId, boolean IsDeleted) {
        this.Id = Id;
        this.Code = Code;
        this.ArabicName = ArabicName;
        this.EnglishName = EnglishName;
        this.BranchId = BranchId;
        this.IsDeleted = IsDeleted;
    }
    public TB_Region() {
    }
    public long getId() {
        return this.Id;
    }
    public void setId(long Id) {
        this.Id = Id;
    }
    public String getCode() {
        return this.Code;
    }
    public void setCode(String Code) {
        this.Code = Code;
    }
    public String getArabicName() {
        return this.ArabicName;
    }
    public void setArabicName(String ArabicName) {
        this.ArabicName = ArabicName;
    }
    public String getEnglishName() {
        return this.EnglishName;
    }
    public void setEnglishName(String EnglishName) {
        this.EnglishName = EnglishName;
    }
    
	/**
	 * Only the exact language code "ar" selects ArabicName; any other value, including "AR",
	 * returns EnglishName. Unlike TB_Plan, this reads AppSettings.language directly instead of
	 * calling AppSettings.isArabic().
	 */
	public String getTheName() {
		if (AppSettings.language.equals("ar"))
    		return getArabicName();
    	return getEnglishName();
	}
    public int getBranchId() {
        return this.BranchId;
    }
    public void setBranchId(int BranchId) {
        this.BranchId = BranchId;
    }
    public boolean getIsDeleted() {
        return this.IsDeleted;
    }
    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }
	/**
	 * Returns the IsDeleted field, the same value getIsDeleted gives.
	 */
	@Override
	public boolean isDeleted() {
		return IsDeleted;
	}
    /**
     * Writes the same field as setIsDeleted, so the two setters are interchangeable.
     */
    public void setDeleted(boolean del) {
    	IsDeleted = del;
		
	}

}
