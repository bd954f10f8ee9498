/*
 * Prunes and rewrites the stored viewing-history statuses held by SyleNixManager, as a WorkManager
 * background job. The companion's enqueue schedules one unique, network-bound request and passes
 * the force and notify flags as input data. doWork then decides whether to run at all, records the
 * run time, and sends every status through the recursive filter. Depending on the result, each
 * entry is deleted, migrated to a new key or saved in place, and the counts are logged as an
 * analytics event. filter rebuilds a status from its surviving locations or sub-items and takes
 * the date of the latest child.
 */
package com.alrelio.diamondcore.viewinghistory

import android.content.Context
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.alrelio.diamondcore.base.DiamondApplication
import content.ContentId
import content.ContentLocation
import app.feed2.ContentSource
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import data.image.DefaultMetadataServiceProvider
import app.result2.HttpError
import app.result2.Result as ApiResult
import app.feed.ui.FeedItemFormatter
import app.sylenix.SyleNixManager

class ViewingHistoryCleanupWorker(
    appContext: Context,
    params: WorkerParameters
) :
    CoroutineWorker(appContext, params) {

    companion object {

        /**
         * Twenty-one days, which is 1,814,400,000 ms. It is both the minimum gap between unforced
         * runs and the age after which a location is checked against the backend.
         */
        private val CLEANUP_AGE_MILLIS = TimeUnit.DAYS.toMillis(21)

        /**
         * Schedules a cleanup run (network required), replacing any pending one.
         */
        fun enqueue(
            context: Context?,
            withInitialDelay: Boolean = false,
            force: Boolean = false,
            notifyWhenFinished: Boolean = false
        ) {
            // A null context schedules nothing.
            context?.let {
                val workRequest =
                    OneTimeWorkRequestBuilder<ViewingHistoryCleanupWorker>()
                        .setInputData(
                            workDataOf(
                                KEY_FORCE to force,
                                KEY_NOTIFY_WHEN_FINISHED to notifyWhenFinished
                            )
                        )
                        .addTag(WORK_TAG)
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .run {
                            // Both branches return the builder, so the chain continues to build()
                            // whether or not the 10-second delay is set.
                            if (withInitialDelay) {
                                setInitialDelay(10, TimeUnit.SECONDS)
                            } else {
                                this
                            }
                        }
                        .build()

                // WORK_TAG is also the unique work name, and REPLACE is the policy, so a second
                // enqueue cancels a request that is still pending and puts the new one in its
                // place.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        WORK_TAG,
                        ExistingWorkPolicy.REPLACE,
                        workRequest
                    )
            }
        }

        private const val KEY_FORCE = "force"
        private const val KEY_NOTIFY_WHEN_FINISHED = "notifyWhenFinished"
        private const val WORK_TAG = "cleanup"

        private const val PREF_KEY_LAST_CLEANUP_RUN = "pref_vh_cleanup_worker_last_run"
    }

    override suspend fun doWork(): Result {
        val manager = SyleNixManager.getInstance()
        val statuses = manager.getStatuses()
        val now = System.currentTimeMillis()
        var force = inputData.getBoolean(KEY_FORCE, false)
        val notifyWhenFinished =
            inputData.getBoolean(KEY_NOTIFY_WHEN_FINISHED, false)

        if (!force) {
            // A missing context or stored value yields 0, so now - 0 exceeds 21 days and the run
            // is forced.
            val lastRun = DiamondApplication.instance.applicationContext
                ?.let { PreferenceManager.getDefaultSharedPreferences(it) }
                ?.getLong(PREF_KEY_LAST_CLEANUP_RUN, 0L) ?: 0L

            // For example, a last run 22 days ago gives 1,900,800,000 ms, which is more than
            // 1,814,400,000, so force becomes true.
            force = now - lastRun > CLEANUP_AGE_MILLIS
        }

        // check for content id changes
        if (!force) {
            var deletable = false
            // One status whose stored id differs from its ContentId type is enough to force a full
            // run, so the loop stops at the first match.
            for (entry in manager.getStatuses()) {
                val contentId = ContentId(entry.value.id)
                val type = contentId.type()
                if (contentId.id != type) {
                    deletable = true
                    break
                }
            }
            if (deletable) {
                force = true
            }
        }

        // !!! please do consider disabling the following condition
        // when testing this worker from any other scope but scheduler
        if (!force) {
            return Result.success()
        }

        // The timestamp is written synchronously before any processing. A run that throws later
        // still counts as a run for the 21-day check.
        DiamondApplication.instance.applicationContext
            ?.let { PreferenceManager.getDefaultSharedPreferences(it) }
            ?.edit()?.putLong(PREF_KEY_LAST_CLEANUP_RUN, now)?.commit()

        // Locations dated before this point become candidates for removal inside filter.
        val threshold = System.currentTimeMillis() - CLEANUP_AGE_MILLIS

        var deleted = 0
        var updated = 0
        var migrated = 0

        val migrationList = arrayListOf<ContentSource>()
        val iterator = statuses.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val oldKey = entry.key
            val oldStatus = entry.value

            val newStatus = filter(oldStatus, threshold)
            // filter returns null when neither locations nor sub-items survive.
            if (null == newStatus) {
                // this is a ghost item, delete it
                manager.putStatus(oldKey, oldStatus)
                iterator.remove()
                deleted++
                continue
            }

            val newKey = newStatus.id
            // filter may have replaced the id with contentId.type(). Entries whose key no longer
            // matches are removed here and saved only after the loop finishes iterating statuses.
            if (oldKey != newKey) {
                // this item can't keep the same key anymore,
                // migrate it as a new one after the loop
                manager.putStatus(oldKey, oldStatus)
                iterator.remove()
                migrationList.add(newStatus)
                continue
            }

            // Only statuses that compare unequal to the filtered result are saved back under their
            // unchanged key.
            if (oldStatus != newStatus) {
                manager.save(ContentId(oldKey), newStatus)
                updated++
            }
        }

        // now migrate all items that require a new key
        for (item in migrationList) {
            // When the new key is already present, the existing entry is kept, and the migrated
            // item is dropped and counted as deleted. Two items migrating to the same key
            // therefore keep the first one processed.
            val itemKey = item.id
            if (!manager.getStatuses().containsKey(itemKey)) {
                migrated++
                manager.save(ContentId(itemKey), item)
            } else {
                deleted++
            }
        }

        // Reports the three counters as one analytics event named VH_Cleaner.
        with(DiamondApplication.instance.firebaseAnalytics) {
            logEvent(
                "VH_Cleaner",
                bundleOf(
                    "deleted" to deleted,
                    "updated" to updated,
                    "migrated" to migrated
                )
            )
        }

        if (notifyWhenFinished) {
            // The toast is posted to the main thread in a separate scope, so doWork returns
            // without waiting for it.
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(applicationContext, "Viewing history cleanup succeeded", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        return Result.success()
    }

    /**
     * The passed status is mutated: its id is normalized and changeId is called before anything
     * else. contentId still wraps the original id, so the later type() and id comparisons use the
     * original value. A status with locations returns from that branch and never has its sub-items
     * examined. A status with neither locations nor sub-items yields null.
     */
    private suspend fun filter(status: ContentSource, threshold: Long): ContentSource? {
        val contentId = ContentId(status.id)

        val newId = contentId.type()
        if (status.id != newId) {
            status.id = newId
            status.changeId()
        }

        if (status.hasLocations()) {
            var locations: Map<String, ContentLocation>? = status.locations

            if (locations != null) {
                val type = contentId.type()
                // Keys are remapped only when the original id was not already normalized. A key
                // containing "://videofutur" becomes the normalized type with "program:" replaced
                // by "vod:", and other keys are copied unchanged. If several keys map to the same
                // new key, the last one wins.
                if (type != contentId.id) {
                    val copyMap = LinkedHashMap<String, ContentLocation>()
                    for (entry in locations.entries) {
                        var newKey = entry.key
                        // videofutur case
                        if (newKey.contains("://videofutur")) {
                            newKey = contentId.type().replace("program:", "vod:")
                        }

                        copyMap[newKey] = entry.value
                    }
                    locations = copyMap
                }
            }

            // Locations dated at or after the threshold are kept without a lookup. An older
            // location triggers a suspending backend lookup by its key and is dropped only on an
            // HttpError with status 404. For example, a 30-day-old entry answered with 404 is
            // removed, while one answered with 500 or with success stays.
            locations = locations?.filter {
                // first try to use purely date-based solution
                val date = FeedItemFormatter.parseIsoDateMillis(it.value.date)
                if (date < threshold) {
                    // item with this key isn't recent enough,
                    // drop it only when the backend no longer knows it
                    val location = DefaultMetadataServiceProvider.instance
                        .getLocationAsync(it.key)
                    if (location !is ApiResult.Success) {
                        val e = location.exception
                        if (e is HttpError) {
                            !(e.statusCode == 404)
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } else {
                    true
                }
            }

            // If every location was dropped, the whole status is discarded.
            return if (!locations.isNullOrEmpty()) {

                // Picks the entry with the largest parsed date. Because the comparison is strict,
                // ties keep the earlier entry; with dates 5, 9 and 9 the first 9 is chosen.
                val latestEntry =
                    locations.entries.let {
                        val iterator = it.iterator()
                        if (iterator.hasNext()) {
                            var maxEntry = iterator.next()
                            var maxDate = FeedItemFormatter.parseIsoDateMillis(maxEntry.value.date)
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                val nd = FeedItemFormatter.parseIsoDateMillis(next.value.date)
                                if (maxDate < nd) {
                                    maxEntry = next
                                    maxDate = nd
                                }
                            }
                            maxEntry
                        } else {
                            null
                        }
                    }

                latestEntry?.let {
                    // The rebuilt status keeps the original id wrapper, the position and the
                    // duration, and takes its date from the latest location.
                    ContentSource(contentId, it.value.date, status.position, status.duration).also { s ->
                        s.locations = locations
                    }
                }
            } else {
                null
            }
        }

        // Sub-items are filtered recursively, and any sub-item that returns null is left out of
        // the list.
        return if (status.hasSubItems()) {
            val subItems = status.subItems
            val filtered =
                subItems?.mapNotNull { subItem -> filter(subItem, threshold) }?.let {
                    arrayListOf<ContentSource>().apply {
                        addAll(it)
                    }
                }
            finishList(contentId, status, filtered)
        } else {
            null
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise it builds a status dated by the latest
     * sub-item, using the same strict latest-date pick as for locations, and stores the list as
     * its sub-items.
     */
    private fun finishList(
        id: ContentId,
        status: ContentSource,
        list: ArrayList<ContentSource>?
    ): ContentSource? {
        return if (!list.isNullOrEmpty()) {

            val latestEntry =
                list.let {
                    val iterator = it.iterator()
                    if (iterator.hasNext()) {
                        var maxEntry = iterator.next()
                        var maxDate = FeedItemFormatter.parseIsoDateMillis(maxEntry.date)
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val nd = FeedItemFormatter.parseIsoDateMillis(next.date)
                            if (maxDate < nd) {
                                maxEntry = next
                                maxDate = nd
                            }
                        }
                        maxEntry
                    } else {
                        null
                    }
                }

            latestEntry?.let {
                ContentSource(id, it.date, status.position, status.duration).also { s ->
                    s.subItems = list
                }
            }
        } else {
            null
        }
    }
}
