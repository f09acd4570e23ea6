/*
 * Holds one option row: an id, Arabic and English names, a numeric value, its option set id and a
 * deleted flag. TB_OptionDao reads and writes it through the full constructor, the getters and the
 * setters, and getTheName picks the name for the current app language.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_Option implements IDbRecord {
    private long Id;

    private String ArabicName;

    private String EnglishName;

    private double Value;

    private int OptionSetId;

    private boolean IsDeleted;

    /**
     * Argument order matches the column order TB_OptionDao.readEntity reads: id, Arabic name,
     * English name, value, option set id, deleted.
     */
    public TB_Option(long id,  String arabicName, String englishName,
                     double value, int optionSetId, boolean deleted) {
        Id=id;
        ArabicName=arabicName;
        EnglishName=englishName;
        Value=value;
        OptionSetId=optionSetId;
        IsDeleted=deleted;
    }

    public TB_Option(){}

    public String getArabicName() {
        return this.ArabicName;
    }

    public String getEnglishName() {
        return this.EnglishName;
    }

    public long getId() {
        return this.Id;
    }

    public boolean getIsDeleted() {
        return this.IsDeleted;
    }

    public int getOptionSetId() {
        return this.OptionSetId;
    }

    /**
     * Returns the Arabic name when AppSettings.isArabic() is true and the English name otherwise;
     * the result is null if the chosen name was never set.
     */
    public String getTheName() {

        if(AppSettings.isArabic()){

            return getArabicName();
        }else{

            return  getEnglishName();
        }


    }

    public double getValue() {
        return this.Value;
    }

    /**
     * True only when answerId equals this option's Id; isViolationAnswer makes the same
     * comparison.
     */
    public boolean isDangerousAnswer(long answerId) {

        return getId()==answerId;
    }

    @Override
    public boolean isDeleted() {
        return this.IsDeleted;
    }

    public boolean isViolationAnswer(long answerId) {

        return getId()== answerId;
    }

    public void setArabicName(String arabicName) {
        this.ArabicName = arabicName;
    }

    /**
     * Writes the same IsDeleted field as setIsDeleted, which the DAO uses.
     */
    public void setDeleted(boolean deleted) {
        this.IsDeleted = deleted;
    }

    public void setEnglishName(String englishName) {
        this.EnglishName = englishName;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public void setOptionSetId(int optionSetId) {
        this.OptionSetId = optionSetId;
    }

    public void setValue(double value) {
        this.Value = value;
    }
}
