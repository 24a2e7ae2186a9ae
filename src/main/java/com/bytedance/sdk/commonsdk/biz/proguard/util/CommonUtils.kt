/*
 * Gathers stateless helpers in one object: string and StringBuilder joins, wrappers that finish a
 * message and pass it to a logging call, small map, list and set fillers, view and layout-param
 * factories, and float and hash arithmetic. Most helpers either return a new String or
 * StringBuilder, or change the builder or collection passed in, so callers own those objects and
 * see each append in place. The only stored data they reach goes through AppApplication's session:
 * queryBuilderOf opens the TimeBean query, and takeBackLastSecond reads the signed-in user's first
 * row, lowers one counter by one and writes the row back.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.msdk.api.dq.d
import com.bytedance.msdk.api.ox_2
import com.bytedance.msdk.core.dq_2
import com.bytedance.msdk.core.no.no
import com.bytedance.msdk.dq.s.ox
import com.bytedance.msdk.dq.s.s
import com.bytedance.msdk.ia.fw
import com.bytedance.msdk.s.p
import com.bytedance.sdk.commonsdk.biz.proguard.action.Action
import com.bytedance.sdk.commonsdk.biz.proguard.ads.MessageListener
import com.bytedance.sdk.commonsdk.biz.proguard.log.Logger
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean
import com.bytedance.sdk.component.adexpress.dynamic.ox.ia
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.net.api.ErrCode
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.bytedance.sdk.dp.proguard.az.h
import com.bytedance.sdk.dp.utils.LG
import com.bytedance.sdk.dp.utils.r
import com.bytedance.sdk.gromore.dq.dq.p.iw
import com.bytedance.sdk.openadsdk.core.ir.ce
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog
import com.bytedance.vcloud.cacheModule.utils.CmLog
import com.czhj.sdk.common.utils.RomUtils
import com.czhj.sdk.logger.SigmobLog
import com.hjq.demo.app.AppApplication
import com.yunleipai.yunlei.mygreendao.db.TimeBeanDao
import com.sigmob.sdk.mraid2.c
import com.ss.texturerender.TextureRenderLog
import com.ss.ttvideoengine.configcenter.IEngineConfig
import com.ss.ttvideoengine.log.IVideoEventLogger
import com.ss.ttvideoengine.utils.TTVideoEngineLog
import com.tencent.open.utils.k
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils.TPDLProxyLog
import com.umeng.commonsdk.debug.UMLogUtils

import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

import kotlin.ranges.IntRange

import org.greenrobot.greendao.query.QueryBuilder
import org.json.JSONObject

/**
 * Holds no fields, so the helpers share no state with each other beyond what callers pass in or
 * what the application session holds.
 */
object CommonUtils {
    /**
     * Seeding the builder with value1 sizes it to value1's length plus 16, and the builder is
     * returned open so the caller can keep appending.
     */
    fun concatToBuilder(value1: String, value2: String): StringBuilder {
        val b = StringBuilder(value1)
        b.append(value2)
        return b
    }

    /**
     * The Int is written in decimal by concatenation: ("page", 3, "/") gives "page3/".
     */
    fun concatIntSuffix(value1: String, value2: Int, suffix: String): String {
        return value1 + value2 + suffix
    }

    /**
     * ("w=", 10, ",h=", 20) gives "w=10,h=20".
     */
    fun concatIntPair(value1: String, value2: Int, value3: String, value4: Int): String {
        return value1 + value2 + value3 + value4
    }

    /**
     * Gives the same text as concatToBuilder but starts from a default-capacity builder, which may
     * grow on the first append.
     */
    fun concatNewBuilder(value1: String, value2: String): StringBuilder {
        val b = StringBuilder()
        b.append(value1)
        b.append(value2)
        return b
    }

    /**
     * The Long is appended in decimal: ("t=", 1500L, "ms") leaves "t=1500ms" in the returned
     * builder.
     */
    fun concatNewBuilderLong(value1: String, value2: Long, value3: String): StringBuilder {
        val b = StringBuilder()
        b.append(value1)
        b.append(value2)
        b.append(value3)
        return b
    }

    fun concatToBuilderLong(value1: String, value2: Long, value3: String): StringBuilder {
        val b = StringBuilder(value1)
        b.append(value2)
        b.append(value3)
        return b
    }

    /**
     * The text comes from toString on the quotient, so its form follows the type that r.a().c()
     * divided by divisor produces.
     */
    fun scaledCacheValue(divisor: Long): String {
        return (r.a().c() / divisor).toString()
    }

    /**
     * Changes the caller's builder before logging, so the appended value stays in b after the
     * call.
     */
    fun logSigmob(b: StringBuilder, value: String) {
        b.append(value)
        SigmobLog.i(b.toString())
    }

    /**
     * Returns the whole builder text, including whatever the caller put in b before the view's
     * toString was added.
     */
    fun appendExceptionLabel(view: RecyclerView, b: StringBuilder): String {
        b.append(view.toString())
        return b.toString()
    }

