package base

import android.content.Context
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener

/**
 * Base of the TV rows screens: a leanback rows fragment that tells its subclass when it is
 * attached to its host and lets it hook the item click listener once its rows are in place.
 */
abstract class BaseRowsFragment : RowsSupportFragment() {

    /**
     * The adapter holding the rows shown by this fragment.
     */
    val rowsHost: ObjectAdapter
        get() = adapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onHostAttached()
    }

    /**
     * Called each time the fragment is attached to its host activity.
     */
    abstract fun onHostAttached()

    /**
     * Routes the clicks on the items of every row to [listener].
     */
    fun attachRowsListener(listener: OnItemViewClickedListener) {
        onItemViewClickedListener = listener
    }
}
