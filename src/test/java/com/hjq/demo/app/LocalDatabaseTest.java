/*
 * Checks that the session held by the running application stores and finds rows in four reward
 * tables. The test inserts rows, reads them back by user id, updates one row and empties one
 * table. Before each read that must come from storage, it clears the session's identity scopes so
 * the query rebuilds the entity from the stored row instead of returning the cached object.
 */
package com.hjq.demo.app;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.ch.DaoSession;
import com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;
import com.yunleipai.yunlei.mygreendao.db.GetGoldBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao;
import com.yunleipai.yunlei.mygreendao.db.TimeGoldBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's session stores and finds each reward table's rows. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Test
    public void sessionInsertsAndQueriesEachTable() {
        // Uses the session the application already holds, so the test exercises the app's own
        // database setup rather than one built here.
        DaoSession session = AppApplication.instance.getSession();

        // Two tiers are stored under different user ids. The query on user "12" must return only
        // the first one, which proves the where clause filters rows instead of returning every
        // row.
        session.getTimeGoldBeanDao().insert(new TimeGoldBean(7, "12", 300, 1, 50));
        session.getTimeGoldBeanDao().insert(new TimeGoldBean(8, "99", 600, 2, 1));
        List<TimeGoldBean> tiers = session.getTimeGoldBeanDao().queryBuilder()
                .where(TimeGoldBeanDao.Properties.UserId.eq("12")).list();
        assertEquals(1, tiers.size());
        assertEquals(7, tiers.get(0).getId());
        assertEquals(300, tiers.get(0).getTime());

        GetGoldBean claimed = new GetGoldBean();
        claimed.setUserId("12");
        claimed.setLogId("log-1");
        claimed.setGold(50);
        claimed.setTime(300L);
        session.getGetGoldBeanDao().insert(claimed);
        // Clearing the identity scopes drops the cached entities, so the query below has to load
        // the row from the table; otherwise the same in-memory object could come back and the
        // checks would prove nothing about the stored columns.
        session.clearAllIdentityScopes();
        // unique() expects at most one match, and only one gold row for user "12" is inserted
        // here.
        GetGoldBean read = session.getGetGoldBeanDao().queryBuilder()
                .where(GetGoldBeanDao.Properties.UserId.eq("12")).unique();
        assertEquals("log-1", read.getLogId());
        assertEquals(300L, read.getTime());

        TimeBean watched = new TimeBean();
        watched.setUserId("12");
        watched.setTime(1L);
        session.getTimeBeanDao().insert(watched);
        // This changes the object that was just inserted, so update() writes to that same row. The
        // re-read after clearing the scopes checks that time moved from 1 to 2 and that the
        // circular time was stored.
        watched.setTime(2L);
        watched.setCircularTime("5");
        session.getTimeBeanDao().update(watched);
        session.clearAllIdentityScopes();
        TimeBean again = session.getTimeBeanDao().queryBuilder()
                .where(TimeBeanDao.Properties.UserId.eq("12")).unique();
        assertEquals(2L, again.getTime());
        assertEquals("5", again.getCircularTime());

        CircularTaskBean task = new CircularTaskBean();
        task.setTime("60");
        task.setStatus("1");
        session.getCircularTaskBeanDao().insert(task);
        // deleteAll() runs right after an insert, so a count of zero shows the table really
        // empties.
        session.getCircularTaskBeanDao().deleteAll();
        assertEquals(0, session.getCircularTaskBeanDao().count());
    }
}
