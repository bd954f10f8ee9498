package com.alrelio.tv

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.tv.TvContract
import android.net.Uri
import app.resources5.ProgramEntity
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import app.auth.api.GuestRegistration
import app.auth.api.GuestRegistrationCallback
import com.alrelio.diamondcore.base.DiamondApplication
import com.alrelio.diamondcore.login.LoginStateManager
import dms.DmsSettingsManager
import app.home.presenter.HomeAvenuesPresenter
import app.metadata.MetadataInteractor
import app.res.StringIds
import app.ui2.WidgetData
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Avenue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.StateObserver.TV_SYNC_OBSERVER
import timber.log.Timber
import tvmedia.SynchronizerAvenuesView
import androidx.work.WorkInfo

class TvMediaSynchronizer(private val applicationContext: Context) {
    companion object {
        /** Whether the recommendation sync work is still running, as its WorkInfo last reported. */
        @JvmField
        @Volatile
        var syncRunning = false

        /** The synchronizer of the current launch, null once it has finished. */
        @Volatile
        private var current: TvMediaSynchronizer? = null

        /** A launch is skipped while the sync work or an earlier launch is still running. */
        fun shouldLaunch(context: Context): Boolean =
            isServiceEnabled(context) && !syncRunning && current == null

        /** The pending periodic start of the plugin, cancelled when the plugin is released. */
        @Volatile
        var job: Job? = null

        /** The launcher's preview channels exist on TV devices from API 26 (O). */
        fun isServiceEnabled(context: Context): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

        /** Syncs the recommendation rows now, unless a sync is already running. */
        fun startService(context: Context) {
            if (shouldLaunch(context)) {
                launch(context)
            }
        }

        /**
         * Starts a synchronizer that sets up the recommendation rows on the next login state.
         * LiveData observers are added on the main thread.
         */
        fun launch(context: Context) {
            val synchronizer = TvMediaSynchronizer(context.applicationContext)
            current = synchronizer
            GlobalScope.launch(Dispatchers.Main) {
                LoginStateManager.stateData.observeForever(synchronizer.loginStateManagerObserver)
            }
        }

        /**
         * LiveData observers must be added and removed on the main thread.
         */
        private fun removeObserverCoroutine(data: LiveData<WorkInfo>) = GlobalScope.launch(Dispatchers.Main) {
            data.removeObserver(TV_SYNC_OBSERVER)
        }

        private fun addObserverCoroutine(data: LiveData<WorkInfo>) = GlobalScope.launch(Dispatchers.Main) {
            // Bound to the process lifecycle, the observer stays active while the app is in the
            // foreground.
            data.observe(ProcessLifecycleOwner.get(), TV_SYNC_OBSERVER)
        }
    }

    private var presenter: HomeAvenuesPresenter? = null
    private val scope = MainScope()
    /**
     * Each login state change starts the recommendation setup, and the guest registration when no
     * user is logged in: it would store a guest over a signed-in user's registration.
     */
    private val loginStateManagerObserver = Observer<Any?> {
        scope.launch {
            loadRecommendationRows()
        }
        if (!LoginStateManager.isLoggedIn()) scope.launch {
            startGuestRegistration(applicationContext)
        }
    }
    private var syncJob: Job? = null

    private fun loadRecommendationRows() {
        // Removed first, so later login state changes do not rerun this setup.
        LoginStateManager.stateData.removeObserver(loginStateManagerObserver)
        val hubkey = DmsSettingsManager.provider.getSettings().findValue("platform.hubkeys", "tvrecommendation")
        if (hubkey != null) {
            presenter = HomeAvenuesPresenter(applicationContext, "TvRecommendation").also {
                it.bindView(SynchronizerAvenuesView(this))
            }
            Timber.d("Get avenues for recommendation rows with hubkey $hubkey")
            presenter?.loadAvenues(hubkey, null, null)
        } else {
            Timber.d("No hubkey. Delete all recommendation rows")
            syncJob = scope.launch {
                // An empty list clears every recommendation row.
                updateRecommendationRows(emptyList())
            }
            finish()
        }
    }

    /** The recommendation hub's first avenue gives the rows; with none, the rows are cleared. */
    fun onAvenuesLoaded(avenues: List<Avenue>) {
        val avenue = avenues.firstOrNull()
        if (avenue != null) {
            presenter?.updateAvenue(avenue, null)
        } else {
            onRowsLoaded(emptyList(), true)
        }
    }

    /** Once every row of the avenue has loaded, the launcher's rows are replaced by them. */
    fun onRowsLoaded(items: List<WidgetData<*>>, finished: Boolean) {
        if (finished) {
            syncJob = scope.launch {
                updateRecommendationRows(items)
                finish()
            }
        }
    }

    /** A failed load keeps the rows the launcher already shows. */
    fun onRowsFailed(message: String?) {
        Timber.w("Recommendation rows not loaded: $message")
        finish()
    }

