/*
 * greenDAO data access object that maps TB_Branch to the TB__BRANCH table. Static createTable and
 * dropTable supply the DDL used by DaoMaster. The bindValues overloads write an entity into a
 * prepared statement for insert or update, and the readEntity variants rebuild one from a cursor
 * row. Binding and reading both depend on the same fixed column positions declared in Properties.
 */
package tallabex.srca.generalinspection.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class TB_BranchDao extends AbstractDao<TB_Branch, Long> {

  /**
   * Must stay equal to the quoted table name used in the CREATE and DROP statements below.
   */
  public static final String TABLENAME = "TB__BRANCH";
  
  /**
   * Properties of entity TB_Branch.<br/>
   * Can be used for QueryBuilder and for referencing column names.
  */
  public static class Properties {
    /**
     * The first argument is the column's position, matching the cursor offsets used in readEntity.
     * The fourth marks Id as the primary key.
     */
    public final static Property Id = new Property(0, long.class, "Id", true, "_id");
    public final static Property ArabicName = new Property(1, String.class, "ArabicName", false, "ARABIC_NAME");
    public final static Property EnglishName = new Property(2, String.class, "EnglishName", false, "ENGLISH_NAME");
    public final static Property Code = new Property(3, String.class, "Code", false, "CODE");
    public final static Property Fax = new Property(4, String.class, "Fax", false, "FAX");
    public final static Property Email = new Property(5, String.class, "Email", false, "EMAIL");
    public final static Property Logo = new Property(6, String.class, "Logo", false, "LOGO");
    public final static Property Mobile = new Property(7, String.class, "Mobile", false, "MOBILE");
    public final static Property Phone = new Property(8, String.class, "Phone", false, "PHONE");
    public final static Property IsDeleted = new Property(9, boolean.class, "IsDeleted", false, "IS_DELETED");
  }


  public TB_BranchDao(DaoConfig config) {
    super(config);
  }
  
  public TB_BranchDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // When ifNotExists is true, the prefix makes CREATE a no-op for an existing table. The empty
    // string keeps the plain CREATE, which fails if the table is there.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    db.execSQL("CREATE TABLE " + constraint + "\"TB__BRANCH\" (" + //
        "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
        "\"ARABIC_NAME\" TEXT," + // 1: ArabicName
        "\"ENGLISH_NAME\" TEXT," + // 2: EnglishName
        "\"CODE\" TEXT," + // 3: Code
        "\"FAX\" TEXT," + // 4: Fax
        "\"EMAIL\" TEXT," + // 5: Email
        "\"LOGO\" TEXT," + // 6: Logo
        "\"MOBILE\" TEXT," + // 7: Mobile
        "\"PHONE\" TEXT," + // 8: Phone
        "\"IS_DELETED\" INTEGER NOT NULL );"); // 9: IsDeleted
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // Only the IF EXISTS prefix depends on the flag. Without it, dropping a missing table fails.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TB__BRANCH\"";
    db.execSQL(sql);
  }

  
  /**
   * Statement parameters are numbered from 1, so each property binds at its ordinal plus one: Id
   * at 1 up to IsDeleted at 10.
   */
  @Override
  public final void bindValues(DatabaseStatement stmt, TB_Branch entity) {
    // Cleared first because statements are reused. A null string is skipped rather than bound, so
    // without this it would keep the previous entity's value instead of becoming NULL.
    stmt.clearBindings();
    stmt.bindLong(1, entity.getId());
 
    String ArabicName = entity.getArabicName();
    if (ArabicName != null) {
      stmt.bindString(2, ArabicName);
    }
 
    String EnglishName = entity.getEnglishName();
    if (EnglishName != null) {
      stmt.bindString(3, EnglishName);
    }
 
    String Code = entity.getCode();
    if (Code != null) {
      stmt.bindString(4, Code);
    }
 
    String Fax = entity.getFax();
    if (Fax != null) {
      stmt.bindString(5, Fax);
    }
 
    String Email = entity.getEmail();
    if (Email != null) {
      stmt.bindString(6, Email);
    }
 
    String Logo = entity.getLogo();
    if (Logo != null) {
      stmt.bindString(7, Logo);
    }
 
    String Mobile = entity.getMobile();
    if (Mobile != null) {
      stmt.bindString(8, Mobile);
    }
 
    String Phone = entity.getPhone();
    if (Phone != null) {
      stmt.bindString(9, Phone);
    }
    // Stored as 1 or 0 in the INTEGER NOT NULL column. readEntity turns any non-zero value back
    // into true.
    stmt.bindLong(10, entity.getIsDeleted() ? 1L: 0L);
  }

  /**
   * Same binding as the DatabaseStatement overload, for the raw Android statement type. The two
   * have to be changed together.
   */
  @Override
  public final void bindValues(SQLiteStatement stmt, TB_Branch entity) {
    stmt.clearBindings();
    stmt.bindLong(1, entity.getId());
 
    String ArabicName = entity.getArabicName();
    if (ArabicName != null) {
      stmt.bindString(2, ArabicName);
    }
 
    String EnglishName = entity.getEnglishName();
    if (EnglishName != null) {
      stmt.bindString(3, EnglishName);
    }
 
    String Code = entity.getCode();
    if (Code != null) {
      stmt.bindString(4, Code);
    }
 
    String Fax = entity.getFax();
    if (Fax != null) {
      stmt.bindString(5, Fax);
    }
 
    String Email = entity.getEmail();
    if (Email != null) {
      stmt.bindString(6, Email);
    }
 
    String Logo = entity.getLogo();
    if (Logo != null) {
      stmt.bindString(7, Logo);
    }
 
    String Mobile = entity.getMobile();
    if (Mobile != null) {
      stmt.bindString(8, Mobile);
    }
 
    String Phone = entity.getPhone();
    if (Phone != null) {
      stmt.bindString(9, Phone);
    }
    stmt.bindLong(10, entity.getIsDeleted() ? 1L: 0L);
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // Id is NOT NULL and a primitive long, so the key is read without a null check.
    return cursor.getLong(offset + 0);
  }    
 

  @Override
  public TB_Branch readEntity(Cursor cursor, int offset) {
    // The offset lets the entity start anywhere in a wider row. With offset 0, Id comes from
    // column 0 and IsDeleted from column 9. With offset 10, they come from columns 10 and 19.
    // Nullable text columns come back as null instead of a string.
    TB_Branch entity = new TB_Branch( //
        cursor.getLong(offset + 0), // Id
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ArabicName
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EnglishName
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Code
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Fax
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Email
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Logo
        cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Mobile
        cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Phone
        cursor.getShort(offset + 9) != 0 // IsDeleted
    );
    return entity;
  }
   
  /**
   * Refreshes an existing object in place with the same column mapping as the constructor path,
   * which keeps a cached instance current.
   */
  @Override
  public void readEntity(Cursor cursor, TB_Branch entity, int offset) {
    entity.setId(cursor.getLong(offset + 0));
    entity.setArabicName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setEnglishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setFax(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setLogo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    entity.setMobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    entity.setIsDeleted(cursor.getShort(offset + 9) != 0);
   }
    
  /**
   * Copies the row id SQLite returned into the entity, so after an insert the object carries its
   * stored key.
   */
  @Override
  public final Long updateKeyAfterInsert(TB_Branch entity, long rowId) {
    entity.setId(rowId);
    return rowId;
  }
    
  /**
   * Boxes the primitive Id. A null entity gives a null key instead of throwing.
   */
  @Override
  public Long getKey(TB_Branch entity) {
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(TB_Branch entity) {
    throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
  }

  /**
   * Returning true lets greenDAO update and refresh rows of this entity, which uses the in-place
   * readEntity above.
   */
  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }
  

}
