package preferencehost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.alrelio.diamondcore.R

/**
 * Hosts a hierarchy of preference fragments, one screen at a time, in its own container. The first
 * screen comes from [onPreferenceStartInitialScreen]; each screen opened later through
 * [startPreferenceFragment] stacks on the child back stack, so Back returns to the previous one.
 * A tap on a nested [PreferenceScreen] of any hosted fragment reaches [onPreferenceStartScreen].
 */
abstract class BasePreferenceHostFragment : Fragment(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    abstract fun onPreferenceStartInitialScreen()

    abstract fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, pref: PreferenceScreen)

    private val screenRouter = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            // A preference fragment makes itself the navigation listener in its own onStart. Taking
            // the listener over after that sends nested screens to this host.
            if (f is PreferenceFragmentCompat) {
                f.preferenceManager.setOnNavigateToScreenListener { screen -> onPreferenceStartScreen(f, screen) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.registerFragmentLifecycleCallbacks(screenRouter, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.settings_fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the open screens itself.
        if (childFragmentManager.findFragmentById(R.id.settings_fragment_container) == null) {
            onPreferenceStartInitialScreen()
        }
    }

    /** Shows [fragment] in place of the current screen; the current one stays on the back stack. */
    fun startPreferenceFragment(fragment: Fragment) {
        val hasScreen = childFragmentManager.findFragmentById(R.id.settings_fragment_container) != null
        childFragmentManager.beginTransaction().apply {
            replace(R.id.settings_fragment_container, fragment)
            if (hasScreen) {
                addToBackStack(null)
            }
            commit()
        }
    }

    override fun onDestroy() {
        childFragmentManager.unregisterFragmentLifecycleCallbacks(screenRouter)
        super.onDestroy()
    }
}
