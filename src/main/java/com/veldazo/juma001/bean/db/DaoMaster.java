/*
 * The greenDAO master for schema version 9, which knows four DAO classes: userDao, bigmealDao,
 * bannerDao and holidayDao. Its static helpers create or drop all four tables. The abstract
 * OpenHelper creates the tables when a database is first made and leaves onUpgrade to its
 * subclasses. The constructor registers every DAO class, so that the sessions made by newSession
 * share those configurations.
 */
package com.veldazo.juma001.bean.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Changing this number makes SQLiteOpenHelper call the subclass's onUpgrade on existing
     * databases.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set to true, the create statements skip tables that already exist.
        userDao.createTable(db, ifNotExists);
        bigmealDao.createTable(db, ifNotExists);
        bannerDao.createTable(db, ifNotExists);
        holidayDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        userDao.dropTable(db, ifExists);
        bigmealDao.dropTable(db, ifExists);
        bannerDao.dropTable(db, ifExists);
        holidayDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because it does not implement SQLiteOpenHelper.onUpgrade, which each subclass must
     * supply.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a new, empty database.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap. A DAO that is not registered here is not available from
        // sessions.
        registerDaoClass(userDao.class);
        registerDaoClass(bigmealDao.class);
        registerDaoClass(bannerDao.class);
        registerDaoClass(holidayDao.class);
    }

    public DaoSession newSession() {
        // The default session uses the Session identity scope, so within one session an entity
        // loaded twice by key is the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
