package fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.navigation2.NavigationActivity
import config.AppConfig

/**
 * Recieve presenter events, and manage listeners for deallocation
 */
abstract class SupportListenerFragment : Fragment, Presenter {

    private var listener: Presenter? = null

    var debugEnabled = false
        private set

    var configEnabled = false
        private set

    constructor(): super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Runs [onActivityReady] if and only if the activity exists and is neither finishing nor destroyed
     * Also bind the toolbar while the fragment is visible
     */
    final override fun start() {
        val activity = activity ?: return
        // Also skips when this fragment's own lifecycle is DESTROYED, or it is being removed (its
        // children, destroyed first, start it), even while the activity is still alive.
        if (!activity.isFinishing && !activity.isDestroyed && lifecycle.currentState != Lifecycle.State.DESTROYED && !isRemoving) {
            (activity as? NavigationActivity)?.setToolbarHelper(this)
            onActivityReady()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Flags are copied before super.onCreate, so subclasses read set values once their super
        // call returns.
        AppConfig.holder.get(requireContext()).also {
            this.debugEnabled = it.debugEnabled
            this.configEnabled = it.configEnabled
        }
        super.onCreate(savedInstanceState)
    }


    /**
     * Called from [start] once the activity is usable
     */
    abstract fun onActivityReady()

    override fun onDestroy() {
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
        this.listener = presenter
    }

    /**
     * Returns false when there is no view, before creation or after it is destroyed.
     */
    fun requestViewFocus(): Boolean = view?.requestFocus() ?: false
}
