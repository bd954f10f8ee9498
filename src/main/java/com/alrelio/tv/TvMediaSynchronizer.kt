package com.alrelio.tv

import android.content.Context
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import login.StateObserver.TV_SYNC_OBSERVER
import timber.log.Timber
import tvmedia.PeriodComparator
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

        /**
         * The launcher's preview channels exist from API 26 (O); a launch is skipped while the sync
         * work or an earlier launch is still running.
         */
        fun shouldLaunch(context: Context): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !syncRunning && current == null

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
     * Each login state change starts both recommendation setup and guest registration.
     */
    private val loginStateManagerObserver = Observer<Any?> {
        scope.launch {
            loginStateCoroutine()
        }
        scope.launch {
            fetchConsentCoroutine(applicationContext)
        }
    }
    private var syncJob: Job? = null

    private fun loginStateCoroutine() {
        // Removed first, so later login state changes do not rerun this setup.
        LoginStateManager.stateData.removeObserver(loginStateManagerObserver)
        val hubkey = DmsSettingsManager.provider.getSettings().findValue("platform.hubkeys", "tvrecommendation")
        if (hubkey != null) {
            presenter = HomeAvenuesPresenter(applicationContext, "TvRecommendation").also {
                it.bindView(PeriodComparator(this))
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

    private suspend fun fetchConsentCoroutine(context: Context) {
        GuestRegistration.start(context, object : GuestRegistrationCallback {
            override fun onCancel() = Unit

            override fun onResponse(finalMobile: String?, errorMessage: String?) {
                onGuestRegistrationFailed(finalMobile, errorMessage)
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