    /**
     * Replaces this app's preview channels by one channel per loaded section, its tiles as preview
     * programs that open their item in the app. An empty list only deletes the channels.
     */
    private suspend fun updateRecommendationRows(items: List<WidgetData<*>>) = withContext(Dispatchers.IO) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return@withContext
        val resolver = applicationContext.contentResolver
        resolver.query(TvContract.Channels.CONTENT_URI, arrayOf(TvContract.Channels._ID), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Deleting a channel also deletes its programs.
                resolver.delete(TvContract.buildChannelUri(cursor.getLong(0)), null, null)
            }
        }
        val database = TvMediaDatabase.getInstance(applicationContext)
        val packageManager = applicationContext.packageManager
        val launch = packageManager.getLeanbackLaunchIntentForPackage(applicationContext.packageName)
            ?: packageManager.getLaunchIntentForPackage(applicationContext.packageName)
        val launchIntent = launch?.toUri(Intent.URI_INTENT_SCHEME)
        for (section in items.filterIsInstance<WidgetData.SectionData>()) {
            val tiles = section.tileDataList.orEmpty()
            if (tiles.isEmpty()) continue
            val channel = ContentValues().apply {
                put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
                put(TvContract.Channels.COLUMN_DISPLAY_NAME, section.title)
                put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, launchIntent)
            }
            val channelUri = resolver.insert(TvContract.Channels.CONTENT_URI, channel) ?: continue
            val channelId = ContentUris.parseId(channelUri)
            tiles.forEachIndexed { position, tile ->
                // The program's place on the launcher is its key in TvMediaDatabase, where the
                // launcher's watch-next and browsable changes are kept (TvLauncherReceiver).
                val key = "${section.widget?.id}/$position"
                val poster = tile.imageUrl as? String
                val location = tile.originalLocationRef
                val item = location?.parentFeedItem
                // The tile's title, else its programme's, as the home tiles show it (TileDataPresenter).
                val title = tile.title?.toString() ?: item?.id?.let { MetadataInteractor.getMetadata(it)?.title }
                // The program opens its item: the launch intent carries the item's internal deep link, which
                // HubsActivity.handleIntent reads.
                val intent = launch?.let { Intent(it).putExtra("deeplinkUrl", deepLink(item, location)) }
                    ?.toUri(Intent.URI_INTENT_SCHEME)
                database.getProgramDao().insert(ProgramEntity(key, section.widget?.id, title, null, null,
                    null, null, null, null, null, null, null, poster?.let(Uri::parse), null, null, null, 0, false, false,
                    TvContract.PreviewPrograms.TYPE_CLIP, location?.channelEpgId, location?.getKind(), null, null))
                val program = ContentValues().apply {
                    put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
                    put(TvContract.PreviewPrograms.COLUMN_TYPE, TvContract.PreviewPrograms.TYPE_CLIP)
                    put(TvContract.PreviewPrograms.COLUMN_TITLE, title)
                    put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, poster)
                    put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, intent)
                    put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, key)
                }
                resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, program)
            }
        }
    }

    /**
     * The item's internal deep link on the website's host: its id as a series or a programme, with its location's
     * channel and kind, so that the app opens it without asking the platform (DeepLinkManager).
     */
    private fun deepLink(item: FeedItem?, location: FeedItemLocationAll?): String? {
        val id = item?.id ?: return null
        return Uri.Builder().scheme("https").encodedAuthority(applicationContext.getString(StringIds.website_host)).path("/")
            .appendQueryParameter(if (item.kind == "series") "series" else "program", id)
            .appendQueryParameter("internalDeepLink", "true")
            .apply { location?.channelEpgId?.let { appendQueryParameter("internalChannelId", it) } }
            .apply { location?.getKind()?.let { appendQueryParameter("internalKind", it) } }
            .build().toString()
    }

    /**
     * Ends this launch: the presenter stops loading avenues and a later [launch] may start again.
     */
    private fun finish() {
        presenter?.release()
        presenter = null
        if (current === this) {
            current = null
        }
    }

    /** A failed guest registration leaves the rows as they are; only the reason is logged. */
    private fun onGuestRegistrationFailed(message: String?, code: String?) {
        Timber.w("Guest registration failed ($code): $message")
    }

    private suspend fun startGuestRegistration(context: Context) {
        GuestRegistration.start(context, object : GuestRegistrationCallback {
            override fun onStarted() = Unit

            override fun onFailure(message: String?, errorCode: String?) {
                onGuestRegistrationFailed(message, errorCode)
            }

            override fun onSuccess() = Unit
        })
    }

    fun onSuccess() {
        scope.launch {
            successCoroutine()
        }
    }

    private fun successCoroutine() {
        // Session and user state are reset only when no user is logged in.
        if (!LoginStateManager.isLoggedIn()) {
            LoginStateManager.resetSession()
            LoginStateManager.resetUserState()
        }
    }
}
