/*
 * Holds one option set row, made up of an id, Arabic and English names and a deleted flag.
 * TB_OptionSetDao moves it to and from TB__OPTION_SET, building it with the four-argument
 * constructor and refilling it through the setters.
 */
package tallabex.srca.generalinspection.dto;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_OptionSet implements IDbRecord {
    private long Id;

    private String ArabicName;

    private String EnglishName;

    private boolean IsDeleted;

    /**
     * Argument order matches what TB_OptionSetDao.readEntity reads: id, Arabic name, English name,
     * deleted.
     */
    public TB_OptionSet(long id, String arabicName,
                        String englishName, boolean deleted) {

        Id=id;
        ArabicName=arabicName;
        EnglishName=englishName;
        IsDeleted=deleted;



    }


    public TB_OptionSet(){}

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

    @Override
    public boolean isDeleted() {
        return this.IsDeleted;
    }


    public void setArabicName(String arabicName) {
        this.ArabicName = arabicName;
    }

    /**
     * Writes the same field as setIsDeleted, so either one changes what isDeleted and getIsDeleted
     * return.
     */
    public void setDeleted(boolean deleted) {
        this.IsDeleted = deleted;
    }

    public void setEnglishName(String englishName) {

        this.EnglishName =englishName;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.IsDeleted = isDeleted;
    }


}
