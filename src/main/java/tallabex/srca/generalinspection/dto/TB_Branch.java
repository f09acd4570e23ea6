/*
 * In-memory form of one branch row, read and written by TB_BranchDao and usable as an IDbRecord.
 * Apart from getTheName, its accessors only get and set the backing fields. The soft-delete flag
 * can be reached both through the getIsDeleted/setIsDeleted pair and through isDeleted/setDeleted.
 */
package tallabex.srca.generalinspection.dto;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.model.IDbRecord;

public class TB_Branch implements IDbRecord {

  public TB_Branch() {
  }

  /**
   * The parameter order has to match the column order TB_BranchDao.readEntity passes in (Id at 0
   * through IsDeleted at 9). Reordering it without changing the DAO would put values into the
   * wrong fields.
   */
  public TB_Branch(long id, String arabicName, String englishName, String code, String fax, String email, String logo, String mobile, String phone,
                   boolean isDeleted) {
    super();
    Id = id;
    ArabicName = arabicName;
    EnglishName = englishName;
    Code = code;
    Fax = fax;
    Email = email;
    Logo = logo;
    Mobile = mobile;
    Phone = phone;
    IsDeleted = isDeleted;
  }

  /**
   * Primary key, stored in the _id column. It is a primitive long, so a new entity has 0 until a
   * value is set.
   */
  private long Id;
  private String ArabicName;
  private String EnglishName;
  private String Code;
  private String Fax;
  private String Email;
  private String Logo;
  private String Mobile;
  private String Phone;
  private boolean IsDeleted;


  public String getArabicName() {
    return ArabicName;
  }

  public String getCode() {
    return Code;
  }

  public String getEmail() {
    return Email;
  }

  public String getEnglishName() {
    return EnglishName;
  }

  public String getFax() {
    return Fax;
  }

  public long getId() {
    return Id;
  }

  public boolean getIsDeleted() {
    return IsDeleted;
  }

  public String getLogo() {
    return Logo;
  }

  public String getMobile() {
    return Mobile;
  }

  public String getPhone() {
    return Phone;
  }

  public void setArabicName(String arabicName) {
    ArabicName = arabicName;
  }

  public void setCode(String code) {
    Code = code;
  }

  public void setEmail(String email) {
    Email = email;
  }

  public void setEnglishName(String englishName) {
    EnglishName = englishName;
  }

  public void setFax(String fax) {
    Fax = fax;
  }

  public void setId(long id) {
    Id = id;
  }

  public void setIsDeleted(boolean isDeleted) {
    IsDeleted = isDeleted;
  }

  public void setLogo(String logo) {
    Logo = logo;
  }

  public void setMobile(String mobile) {
    Mobile = mobile;
  }

  public void setPhone(String phone) {
    Phone = phone;
  }

  /**
   * Satisfies IDbRecord from the same IsDeleted field that getIsDeleted reads, so both always
   * agree.
   */
  @Override
  public boolean isDeleted() {
    return IsDeleted;
  }

  /**
   * Writes the same field as setIsDeleted, so either setter changes what both getters return.
   */
  public void setDeleted(boolean deleted) {
    IsDeleted = deleted;

  }

  /**
   * Picks the name by the app-wide language setting at call time: the Arabic name when
   * AppSettings.isArabic() is true, otherwise the English one. The result can be null if the
   * chosen name was never set.
   */
  public String getTheName() {
    if (AppSettings.isArabic())
      return getArabicName();
    else
      return getEnglishName();

  }
}