    /**
     * Takes the other RecyclerView type and appends the result of view.dq().
     */
    fun appendRecyclerState(view: com.bytedance.sdk.component.widget.recycler.RecyclerView, b: StringBuilder): String {
        b.append(view.dq())
        return b.toString()
    }

    /**
     * error only selects the message through ErrCode.msg, while code becomes the error's code, so
     * the two numbers can differ; target is passed to onApiFailure unchanged.
     */
    fun notifyApiFailure(error: Int, code: Int, callback: IApiCallback, target: Any?) {
        val errorObj = DJXError.build(code, ErrCode.msg(error))
        callback.onApiFailure(errorObj, target)
    }

    /**
     * HashMap.put replaces any value already stored under key.
     */
    fun putValue(`object`: h, map: HashMap<String, Any?>, key: String) {
        map.put(key, `object`.J())
    }

    fun putNested(`object`: h, map: HashMap<String, Any?>, key: String) {
        map.put(key, `object`.aj().i())
    }

    /**
     * Stores source under key and returns fallback unchanged, so a put and a result fit in one
     * expression: (5, map, 1, 9) leaves map[1] = 5 and returns 9.
     */
    fun putIntegerKey(source: Int, target: HashMap<Int, Int>, key: Int, fallback: Int): Int {
        target.put(key, source)
        return fallback
    }

    /**
     * Chains two a(...) calls on the builder, the first pairing key with object.M(), and returns
     * whatever the second call returns.
     */
    fun putChain(`object`: h, builder: com.bytedance.sdk.dp.proguard.ao.a, key: String, value: String, suffix: String): com.bytedance.sdk.dp.proguard.ao.a {
        return builder.a(key, `object`.M()).a(value, suffix)
    }

    /**
     * StringBuilder.replace clamps end to the current length and throws when start is negative or
     * past end; "abcd" with (1, 3, "X", '!') gives "aXd!".
     */
    fun replaceAppendChar(b: StringBuilder, start: Int, end: Int, value: String, ch: Char): String {
        return b.replace(start, end, value).append(ch).toString()
    }

    fun concatToBuilder3(value1: String, value2: String, value3: String): StringBuilder {
        val b = StringBuilder(value1)
        b.append(value2)
        b.append(value3)
        return b
    }

    fun concatNewBuilder3(value1: String, value2: String, value3: String): StringBuilder {
        val b = StringBuilder()
        b.append(value1)
        b.append(value2)
        b.append(value3)
        return b
    }

    /**
     * Joins the five strings in argument order, starting from a builder sized by value1.
     */
    fun concatToBuilder5(value1: String, value2: String, value3: String, value4: String, value5: String): StringBuilder {
        val b = StringBuilder(value1)
        b.append(value2)
        b.append(value3)
        b.append(value4)
        b.append(value5)
        return b
    }

    fun concatNewBuilder5(value1: String, value2: String, value3: String, value4: String, value5: String): StringBuilder {
        val b = StringBuilder()
        b.append(value1)
        b.append(value2)
        b.append(value3)
        b.append(value4)
        b.append(value5)
        return b
    }

    /**
     * A File renders as its path, so ("f=", File("/a/b")) gives "f=/a/b".
     */
    fun concatFile(prefix: String, file: File): String {
        return prefix + file
    }

    /**
     * The Uri joins through its toString form.
     */
    fun concatUri(prefix: String, uri: Uri): String {
        return prefix + uri
    }

    fun concatLong(prefix: String, value: Long): String {
        return prefix + value
    }

    fun concatTriple(part1: String, part2: String, part3: String): String {
        return part1 + part2 + part3
    }

    fun concatFourString(part1: String, part2: String, part3: String, part4: String): String {
        return part1 + part2 + part3 + part4
    }

    fun concatFiveString(part1: String, part2: String, part3: String, part4: String, part5: String): String {
        return part1 + part2 + part3 + part4 + part5
    }

    fun concatStringsInt(part1: String, part2: String, part3: Int): String {
        return part1 + part2 + part3
    }

    /**
     * Returns the finished string rather than the builder, unlike concatToBuilder3.
     */
    fun concatBuilderTriple(part1: String, part2: String, part3: String): String {
        val b = StringBuilder(part1)
        b.append(part2)
        b.append(part3)
        return b.toString()
    }

    fun concatBuilderIntString(part1: String, part2: Int, part3: String): StringBuilder {
        val b = StringBuilder(part1)
        b.append(part2)
        b.append(part3)
        return b
    }

    /**
     * Alternates strings and ints: ("x", 1, "y", 2, "z") gives "x1y2z".
     */
    fun concatBuilderFive(part1: String, part2: Int, part3: String, part4: Int, part5: String): StringBuilder {
        val b = StringBuilder(part1)
        b.append(part2)
        b.append(part3)
        b.append(part4)
        b.append(part5)
        return b
    }

