/*
 * Leanback settings container that shows the track preference screens over the player and closes
 * when focus leaves them. trackProvider and controlsCallback must be set before the first screen
 * starts, because each TrackPreferenceFragment built here receives them through non-null
 * assertions. Nested screens open as new TrackPreferenceFragment instances rooted at the screen's
 * key, and other fragments named by a preference are created through the child fragment factory.
 * Back presses are taken only while the child back stack has entries, popping one entry per press.
 */
package playback.transport

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import util.FocusUtils
import app.audio2.PlayerControl
import app.ui2.BackNavigable
import com.alrelio.player.ui.PlayerControlsView
import androidx.leanback.preference.LeanbackSettingsFragmentCompat
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat

class TrackSettingsRootFragment : LeanbackSettingsFragmentCompat(), ViewTreeObserver.OnGlobalFocusChangeListener, BackNavigable {
    override fun onPreferenceStartInitialScreen() {
        val fragment = TrackPreferenceFragment();
        fragment.trackProvider = trackProvider!!
        fragment.controlsCallback = controlsCallback!!
        startPreferenceFragment(fragment)
    }

    // Closes the settings once focus moves from inside this view to outside of it.
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        view?.let { v ->
            oldFocus ?: return
            newFocus ?: return

            val currentFocusInList = FocusUtils.containsView(v, oldFocus)
            if (currentFocusInList && !FocusUtils.containsView(v, newFocus)) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat,
        pref: Preference
    ): Boolean {
        val args = pref.extras
        val newFragment = childFragmentManager.fragmentFactory
            .instantiate(requireActivity().classLoader, pref.fragment!!)
        newFragment!!
        newFragment.arguments = args
        newFragment.setTargetFragment(caller, 0)

        // Replace the existing Fragment with the new Fragment
        if (newFragment is PreferenceFragmentCompat || newFragment is PreferenceDialogFragmentCompat) {
            startPreferenceFragment(newFragment)
        } else {
            // Any other fragment is shown over the preferences, which are hidden while it is up.
            startImmersiveFragment(newFragment)
        }

        // Returning true reports the request as handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the view's observer so that focus changes anywhere in the window are seen
        // while the view is attached.
        view.viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }

    override fun onDestroyView() {
        // The view has already left the window here, so the listener is removed from the window's
        // observer, which the view's observer merged into when it was attached.
        requireActivity().window.decorView.viewTreeObserver.let { observer ->
            if (observer.isAlive) {
                observer.removeOnGlobalFocusChangeListener(this)
            }
        }
        super.onDestroyView()
    }

    override fun onPreferenceStartScreen(
        caller: PreferenceFragmentCompat,
        pref: PreferenceScreen
    ): Boolean {
        val frag = TrackPreferenceFragment()
        frag.trackProvider = trackProvider!!
        frag.controlsCallback = controlsCallback!!
        // This key is the argument PreferenceFragmentCompat reads as its root key, so the new
        // fragment shows only the sub-screen with that key.
        val args = Bundle(1)
        args.putString(
            "androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT",
            pref.key
        )

        frag.arguments = args
        startPreferenceFragment(frag)
        return true
    }

    override fun canGoBack(): Boolean {
        // An empty child back stack reports that this fragment cannot go back.
        return childFragmentManager.backStackEntryCount > 0
    }

    override fun onBackPressed() {
        childFragmentManager.popBackStack()
    }

    var trackProvider: PlayerControl? = null
    var controlsCallback: PlayerControlsView.Callback? = null
}
