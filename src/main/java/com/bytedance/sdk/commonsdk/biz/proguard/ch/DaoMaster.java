/*
 * Sets up greenDAO persistence for four entity tables at schema version 5. The constructor
 * registers each DAO class, and newSession builds a DaoSession from those registered configs, so
 * registration must happen before any session is made. Static helpers create or drop all four
 * tables in one fixed order. OpenHelper creates the tables when the database is first made, while
 * DevOpenHelper handles any version change by dropping every table and recreating it.
 * newDevSession chains these steps: it opens through DevOpenHelper, wraps the result in a master
 * and returns a session.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ch;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.yunleipai.yunlei.mygreendao.db.CircularTaskBeanDao;
import com.yunleipai.yunlei.mygreendao.db.GetGoldBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeGoldBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helpers; raising it makes existing
     * databases go through onUpgrade, which in DevOpenHelper wipes all four tables.
     */
    public static final int SCHEMA_VERSION = 5;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CircularTaskBeanDao.createTable(db, ifNotExists);
        GetGoldBeanDao.createTable(db, ifNotExists);
        TimeBeanDao.createTable(db, ifNotExists);
        TimeGoldBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // DevOpenHelper.onUpgrade calls this with true, so a table that is already missing does
        // not stop the upgrade.
        CircularTaskBeanDao.dropTable(db, ifExists);
        GetGoldBeanDao.dropTable(db, ifExists);
        TimeBeanDao.dropTable(db, ifExists);
        TimeGoldBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Any schema version change on this path drops all stored data before the session is
        // returned.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase adapter and delegates to
        // the Database constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Every DAO class must be registered here, because DaoSession reads its config from
        // daoConfigMap and calls clone on it, which fails when the entry is absent.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CircularTaskBeanDao.class);
        registerDaoClass(GetGoldBeanDao.class);
        registerDaoClass(TimeBeanDao.class);
        registerDaoClass(TimeGoldBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope caches entities loaded within this session; each call builds a
        // separate session with its own caches.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The helper compares this version with the stored one to decide between onCreate and
            // onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false, because a freshly created database has none of these tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Old and new version numbers are only logged, never checked, so every upgrade loses
            // every row in all four tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
