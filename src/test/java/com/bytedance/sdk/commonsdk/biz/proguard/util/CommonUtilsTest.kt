/*
 * Calls one helper from each group in CommonUtils and checks a fixed result for fixed inputs, all
 * in one Robolectric test because some helpers need the application, its views or its greenDAO
 * session.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import com.bytedance.sdk.commonsdk.biz.proguard.ads.MessageListener
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.hjq.demo.app.AppApplication
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each group of CommonUtils helpers gives its result. */
@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {

    @Test
    fun eachGroupGivesItsResult() {
        // strings, collections, arithmetic and parsing
        assertEquals("a1b2", CommonUtils.concatIntPair("a", 1, "b", 2))
        // Index 2 of four elements, second from the end.
        assertEquals("c", CommonUtils.getBeforeEnd(listOf("a", "b", "c", "d"), 2))
        assertEquals(mapOf("k" to "v"), CommonUtils.singletonMap("k", "v"))
        assertEquals(7f, CommonUtils.linearScale(5f, 2f, 2f, 1f), 0f)
        // The empty JSON object lacks the key "missing", and the expected result is the 3 held in
        // the string.
        assertEquals(3, CommonUtils.optIntParsed("3", JSONObject("{}"), "missing"))
        assertEquals("bcd", CommonUtils.substringTrim("abcdef", 2, 1))
        // unsigned element access and iteration
        assertEquals(255.toUByte(), CommonUtils.invokeByteAt(byteArrayOf(-1), 0) { it })
        // Mixes an unsigned and a signed int: 2 + 3 = 5.
        assertEquals(5, CommonUtils.sumIndex(2u, 3))
        // Both ends are included, so 2 to 4 gives three values.
        assertEquals(listOf(2, 3, 4), CommonUtils.intRange(2, 4).asSequence().toList())
        // views built in code
        assertEquals(42, CommonUtils.createTextView(RuntimeEnvironment.getApplication(), 42).id)
        // messages handed to listeners and SDK callbacks
        var message: String? = null
        CommonUtils.dispatchMap("m", mapOf("a" to 1), object : MessageListener {
            override fun onMessage(text: String) {
                message = text
            }
        })
        // The text is the name followed by the map's toString.
        assertEquals("m{a=1}", message)
        var error: DJXError? = null
        CommonUtils.notifyApiFailure(-1, 500, object : IApiCallback {
            override fun onApiFailure(e: DJXError, target: Any?) {
                error = e
            }
        }, null)
        // The second argument, 500, becomes the error's code.
        assertEquals(500, error!!.code)
        // actions and the watch-time table
        assertEquals("spawn", CommonUtils.createAction("spawn").name)
        val row = TimeBean()
        row.setUserId("9")
        // Inserted through the application's session, the database that queryBuilderOf queries;
        // the count of 1 relies on no other row having user id 9.
        AppApplication.instance.getSession().getTimeBeanDao().insert(row)
        assertEquals(1, CommonUtils.queryBuilderOf(AppApplication.instance)
            .where(TimeBeanDao.Properties.UserId.eq("9")).list().size)
    }
}
