/*
 * A base fragment for a selectable item list: subclasses give the view model and the three row
 * layouts, and onActivityCreated builds the adapter, shares it with the view model and starts
 * observing it. A true checked event from the view model opens the selection action bar; deletion
 * outcomes show snackbars and end selection; navigation events go to ResultObserverLambda. The
 * action bar's end always clears the view model's check state, whether the user closes it,
 * Unselect finishes it or the fragment is destroyed.
 */
package app.lorrelio

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Observer
import app.result2.Resource
import com.google.android.material.snackbar.Snackbar
import fragments.SupportListenerFragment
import resources.R

abstract class SelectableItemsFragment : SupportListenerFragment() {

    abstract fun getViewModel(): NpvrViewModelBase

    abstract val seriesLayoutRes: Int

    abstract val singleLayoutRes: Int

    abstract val emptyLayoutRes: Int

    protected var adapter: NpvrItemAdapter? = null
    private var actionMode: ActionMode? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        adapter = NpvrItemAdapter(getViewModel(), seriesLayoutRes, singleLayoutRes, emptyLayoutRes)
        getViewModel().adapter = adapter!!
        // RecyclerView only allows this while the adapter has no registered observers.
        adapter?.setHasStableIds(true)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed.
        getViewModel().navigationEventsView.observe(viewLifecycleOwner, Observer {
            ResultObserverLambda(this).invoke(it)
        })
        // The deletion of the selection is told as it ends: its snackbar, then the list leaves selection mode; a
        // failure shows its error. The delete button's binding handles the same event, so it is only read here, and
        // not again once handled (a view made anew gets the last event).
        getViewModel().actionResults.observe(viewLifecycleOwner, Observer { event ->
            if (!event.handled) when (event.content) {
                is Resource.Success -> listOf(DeletionSuccess, Unselect).forEach(::applyResultToSnackbar)
                is Resource.Error -> applyResultToSnackbar(DeletionError { view ->
                    view?.let { Snackbar.make(it, R.string.s_error_and_retry_generic, Snackbar.LENGTH_LONG).show() }
                })
                else -> Unit
            }
        })
        // Only a true value opens the action bar; leaving selection goes through Unselect or the
        // bar's own close.
        getViewModel().checkedEventsView.observe(viewLifecycleOwner, Observer { event ->
            event.contentIfNotHandled?.also { enabled ->
                if (enabled) {
                    actionMode = (activity as AppCompatActivity)
                        .startSupportActionMode(actionModeCallback)
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_npvr, menu)
    }

    override fun onDestroy() {
        // Finishing the bar runs onDestroyActionMode, which clears the check state before the
        // fragment goes.
        actionMode?.finish()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.npvr_edit -> {
                // The edit item only sets the view model's checked state; true marks the menu
                // click as handled.
                getViewModel().setChecked(true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater?.inflate(R.menu.menu_selection_mode, mode.menu)
            mode.title = context?.getString(R.string.s_npvr_management_edit_title)
            return true
        }

        // Redraws every row each time the bar is prepared; false tells the framework the menu was
        // not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            adapter?.notifyDataSetChanged()
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_select_all -> {
                    getViewModel().toggleSelectAll()
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            getViewModel().updateCheckState(false, null)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun applyResultToSnackbar(result: NavigationResult) {
        when (result) {
            // view!! throws if the fragment has no view; these calls come from observers bound to
            // the view lifecycle.
            DeletionSuccess -> Snackbar.make(view!!,
                R.string.s_npvr_management_alert_pvr_deleted_title,
                Snackbar.LENGTH_LONG)
                .show()
            is DeletionError -> result.error.show(view)
            // finish also triggers onDestroyActionMode, which clears the check state and redraws
            // rows again.
            Unselect -> {
                getViewModel().setChecked(false)
                actionMode?.finish()
            }
            Select -> actionMode = (activity as AppCompatActivity)
                .startSupportActionMode(actionModeCallback)
            OpenDetails -> Unit
            OpenParentFolder -> Unit
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
