package storage

import app.personaldata2.PersonalDataClient
import app.personaldata2.PersonalDataRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger2

/**
 * The values one personal-data manager (named by [name]) holds in memory, and the changes it has
 * sent to the platform that are not confirmed yet. [publish] hands a change on as a personal-data
 * request; [postValue] takes what the platform returned.
 */
class WishListRepository<K, V>(val name: String) {
    private val values = LinkedHashMap<K, V>()

    /** Changed entries not yet confirmed by the platform; an update that goes through clears it. */
    @JvmField
    val data: MutableMap<Any?, Int> = LinkedHashMap()

    /** The create and update requests still running. */
    private val tasks = CompositeDisposable()

    @Synchronized
    fun put(key: K, value: V) {
        values[key] = value
    }

    @Synchronized
    fun snapshot(): Map<K, V> = HashMap(values)

    /** The pending changes, sent along with the next request. */
    @Synchronized
    fun getCurrent(): Map<Any?, Int> = HashMap(data)

    /** Replaces every value with the platform's copy. */
    @Synchronized
    fun postValue(newValues: Map<out K, V>) {
        values.clear()
        values.putAll(newValues)
    }

    @Synchronized
    fun clear() {
        values.clear()
        data.clear()
        tasks.clear()
    }

    /** Sends the request to the platform; once it went through, the pending changes are cleared. */
    fun publish(request: PersonalDataRequest) {
        add(
            PersonalDataClient.getInstance().sendPersonalData(null, request)
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        synchronized(this) { data.clear() }
                    } else {
                        Logger2.e("$name: sending ${request.query} failed with ${response.code()}")
                    }
                }, { error -> Logger2.e(error, "$name: sending ${request.query} failed") })
        )
    }

    fun add(task: Disposable) {
        tasks.add(task)
    }
}
