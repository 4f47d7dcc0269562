/*
 * Lazily created singleton that holds the DaoMaster and DaoSession in static fields. The setters
 * must run before getDaoSession is used, since it otherwise returns null.
 */
package com.veldazo.juma001.bean;

import com.veldazo.juma001.bean.db.DaoMaster;
import com.veldazo.juma001.bean.db.DaoSession;

public class DBDaoHelper {
   private static DBDaoHelper instance;

    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    private DBDaoHelper(){


    }

    public static DBDaoHelper getInstance(){
        if(instance==null){
            instance=new DBDaoHelper();
        }
        return instance;
    }


    private static   DaoMaster getDaoMaster() {
       return daoMaster;
    }

    public void setDaoMaster(DaoMaster daoMaster) {
        DBDaoHelper.daoMaster = daoMaster;
    }

    public   DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Static, unlike setDaoMaster, but it writes the same shared field that getDaoSession returns.
     */
    public static void setDaoSession(DaoSession _daoSession) {
        daoSession = _daoSession;
    }
}
