/*
 * A single callback class serves four unrelated roles, one per interface method. It is a
 * preference listener that selects a phone number; a store function whose kind either writes one
 * event to SQLite or builds a dropped-event metrics report; a task continuation that activates
 * fetched remote config; and a listener event that takes a PlaybackListener through start, change
 * and finish. The three untyped constructor values are cast to different types in each method, so
 * every instance must be built with exactly the objects the called method expects, or a
 * ClassCastException follows. kind is read only by apply, where 0 stores an event and any other
 * value reports.
 */
package eventstore

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import androidx.preference.Preference
import configstore.ConfigSnapshot
import contacts.ContactsConfiguration
import contacts.unresolvablePhoneNumbers
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import kotlin.math.ceil
import kotlin.math.min
import listeners.ListenerList
import logging.Logger2
import metrics.ClientMetricsData
import metrics.DroppedEvent
import metrics.GlobalStats
import metrics.MetricsTimeWindow
import metrics.SourceMetrics
import metrics.StorageStats
import app.player.tracks.PlaybackListener
import remoteconfig.RemoteConfig
import scheduling.PriorityCodes
import settings.ContactsManager
import tasks.TaskContinuation
import tasks.TaskHandle
import tasks.TaskUtils
import transport.EventRecord
import transport.TransportInfo