    fun concatBuilderPair(part1: String, part2: String): String {
        val b = StringBuilder(part1)
        b.append(part2)
        return b.toString()
    }

    fun concatNewBuilderIntString(part1: String, part2: Int, part3: String): StringBuilder {
        val b = StringBuilder()
        b.append(part1)
        b.append(part2)
        b.append(part3)
        return b
    }

    fun concatNewBuilderFive(part1: String, part2: Int, part3: String, part4: Int, part5: String): StringBuilder {
        val b = StringBuilder()
        b.append(part1)
        b.append(part2)
        b.append(part3)
        b.append(part4)
        b.append(part5)
        return b
    }

    /**
     * Encodes the bytes returned by k.j(algorithm) with value as the android.util.Base64 flags,
     * where NO_WRAP leaves out the line breaks that DEFAULT adds. It then copies all of b, earlier
     * contents included, into target.
     */
    fun appendBase64(algorithm: String, value: Int, b: StringBuilder, target: StringBuffer) {
        b.append(Base64.encodeToString(k.j(algorithm), value))
        target.append(b.toString())
    }

    /**
     * Uses the runtime class of the boxed number, so an Int argument appends "java.lang.Integer"
     * and a Double appends "java.lang.Double".
     */
    fun appendClassName(value: Number, b: StringBuilder, suffix: String): String {
        b.append(value.javaClass.getName())
        b.append(suffix)
        return b.toString()
    }

    /**
     * getAndIncrement appends the counter's old value and leaves it one higher: at 5 it appends
     * "5" and stores 6. Concurrent callers each get a different number.
     */
    fun appendNextId(value: AtomicInteger, b: StringBuilder): String {
        b.append(value.getAndIncrement())
        return b.toString()
    }

    /**
     * Appends in argument order without building a string, so the caller keeps control of b.
     */
    fun appendThree(b: StringBuilder, part1: String, part2: String, part3: String) {
        b.append(part1)
        b.append(part2)
        b.append(part3)
    }

    fun appendFour(b: StringBuilder, part1: String, part2: String, part3: String, part4: String) {
        b.append(part1)
        b.append(part2)
        b.append(part3)
        b.append(part4)
    }

    /**
     * Appends int, string, int, string in that order: (3, "x", 4, "y") adds "3x4y".
     */
    fun appendFive(b: StringBuilder, part1: Int, part2: String, part3: Int, part4: String) {
        b.append(part1)
        b.append(part2)
        b.append(part3)
        b.append(part4)
    }

    /**
     * The byte is read as unsigned before it reaches block, so a stored -1 arrives as UByte 255;
     * an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    fun invokeByteAt(value: ByteArray, index: Int, block: Function1<Any?, Any?>): Any? {
        return block.invoke(value[index].toUByte())
    }

    /**
     * A stored short of -1 reaches block as UShort 65535.
     */
    fun invokeShortAt(value: ShortArray, index: Int, block: Function1<Any?, Any?>): Any? {
        return block.invoke(value[index].toUShort())
    }

    /**
     * A stored int of -1 reaches block as UInt 4294967295.
     */
    fun invokeIntAt(value: IntArray, index: Int, block: Function1<Any?, Any?>): Any? {
        return block.invoke(value[index].toUInt())
    }

    /**
     * A stored long of -1 reaches block as ULong 18446744073709551615.
     */
    fun invokeLongAt(value: LongArray, index: Int, block: Function1<Any?, Any?>): Any? {
        return block.invoke(value[index].toULong())
    }

    /**
     * Passes the char itself with no unsigned conversion; an index out of range throws an
     * IndexOutOfBoundsException.
     */
    fun invokeCharAt(value: CharSequence, index: Int, block: Function1<Char, Any?>): Any? {
        return block.invoke(value.get(index))
    }

    /**
     * Every call starts a new pass over value.
     */
    fun <T> iteratorOfIterable(value: Iterable<T>, receiver: String, block: Function1<*, *>, transformName: String): Iterator<T> {
        return value.iterator()
    }

    /**
     * A sequence limited to one iteration throws IllegalStateException when iterator() is called
     * on it a second time.
     */
    fun iteratorOfSequence(value: Sequence<*>, receiver: String, block: Function1<*, *>, transformName: String): Iterator<*> {
        return value.iterator()
    }

    fun lengthChecked(value: CharSequence, receiver: String, block: Function1<*, *>, transformName: String): Int {
        return value.length
    }

    /**
     * Builds the error from the three values and reports it at once through onError.
     */
    fun notifyUiError(code: Int, message: String?, detail: String?, listener: IUiListener) {
        val uiError = UiError(code, message, detail)
        listener.onError(uiError)
    }

    fun appendIntString(b: StringBuilder, value: Int, suffix: String): String {
        b.append(value)
        b.append(suffix)
        return b.toString()
    }

