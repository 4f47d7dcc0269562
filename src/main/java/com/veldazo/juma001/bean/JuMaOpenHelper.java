/*
 * Opens the greenDAO database and upgrades its schema step by step from the stored version.
 */
package com.veldazo.juma001.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.veldazo.juma001.bean.db.DaoMaster;
import com.veldazo.juma001.bean.db.MigrationHelper;
import com.veldazo.juma001.bean.db.bannerDao;
import com.veldazo.juma001.bean.db.bigmealDao;
import com.veldazo.juma001.bean.db.holidayDao;
import com.veldazo.juma001.bean.db.userDao;

public class JuMaOpenHelper extends DaoMaster.OpenHelper {

    public JuMaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // each case falls through so every later migration is applied too
        switch (oldVersion){
            case 1:
            case 2:
                // The true argument makes createTable skip a table that already exists.
                bigmealDao.createTable(db,true);
            case 3:
                bannerDao.createTable(db,true);
                MigrationHelper.getInstance().migrate(db,bigmealDao.class);
            case 4:
                MigrationHelper.getInstance().migrate(db,holidayDao.class);
            case 5:
                MigrationHelper.getInstance().migrate(db,bigmealDao.class);
            case 6:
                MigrationHelper.getInstance().migrate(db,bigmealDao.class);
            case 7:
            case 8:
                MigrationHelper.getInstance().migrate(db,userDao.class);

        }

    }


    public void initDBData(){

    }



}
