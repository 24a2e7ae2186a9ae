/*
 * Maps the entity to a five-column greenDAO table: an autoincrement _id key and four nullable TEXT
 * columns. createTable and dropTable manage the schema. The bindValues pair writes an entity into
 * an insert or update statement, and readKey and the readEntity pair rebuild it from cursor rows.
 * Column order is shared by the Properties ordinals, the CREATE statement, the bind indexes
 * (ordinal + 1) and the cursor offsets, so all of them must change together.
 */
package com.yunleipai.yunlei.mygreendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bytedance.sdk.commonsdk.biz.proguard.ch.DaoSession;
import com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CIRCULAR_TASK_BEAN", in the shape greenDAO's generator gives.
 */
public class CircularTaskBeanDao extends AbstractDao<CircularTaskBean, Long> {

    /**
     * Must match the quoted table name in the SQL below.
     */
    public static final String TABLENAME = "CIRCULAR_TASK_BEAN";

    /**
     * Properties of entity CircularTaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set. The column is named _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Num = new Property(2, String.class, "num", false, "NUM");
        public final static Property Gold = new Property(3, String.class, "gold", false, "GOLD");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
    }

    public CircularTaskBeanDao(DaoConfig config) {
        super(config);
    }

    public CircularTaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CIRCULAR_TASK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"NUM\" TEXT," + // 2: num
                "\"GOLD\" TEXT," + // 3: gold
                "\"STATUS\" TEXT);"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CIRCULAR_TASK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CircularTaskBean entity) {
        // The statement is reused across entities. Clearing it stops a value from the previous
        // entity staying bound where this entity has null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, which means NULL, so SQLite assigns the next autoincrement
            // key. AUTOINCREMENT never reuses the keys of deleted rows.
            stmt.bindLong(1, id);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(3, num);
        }
        String gold = entity.getGold();
        if (gold != null) {
            stmt.bindString(4, gold);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CircularTaskBean entity) {
        // Same bindings for the raw SQLiteStatement path. Both overloads must keep identical
        // indexes.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(3, num);
        }
        String gold = entity.getGold();
        if (gold != null) {
            stmt.bindString(4, gold);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset so the row can sit inside a wider cursor, such as a
        // join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CircularTaskBean readEntity(Cursor cursor, int offset) {
        // Each TEXT column keeps SQL NULL as null instead of turning it into an empty string.
        return new CircularTaskBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gold
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // status
        );
    }

    @Override
    public void readEntity(Cursor cursor, CircularTaskBean entity, int offset) {
        // Overwrites every field of an existing object in place, refreshing it from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGold(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(CircularTaskBean entity, long rowId) {
        // Copies the new row id into the entity. For example, inserting an entity with no id that
        // becomes row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CircularTaskBean entity) {
        // Tolerates a null entity, unlike hasKey below, which needs a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CircularTaskBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO it may set fields on the entity, such as the key after an insert.
        return true;
    }
}
