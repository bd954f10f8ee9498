/*
 * Search screen built on the hub fragment. Typing in the toolbar SearchView decides which view
 * shows: the hints, the no-results group or the results list. Queries of three or more characters
 * are debounced and then loaded as hub content through the searchString option. Queries starting
 * with *# go to the debug-code checker instead, and an accepted code shows a snackbar. The
 * SearchView is created in onCreateOptionsMenu, so searchView stays null until the menu is built.
 */
package app.debug

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Group
import app.card.MultiClickListener
import app.resources4.LayoutIds
import app.resources4.Menus
import app.resources4.StringResources
import app.resources4.ViewIds
import app.hub.AvenuesFragment
import app.ui.FocusListener
import app.ui2.WidgetData
import util.FocusUtils
import com.google.android.material.snackbar.Snackbar
import dms.DmsSettingsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchFragment : AvenuesFragment(),
        SearchView.OnCloseListener,
        SearchView.OnQueryTextListener,
        DebugCodeListener {
    private lateinit var searchHints: Group
    private lateinit var searchNoResults: Group
    /**
     * Main-thread scope for the debounced searches, cancelled in onDestroy.
     */
    private val scope = MainScope()
    /**
     * Holds only the latest pending search. Each keystroke that leaves three or more characters
     * cancels it before launching a new one.
     */
    private var searchJob: Job? = null
    var searchView: SearchView? = null

    init {
        arguments = createArgs(
                hubKey = DmsSettingsManager.getInstance().getStringOrDefault("platform.hubkeys", "search", "android"),
                showTabs = false)
    }

    override fun isToolbarLogoAllowed() = false

    /**
     * Returning false leaves submit to the SearchView's default handling. Searches here are driven
     * by text changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Returning true consumes the close, so the SearchView skips its default clearing and
     * collapsing.
     */
    override fun onClose(): Boolean {
        return true
    }

    override fun onQueryTextChange(q: String?): Boolean {
        with(q.orEmpty()) {
            // For example, "ab" shows the hints and hides the list. "abc" hides the hints, shows
            // the list and schedules a search 800 ms later; another qualifying keystroke within
            // that window cancels it and schedules its own.
            if (length >= 3) {
                setSearchHintsVisible(false)
                setNoResultsVisible(false)
                setResultsVisible(true)
                searchJob?.cancel()
                // Debounce typing before running the search
                searchJob = scope.launch(Dispatchers.Main) {
                    delay(800)
                    // this@with is the query string captured when this job was launched, not the
                    // text at the time it runs.
                    performSearch(this@with)
                }
            } else {
                setResultsVisible(false)
                setSearchHintsVisible(true)
                setNoResultsVisible(false)
            }
            return false
        }
    }

    /**
     * The *# prefix check is case-sensitive. A normal search clears every option first, so
     * searchString is the only one sent to loadAvenues.
     */
    fun performSearch(query: String) {
        if (query.startsWith(prefix = "*#", ignoreCase = false)) {
            DebugCodeListener.SecretCodeChecker.check(this, query)
        } else {
            options.clear()
            options["searchString"] = query
            loadAvenues()
        }
    }

    /**
     * Brings visibility in line with the current query. With "ab" the hints show whatever the
     * results are. With "abc" and an empty data result only the no-results group shows; otherwise
     * the list shows. When isData is false, the result never counts as no results.
     */
    override fun showItems(items: List<WidgetData<*>>, isData: Boolean) {
        super.showItems(items, isData)
        val noResults = isData && items.isEmpty()
        // A null searchView counts as an empty query, so the hints show.
        val validSearch = (searchView?.query ?: "").length > 2
        setSearchHintsVisible(!validSearch)
        setNoResultsVisible(noResults && validSearch)
        setResultsVisible(!noResults && validSearch)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchHints = view.findViewById(ViewIds.search_hints)
        searchNoResults = view.findViewById(ViewIds.search_no_results)
        recyclerView?.apply {
            // Subscribe for touch event to detect if a user touches our recycler container view
            setOnTouchListener(DismissKeyboardTouchListener(this@SearchFragment, 0))
        }
    }

    /**
     * These setters use lateinit groups assigned in onViewCreated; calling them before that throws
     * UninitializedPropertyAccessException.
     */
    fun setSearchHintsVisible(visible: Boolean) {
        searchHints.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setNoResultsVisible(visible: Boolean) {
        searchNoResults.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setResultsVisible(visible: Boolean) {
        recyclerView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Clears the adapter before teardown so the destroyed RecyclerView stops referencing it.
     */
    override fun onDestroyView() {
        recyclerView?.adapter = null
        super.onDestroyView()
    }

    /**
     * On hiding, the query loses focus and the menu is invalidated, so onCreateOptionsMenu runs
     * again.
     */
    override fun onHiddenChanged(isHidden: Boolean) {
        super.onHiddenChanged(isHidden)
        if (isHidden) {
            searchView?.clearFocus()
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Removes the settings and media-route items from the inflated search menu. It then expands
     * the search item and configures its SearchView. If the menu has no search item, the method
     * returns without calling super.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(Menus.menu_search, menu)
        menu.findItem(ViewIds.settings)?.also {
            menu.removeItem(it.itemId)
        }
        menu.findItem(ViewIds.media_route_menu_item)?.also {
            menu.removeItem(it.itemId)
        }

        // Needs an attached activity: if activity is null, the cast to SearchManager throws.
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        (menu.findItem(ViewIds.search) ?: return).let { searchItem ->
            searchItem.expandActionView()
            (searchItem.actionView as SearchView).also {
                this@SearchFragment.searchView = it
                it.maxWidth = Integer.MAX_VALUE
                it.setSearchableInfo(searchManager.getSearchableInfo(
                        activity?.componentName))
                // Iconified by default but opened at once, so the field shows expanded while
                // closing still reaches onClose.
                it.setIconifiedByDefault(true)
                it.isIconified = false
                it.setOnCloseListener(this)
                it.setOnQueryTextListener(this)
                // Not focusable, so the field does not take focus by itself. Focus changes of the
                // query go to FocusListener with this fragment and 3.
                it.isFocusable = false
                it.isFocusableInTouchMode = false
                it.imeOptions = EditorInfo.IME_ACTION_SEARCH
                it.setOnQueryTextFocusChangeListener(FocusListener(this, 3))
                // The bottom navigation is hidden whenever the search menu is built.
                bottomNav?.visibility = View.GONE
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Requests the options menu, which is where the SearchView gets created.
        setHasOptionsMenu(true)
        return inflater.inflate(LayoutIds.search_fragment, container, false)
    }

    override fun onStop() {
        FocusUtils.clearFocus(this)
        super.onStop()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Accepts one fixed code only: it shows a long snackbar with the message, whose settings
     * action uses MultiClickListener with this fragment and 5. Any other code returns false.
     */
    override fun onCodeUnlocked(code: String, message: String): Boolean {
        if ("shakira" == code) {
            Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    message,
                    Snackbar.LENGTH_LONG).apply {
                        setAction(StringResources.s_settings_preferences_title,
                            MultiClickListener(this@SearchFragment, 5))
                        show()
                    }
                return true
        }
        return false
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
