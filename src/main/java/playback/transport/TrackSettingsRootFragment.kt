package playback.transport

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.a_2
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import app.focus.FocusUtils
import app.audio2.PlayerControl
import app.ui2.BackNavigable
import com.alrelio.player.ui.PlayerControlsView
import l0.g_2

class TrackSettingsRootFragment : l0.f_2(), ViewTreeObserver.OnGlobalFocusChangeListener, BackNavigable {
    override fun i1() {
        val fragment = TrackPreferenceFragment();
        // Both fields must be set before this runs, or the !! throws.
        fragment.trackProvider = trackProvider!!
        fragment.controlsCallback = controlsCallback!!
        j1(fragment)
    }

    // Closes the settings once focus moves from inside this view to outside of it.
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        view?.let { v ->
            oldFocus ?: return
            newFocus ?: return

            // Only a move from inside this view to outside it closes the settings. Moves within
            // the view, or coming in from outside, do nothing.
            val currentFocusInList = FocusUtils.containsView(v, oldFocus)
            if (currentFocusInList && !FocusUtils.containsView(v, newFocus)) {
                parentFragmentManager.Y()
            }
        }
    }

    override fun onPreferenceStartFragment(
        caller: androidx.preference.b_2,
        pref: Preference
    ): Boolean {
        // The new fragment gets the preference's extras as arguments and the caller as target.
        val args = pref.l()
        val newFragment = childFragmentManager.L()
            .a(requireActivity().classLoader, pref.L!!)
        newFragment!!
        newFragment.arguments = args
        newFragment.setTargetFragment(caller, 0)

        // Replace the existing Fragment with the new Fragment
        if (newFragment is androidx.preference.b_2 || newFragment is androidx.preference.a_2) {
            j1(newFragment)
        } else {
            val transaction = a_2(childFragmentManager)
            val fragment = childFragmentManager.I(
                "androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT"
            )
            // The fragment under the leanback preference tag joins the transaction only if it
            // exists and is not hidden.
            if (fragment != null && !fragment.isHidden) {
                transaction.q(fragment)
            }

            transaction.h(g_2.settings_dialog_container, newFragment, null, 1)
            transaction.d(null)
            transaction.e()
        }

        // Returning true marks the request as handled here.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }

    override fun u0(
        caller: androidx.preference.b_2,
        pref: PreferenceScreen
    ) {
        val frag = TrackPreferenceFragment()
        frag.trackProvider = trackProvider!!
        frag.controlsCallback = controlsCallback!!
        // The nested screen's key is passed as the preference root, so the new fragment shows only
        // that screen.
        val args = Bundle(1)
        args.putString(
            "androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT",
            pref.J
        )

        frag.arguments = args
        j1(frag)
    }

    override fun canGoBack(): Boolean {
        // Back is handled here only while the child back stack has entries.
        return childFragmentManager.J() > 0
    }

    override fun onBackPressed() {
        childFragmentManager.Y()
    }

    var trackProvider: PlayerControl? = null
    var controlsCallback: PlayerControlsView.Callback? = null
}
