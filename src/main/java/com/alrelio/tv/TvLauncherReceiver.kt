/*
 * Handles the TV launcher's broadcasts on a coroutine. Program initialization and boot start a
 * recommendation sync when one may launch. Watch-next and browsable changes are written onto the
 * matching program row in TvMediaDatabase, which is found through the launcher provider's internal
 * provider id.
 */
package com.alrelio.tv

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import android.os.Build
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.resources5.ProgramEntity
import app.resources5.ProgramProvider

@SuppressLint("RestrictedApi")
class TvLauncherReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // onReceive returns at once, and the when below runs on the default dispatcher.
        GlobalScope.launch {
            when (intent.action) {
                TvContract.ACTION_INITIALIZE_PROGRAMS,
                Intent.ACTION_BOOT_COMPLETED -> synchronized(TvMediaSynchronizer) {
                    // Holding the companion's lock keeps the check and the launch together for
                    // every caller that takes the same lock, so two broadcasts cannot both start a
                    // synchronizer.
                    if (TvMediaSynchronizer.shouldLaunch(context)) {
                        TvMediaSynchronizer.launch(context)
                    }
                }

                TvContract.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT -> {
                    // A missing extra reads as 0, not null; previewId is null only when the intent
                    // has no extras.
                    val previewId = intent.extras?.getLong(android.media.tv.TvContract.EXTRA_PREVIEW_PROGRAM_ID)
                    updateWatchNextProgram(this@TvLauncherReceiver, context, previewId) { it.apply {
                        isOnWatchNext = true
                    }}
                }

                TvContract.ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED -> {
                    // Despite its name, previewId here holds a watch-next program id; the lookup
                    // below also searches watch-next programs.
                    val previewId = intent.extras?.getLong(android.media.tv.TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID)
                    updateWatchNextProgram(this@TvLauncherReceiver, context, previewId) { it.apply {
                        isOnWatchNext = false
                    }}
                }

                TvContract.ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED -> {
                    val previewId = intent.extras?.getLong(android.media.tv.TvContract.EXTRA_PREVIEW_PROGRAM_ID)
                    updateWatchNextProgram(this@TvLauncherReceiver, context, previewId) { it.apply {
                        isEditable = true
                    }}
                }
            }
        }
    }

    private companion object {
        /**
         * Does nothing when the id is null, on API below 26, when neither provider lists the id,
         * or when the database has no row for it. Otherwise the lambda's result is written back
         * over the row.
         */
        fun updateWatchNextProgram(
            receiver: TvLauncherReceiver,
            context: Context,
            previewId: Long?,
            update: (ProgramEntity) -> ProgramEntity
        ) {
            val database = TvMediaDatabase.getInstance(context)
            // Look the id up among preview programs first, then among watch-next programs
            val previewProgram = previewId?.takeIf {
                // The launcher's program providers exist from API 26, so below that the lookup is
                // skipped.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            }?.let { programId ->
                ProgramProvider.previewPrograms(context, null).firstOrNull {
                    it.id == programId
                } ?: ProgramProvider.watchNextPrograms(context).firstOrNull {
                    it.id == programId
                }
            }
            previewProgram?.let {
                // The matched entry's internal provider id is the key into the local database.
                database.getProgramDao().getById(it.internalProviderId)
            }?.let { program ->
                database.getProgramDao().update(update(program))
            }
        }
    }
}
