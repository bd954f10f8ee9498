package preferencehost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.alrelio.diamondcore.R

/**
 * Hosts a hierarchy of preference fragments, one screen at a time, in its own container. The first
 * screen comes from [onPreferenceStartInitialScreen]; each screen opened later through
 * [startPreferenceFragment] stacks on the child back stack, so Back returns to the previous one.
 * A nested [PreferenceScreen] that a hosted fragment lets open reaches [onPreferenceStartScreen] through
 * the activity, the callback that preference fragments hand their screens to.
 */
abstract class BasePreferenceHostFragment : Fragment(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    abstract fun onPreferenceStartInitialScreen()

    abstract fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, pref: PreferenceScreen)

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

}
