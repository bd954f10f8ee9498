/*
 * Wraps a Leanback SearchBar for TV. Typed text is debounced and posted as a SearchQueryEvent on
 * EventBus, and voice search is enabled only when the app declares RECORD_AUDIO and speech
 * recognition is available. A query containing "*#" can unlock a code that offers to open
 * SettingsActivityTV. Attaching to the window registers the view as a lifecycle observer and an
 * EventBus subscriber, and detaching undoes both and frees the recognizer. The recognizer is
 * created in onResume and destroyed in onPause, and a permission grant that arrives while paused
 * waits in resumeVoicePending. setData and submitQuery share currentQuery, so a repeated query is
 * neither set nor posted again.
 */
package com.alrelio.diamondcore.ui.search

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.alrelio.diamondcore.ui.settings.tv.SettingsActivityTV
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.speech.SpeechRecognizer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.leanback.R as LeanbackR
import androidx.leanback.widget.SearchBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alrelio.diamondcore.R
import com.alrelio.diamondcore.base.data.model.Search
import app.debug.DebugCodeListener
import app.ui2.AppDialogBuilder
import app.event.PermissionsResultEvent
import app.event.SearchQueryEvent
import app.util.addLifecycleObserver
import app.util.removeLifecycleObserver
import util.FocusUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchViewTV(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs), DefaultLifecycleObserver, DebugCodeListener {

  /**
   * Runs the debounce on the main thread; once onDestroy cancels it, any later launch in it is
   * cancelled at once.
   */
  private val scope = MainScope()
  private val mSearchBar by lazy { findViewById<SearchBar>(R.id.search_bar) }
  private var currentQuery: String? = null
  /**
   * Holds the pending debounced search so each new change can cancel it.
   */
  private var searchJob: Job? = null

  private var speechRecognizer: SpeechRecognizer? = null
  /**
   * Set in onFinishInflate from the declared permission and recognition availability, not from a
   * runtime grant.
   */
  private var hasAudioPermission = false
  private var paused = false
  /**
   * Set when the audio permission is granted while paused, so that onResume starts recognition
   * instead of stopping it.
   */
  private var resumeVoicePending = false

  // Request code 4 is the one checked in onRequestPermissionsResultEvent
  private val permissionListener = SearchBar.SearchBarPermissionListener {
    (context as? Activity)?.let {
      ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.RECORD_AUDIO), 4)
    }
  }

  private fun isSameQuery(query: String?): Boolean {
    // Null and empty count as the same query, since TextUtils.equals treats null and "" as
    // different; for example, currentQuery null and query "" give true, while "ab" against "abc"
    // gives false.
    if (query.isNullOrEmpty() && currentQuery.isNullOrEmpty()) {
      return true
    }
    return TextUtils.equals(currentQuery, query)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Registration is guarded by isRegistered because EventBus throws when the same subscriber
    // registers twice.
    context.addLifecycleObserver(this)
    EventBus.getDefault().apply {
      if (!isRegistered(this@SearchViewTV)) {
        register(this@SearchViewTV)
      }
    }
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
  }

  override fun onResume(owner: LifecycleOwner) {
    paused = false

    with(mSearchBar) {
      // The recognizer is created here because onPause destroys it, and only when
      // hasAudioPermission is set.
      if (speechRecognizer == null && hasAudioPermission) {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this@SearchViewTV.context)
        setSpeechRecognizer(speechRecognizer)
      }

      // Recognition is stopped on resume unless a permission grant left it pending.
      if (resumeVoicePending) {
        resumeVoicePending = false
        startRecognition()
      } else {
        stopRecognition()
      }
    }

  }

  override fun onPause(owner: LifecycleOwner) {
    releaseSpeechRecognizer()
    paused = true
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Cancelling the scope also ends a pending searchJob, so no debounced query is submitted after
    // destroy.
    scope.cancel()

    super.onDestroy(owner)
  }

  override fun onDetachedFromWindow() {
    // Does nothing if onPause has already released the recognizer.
    releaseSpeechRecognizer()

    super.onDetachedFromWindow()

    context.removeLifecycleObserver(this)
    EventBus.getDefault().apply {
      if (isRegistered(this@SearchViewTV)) {
        unregister(this@SearchViewTV)
      }
    }
  }

  private fun releaseSpeechRecognizer() {
    speechRecognizer?.let {
      // The SearchBar's reference is cleared before destroy so the bar cannot keep using a
      // destroyed recognizer.
      mSearchBar.setSpeechRecognizer(null)
      it.destroy()
      speechRecognizer = null
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    with(mSearchBar) {
      setSearchBarListener(object : SearchBar.SearchBarListener {
        override fun onKeyboardDismiss(query: String?) {}

        override fun onSearchQueryChange(query: String?) {
          // Each change cancels the previous job and waits 800 ms, so typing "abc" quickly submits
          // only "abc".
          searchJob?.cancel()
          searchJob = scope.launch {
            delay(800L)
            submitQuery(this@SearchViewTV, query)
          }
        }

        override fun onSearchQuerySubmit(query: String?) {
          searchJob?.cancel()
          // One- or two-character submits show a hint toast and still reach submitQuery, which
          // only records them as currentQuery unless they unlock a code.
          if (query != null && query.isNotEmpty() && query.length in 1..2) {
            Toast.makeText(this@SearchViewTV.context, R.string.s_search_hint, Toast.LENGTH_SHORT).show()
          }
          submitQuery(this@SearchViewTV, query)
        }
      })

      setPermissionListener(permissionListener)

      val pm: PackageManager = this@SearchViewTV.context.packageManager
      // API 33 added the PackageInfoFlags overload, and older versions use the int flag form.
      val si: PackageInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        pm.getPackageInfo(this@SearchViewTV.context.packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong()))
      } else {
        pm.getPackageInfo(this@SearchViewTV.context.packageName, PackageManager.GET_PERMISSIONS)
      }
      val permissions = si?.requestedPermissions
      // Without the declared permission or a recognition service, the speech orb is made
      // unfocusable so focus navigation skips it.
      if (permissions == null || !permissions.contains(Manifest.permission.RECORD_AUDIO) || !SpeechRecognizer.isRecognitionAvailable(this@SearchViewTV.context)) {
        findViewById<View>(LeanbackR.id.lb_search_bar_speech_orb).isFocusable = false
      } else {
        hasAudioPermission = true
      }
    }
  }


  /** Opens the TV settings, where the unlocked Debug section now shows. */
  private fun launchSecretSettings(context: Context) {
    context.startActivity(Intent(context, SettingsActivityTV::class.java))
  }

  override fun onCodeUnlocked(code: String?, msg: String?): Boolean {
    // The dialog shows msg and a button that opens SettingsActivityTV, and returning true reports
    // the code as handled.
    if (code == "shakira") {
      AppDialogBuilder(context)
          .apply {
            setMessageText(msg)
            withCancelButton()
            setPositiveButton(R.string.s_settings_preferences_title, DialogInterface.OnClickListener { _, _ ->
              launchSecretSettings(this@SearchViewTV.context)
            })
            show()
          }

      return true
    }
    return false
  }

  @Suppress("unused")
  @Subscribe
  fun onRequestPermissionsResultEvent(event: PermissionsResultEvent) {
    // Only request code 4, the one permissionListener sends, is handled; only the first entry is
    // checked because that request asks for RECORD_AUDIO alone.
    if (event.requestCode == 4) {
      if (event.permissions.isNotEmpty()
          && event.permissions[0] == Manifest.permission.RECORD_AUDIO
          && event.grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // Recognition cannot start while paused because onPause has released the recognizer, so it
        // waits for onResume.
        if (paused) {
          resumeVoicePending = true
        } else {
          mSearchBar.startRecognition()
        }
      }
    }
  }

  /**
   * Shows the "searchString" option of the given search in the search bar,
   * unless it matches the current query.
   *
   * @param data The search whose options hold the query, or null to clear it.
   */
  fun setData(data: Search?) {
    // Null when data, its contextData or the "searchString" key is missing.
    val searchValue = data?.contextData?.get("searchString") as String?
    if (!isSameQuery(searchValue)) {
      currentQuery = searchValue
      mSearchBar.setSearchQuery(searchValue)
    }
  }

  companion object {
    const val DEFAULT_STYLE = 0

    /**
     * Shared by the debounced change callback and the submit callback; it updates currentQuery
     * before deciding whether to post.
     */
    private fun submitQuery(searchView: SearchViewTV, query: String?) {
      if (!searchView.isSameQuery(query)) {
        searchView.currentQuery = query

        if (!query.isNullOrEmpty()) {
          // A "*#" query that SecretCodeChecker accepts hides the keyboard and is not posted;
          // otherwise only queries of three or more characters are posted, so "ab" is recorded but
          // not searched.
          if (query.contains("*#") && DebugCodeListener.SecretCodeChecker.check(searchView, query)) {
            FocusUtils.hideKeyboard(searchView.context, searchView.windowToken)
          } else if (query.length >= 3) {
            EventBus.getDefault().post(SearchQueryEvent(query))
          }
        } else {
          // Clearing the text posts a null query once, and a second empty query then matches
          // currentQuery and is skipped.
          EventBus.getDefault().post(SearchQueryEvent(null))
        }
      }
    }
  }
}