    /**
     * The chars are appended as characters, not as codes: ("id", 'a', 'b') adds "idab".
     */
    fun appendStringTwoChars(b: StringBuilder, prefix: String, first: Char, second: Char): String {
        b.append(prefix)
        b.append(first)
        b.append(second)
        return b.toString()
    }

    /**
     * The map renders through its toString, so "ev" with {k=v} sends "ev{k=v}".
     */
    fun dispatchMap(message: String, map: Map<*, *>, listener: MessageListener) {
        listener.onMessage(message + map)
    }

    /**
     * JSONObject.toString gives compact JSON, so "p:" plus {"a":1} plus ";" sends p:{"a":1};.
     */
    fun dispatchJson(message: String, json: JSONObject, suffix: String, target: c) {
        target.a(message + json + suffix)
    }

    /**
     * formatArgs is passed as the log tag and the builder text as the message; b keeps the
     * appended value after the call.
     */
    fun logInfoBuilder(b: StringBuilder, value: String, formatArgs: String) {
        b.append(value)
        Log.i(formatArgs, b.toString())
    }

    /**
     * The Boolean appends as "true" or "false".
     */
    fun logDebugBoolean(b: StringBuilder, value: Boolean, formatArgs: String) {
        b.append(value)
        LG.d(formatArgs, b.toString())
    }

    /**
     * The map's toString form, such as "{a=1, b=2}", is appended before logging.
     */
    fun logMapDebug(value: HashMap<*, *>, b: StringBuilder, formatArgs: String) {
        b.append(value.toString())
        LG.d(formatArgs, b.toString())
    }

    /**
     * Integer.toHexString reads the int as unsigned: 255 gives "ff" and -1 gives "ffffffff".
     */
    fun logHexInt(radix: Int, b: StringBuilder, formatArgs: String) {
        b.append(Integer.toHexString(radix))
        com.kwad.sdk.core.d.c.d(formatArgs, b.toString())
    }

    /**
     * A null exception message appends as "null".
     */
    fun logExceptionTencent(e: Exception, b: StringBuilder, formatArgs: String) {
        b.append(e.message)
        com.tencent.mm.opensdk.utils.Log.e(formatArgs, b.toString())
    }

    fun logDebugInt(b: StringBuilder, value: Int, formatArgs: String) {
        b.append(value)
        TTVideoEngineLog.d(formatArgs, b.toString())
    }

    fun logInfoInt(b: StringBuilder, value: Int, formatArgs: String) {
        // Same pattern as logDebugInt, at info level.
        b.append(value)
        TTVideoEngineLog.i(formatArgs, b.toString())
    }

    fun logDqBuilder(b: StringBuilder, value: String, formatArgs: String) {
        b.append(value)
        ox.dq(formatArgs, b.toString())
    }

    fun logInfoAppended(b: StringBuilder, value: String, formatArgs: String) {
        b.append(value)
        TTVideoEngineLog.i(formatArgs, b.toString())
    }

    fun logDebugBuilder(b: StringBuilder, value: String, formatArgs: String) {
        b.append(value)
        TTVideoEngineLog.d(formatArgs, b.toString())
    }

    /**
     * Builds a new message instead of changing a caller's builder.
     */
    fun logBoolean(prefix: String, value: Boolean, formatArgs: String) {
        val b = StringBuilder(prefix).append(value).toString()
        com.kwad.sdk.core.d.c.d(formatArgs, b)
    }

    /**
     * The throwable adds only its toString, its class name and message, because it is joined into
     * the text rather than passed as the throwable argument, so no stack trace is logged.
     */
    fun logThrowable(message: String, throwable: Throwable, formatArgs: String) {
        Log.e(formatArgs, message + throwable)
    }

    /**
     * level goes first to TextureRenderLog.i, ahead of the tag and the message.
     */
    fun logTextureInfo(message: String, value: Int, level: Int, formatArgs: String) {
        TextureRenderLog.i(level, formatArgs, message + value)
    }

    /**
     * Logs the link error's message at warning level; a null message appends "null".
     */
    fun logLinkWarning(e: UnsatisfiedLinkError, b: StringBuilder, formatArgs: String) {
        b.append(e.message)
        CmLog.w(formatArgs, b.toString())
    }

    fun logMediationInfo(message: String, map: Map<*, *>) {
        MediationApiLog.i(message + map)
    }

    fun logException(message: String, e: Exception, formatArgs: String) {
        Log.e(formatArgs, message + e)
    }

    /**
     * Appends the result of UMLogUtils.makeUrl(url) and returns the whole builder text.
     */
    fun appendUrl(url: String, b: StringBuilder): String {
        val result = UMLogUtils.makeUrl(url)
        b.append(result)
        return b.toString()
    }

    fun logMapInfo(message: String, map: Map<*, *>) {
        Logger.log(message + map)
    }

