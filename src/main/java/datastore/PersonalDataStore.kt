package datastore

import androidx.lifecycle.MutableLiveData
import app.personaldata.CreatePersonalDataInteractor
import app.personaldata2.PersonalDataRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import jsonadapter.PersonalDataManager
import personaldata.PersonalDataDeleter

/**
 * One store of personal data kept under a name (wish list, viewing history, channel settings):
 * its entries by key, observable as LiveData, the keys changed locally and not yet confirmed by
 * the personal-data service, and the requests in flight for it.
 */
open class PersonalDataStore(val name: String) : MutableLiveData<Map<out Any?, Any?>>(emptyMap()) {

    /** Keys changed locally since the last confirmed send, each with the kind of change (1 = set, 0 = removed). */
    @JvmField
    val data: MutableMap<Any?, Int> = LinkedHashMap()

    private val requests = CompositeDisposable()

    /** The entries as they stand, those posted from another thread included before the main thread sets them. */
    @Volatile
    private var latest: Map<out Any?, Any?> = emptyMap()

    val items: Map<out Any?, Any?>
        get() = latest

    override fun setValue(value: Map<out Any?, Any?>?) {
        latest = value ?: emptyMap()
        super.setValue(value)
    }

    override fun postValue(value: Map<out Any?, Any?>?) {
        latest = value ?: emptyMap()
        super.postValue(value)
    }

    /** A copy of the entries, safe to read while the store changes. */
    fun snapshot(): Map<Any?, Any?> = LinkedHashMap<Any?, Any?>(items)

    /** A copy of the pending changes, as a personal-data request's extra parameters. */
    @Synchronized
    fun getCurrent(): Map<Any?, Int> = LinkedHashMap(data)

    /**
     * Sets one entry and marks its key changed. The new entries are set at once on the main
     * thread, and posted to it from any other.
     */
    @Synchronized
    fun put(key: Any?, entry: Any?) {
        val entries = LinkedHashMap<Any?, Any?>(items)
        entries[key] = entry
        data[key] = 1
        publishEntries(entries)
    }

    /** Drops one entry and marks its key changed (0 = removed), as put does. */
    @Synchronized
    fun remove(key: Any?) {
        val entries = LinkedHashMap<Any?, Any?>(items)
        entries.remove(key)
        data[key] = 0
        publishEntries(entries)
    }

    /**
     * Drops the entry under the key and deletes the request's data on the platform
     * (PersonalDataDeleter), as for a viewing status the history no longer keeps.
     */
    @Synchronized
    fun remove(key: Any?, request: PersonalDataRequest) {
        publishEntries(LinkedHashMap<Any?, Any?>(items).apply { remove(key) })
        add(PersonalDataDeleter(null, request, this).execute())
    }

    /** Keeps a request in flight, so cancel and clear can stop it. */
    fun add(task: Disposable) {
        requests.add(task)
    }

    /**
     * Stops the requests in flight for the request's query. A store serves one query, so these
     * are all of its requests.
     */
    fun cancel(request: PersonalDataRequest) {
        requests.clear()
    }

    /** Empties the store: requests in flight stopped, pending changes and entries dropped. */
    @Synchronized
    fun clear() {
        requests.clear()
        data.clear()
        publishEntries(emptyMap())
    }

    private fun publishEntries(entries: Map<out Any?, Any?>) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) value = entries else postValue(entries)
    }

    /**
     * Sends the request to the platform (CreatePersonalDataInteractor), on the ETag last received
     * for its query; a copy changed meanwhile on the platform is merged and sent again.
     */
    fun publish(request: PersonalDataRequest) {
        add(CreatePersonalDataInteractor(PersonalDataManager.getInstance().etags[request.query], request, this).execute())
    }

    /** Empties the store, then deletes the request's data on the platform (PersonalDataDeleter). */
    fun clear(request: PersonalDataRequest) {
        clear()
        add(PersonalDataDeleter(null, request, this).execute())
    }
}
