/*
 * Shows the playable channels as a leanback grid inside a larger layout that adds a title and a
 * filter button. Subclasses supply the texts, the reload action and what a tile click does.
 * onCreate builds the grid presenter with a column count taken from the screen width, attaches
 * channelsAdapter and ChannelItemClickListener, then fills the adapter through bindChannels. Each
 * change to the adapter's data starts the entrance transition, and onDestroy removes that observer
 * and any EventBus registration.
 */
package filtering

import app.resources4.R
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import app.authority.ChannelsManager
import androidx.leanback.widget.DiffCallback
import org.greenrobot.eventbus.EventBus
import app.feed2.Channel
import app.resources4.LayoutIds
import app.resources4.ViewIds

abstract class BaseFilterFragment : VerticalGridSupportFragment() {

    companion object {
        /**
         * Lets setItems update the grid in place. Items match by epgId, and a matched tile is
         * redrawn only when one of the listed fields or its hidden or blocked state differs.
         */
        val diffCallback: DiffCallback<Channel> = object : DiffCallback<Channel>() {
            override fun areContentsTheSame(oldItem: Channel, newItem: Channel): Boolean {
                return (oldItem.lcn == newItem.lcn
                        && oldItem.name == newItem.name
                        && oldItem.streamUrl == newItem.streamUrl
                        && oldItem.recordable == newItem.recordable
                        && oldItem.favourite == newItem.favourite && oldItem.isHidden() == newItem.isHidden() && oldItem.isBlocked() == newItem.isBlocked())
            }

            override fun areItemsTheSame(oldItem: Channel, newItem: Channel): Boolean {
                return oldItem.epgId == newItem.epgId
            }
        }
    }

    /**
     * Found on first use, so it must not be read before the view exists; updateHeader is its only
     * reader.
     */
    private val titleView: TextView by lazy {
        requireView().findViewById(ViewIds.title)
    }
    /**
     * These hold dimension resource ids, not pixels; columnCount turns them into pixels.
     */
    private val tileChannelWidth: Int by lazy {
        R.dimen.tile_channel_width
    }
    private val gridViewPadding: Int by lazy {
        R.dimen.grid_view_padding
    }
    private val gridViewItemSpacing: Int by lazy {
        R.dimen.grid_view_item_spacing
    }
    /**
     * The screen width minus the padding is divided by one tile plus its spacing, and integer
     * division rounds down. For example, 1920 px wide with 120 px padding and 300 px tiles spaced
     * 60 px apart gives 1800 / 360 = 5 columns. It is computed once only.
     */
    private val columnCount: Int by lazy {
        val width = requireContext().resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(gridViewPadding)
        width / (resources.getDimensionPixelSize(tileChannelWidth) + resources.getDimensionPixelSize(
            gridViewItemSpacing
        ))
    }
    open val channelsAdapter: ArrayObjectAdapter by lazy { ArrayObjectAdapter(ChannelTilePresenter(requireContext(), 0, 30)) }
    val filterButton: AppCompatButton by lazy {
        requireView().findViewById(ViewIds.filterButton)
    }
    abstract fun getTitleText(): String
    abstract fun getFilterButtonText(): String

    @SuppressLint("RestrictedApi")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gridPresenter = ChannelGridPresenter()
        gridPresenter.keyHandler = FocusRequester(this)
        gridPresenter.numberOfColumns = columnCount
        setGridPresenter(gridPresenter)
        adapter = channelsAdapter
        setOnItemViewSelectedListener { _, _, _, _ -> }
        onItemViewClickedListener = ChannelItemClickListener(this)
        if (savedInstanceState == null) {
            // Only a fresh start prepares a transition; itemsChangedListener still calls
            // startEntranceTransition on every data change.
            prepareEntranceTransition()
        }
        channelsAdapter.registerObserver(itemsChangedListener)
        bindChannels()
    }

    override fun onDestroy() {
        channelsAdapter.unregisterObserver(itemsChangedListener)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class gives the filter button no action of its own; reloadItems decides.
        filterButton.setOnClickListener { reloadItems() }
    }

    /**
     * Wraps the grid made by the superclass in a layout holding the title, the filter button and a
     * container, and returns that root, which requireView later searches.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        val rootView =
            inflater.inflate(LayoutIds.favourite_channels_fragment, container, false)
        val fullscreenContainer = rootView.findViewById<ConstraintLayout>(ViewIds.container_view)
        fullscreenContainer.addView(v)
        return rootView
    }

    private val itemsChangedListener: ObjectAdapter.DataObserver = object : ObjectAdapter.DataObserver() {
        override fun onChanged() {
            startEntranceTransition()
        }
    }

    abstract fun reloadItems()

    abstract fun bindChannelView(itemView: ChannelTile, channel: Channel)

    /**
     * Copies the subclass texts into the header; call it only once the view exists.
     */
    fun updateHeader() {
        titleView.text = getTitleText()
        filterButton.text = getFilterButtonText()
    }

    /**
     * Replaces the adapter content with the playable channels, using diffCallback so that
     * unchanged tiles are kept.
     */
    open fun bindChannels() {
        channelsAdapter.setItems(ChannelsManager.getPlayableChannels(), diffCallback)
    }
}