    /**
     * TPDLProxyLog.e receives formatArgs, level, formatArgs2 and then the message, in that order,
     * and the throwable adds its toString.
     */
    fun logProxyError(e: Throwable, b: StringBuilder, formatArgs: String, level: Int, formatArgs2: String) {
        b.append(e.toString())
        TPDLProxyLog.e(formatArgs, level, formatArgs2, b.toString())
    }

    fun logDebugConcat(prefix: String, value: String, formatArgs: String) {
        TTVideoEngineLog.d(formatArgs, prefix + value)
    }

    fun logConcat(prefix: String, value: String) {
        Logger.log(prefix + value)
    }

    /**
     * Logs first and then returns level unchanged, so the call can sit inside an expression.
     */
    fun logIntResult(message: String, value: Int, level: Int): Int {
        Logger.log(message + value)
        return level
    }

    fun logInfoConcat(message: String, value: Int, formatArgs: String) {
        TTVideoEngineLog.i(formatArgs, message + value)
    }

    /**
     * ("a", 1, "b", 2) logs "a1b2".
     */
    fun logErrorConcat(message: String, value: Int, message2: String, level: Int, formatArgs: String) {
        TTVideoEngineLog.e(formatArgs, message + value + message2 + level)
    }

    fun logConcatKwad(prefix: String, value: String, formatArgs: String) {
        com.kwad.sdk.core.d.c.d(formatArgs, prefix + value)
    }

    /**
     * A null Boolean joins as "null".
     */
    fun logBoxedBoolean(message: String, value: Boolean?) {
        Logger.log(message + value)
    }

    fun logInfoConcatPair(prefix: String, value: String, formatArgs: String) {
        TTVideoEngineLog.i(formatArgs, prefix + value)
    }

    /**
     * Adds a new iw built from object rather than object itself.
     */
    fun addWrapper(`object`: ox_2, target: ArrayList<Any?>) {
        target.add(iw(`object`))
    }

    /**
     * Adds the value returned by r.a(first, value).
     */
    fun addPair(first: String, value: String, target: MutableList<Any?>) {
        target.add(com.bytedance.sdk.dp.proguard.az.r.a(first, value))
    }

    /**
     * Keeps order and duplicates: "a", "b", "a", "c" grow the list by four.
     */
    fun addAllStrings(list: ArrayList<in String>, value: String, level: String, level2: String, message: String) {
        list.add(value)
        list.add(level)
        list.add(level2)
        list.add(message)
    }

    /**
     * Duplicates collapse: "a", "b", "a", "c" add at most three entries.
     */
    fun addAllToSet(set: HashSet<in String>, value: String, level: String, level2: String, message: String) {
        set.add(value)
        set.add(level)
        set.add(level2)
        set.add(message)
    }

    /**
     * (3, 1, 2, 5) gives (3 - 1) * 2 + 5 = 9.
     */
    fun linearScale(factor: Float, width: Float, offset: Float, scale: Float): Float {
        return (factor - width) * offset + scale
    }

    /**
     * (7, 1, 2, 5) gives (7 - 1) / 2 + 5 = 8. A zero level yields Infinity or NaN instead of
     * throwing, as float division does.
     */
    fun linearScaleDivide(value: Float, width: Float, level: Float, message: Float): Float {
        return (value - width) / level + message
    }

    /**
     * Color.parseColor reads "#RRGGBB", "#AARRGGBB" or a named color and throws
     * IllegalArgumentException otherwise. textSize is passed as the unit of setTextSize and value
     * as the size, so (TypedValue.COMPLEX_UNIT_SP, 14f) sets 14sp.
     */
    fun styleTextView(view: TextView, truncate: TextUtils.TruncateAt, maxLines: Int, textColor: String, textSize: Int, value: Float) {
        view.ellipsize = truncate
        view.maxLines = maxLines
        view.setTextColor(Color.parseColor(textColor))
        view.setTextSize(textSize, value)
    }

    /**
     * Colors the drawable and then returns ce.ox(context, value), whose result does not come from
     * the drawable.
     */
    fun applyBackgroundColor(color: String, drawable: GradientDrawable, context: Context, value: Float): Int {
        drawable.setColor(Color.parseColor(color))
        return ce.ox(context, value)
    }

