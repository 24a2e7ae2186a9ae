/*
 * Maps the entity to a seven-column greenDAO table: an autoincrement _id, three nullable TEXT
 * columns and three NOT NULL INTEGER columns held as primitives. createTable and dropTable manage
 * the schema, and the bindValues pair fills statements at index ordinal + 1. readKey and the
 * readEntity pair rebuild entities from cursor offsets. Properties, the CREATE statement, the bind
 * indexes and the cursor offsets all encode one column order and must stay in step.
 */
package com.yunleipai.yunlei.mygreendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.ch.DaoSession;
import com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GET_GOLD_BEAN", in the shape greenDAO's generator gives.
 */
public class GetGoldBeanDao extends AbstractDao<GetGoldBean, Long> {

    /**
     * Must match the quoted table name in the SQL below.
     */
    public static final String TABLENAME = "GET_GOLD_BEAN";

    /**
     * Properties of entity GetGoldBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property LogId = new Property(2, String.class, "logId", false, "LOG_ID");
        /**
         * The primitive int type matches the NOT NULL column, so this value is never null in
         * either direction.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Gold = new Property(4, int.class, "gold", false, "GOLD");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
    }

    public GetGoldBeanDao(DaoConfig config) {
        super(config);
    }

    public GetGoldBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GET_GOLD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"LOG_ID\" TEXT," + // 2: logId
                "\"TYPE\" INTEGER NOT NULL," + // 3: type
                "\"GOLD\" INTEGER NOT NULL," + // 4: gold
                "\"TIME\" INTEGER NOT NULL," + // 5: time
                "\"STATUS\" TEXT);"); // 6: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GET_GOLD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GetGoldBean entity) {
        // Clearing stops values from the previously bound entity lingering where this one has
        // null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves the key as NULL, so SQLite assigns a new autoincrement key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String logId = entity.getLogId();
        if (logId != null) {
            stmt.bindString(3, logId);
        }
        // type, gold and time are primitives, so they are bound every time; a default 0 is written
        // as 0, never as NULL.
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getGold());
        stmt.bindLong(6, entity.getTime());
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GetGoldBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String logId = entity.getLogId();
        if (logId != null) {
            stmt.bindString(3, logId);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getGold());
        stmt.bindLong(6, entity.getTime());
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads relative to offset so the row can sit inside a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GetGoldBean readEntity(Cursor cursor, int offset) {
        // The NOT NULL columns are read with no null check; the nullable TEXT columns map SQL NULL
        // to null.
        return new GetGoldBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logId
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // gold
            cursor.getLong(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // status
        );
    }

    @Override
    public void readEntity(Cursor cursor, GetGoldBean entity, int offset) {
        // Refreshes an existing object in place with the same column mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setGold(cursor.getInt(offset + 4));
        // time is read with getLong. getInt would cut off values above Integer.MAX_VALUE.
        entity.setTime(cursor.getLong(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(GetGoldBean entity, long rowId) {
        // Writes the row id returned by the insert back into the entity, so a later update finds
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GetGoldBean entity) {
        // Tolerates a null entity, unlike hasKey below.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GetGoldBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO set fields on the entity, such as its key after an insert.
        return true;
    }
}