class EventStoreCallback(
    val target: Any?,
    val argument: Any?,
    val context: Any?,
    val kind: Int
) : SqlEventStore.Function<Any, Any>, ListenerList.Event<Any>, TaskContinuation<Any, Any>, Preference.OnPreferenceChangeListener {

    /**
     * newValue must be a decimal string index into the phone number list. A non-String value
     * throws ClassCastException and a non-numeric one throws NumberFormatException. An index with
     * no item, such as "2" with two numbers, returns false, so the preference keeps its old value.
     * Otherwise the selection is stored, and a sync scheduler, if one exists, is asked to switch
     * the contact's account to the new number.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val phoneNumbers = target as List<unresolvablePhoneNumbers>
        val contactsConfiguration = argument as ContactsConfiguration
        val contactsManager = context as ContactsManager

        val position = Integer.parseInt(newValue as String)

        val item = phoneNumbers.getOrNull(position)
        return if (item != null) {
            contactsConfiguration.putSelectedItem(item)
            val syncScheduler = contactsManager.syncScheduler
            syncScheduler?.apply {
                val contact = contactsManager.configuration?.getContact()
                this.changeNumber(
                    contact?.accountName,
                    item.contactId,
                    item.phoneNumber
                )
            }
            true
        } else {
            false
        }
    }

    /**
     * t is the SQLiteDatabase when kind is 0 and a Cursor over dropped-event rows otherwise.
     */
    override fun apply(t: Any?): Any {
        when (kind) {
            0 -> {
                // Stores one event with its transport context, payload chunks and metadata
                val store = target as SqlEventStore
                val event = argument as EventRecord
                val transportContext = context as TransportInfo

                val db = (t as SQLiteDatabase)
                // The file size is page_size times page_count; for example 4096 × 2560 gives
                // 10,485,760 bytes. At or above the configured maximum, the event is dropped,
                // recorded once as CACHE_FULL, and -1 is returned before any row is written.
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                if (store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount >= store.config.getMaxStorageSizeInBytes()) {
                    store.recordLogEventDropped(
                        1L,
                        DroppedEvent.Reason.CACHE_FULL,
                        event.getTransportName()
                    )
                    return -1L
                }

                // The existing transport context row is reused. A new one starts with
                // next_request_ms 0, and its extras are stored Base64-encoded with flag 0, the
                // default encoding.
                var contextId =
                    store.getTransportContextId(db, transportContext)
                if (contextId == null) {
                    val values = ContentValues()
                    val backendName = transportContext.getBackendName()
                    values.put("backend_name", backendName)
                    val priority =
                        PriorityCodes.toInt(transportContext.getPriority())
                    values.put("priority", priority)
                    values.put("next_request_ms", 0)
                    val extras = transportContext.getExtras()
                    if (extras != null) {
                        values.put(
                            "extras",
                            Base64.encodeToString(transportContext.getExtras(), 0)
                        )
                    }
                    // -1 means no row gets inserted
                    contextId =
                        db.insert("transport_contexts", null, values)
                }
                // Payloads of at most this many bytes are kept inline in the events row; larger
                // ones get an empty payload there and are split into event_payloads rows.
                val fittingSize =
                    store.config.getMaxBlobByteSizePerRow()
                val payload = event.getEncodedPayload().bytes
                val isInline = payload.size <= fittingSize
                val eventValues = ContentValues()
                eventValues.put("context_id", contextId)
                eventValues.put(
                    "transport_name",
                    event.getTransportName()
                )
                eventValues.put(
                    "timestamp_ms",
                    event.getEventMillis()
                )
                eventValues.put(
                    "uptime_ms",
                    event.getUptimeMillis()
                )
                eventValues.put(
                    "payload_encoding",
                    event.getEncodedPayload().encoding.name
                )
                eventValues.put(
                    "code",
                    event.getCode()
                )
                eventValues.put("num_attempts", 0)
                eventValues.put("inline", isInline)
                eventValues.put(
                    "payload",
                    if (isInline) payload else ByteArray(0)
                )
                val eventId = db.insert("events", null, eventValues)
                if (!isInline) {
                    // Worked case: 2500 bytes with a limit of 1000 gives ceil(2.5) = 3 chunks.
                    // They cover bytes 0–1000, 1000–2000 and 2000–2500, with sequence_num 1 to 3,
                    // and only the last chunk is short.
                    val chunkCount = ceil(
                        payload.size.toDouble() / fittingSize
                    ).toInt()
                    for (chunk in 1..chunkCount) {
                        val bytes = Arrays.copyOfRange(
                            payload, (chunk - 1) * fittingSize,
                            min(chunk * fittingSize, payload.size)
                        )
                        val payloadValues = ContentValues()
                        payloadValues.put("event_id", eventId)
                        payloadValues.put("sequence_num", chunk)
                        payloadValues.put("bytes", bytes)
                        db.insert("event_payloads", null, payloadValues)
                    }
                }
                // One event_metadata row per entry; keys and values must be Strings or the casts
                // throw.
                for ((key, value) in Collections.unmodifiableMap(
                    event.getMetadata()
                )) {
                    val metadataValues = ContentValues()
                    metadataValues.put("event_id", eventId)
                    metadataValues.put("name", key as String)
                    metadataValues.put("value", value as String)
                    db.insert("event_metadata", null, metadataValues)
                }
                // The row id from SQLiteDatabase.insert, which is -1 if the events insert failed.
                return eventId
            }
            else -> {
                // Collects the dropped-event counts and storage usage into a metrics report
                val store = target as SqlEventStore
                @Suppress("UNCHECKED_CAST")
                val eventsDropped = argument as MutableMap<String, MutableList<DroppedEvent>>
                val builder = context as ClientMetricsData.Builder

                // Each row carries the backend name, the numeric drop reason and the event count,
                // in that column order.
                val eventsCursor = (t as Cursor)
                while (eventsCursor.moveToNext()) {
                    val eventBackend = eventsCursor.getString(0)

                    val reasonId = eventsCursor.getInt(1)
                    val reason =
                        when (reasonId) {
                            DroppedEvent.Reason.REASON_UNKNOWN.getNumber() ->
                                DroppedEvent.Reason.REASON_UNKNOWN

                            DroppedEvent.Reason.MESSAGE_TOO_OLD.getNumber() ->
                                DroppedEvent.Reason.MESSAGE_TOO_OLD

                            DroppedEvent.Reason.CACHE_FULL.getNumber() ->
                                DroppedEvent.Reason.CACHE_FULL

                            DroppedEvent.Reason.PAYLOAD_TOO_BIG.getNumber() ->
                                DroppedEvent.Reason.PAYLOAD_TOO_BIG

                            DroppedEvent.Reason.MAX_RETRIES_REACHED.getNumber() ->
                                DroppedEvent.Reason.MAX_RETRIES_REACHED

                            DroppedEvent.Reason.INVALID_PAYLOD.getNumber() ->
                                DroppedEvent.Reason.INVALID_PAYLOD

                            DroppedEvent.Reason.SERVER_ERROR.getNumber() ->
                                DroppedEvent.Reason.SERVER_ERROR

                            else -> {
                                // A reason number that matches no enum value is logged and counted
                                // as REASON_UNKNOWN instead of failing the report.
                                Logger2.log(
                                    "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    reasonId
                                )
                                DroppedEvent.Reason.REASON_UNKNOWN
                            }
                        }
                    val numberOfEvents = eventsCursor.getLong(2)
                    // Drops are grouped by backend in the caller's map, which is changed in place;
                    // a backend's list is created the first time it appears.
                    if (!eventsDropped.containsKey(eventBackend)) {
                        eventsDropped[eventBackend] = ArrayList()
                    }
                    eventsDropped[eventBackend]!!.add(
                        DroppedEvent(
                            numberOfEvents,
                            reason
                        )
                    )
                }

                // One SourceMetrics per backend in the map, including any entries it already held
                // before this call.
                for (logSourceDrops in eventsDropped) {
                    builder.logSourceMetrics.add(
                        SourceMetrics(
                            logSourceDrops.key,
                            Collections.unmodifiableList(logSourceDrops.value)
                        )
                    )
                }

                val eventStoreLastTimestamp = store.clock.getTime()

                val db =
                    store.getDb()
                db.beginTransaction()
                // The time window is read inside a transaction and built by TimeWindowReader from
                // the current clock time. endTransaction in finally commits only if
                // setTransactionSuccessful was reached and rolls back when reading throws.
                val timeWindow = try {
                    val cursor =
                        db.rawQuery(
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            arrayOf<String>()
                        )
                    val window = SqlEventStore.tryWithCursor(
                        cursor,
                        TimeWindowReader(
                            eventStoreLastTimestamp
                        )
                    ) as MetricsTimeWindow
                    db.setTransactionSuccessful()
                    window
                } finally {
                    db.endTransaction()
                }
                builder.timeWindow = timeWindow

                // Current size uses the same page_size × page_count product as the insert check
                // and is reported next to the configured maximum.
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val currentCacheSizeBytes =
                    store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val maxCacheSizeBytes = store.config.getMaxStorageSizeInBytes()
                builder.globalMetrics = GlobalStats(StorageStats(currentCacheSizeBytes, maxCacheSizeBytes))
                builder.appNamespace = store.packageNameProvider.get()

                return ClientMetricsData(
                    builder.timeWindow,
                    Collections.unmodifiableList(builder.logSourceMetrics),
                    builder.globalMetrics,
                    builder.appNamespace
                )
            }
        }
    }

    /**
     * Resolves to false when the fetch failed, when it has no result, or when the fetched snapshot
     * has the same fetchTime as the activated one. Otherwise the fetched snapshot is put into the
     * activated cache, and the continuation built by a_2 runs on remoteConfig.executor after that
     * succeeds.
     */
    override fun then(task: TaskHandle<Any>): Any {
        val remoteConfig = target as RemoteConfig
        val fetchedTask = argument as TaskHandle<*>
        val activatedTask = context as TaskHandle<*>
        val result: TaskHandle<*>
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            val fetched = fetchedTask.getResult() as ConfigSnapshot
            // If reading the activated configs failed, no comparison is made and the fetched
            // configs are activated.
            if (activatedTask.isSuccessful()) {
                val activated = activatedTask.getResult() as ConfigSnapshot?
                // The fetched configs are already the active ones
                if (activated != null && fetched.fetchTime.equals(activated.fetchTime)) {
                    return TaskUtils.forResult(false)
                }
            }
            result = remoteConfig.activatedCache.put(fetched)
                .onSuccessTask(remoteConfig.executor, androidx.core.view.inputmethod.a_2(remoteConfig))
        } else {
            result = TaskUtils.forResult(false)
        }
        return result
    }

    /**
     * Calls the listener's three methods in a fixed order: started, changed, finished.
     */
    override fun invoke(t: Any?): Unit {
        val listener = t as PlaybackListener
        listener.onStarted()
        listener.onChanged()
        listener.onFinished()
    }
}
