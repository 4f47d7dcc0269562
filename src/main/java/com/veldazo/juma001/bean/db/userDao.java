/*
 * Maps User objects to the USER table for greenDAO's AbstractDao, keyed by a nullable Long id that
 * doubles as the SQLite rowid. The 34 entries in Properties fix the column order. That order is
 * repeated by hand in createTable, in bindValues as parameter numbers ordinal + 1, and in both
 * readEntity methods as cursor positions offset + ordinal, so adding or moving a field means
 * editing all four in step. Strings and Dates are nullable and are bound or read only when
 * present. The int and long fields are NOT NULL and always bound. Dates are stored as epoch
 * milliseconds.
 */
package com.veldazo.juma001.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.veldazo.juma001.bean.User;

/** 
 * DAO for table "USER".
*/
public class userDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is parameter 1 in bindValues and position offset + 0 in the read methods; the
         * column is the rowid alias _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tel = new Property(1, String.class, "tel", false, "TEL");
        public final static Property HeadImg = new Property(2, String.class, "headImg", false, "HEAD_IMG");
        public final static Property RealName = new Property(3, String.class, "realName", false, "REAL_NAME");
        public final static Property NikeName = new Property(4, String.class, "nikeName", false, "NIKE_NAME");
        public final static Property RemarkName = new Property(5, String.class, "remarkName", false, "REMARK_NAME");
        public final static Property Vita = new Property(6, String.class, "vita", false, "VITA");
        public final static Property IdentityId = new Property(7, String.class, "identityId", false, "IDENTITY_ID");
        public final static Property Country = new Property(8, String.class, "country", false, "COUNTRY");
        public final static Property Province = new Property(9, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(10, String.class, "city", false, "CITY");
        public final static Property County = new Property(11, String.class, "county", false, "COUNTY");
        public final static Property Address = new Property(12, String.class, "address", false, "ADDRESS");
        public final static Property Hornor = new Property(13, String.class, "hornor", false, "HORNOR");
        public final static Property Signature = new Property(14, String.class, "signature", false, "SIGNATURE");
        public final static Property Constellation = new Property(15, String.class, "constellation", false, "CONSTELLATION");
        public final static Property Birthland = new Property(16, String.class, "birthland", false, "BIRTHLAND");
        public final static Property Occupation = new Property(17, String.class, "occupation", false, "OCCUPATION");
        public final static Property Tag = new Property(18, String.class, "tag", false, "TAG");
        /**
         * The two Date properties have INTEGER columns that hold the value of Date.getTime,
         * milliseconds since the epoch, and may be NULL.
         */
        public final static Property RegTime = new Property(19, java.util.Date.class, "regTime", false, "REG_TIME");
        public final static Property Birthday = new Property(20, java.util.Date.class, "birthday", false, "BIRTHDAY");
        /**
         * Ordinals 21 to 32 are primitives with NOT NULL columns. Because their types are
         * primitive, MigrationHelper fills each with 0 when it is newly added to an existing
         * table.
         */
        public final static Property Type = new Property(21, int.class, "type", false, "TYPE");
        public final static Property Gender = new Property(22, int.class, "gender", false, "GENDER");
        public final static Property Age = new Property(23, int.class, "age", false, "AGE");
        public final static Property Level = new Property(24, int.class, "level", false, "LEVEL");
        public final static Property IntergralUseCount = new Property(25, int.class, "intergralUseCount", false, "INTERGRAL_USE_COUNT");
        public final static Property Blance = new Property(26, int.class, "blance", false, "BLANCE");
        public final static Property VipExp = new Property(27, int.class, "vipExp", false, "VIP_EXP");
        public final static Property Integral = new Property(28, int.class, "integral", false, "INTEGRAL");
        /**
         * JumaCoin and AddressId are the only long fields; they are bound as they are and read
         * with getLong, while the other numeric fields go through getInt.
         */
        public final static Property JumaCoin = new Property(29, long.class, "jumaCoin", false, "JUMA_COIN");
        public final static Property AddressId = new Property(30, long.class, "addressId", false, "ADDRESS_ID");
        public final static Property IsBindPhone = new Property(31, int.class, "isBindPhone", false, "IS_BIND_PHONE");
        public final static Property IsBindWx = new Property(32, int.class, "isBindWx", false, "IS_BIND_WX");
        /**
         * BindPhone sits after the numeric block at ordinal 33, so it binds as parameter 34 and
         * reads from offset + 33.
         */
        public final static Property BindPhone = new Property(33, String.class, "bindPhone", false, "BIND_PHONE");
    };


    public userDao(DaoConfig config) {
        super(config);
    }
    
    public userDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in ordinal order: text columns with no constraint, INTEGER for
        // dates, and INTEGER NOT NULL for each primitive. With ifNotExists false, an existing USER
        // table makes this statement fail.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEL\" TEXT," + // 1: tel
                "\"HEAD_IMG\" TEXT," + // 2: headImg
                "\"REAL_NAME\" TEXT," + // 3: realName
                "\"NIKE_NAME\" TEXT," + // 4: nikeName
                "\"REMARK_NAME\" TEXT," + // 5: remarkName
                "\"VITA\" TEXT," + // 6: vita
                "\"IDENTITY_ID\" TEXT," + // 7: identityId
                "\"COUNTRY\" TEXT," + // 8: country
                "\"PROVINCE\" TEXT," + // 9: province
                "\"CITY\" TEXT," + // 10: city
                "\"COUNTY\" TEXT," + // 11: county
                "\"ADDRESS\" TEXT," + // 12: address
                "\"HORNOR\" TEXT," + // 13: hornor
                "\"SIGNATURE\" TEXT," + // 14: signature
                "\"CONSTELLATION\" TEXT," + // 15: constellation
                "\"BIRTHLAND\" TEXT," + // 16: birthland
                "\"OCCUPATION\" TEXT," + // 17: occupation
                "\"TAG\" TEXT," + // 18: tag
                "\"REG_TIME\" INTEGER," + // 19: regTime
                "\"BIRTHDAY\" INTEGER," + // 20: birthday
                "\"TYPE\" INTEGER NOT NULL," + // 21: type
                "\"GENDER\" INTEGER NOT NULL," + // 22: gender
                "\"AGE\" INTEGER NOT NULL," + // 23: age
                "\"LEVEL\" INTEGER NOT NULL," + // 24: level
                "\"INTERGRAL_USE_COUNT\" INTEGER NOT NULL," + // 25: intergralUseCount
                "\"BLANCE\" INTEGER NOT NULL," + // 26: blance
                "\"VIP_EXP\" INTEGER NOT NULL," + // 27: vipExp
                "\"INTEGRAL\" INTEGER NOT NULL," + // 28: integral
                "\"JUMA_COIN\" INTEGER NOT NULL," + // 29: jumaCoin
                "\"ADDRESS_ID\" INTEGER NOT NULL," + // 30: addressId
                "\"IS_BIND_PHONE\" INTEGER NOT NULL," + // 31: isBindPhone
                "\"IS_BIND_WX\" INTEGER NOT NULL," + // 32: isBindWx
                "\"BIND_PHONE\" TEXT);"); // 33: bindPhone
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing first makes each field skipped below for being null bind as NULL, not as a
        // value left on the statement from an earlier use.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so SQLite picks a new rowid, which updateKeyAfterInsert
        // then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each string is bound only when it is non-null, at parameter ordinal + 1: tel has ordinal
        // 1 and binds as parameter 2.
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(2, tel);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(3, headImg);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(4, realName);
        }
 
        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.bindString(5, nikeName);
        }
 
        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(6, remarkName);
        }
 
        String vita = entity.getVita();
        if (vita != null) {
            stmt.bindString(7, vita);
        }
 
        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(8, identityId);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(9, country);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(10, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
 
        String county = entity.getCounty();
        if (county != null) {
            stmt.bindString(12, county);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(13, address);
        }
 
        String hornor = entity.getHornor();
        if (hornor != null) {
            stmt.bindString(14, hornor);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(15, signature);
        }
 
        String constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindString(16, constellation);
        }
 
        String birthland = entity.getBirthland();
        if (birthland != null) {
            stmt.bindString(17, birthland);
        }
 
        String occupation = entity.getOccupation();
        if (occupation != null) {
            stmt.bindString(18, occupation);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(19, tag);
        }
 
        // A Date is stored as its millisecond count; for example, a Date 1000 ms after the epoch
        // is written as 1000.
        java.util.Date regTime = entity.getRegTime();
        if (regTime != null) {
            stmt.bindLong(20, regTime.getTime());
        }
 
        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(21, birthday.getTime());
        }
        // Primitive fields cannot be null, so parameters 22 to 33 are bound every time, matching
        // their NOT NULL columns.
        stmt.bindLong(22, entity.getType());
        stmt.bindLong(23, entity.getGender());
        stmt.bindLong(24, entity.getAge());
        stmt.bindLong(25, entity.getLevel());
        stmt.bindLong(26, entity.getIntergralUseCount());
        stmt.bindLong(27, entity.getBlance());
        stmt.bindLong(28, entity.getVipExp());
        stmt.bindLong(29, entity.getIntegral());
        // jumaCoin and addressId are long and are bound without narrowing.
        stmt.bindLong(30, entity.getJumaCoin());
        stmt.bindLong(31, entity.getAddressId());
        stmt.bindLong(32, entity.getIsBindPhone());
        stmt.bindLong(33, entity.getIsBindWx());
 
        // The last string goes to parameter 34, after the whole numeric block.
        String bindPhone = entity.getBindPhone();
        if (bindPhone != null) {
            stmt.bindString(34, bindPhone);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at the start of this entity's block in the cursor; a NULL there gives
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The 34 values are passed to the User constructor by position in column order. Nullable
        // strings and Dates go through isNull, and Dates are rebuilt from milliseconds; the
        // primitive columns are read directly.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tel
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headImg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // realName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nikeName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remarkName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // vita
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // identityId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // country
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // province
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // county
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // address
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hornor
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // signature
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // constellation
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // birthland
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // occupation
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tag
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // regTime
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // birthday
            cursor.getInt(offset + 21), // type
            cursor.getInt(offset + 22), // gender
            cursor.getInt(offset + 23), // age
            cursor.getInt(offset + 24), // level
            cursor.getInt(offset + 25), // intergralUseCount
            cursor.getInt(offset + 26), // blance
            cursor.getInt(offset + 27), // vipExp
            cursor.getInt(offset + 28), // integral
            cursor.getLong(offset + 29), // jumaCoin
            cursor.getLong(offset + 30), // addressId
            cursor.getInt(offset + 31), // isBindPhone
            cursor.getInt(offset + 32), // isBindWx
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // bindPhone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes every field of an existing User from the row at offset, in the same column
        // order as the constructor call above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRealName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNikeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemarkName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVita(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIdentityId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProvince(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCounty(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHornor(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSignature(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setConstellation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBirthland(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOccupation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTag(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // A stored millisecond count becomes a new Date, and NULL stays null.
        entity.setRegTime(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
        entity.setBirthday(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        // The int columns from 21 to 28 are NOT NULL and are read straight into the setters.
        entity.setType(cursor.getInt(offset + 21));
        entity.setGender(cursor.getInt(offset + 22));
        entity.setAge(cursor.getInt(offset + 23));
        entity.setLevel(cursor.getInt(offset + 24));
        entity.setIntergralUseCount(cursor.getInt(offset + 25));
        entity.setBlance(cursor.getInt(offset + 26));
        entity.setVipExp(cursor.getInt(offset + 27));
        entity.setIntegral(cursor.getInt(offset + 28));
        // These two columns hold long values, so getLong is used; getInt could truncate large
        // values.
        entity.setJumaCoin(cursor.getLong(offset + 29));
        entity.setAddressId(cursor.getLong(offset + 30));
        entity.setIsBindPhone(cursor.getInt(offset + 31));
        entity.setIsBindWx(cursor.getInt(offset + 32));
        // Column 33 is the last one, and NULL becomes null as with the other strings.
        entity.setBindPhone(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Because _id is the rowid, the rowid returned by the insert becomes the entity's id and
        // its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO refresh existing User objects through the
        // three-argument readEntity.
        return true;
    }
    
}
