/*
 * Maps the entity to a four-column greenDAO table: an autoincrement _id, a nullable USER_ID, a NOT
 * NULL INTEGER TIME held as a long, and a nullable CIRCULAR_TIME. createTable and dropTable manage
 * the schema. The bindValues pair writes an entity at index ordinal + 1, and readKey and the
 * readEntity pair read it back from cursor offsets. All of these share one column order.
 */
package com.yunleipai.yunlei.mygreendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.ch.DaoSession;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIME_BEAN", in the shape greenDAO's generator gives.
 */
public class TimeBeanDao extends AbstractDao<TimeBean, Long> {

    /**
     * Must match the quoted table name in the SQL below.
     */
    public static final String TABLENAME = "TIME_BEAN";

    /**
     * Properties of entity TimeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * A primitive long, matching the NOT NULL column, so it is never null.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property CircularTime = new Property(3, String.class, "circularTime", false, "CIRCULAR_TIME");
    }

    public TimeBeanDao(DaoConfig config) {
        super(config);
    }

    public TimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TIME\" INTEGER NOT NULL," + // 2: time
                "\"CIRCULAR_TIME\" TEXT);"); // 3: circularTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeBean entity) {
        // Clearing stops the previous entity's values staying bound where this one has null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays NULL, so SQLite assigns a new autoincrement key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // Always bound because time is primitive; an unset value goes in as 0.
        stmt.bindLong(3, entity.getTime());
        String circularTime = entity.getCircularTime();
        if (circularTime != null) {
            stmt.bindString(4, circularTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeBean entity) {
        // Same bindings for the raw SQLiteStatement path. Both overloads must keep identical
        // indexes.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getTime());
        String circularTime = entity.getCircularTime();
        if (circularTime != null) {
            stmt.bindString(4, circularTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads relative to offset so the row can sit inside a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TimeBean readEntity(Cursor cursor, int offset) {
        // time is read with no null check because its column is NOT NULL; the TEXT columns map SQL
        // NULL to null.
        return new TimeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // circularTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, TimeBean entity, int offset) {
        // Refreshes an existing object in place with the same mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setCircularTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TimeBean entity, long rowId) {
        // Writes the new row id back into the entity, so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TimeBean entity) {
        // Tolerates a null entity, unlike hasKey below, which needs a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TimeBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO set fields on the entity, such as its key after an insert.
        return true;
    }
}
