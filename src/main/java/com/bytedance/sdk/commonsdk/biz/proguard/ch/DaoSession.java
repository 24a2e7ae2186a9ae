/*
 * Builds one DAO per entity type from the master's shared configs and exposes each through a
 * getter. Each config is cloned before its identity scope is set up, so sessions keep separate
 * entity caches and leave the master's templates untouched. The DAOs are then registered by entity
 * class so that AbstractDaoSession's generic methods can route each entity to its DAO.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ch;

import com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;
import com.yunleipai.yunlei.mygreendao.db.CircularTaskBeanDao;
import com.yunleipai.yunlei.mygreendao.db.GetGoldBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeGoldBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; they hold this session's identity scopes.
     */
    private final DaoConfig circularTaskConfig;
    private final DaoConfig getGoldConfig;
    private final DaoConfig timeConfig;
    private final DaoConfig timeGoldConfig;

    private final CircularTaskBeanDao circularTaskBeanDao;
    private final GetGoldBeanDao getGoldBeanDao;
    private final TimeBeanDao timeBeanDao;
    private final TimeGoldBeanDao timeGoldBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Map.get returns null for an unregistered DAO class, which throws here; clone keeps the
        // initialized scope local to this session.
        circularTaskConfig = daoConfigMap.get(CircularTaskBeanDao.class).clone();
        circularTaskConfig.initIdentityScope(type);

        getGoldConfig = daoConfigMap.get(GetGoldBeanDao.class).clone();
        getGoldConfig.initIdentityScope(type);

        timeConfig = daoConfigMap.get(TimeBeanDao.class).clone();
        timeConfig.initIdentityScope(type);

        timeGoldConfig = daoConfigMap.get(TimeGoldBeanDao.class).clone();
        timeGoldConfig.initIdentityScope(type);

        // Each DAO is created only after its config's identity scope has been initialized.
        circularTaskBeanDao = new CircularTaskBeanDao(circularTaskConfig, this);
        getGoldBeanDao = new GetGoldBeanDao(getGoldConfig, this);
        timeBeanDao = new TimeBeanDao(timeConfig, this);
        timeGoldBeanDao = new TimeGoldBeanDao(timeGoldConfig, this);

        // Maps each entity class to its DAO so that AbstractDaoSession's generic insert, load and
        // delete calls can find it.
        registerDao(CircularTaskBean.class, circularTaskBeanDao);
        registerDao(GetGoldBean.class, getGoldBeanDao);
        registerDao(TimeBean.class, timeBeanDao);
        registerDao(TimeGoldBean.class, timeGoldBeanDao);
    }
    
    /**
     * Empties the four caches so that later loads read rows from the database again; entity
     * objects already handed out are not changed.
     */
    public void clearAllIdentityScopes() {
        circularTaskConfig.clearIdentityScope();
        getGoldConfig.clearIdentityScope();
        timeConfig.clearIdentityScope();
        timeGoldConfig.clearIdentityScope();
    }

    public CircularTaskBeanDao getCircularTaskBeanDao() {
        return circularTaskBeanDao;
    }

    public GetGoldBeanDao getGetGoldBeanDao() {
        return getGoldBeanDao;
    }

    public TimeBeanDao getTimeBeanDao() {
        return timeBeanDao;
    }

    public TimeGoldBeanDao getTimeGoldBeanDao() {
        return timeGoldBeanDao;
    }

}
