/*
 * Shows selectable items as leanback rows, one ItemRow per item, inside a layout with a title, a
 * description, a spinner and a validate button. Subclasses supply the items, the texts and what
 * validation does. onViewCreated fills the rows from getItems, sets the texts and wires the
 * button. Items report their state through isExcluded, which the selected and unselected lists
 * filter on.
 */
package filtering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.OnItemViewClickedListener
import com.alrelio.diamondcore.ui.channellist.tv.ExcludedLanguagesFragmentTV
import app.util.setDebouncedClickListener
import app.feed2.ObservableItem
import hub.ItemRow
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.selection.SelectionItemBinder

abstract class FilteringListFragment<T : ObservableItem<*>> : RowsSupportFragment(), OnItemViewClickedListener {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Each getter looks its view up again on every access, so these may be read only while the
     * view exists.
     */
    private val titleTextView: TextView
        get() = requireView().findViewById(ViewIds.titleTextView)
    private val descriptionTextView: TextView
        get() = requireView().findViewById(ViewIds.subtitleTextView)
    private val spinner: ProgressBar
        get() = requireView().findViewById(ViewIds.spinner)
    val validateButton: AppCompatButton
        get() = requireView().findViewById(ViewIds.buttonValidate)
    val listContainer: RelativeLayout
        get() = requireView().findViewById(ViewIds.container)
    /**
     * Creating the adapter also attaches it to this fragment. Only ItemRow rows have a
     * presenter.
     */
    val rowsAdapter: ArrayObjectAdapter by lazy {
        val selector = ClassPresenterSelector().apply {
            addClassPresenter(ItemRow::class.java, SelectionItemBinder(LayoutIds.filtering_item))
        }
        ArrayObjectAdapter(selector).apply {
            setAdapter(this)
        }
    }

    abstract fun onValidate()
    abstract fun getTitle(): String
    abstract fun getDescription(): String
    abstract fun getItems(): List<T>
    abstract fun isMultiSelect(): Boolean

    @Suppress("UNCHECKED_CAST")
    fun getSelectedItems(): List<T> {
        return (this as ExcludedLanguagesFragmentTV).languageItems.map { it as T }.filter { it.isExcluded }
    }

    /**
     * Filters a fresh getItems result, so it reflects each item's isExcluded at the time of the
     * call.
     */
    fun getUnselectedItems(): List<T> {
        return getItems().filter { !it.isExcluded }
    }

    fun updateTitle() {
        titleTextView.text = getTitle()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The container can take focus itself, but a focusable child gets it first, so focus lands
        // in the list once the view appears.
        listContainer.also {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            it.requestFocus()
        }
        // Returning false leaves every key unhandled here, so normal key handling goes on.
        verticalGridView.setOnUnhandledKeyListener { false }
        setAdapter(rowsAdapter)
        setOnItemViewClickedListener(this)
        val items = getItems()
        // rowsAdapter outlives the view, so it is cleared first; otherwise a re-created view would
        // keep the rows from the previous one.
        rowsAdapter.clear()
        // Each row gets a running id, starting at 0
        var id = 0L
        // For example, three items become rows with ids 0, 1 and 2, in list order.
        rowsAdapter.addAll(0, items.map { ItemRow(id++, it) })
        updateTitle()
        descriptionTextView.text = getDescription()
        // The validate button runs onValidate through the debounced click helper rather than a
        // plain click listener.
        validateButton.setDebouncedClickListener {
            onValidate()
        }
    }

    /**
     * Puts the rows view from the superclass into a container of a larger layout and returns that
     * layout, which is the view the getters above search.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        val rootView =
            inflater.inflate(LayoutIds.filtering_list_fragment, container, false)
        val fullscreenContainer = rootView.findViewById<ViewGroup>(ViewIds.container)
        fullscreenContainer.addView(v)
        return rootView
    }
}
