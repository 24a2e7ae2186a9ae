/*
 * Maps TimeGoldBean objects to rows of the TIME_GOLD_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls these hooks on every insert, update, load and key lookup. The column order is kept
 * in several places that must agree: Properties gives each column an ordinal, createTable lays the
 * columns out in that order, the bindValues pair binds at ordinal plus one, and both readEntity
 * forms read at cursor offset plus ordinal. A column change means changing all of them together.
 * The key is the entity's int id, held in the _id column and widened to Long for greenDAO.
 */
package com.yunleipai.yunlei.mygreendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.ch.DaoSession;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIME_GOLD_BEAN", in the shape greenDAO's generator gives.
 */
public class TimeGoldBeanDao extends AbstractDao<TimeGoldBean, Long> {

    public static final String TABLENAME = "TIME_GOLD_BEAN";

    /**
     * Properties of entity TimeGoldBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the _id column; because it is an int, a
         * live entity never has a null key.
         */
        public final static Property Id = new Property(0, int.class, "id", true, "_id");
        /**
         * The only column that may be NULL, so binding and reading handle it apart from the rest.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Time = new Property(2, int.class, "time", false, "TIME");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Gold = new Property(4, int.class, "gold", false, "GOLD");
    }

    public TimeGoldBeanDao(DaoConfig config) {
        super(config);
    }

    public TimeGoldBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IF NOT EXISTS lets this run on a database that already has the table. TIME, TYPE and
        // GOLD are NOT NULL because their fields are primitive ints; USER_ID stays nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_GOLD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TIME\" INTEGER NOT NULL," + // 2: time
                "\"TYPE\" INTEGER NOT NULL," + // 3: type
                "\"GOLD\" INTEGER NOT NULL);"); // 4: gold
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_GOLD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeGoldBean entity) {
        // greenDAO reuses compiled statements across entities, so earlier bindings must go;
        // without this, a null userId would keep the previous entity's string instead of binding
        // NULL.
        stmt.clearBindings();
        // The id is bound on every insert, so the row takes the entity's own id instead of a fresh
        // rowid; an entity still holding 0 is stored under key 0.
        stmt.bindLong(1, entity.getId());
        String userId = entity.getUserId();
        // Skipping the bind leaves parameter 2 cleared, which SQLite stores as NULL.
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getGold());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeGoldBean entity) {
        // Same bindings as the DatabaseStatement form, for greenDAO's path over a raw
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getGold());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; offset shifts it when the entity's
        // columns follow others in a joined row.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TimeGoldBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal: with offset 3, userId comes from cursor
        // column 4 and gold from column 7.
        return new TimeGoldBean( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // time
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4) // gold
        );
    }

    @Override
    public void readEntity(Cursor cursor, TimeGoldBean entity, int offset) {
        // Reloads an entity already held, in place, so existing references see the new row values.
        entity.setId(cursor.getInt(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setGold(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TimeGoldBean entity, long rowId) {
        // The SQLite rowid is narrowed into the int id field, while the full rowId is what
        // greenDAO gets back as the key.
        entity.setId((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(TimeGoldBean entity) {
        // A null entity gives a null key; otherwise the int id is widened to Long to match the
        // DAO's key type.
        return entity != null ? (long) entity.getId() : null;
    }

    @Override
    public boolean hasKey(TimeGoldBean entity) {
        // A primitive id has no unset state, so every entity counts as keyed, and greenDAO's
        // save() therefore always takes the update path.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to write loaded values and new keys back into existing entity objects,
        // as the in-place readEntity and updateKeyAfterInsert do.
        return true;
    }
}
