/*
 * Keeps named lists of listener callbacks in insertion order and calls them with the arguments
 * given to emit. Each listener is stored as a repeating or a one-time entry, and a one-time entry
 * is dropped after the emit that first fires it. The other methods list, count or remove the
 * stored entries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus

/*
 * 事件通知类
 */
open class EventBus {

    private val listenersByEvent: MutableMap<String, MutableList<ListenerBean>> = LinkedHashMap()
    /**
     * Returns the stored list, or a fresh empty one that is not stored, so each add method must
     * put the result back into the map itself.
     */
    private fun getOrCreateListeners(evt: String): MutableList<ListenerBean> = listenersByEvent[evt] ?: mutableListOf()

    /**
     * The arguments are copied into one list that every listener receives, so emit("update", 0)
     * gives each callback listOf(0). One-time entries are collected during the pass and removed
     * only after it, so the list is not changed while it is being iterated. An event with no list
     * does nothing.
     */
    fun emit(evt: String, vararg args: Any) {
        val list: MutableList<ListenerBean>? = listenersByEvent[evt]
        val newList: MutableList<Any> = mutableListOf()
        for (i in 0..args.size - 1) {
            newList.add(args[i])
        }
        val toRemove: MutableList<ListenerBean> = mutableListOf()
        list?.forEach {
            if (it.type == ListenerType.ONE) {
                toRemove.add(it)
            }

            it.func(newList)
        }
        toRemove.forEach {
            list?.remove(it)
        }
    }

    fun getEventNames(): MutableList<String> {
        val out: MutableList<String> = mutableListOf()
        listenersByEvent.forEach {(key, any) ->
            out.add(key)
        }
        return out
    }

    fun getListenerCount(eventName: String): Int {
        val list = listenersByEvent[eventName]
        return list?.size ?: 0
    }


    fun getTotalListenerCount(): Int {
        var total = 0
        listenersByEvent.forEach {(key, value) ->
            total += this.getListenerCount(key)
        }
        return total
    }

    fun clearEvent(evt: String) {
        this.listenersByEvent[evt]?.clear()
    }

    /**
     * Entries match by equality of the function values, so the same function reference given to
     * addListener must be passed here. Every matching entry for the event is removed.
     */
    fun removeListener(evt: String, fn: (List<Any>) -> Unit) {
        val list = listenersByEvent[evt]
        val toRemove: MutableList<ListenerBean> = mutableListOf()
        list?.forEach {
            if (it.func == fn) {
                toRemove.add(it)
            }
        }
        toRemove.forEach {
            list?.remove(it)
        }
    }


    fun clearAll() {
        listenersByEvent.forEach {(key, value) ->
            this.clearEvent(key)
        }
        listenersByEvent.clear()
    }

    fun addListener(evt: String, fn: (List<Any>) -> Unit) {
        val list = getOrCreateListeners(evt)
        listenersByEvent[evt] = list
        list.add(ListenerBean(ListenerType.REPEAT, fn))
    }

    fun addOneTimeListener(evt: String, fn: (List<Any>) -> Unit) {
        val list = getOrCreateListeners(evt)
        listenersByEvent[evt] = list
        list.add(ListenerBean(ListenerType.ONE, fn))
    }

    /**
     * 类型
     */
    enum class ListenerType {
        REPEAT,
        ONE
    }

    data class ListenerBean(
        var type: ListenerType,
        var func: (List<Any>) -> Unit
    )

    companion object {
        /**
         * Returns its argument unchanged, which gives a caller one function reference that it can
         * both add and later remove.
         */
        fun wrap(func: (List<Any>) -> Unit): (List<Any>) -> Unit = func
    }
}