    /**
     * unit picks the conversion: COMPLEX_UNIT_DIP with 8f on a screen of density 2.0 gives 16f
     * pixels, while COMPLEX_UNIT_PX returns value unchanged.
     */
    fun dpToPx(context: Context, unit: Int, value: Float): Float {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics())
    }

    /**
     * Appends putString.b() and then log, leaving bundle open for more appends.
     */
    fun appendSource(putString: com.bytedance.msdk.d.s, bundle: StringBuilder, log: String) {
        bundle.append(putString.b())
        bundle.append(log)
    }

    /**
     * Appends s.dq(intent) and then singleTask to the builder.
     */
    fun appendSourced(intent: String, launchMode: StringBuilder, singleTask: String) {
        launchMode.append(s.dq(intent))
        launchMode.append(singleTask)
    }

    /**
     * The builder is complete before ox.p receives it with tag, and it keeps the appended text
     * afterwards.
     */
    fun appendEncodedAndLog(taskSource: String, encoder: StringBuilder, value: String, tag: String) {
        encoder.append(s.dq(taskSource))
        encoder.append(value)
        ox.p(tag, encoder.toString())
    }

    fun appendLongString(b: StringBuilder, value: Long, suffix: String): String {
        b.append(value)
        b.append(suffix)
        return b.toString()
    }

    /**
     * (12L, 's') adds "12s".
     */
    fun appendLongChar(b: StringBuilder, value: Long, ch: Char): String {
        b.append(value)
        b.append(ch)
        return b.toString()
    }

    fun appendIntChar(b: StringBuilder, value: Int, ch: Char): String {
        b.append(value)
        b.append(ch)
        return b.toString()
    }

    fun appendStringChar(b: StringBuilder, text: String, ch: Char): String {
        b.append(text)
        b.append(ch)
        return b.toString()
    }

    fun appendStringPair(b: StringBuilder, first: String, second: String): String {
        b.append(first)
        b.append(second)
        return b.toString()
    }

    fun appendStringTriple(b: StringBuilder, first: String, second: String, third: String): String {
        b.append(first)
        b.append(second)
        b.append(third)
        return b.toString()
    }

    fun appendStringFour(b: StringBuilder, first: String, second: String, third: String, fourth: String): String {
        b.append(first)
        b.append(second)
        b.append(third)
        b.append(fourth)
        return b.toString()
    }

    /**
     * true with ',' adds "true,".
     */
    fun appendBoolChar(b: StringBuilder, value: Boolean, ch: Char): String {
        b.append(value)
        b.append(ch)
        return b.toString()
    }

    /**
     * Appends first and second but returns entry.value, not the builder text, and a null value
     * comes back as null.
     */
    fun appendEntryValue(b: StringBuilder, first: String, second: String, entry: Map.Entry<*, *>): Any? {
        b.append(first)
        b.append(second)
        return entry.value
    }

    /**
     * Leaves the result in b without returning it.
     */
    fun appendWithChar(b: StringBuilder, prefix: String, ch: Char, suffix: String) {
        b.append(prefix)
        b.append(ch)
        b.append(suffix)
    }

    /**
     * Uses the same unsigned hex form as logHexInt, returned instead of logged.
     */
    fun appendHex(value: Int, b: StringBuilder): String {
        b.append(Integer.toHexString(value))
        return b.toString()
    }

    /**
     * A null message appends "null".
     */
    fun appendMessage(e: Throwable, b: StringBuilder): String {
        b.append(e.message)
        return b.toString()
    }

    /**
     * substring(start) keeps the text from start to its end: ("hello", 2) adds "llo". A start
     * beyond the length throws StringIndexOutOfBoundsException.
     */
    fun appendSubstring(text: String, start: Int, b: StringBuilder): String {
        val substring = text.substring(start)
        b.append(substring)
        return b.toString()
    }

    fun concatInt(prefix: String, value: Int): String {
        return prefix + value
    }

    fun concatIntWith(value: String, i: Int, b: String): String {
        return StringBuilder(value).append(i).append(b).toString()
    }

    fun concatIntBuilder(first: String, value: Int): String {
        return StringBuilder(first).append(value).toString()
    }

    /**
     * The fragment joins through its toString form.
     */
    fun concatFragment(prefix: String, value: Fragment, level: String): String {
        return prefix + value + level
    }

    /**
     * Overload of concatFile that adds scene after the file's path.
     */
    fun concatFile(value: String, file: File, scene: String): String {
        return StringBuilder(value).append(file).append(scene).toString()
    }

    /**
     * (3, "L") gives "3L".
     */
    fun concatIntFirst(first: Int, swipeType: String): String {
        return first.toString() + swipeType
    }

    fun concatPair(prefix: String, value: String): String {
        return prefix + value
    }

    fun concatChar(prefix: String, value: Char): String {
        return prefix + value
    }

    /**
     * message is the rule verb and level2 its anchor, as in RelativeLayout.addRule(verb, subject);
     * value and level become the width and height.
     */
    fun createRelativeParams(value: Int, level: Int, message: Int, level2: Int): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(value, level)
        params.addRule(message, level2)
        return params
    }

    /**
     * The one-argument addRule sets the verb to true, as for CENTER_IN_PARENT.
     */
    fun createRelativeParamsOneRule(value: Int, level: Int, message: Int): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(value, level)
        params.addRule(message)
        return params
    }

    /**
     * Both verbs are set to true, and passing the same verb twice sets it again.
     */
    fun createRelativeParamsTwoRules(value: Int, level: Int, message: Int, level2: Int): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(value, level)
        params.addRule(message)
        params.addRule(level2)
        return params
    }

    /**
     * Sets the view's id as a side effect and returns params sized level by message that are not
     * yet attached to the view.
     */
    fun createLinearParams(`object`: TextView, value: Int, level: Int, message: Int): LinearLayout.LayoutParams {
        `object`.setId(value)
        return LinearLayout.LayoutParams(level, message)
    }

    /**
     * Each factory gives its new view the id value, which RelativeLayout rules and findViewById
     * use to find it.
     */
    fun createTextView(context: Context, value: Int): TextView {
        val textView = TextView(context)
        textView.setId(value)
        return textView
    }

    fun createImageView(context: Context, value: Int): ImageView {
        val imageView = ImageView(context)
        imageView.setId(value)
        return imageView
    }

    fun createRelativeLayout(context: Context, value: Int): RelativeLayout {
        val relativeLayout = RelativeLayout(context)
        relativeLayout.setId(value)
        return relativeLayout
    }

    fun createLinearLayout(context: Context, value: Int): LinearLayout {
        val linearLayout = LinearLayout(context)
        linearLayout.setId(value)
        return linearLayout
    }

    /**
     * Any list already stored under value is replaced and dropped, and the caller gets the new
     * empty list to fill.
     */
    fun putNewListInMap(map: MutableMap<Any?, ArrayList<Any?>>, value: Any?): ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        map.put(value, arrayList)
        return arrayList
    }

    /**
     * Putting an existing key again into a LinkedHashMap keeps its place in the order while the
     * list is replaced.
     */
    fun putNewList(map: LinkedHashMap<Any?, ArrayList<Any?>>, value: Any?): ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        map.put(value, arrayList)
        return arrayList
    }

    fun putIntegerKeyAlt(source: Int, target: HashMap<Int, Int>, key: Int, fallback: Int): Int {
        target.put(key, source)
        return fallback
    }

    /**
     * String.hashCode feeds the mix and Int overflow wraps: "a" (97) with value 0 and level 31
     * gives 3007.
     */
    fun hashMix(text: String, value: Int, level: Int): Int {
        val hashCode = text.hashCode()
        return (hashCode + value) * level
    }

    /**
     * List.hashCode depends on the elements in order, and an empty list hashes to 1, so (empty, 0,
     * 31) gives 31.
     */
    fun hashList(list: List<*>, value: Int, level: Int): Int {
        val hashCode = list.hashCode()
        return (hashCode + value) * level
    }

    /**
     * toInt keeps the bits, so UInt 4294967295 becomes -1 before value is added.
     */
    fun sumIndex(base: UInt, value: Int): Int {
        return base.toInt() + value
    }

    /**
     * restoreToCount pops every save above count value, so the canvas returns to the state saved
     * at that count.
     */
    fun restoreCanvas(marker: Int, view: Canvas, value: Int, level: Int) {
        view.restoreToCount(value)
    }

    /**
     * The trace is taken inside this method, so its frames include this helper and its caller;
     * calling getStackTrace elsewhere would change the frames fw.dq receives.
     */
    fun checkStackDq(): Boolean {
        return fw.dq(Thread.currentThread().getStackTrace())
    }

    fun checkStackD(): Boolean {
        return fw.d(Thread.currentThread().getStackTrace())
    }

    /**
     * The trace is taken here as in checkStackDq, so this frame is among those passed.
     */
    fun stackTraceNameDq(): String {
        return com.bytedance.msdk.ia.r.dq(Thread.currentThread().getStackTrace())
    }

    fun stackTraceName(): String {
        return com.bytedance.msdk.ia.r.d(Thread.currentThread().getStackTrace())
    }

    /**
     * text.toInt() runs before the lookup, so non-numeric text throws NumberFormatException even
     * when level exists. With level missing and text "7", the result is 7.
     */
    fun optIntParsed(text: String, value: JSONObject, level: String): Int {
        val optInt = value.optInt(level, text.toInt())
        return optInt
    }

    /**
     * String.equals returns true only when the value from RomUtils.RomInfo.a is a String with the
     * same characters, in the same case.
     */
    fun isRomName(name: String): Boolean {
        val romInfo = RomUtils.RomInfo.a(RomUtils.getRomInfo())
        return name.equals(romInfo)
    }

    fun getFromEnd(list: List<*>, value: Int): Any? {
        // Adding value to the size counts from the end when value is negative: size 5 with -1
        // reads index 4. A result outside 0 until size throws IndexOutOfBoundsException.
        val size = list.size + value
        return list.get(size)
    }

    @JvmStatic
    fun getBeforeEnd(list: List<*>, value: Int): Any? {
        // Subtracts value from the size: size 5 with 1 reads index 4, while 0 reads index 5 and
        // throws.
        val size = list.size - value
        return list.get(size)
    }

    /**
     * Reads the int option stored under value and records it as a feature named message on the
     * logger.
     */
    fun addIntFeature(config: IEngineConfig, value: Int, level: IVideoEventLogger, message: String) {
        val intOption = config.getIntOption(value)
        level.addFeature(message, intOption)
    }

    @JvmStatic
    fun newBuilderWith(text: String): StringBuilder {
        val b = StringBuilder()
        b.append(text)
        return b
    }

    /**
     * capacity only reserves room; a negative capacity throws NegativeArraySizeException.
     */
    fun newBuilderCapacity(capacity: Int, value: String): StringBuilder {
        val b = StringBuilder(capacity)
        b.append(value)
        return b
    }

    fun fileExists(path: String): Boolean {
        return File(path).exists()
    }

    fun fetchBaiduValue(baiduNative: String): Any? {
        return com.baidu.mobads.sdk.internal.c.a().a(baiduNative).a()
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null type matches a null actual type.
     */
    fun typeEquals(view: ia, type: String): Boolean {
        val actualType = view.o().getType()
        return TextUtils.equals(actualType, type)
    }

    /**
     * Runs iw.dq with the first five arguments, then ox_2.dq with the context from dq_2, callback
     * and params; the second call starts only after the first returns.
     */
    fun dispatchInit(style: p, param: d, slot: no, window: com.bytedance.msdk.d.s, countDownLatch: HashMap<String, Any?>, callback: p, params: HashMap<String, Any?>) {
        com.bytedance.msdk.s.iw.dq(style, param, slot, window, countDownLatch)
        com.bytedance.msdk.s.ox_2.dq(dq_2.getContext(), callback, params)
    }

    /**
     * IntRange includes both ends: (1, 3) yields 1, 2, 3, and a first value greater than value
     * yields nothing.
     */
    fun intRange(first: Int, value: Int): IntIterator {
        return IntRange(first, value).iterator()
    }

    /**
     * The end is counted back from the length: "abcdef" with value 1 and level 2 gives
     * substring(2, 5) = "cde". Bounds outside 0..length, or level past the end, throw.
     */
    fun substringTrim(text: String, value: Int, level: Int): String {
        val end = text.length - value
        val substring = text.substring(level, end)
        return substring
    }

    /**
     * Adds value to the length, so a value of zero or less trims the end: "abcdef" with -2 and 1
     * gives "bcd".
     */
    fun substringOffset(text: String, value: Int, level: Int): String {
        val end = text.length + value
        val substring = text.substring(level, end)
        return substring
    }

    @JvmStatic
    fun singletonMap(`object`: String, key: String): HashMap<String, String> {
        // Maps object to key, so the parameter named key is the value stored.
        val hashMap = HashMap<String, String>()
        hashMap.put(`object`, key)
        return hashMap
    }

    /**
     * When value equals object, the second put replaces the first and one entry remains, holding
     * level.
     */
    fun pairMap(`object`: String, key: String, value: String, level: String): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap.put(`object`, key)
        hashMap.put(value, level)
        return hashMap
    }

    fun newSynchronizedMap(): MutableMap<Any?, Any?> {
        val map = HashMap<Any?, Any?>()
        // Every call goes through the wrapper's lock, but iterating the map or its views still
        // needs a synchronized block on the returned map.
        val synchronizedMap = Collections.synchronizedMap(map)
        return synchronizedMap
    }

    fun createAction(name: String): Action {
        val action = Action()
        action.setName(name)
        return action
    }

    @JvmStatic
    fun queryBuilderOf(`object`: AppApplication): QueryBuilder<TimeBean> {
        // Opens a new query builder on the TimeBean table through the session on each call;
        // callers add conditions before list().
        val session = `object`.getSession()
        return session.getTimeBeanDao().queryBuilder()
    }

    /**
     * Takes back the signed-in user's last counted second after a failed reward claim, so the next
     * counted second claims again: the repeating-task counter when circular, else the tier counter.
     */
    @JvmStatic
    fun takeBackLastSecond(app: AppApplication, circular: Boolean) {
        // Takes the first row that matches the signed-in user id. With no such row, list()[0]
        // throws IndexOutOfBoundsException, and when several rows match, only the first is
        // changed.
        val timeBean = queryBuilderOf(app).where(TimeBeanDao.Properties.UserId.eq(SessionUtils.getUserId())).list()[0]
        if (circular) {
            // The circular count is kept as text, so it is parsed, lowered by one and written back
            // as text: "12" becomes "11". Non-numeric text throws NumberFormatException.
            timeBean.setCircularTime((timeBean.getCircularTime().toLong() - 1).toString())
        } else {
            // The other counter is lowered by one with no floor applied here.
            timeBean.setTime(timeBean.getTime() - 1)
        }
        // Writes the changed entity back through the DAO; the setters alone only change the object
        // in memory.
        app.getSession().getTimeBeanDao().update(timeBean)
    }
}
