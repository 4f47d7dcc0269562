/*
 * Holds one user's profile, account counters and binding flags, together with that user's address,
 * coupon and collection lists. Most members are plain accessors. The logic is in the address
 * methods, which keep each Address's default and chosen flags consistent with the stored
 * addressId. setAddressList marks entries against whatever addressId already holds, while
 * setAddressId re-marks only the default flags on an already loaded list. Either order of those
 * two calls ends with the same default entry, though only setAddressList moves the chosen flag.
 * synsLocalUser writes the whole object through the user DAO obtained from DBDaoHelper.
 */
package com.veldazo.juma001.bean;

import com.veldazo.juma001.bean.base.Address;
import com.veldazo.juma001.bean.base.Collection;
import com.veldazo.juma001.notification.patterns.Proxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class User extends Proxy {

    /*1 普通用户   2 美容师 */
    private int type;
    /* 手机号 */
    private String tel = "";
    /* 头像url */
    private String headImg = "";
    /* 真实名称 */
    private String realName = "";
    /* 用户昵称*/
    private String nikeName = "";
    /* 备注名*/
    private String remarkName = "";
    /* 签名 */
    private String vita = "";
    /* 注册时间 */
    private Date regTime;
    /* 用户性别1 male|2 female */
    private int gender;
    /*出生日期*/
    private Date birthday;
    /* 用户年龄*/
    private int age;
    /*用户身份证号*/
    private String identityId = "";
    /*国家*/
    private String country = "";
    /*省份*/
    private String province = "";
    /*城市*/
    private String city = "";
    /*县城*/
    private String county = "";
    /*地址*/
    private String address = "";
    /* 用户等级*/
    private int level = 1;
    /* 荣誉勋章*/
    private String hornor;
    /*星座*/
    private String constellation = "";
    /*家乡*/
    private String birthland = "";
    /*  职业*/
    private String occupation = "";
    /*  兴趣标签 , 分割*/
    private String tag;
    /*个性签名*/
    private String signature;
    /*会员经验*/
    private int vipExp;
    /*余额*/
    int blance;
    /* 积分数量*/
    private int integral;
    /*juma钻*/
    long jumaCoin;
    /* 接口返回的标记用户的锁  */
    private boolean updateTag = false;
    /*是否绑定了手机号*/
    private int isBindPhone;
    /*是否绑定了微信号*/
    private  int isBindWx;

    /* 判断用户是否设置过支付密码*/
    private int pwd = 0;
    /*积分抵现次数*/
    int intergralUseCount;
    /*微信绑定的手机号*/
    private String bindPhone;
    /*头像原始图*/
    private String headImgOriginal;
    /*头像缩略图*/
    private String headImgCompress;

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    /**
     * Plain flag with no logic of its own. None of the shown methods read it, it starts false, and
     * the full constructor does not set it.
     */
    public boolean isUpdateTag() {
        return updateTag;
    }

    public void setUpdateTag(boolean updateTag) {
        this.updateTag = updateTag;
    }


    /****************地址相关**********************/
    /*获取用户的所有收货地址*/
    private List<Address> addressList;
    /**
     * Id of the user's default address. It starts at 0, and setAddressId and setAddressList
     * compare it with == against each Address id to decide which entries get the default flag.
     */
    private long addressId;

    /*优惠券*/
    private List<com.veldazo.juma001.bean.base.Coupon> couponList;

    /*收藏*/
    private List<Collection> collectionList;

    public User() {

    }

    /**
     * Copies every argument straight into its matching field. The boxed Integer and Long
     * parameters are unboxed into primitive fields, so passing null for any of them, for example
     * type or addressId, throws NullPointerException. pwd, updateTag, headImgOriginal,
     * headImgCompress and the three lists are not parameters and keep their field defaults, so
     * hasPassword() returns false for a user built here.
     */
    public User(Long id, String tel, String headImg, String realName, String nikeName, String remarkName,
                String vita, String identityId, String country, String province,
                String city, String county, String address, String hornor, String signature,
                String constellation, String birthland, String occupation, String tag,
                Date regTime, Date birthday, Integer type, Integer gender,
                Integer age, Integer level, Integer intergralUseCount,Integer blance,Integer vipExp,
                Integer integral,Long jumaCoin,Long addressId,int isBindPhone,int isBindWx,String bindPhone) {

        this.id = id;
        this.tel = tel;
        this.headImg = headImg;
        this.realName = realName;
        this.nikeName = nikeName;
        this.remarkName = remarkName;
        this.vita = vita;
        this.identityId = identityId;
        this.country = country;
        this.province = province;
        this.city = city;
        this.county = county;
        this.address = address;
        this.hornor = hornor;
        this.signature = signature;
        this.constellation = constellation;
        this.birthland = birthland;
        this.occupation = occupation;
        this.tag = tag;
        this.regTime = regTime;
        this.birthday = birthday;
        this.type = type;
        this.gender = gender;
        this.age = age;
        this.level = level;
        this.intergralUseCount = intergralUseCount;
        this.blance = blance;
        this.vipExp = vipExp;
        this.integral = integral;
        this.jumaCoin = jumaCoin;
        // Assigned directly rather than through setAddressId, so no Address flags are touched; the
        // address list is still null at this point.
        this.addressId = addressId;
        this.isBindPhone = isBindPhone;
        this.isBindWx = isBindWx;
        this.bindPhone = bindPhone;
    }

    private long id;

    public void setType(int type){
        this.type = type;
    }
    public int getType(){
        return type;
    }

    public void setTel(String tel){
        this.tel = tel;
    }
    public String getTel(){
        return tel;
    }
    public void setHeadImg(String headImg){
        this.headImg = headImg;
    }
    public String getHeadImg(){
        return headImg;
    }
    public void setRealName(String realName){
        this.realName = realName;
    }
    public String getRealName(){
        return realName;
    }
    public void setNikeName(String nikeName){
        this.nikeName = nikeName;
    }
    public String getNikeName(){
        return nikeName;
    }
    public void setRemarkName(String remarkName){
        this.remarkName = remarkName;
    }
    public String getRemarkName(){
        return remarkName;
    }
    public void setVita(String vita){
        this.vita = vita;
    }
    public String getVita(){
        return vita;
    }
    public void setRegTime(Date regTime){
        this.regTime = regTime;
    }
    public Date getRegTime(){
        return regTime;
    }
    public void setGender(int gender){
        this.gender = gender;
    }
    public int getGender(){
        return gender;
    }
    public void setBirthday(Date birthday){
        this.birthday = birthday;
    }
    public Date getBirthday(){
        return birthday;
    }
    public void setAge(int age){
        this.age = age;
    }
    public int getAge(){
        return age;
    }
    public void setIdentityId(String identityId){
        this.identityId = identityId;
    }
    public String getIdentityId(){
        return identityId;
    }
    public void setCountry(String country){
        this.country = country;
    }
    public String getCountry(){
        return country;
    }
    public void setProvince(String province){
        this.province = province;
    }
    public String getProvince(){
        return province;
    }
    public void setCity(String city){
        this.city = city;
    }
    public String getCity(){
        return city;
    }
    public void setCounty(String county){
        this.county = county;
    }
    public String getCounty(){
        return county;
    }
    public void setAddress(String address){
        this.address = address;
    }
    public String getAddress(){
        return address;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getHornor() {
        return hornor;
    }

    public void setHornor(String hornor) {
        this.hornor = hornor;
    }

    public long getJumaCoin() {
        return jumaCoin;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getBirthland() {
        return birthland;
    }

    public void setBirthland(String birthland) {
        this.birthland = birthland;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<com.veldazo.juma001.bean.base.Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<com.veldazo.juma001.bean.base.Coupon> couponList) {
        this.couponList = couponList;
    }

    public List<Collection> getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(List<Collection> collectionList) {
        this.collectionList = collectionList;
    }

    public int getIntergralUseCount() {
        return intergralUseCount;
    }

    public void setIntergralUseCount(int intergralUseCount) {
        this.intergralUseCount = intergralUseCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * blance, jumaCoin and intergralUseCount have no access modifier, so classes in this package
     * can change them without going through these setters.
     */
    public int getBlance() {
        return blance;
    }

    public void setBlance(int blance) {
        this.blance = blance;
    }

    public void setJumaCoin(long jumaCoin) {
        this.jumaCoin = jumaCoin;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getVipExp() {
        return vipExp;
    }

    public void setVipExp(int vipExp) {
        this.vipExp = vipExp;
    }


    public int getPwd() {
        return pwd;
    }

    public void setPwd(int pwd) {
        this.pwd = pwd;
    }

    //是否有优惠券信息
    public boolean hasCoupon() {
        // True only for a non-null list with at least one entry; a null list and an empty list
        // both give false.
        if(couponList != null && couponList.size() != 0) {
            return true;
        }
        return false;
    }
    //是否有收藏
    public boolean hasCollections() {
        // Same null-or-empty test as hasCoupon, applied to the collection list.
        if(collectionList != null && collectionList.size() != 0) {
            return true;
        }
        return false;
    }

    public List<Address> getAddressList() {
        return addressList;
    }

    public long getAddressId() {
        return addressId;
    }

    /**
     * Stores the id first, then, only when the list has entries, makes every Address whose id
     * equals it the default and clears the default flag on the rest; chosen flags are left alone.
     * With ids 3, 5 and 7 loaded, setAddressId(5) leaves only 5 as default, while an id matching
     * none clears all three. When the list is null or empty the id is only kept, and a later
     * setAddressList applies it.
     */
    public void setAddressId(long addressId) {
        this.addressId = addressId;
        if(hasAddress()) {
            for(Address address : addressList) {
                if(address.getId() == addressId) {
                    address.setIsDefault(true);
                } else {
                    address.setIsDefault(false);
                }
            }
        }
    }

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes to it show up
     * here. Each entry whose id equals the current addressId becomes both default and chosen, and
     * every other entry loses both flags. The list must be non-null, because the for-each loop
     * dereferences it at once. With addressId still at 0, no entry is marked unless one has id 0.
     */
    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
        for(Address address : this.addressList) {
            if(address.getId() == addressId) {
                address.setIsDefault(true);
                address.setIsChoosed(true);
            } else {
                address.setIsDefault(false);
                 address.setIsChoosed(false);
            }
        }
    }

    /**
     * Linear search that returns the first entry with the given id, or null when the list is null
     * or has no match; a later entry with a duplicate id is never returned.
     */
    public Address getAddressInfo(long id) {
        if(addressList != null) {
            for(Address _address : addressList) {
                if(_address.getId() == id) {
                    return _address;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first entry flagged default, or null. It reads the flags rather than addressId,
     * so it reflects whichever of setAddressId, setAddressList or addNewAddress last changed them.
     */
    public Address getDefaultAddressInfo() {
        if(addressList != null) {
            for(Address _address : addressList) {
                if(_address.isDefault()) {
                    return _address;
                }
            }
        }
        return null;
    }

    /**
     * Appends an address unless one with the same id is already listed, and creates the list on
     * first use. When the new address is flagged default, each listed entry's default flag is
     * reset to whether its id equals the new one. With ids 1 (default) and 2 listed, adding a
     * default id 3 clears 1 and appends 3. Adding a default id 2 instead makes the listed 2 the
     * default and does not add the passed object. addressId itself is not updated.
     */
    public void addNewAddress(Address _address) {
        if(addressList == null) {
            addressList = new ArrayList<>();
        }
        boolean exists = false;
        for(Address address : addressList) {
            if(_address.isDefault()) {
                address.setIsDefault(address.getId() == _address.getId());
            }
            if(address.getId() == _address.getId()) {
                //已存在相同的地址,不再添加
                exists = true;
            }
        }
        // The duplicate check runs only after the loop has visited every entry, so the
        // default-flag updates above reach the whole list even when a match comes early.
        if(!exists) {
            addressList.add(_address);
        }
    }

    /**
     * Moves the chosen flag to the entries whose id matches and clears it on the rest; default
     * flags and addressId are untouched. Unlike setAddressId there is no hasAddress guard, so the
     * list must already be set.
     */
    public void setAddressChoosed(long addressId) {
        for(Address _address : addressList) {
            if(_address.getId()!= addressId) {
                _address.setIsChoosed(false);
            } else {
                _address.setIsChoosed(true);
            }
        }
    }

    /**
     * Guard used by setAddressId; true only for a non-null, non-empty address list.
     */
    public boolean hasAddress() {
        if(addressList != null && addressList.size() != 0) {
            return true;
        }
        return false;
    }
    /**
     * Saves this object through the user DAO from the DBDaoHelper singleton; insertOrReplace
     * overwrites a stored row with the same key rather than adding a second one.
     */
    public void synsLocalUser(){
        DBDaoHelper.getInstance().getDaoSession().getUserDao().insertOrReplace(this);
    }

    /**
     * Only zero means no password has been set; any other value, such as 1 or 2, gives true.
     */
    public boolean hasPassword() {
        if(pwd == 0){
            return false;
        } else {
            return true;
        }
    }

    public String getHeadImgCompress() {
        return headImgCompress;
    }

    public void setHeadImgCompress(String headImgCompress) {
        this.headImgCompress = headImgCompress;
    }

    public String getHeadImgOriginal() {
        return headImgOriginal;
    }

    public void setHeadImgOriginal(String headImgOriginal) {
        this.headImgOriginal = headImgOriginal;
    }

    /**
     * The binding states are kept as int, not boolean; the shown code only stores and returns them
     * and never tests a value.
     */
    public int getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public int getIsBindWx() {
        return isBindWx;
    }

    public void setIsBindWx(int isBindWx) {
        this.isBindWx = isBindWx;
    }
}
