/*
 * Holds one session's DAOs for the USER, BIGMEAL, BANNER and HOLIDAY tables. For each DAO the
 * constructor clones the shared config from the map, gives the clone an identity scope of the
 * requested type, builds the DAO on it and registers it under its entity class. The base session's
 * generic entity calls then reach the right DAO, and the getters hand out those same four
 * instances for the life of the session.
 */
package com.veldazo.juma001.bean.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import com.veldazo.juma001.bean.User;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig bigmealDaoConfig;
    private final DaoConfig bannerDaoConfig;
    private final DaoConfig holidayDaoConfig;

    private final userDao userDao;
    private final bigmealDao bigmealDao;
    private final bannerDao bannerDao;
    private final holidayDao holidayDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class, or get returns null and clone throws.
        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map.
        userDaoConfig = daoConfigMap.get(userDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        bigmealDaoConfig = daoConfigMap.get(bigmealDao.class).clone();
        bigmealDaoConfig.initIdentityScope(type);

        bannerDaoConfig = daoConfigMap.get(bannerDao.class).clone();
        bannerDaoConfig.initIdentityScope(type);

        holidayDaoConfig = daoConfigMap.get(holidayDao.class).clone();
        holidayDaoConfig.initIdentityScope(type);

        // The configs must be cloned and scoped before any DAO is built on them, because each DAO
        // keeps the config it is given.
        userDao = new userDao(userDaoConfig, this);
        bigmealDao = new bigmealDao(bigmealDaoConfig, this);
        bannerDao = new bannerDao(bannerDaoConfig, this);
        holidayDao = new holidayDao(holidayDaoConfig, this);

        // Registering maps each entity class to its DAO, which the inherited entity-based methods
        // such as insert and load need to find it.
        registerDao(User.class, userDao);
        registerDao(bigmeal.class, bigmealDao);
        registerDao(banner.class, bannerDao);
        registerDao(holiday.class, holidayDao);
    }
    
    public userDao getUserDao() {
        return userDao;
    }

    public bigmealDao getBigmealDao() {
        return bigmealDao;
    }

    public bannerDao getBannerDao() {
        return bannerDao;
    }

    public holidayDao getHolidayDao() {
        return holidayDao;
    }

}
