/*
 * Base fragment for a paged help screen: a subclass supplies the layout ids, onViewCreated wires
 * the pager and buttons, and showPages installs an adapter over the given pages and replaces the
 * page-change callback. PageChangeCallback passes each page selection to the handlers built in
 * showPages, which record the index in pagerPosition and run the Page-based handlers. showPages
 * needs the view to exist; called earlier, it only stores the list.
 */
package app.help2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.card.MultiClickListener
import app.resources7.ResourceIds2
import com.alrelio.wifimeshlib.help.Page

/**
 *
 * A fragment used to display help information
 *
 * [Note] Should never be instantiated directly but used by extending it
 */
abstract class PagerFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var pager: ViewPager2
    private var pageChangeCallback: PageChangeCallback? = null
    protected var pagerPosition = 0 // index of the last selected page
    var pages = mutableListOf<Page>()
        private set

    open fun getLayoutResId() = DEFAULT_VALUE

    open fun getItemLayoutResId() = DEFAULT_VALUE



    //**************************************************//
    // ---------------|    OVERRIDE    |---------------//
    //**************************************************//

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With the default layout id no view is made, so onViewCreated never runs and showPages
        // returns early.
        return if (getLayoutResId() == DEFAULT_VALUE) {
            null
        } else inflater.inflate(getLayoutResId(), container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigns the lateinit pager that onNextClicked and the callback registration in showPages
        // rely on, so the layout must contain this id.
        pager = view.findViewById(ResourceIds2.pager)

        view.findViewById<Button?>(ResourceIds2.next)?.setOnClickListener { onNextClicked() }
        view.findViewById<TextView?>(ResourceIds2.help)?.setOnClickListener(MultiClickListener(this, 16))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<ViewPager2>(ResourceIds2.pager)?.adapter = null
    }


    //**************************************************//
    // ---------------|   ACTIONS   |---------------//
    //**************************************************//

    private fun onNextClicked() {
        // Clamped to the last index: with 3 pages, a click while on index 2 stays at 2.
        pager.currentItem = minOf(
            pager.currentItem + 1,
            pages.size - 1
        )
    }




    //**************************************************//
    // ---------------|    METHODS     |---------------//
    //**************************************************//

    /**
     * Function used to display the provided pages
     */
    fun showPages(pages: List<Page>, pagerPosition: Int) {

        // Stored before the view check, so pages holds the new list even when there is no view
        // yet.
        this.pages = pages.toMutableList()

        val fragmentPager = view?.findViewById<ViewPager2>(ResourceIds2.pager) ?: return


        /**
         * Configure pager view
         */
        fragmentPager.apply {
            // Turns off saving the pager's own state, so the position comes from the pagerPosition
            // argument below rather than from a restored state.
            isSaveEnabled = false
            adapter = HelpPagerAdapter(
                requireActivity(), getItemLayoutResId(), pages
            )
            // Passing false jumps straight to the page without a scroll animation.
            setCurrentItem(pagerPosition, false)
        }


        /**
         * Instantiate page change observers
         */
        val onIndexSelected: ((index: Int) -> Unit) = { index -> this.pagerPosition = index }

        // The shown page sets the next button's label and the help text.
        // The Java reference class implements the raw Function2, as compiled function references do.
        @Suppress("UNCHECKED_CAST")
        val onPageShown = UpdateButtonRef(this) as (page: Page, position: Int) -> Unit

        val onPageHidden: (page: Page, position: Int) -> Unit = { _, _ -> }



        /**
         * Set page change callback
         */
        pageChangeCallback?.let { pager.unregisterOnPageChangeCallback(it) }
        // The previous callback is unregistered just above, so repeated showPages calls do not
        // stack callbacks that hold an older page list.
        pageChangeCallback = PageChangeCallback(
            pages,
            onIndexSelected,
            onPageShown,
            @Suppress("UNCHECKED_CAST")
            (UpdateHelpRef(this) as (page: Page, position: Int) -> Unit),
            onPageHidden
        )
        pager.registerOnPageChangeCallback(pageChangeCallback!!)
    }


    /**
     * Class used to assign page changes callback
     */
    class PageChangeCallback(
        val pages: List<Page>,
        val onIndexSelected: ((index: Int) -> Unit),
        val onPageShown: (page: Page, position: Int) -> Unit,
        val onPageChanged: (page: Page, position: Int) -> Unit,
        val onPageHidden: (page: Page, position: Int) -> Unit
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Runs the handlers in a fixed order for the selected position. pages[position] needs the
         * adapter and this callback to hold the same list, which holds when both come from one
         * showPages call.
         */
        override fun onPageSelected(position: Int) {
            onIndexSelected(position)
            onPageShown(pages[position], position)
            onPageChanged(pages[position], position)
            onPageHidden(pages[position], position)
        }
    }
}
