package fragments

import android.os.Bundle
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import app.navigation2.NavigationActivity

/**
 * Recieve presenter events, and manage listeners for deallocation
 */
abstract class LeanbackListenerFragment : RowsSupportFragment(), Presenter {
    private var listener: Presenter? = null

    /**
     * Runs [onActivityReady] if and only if the activity exists and is neither finishing nor destroyed
     * Also bind the toolbar while the fragment is visible
     */
    final override fun start() {
        // A detached fragment has no activity, so start then does nothing.
        val activity = activity ?: return
        if (!activity.isFinishing && !activity.isDestroyed) {
            (activity as? NavigationActivity)?.setToolbarHelper(this)
            onActivityReady()
        }
    }


    /**
     * Called from [start] once the activity is usable
     */
    abstract fun onActivityReady()

    final override fun onDestroy() {
        (activity as? NavigationActivity)?.setToolbarHelper(null)
        super.onDestroy()
        // The bound presenter is started only after super.onDestroy, then cleared so it runs at
        // most once.
        listener?.start()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? NavigationActivity)?.setToolbarHelper(this)
    }

    /**
     * Bind observer of presenter events
     *
     * @param presenter the listener started when this fragment is destroyed
     */
    final override fun bind(presenter: Presenter) {
        // Replaces any earlier presenter; only the last one bound is started on destroy.
        this.listener = presenter
    }

}
