package app.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buttonsbar.ButtonsBarPresenter
import app.details.DiffFeedAdapter
import app.details.FeedAdapter
import app.feed.FeedScreen
import app.feed2.Channel
import app.license.LicenseTimeLeftSource
import app.presenter.Refreshable
import app.programcard.ProgramCardView
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.util.getParcelableCompat
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.ui.card.custom.CardHeaderView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import rating.RatingListener
import java.util.ArrayList
import java.util.Date

/**
 * Base of the phone card screens (SingleCardFragment, SeriesCardFragment): a collapsing header
 * (CardHeaderView with the main episode's buttons bar) above a list of sections and episode
 * tiles. The "params" bundle of CardActivity is the fragment's arguments.
 *
 * A series card (a "seriesId" argument) lists through tabAdapter, whose first row is the series
 * info; a single card lists through adapter and shows the programme info in the header.
 */
abstract class CardFragment : Fragment(), ProgramCardView, RatingListener {

    /** Layout of the info block: the header's info for a single card, the first row for a series. */
    abstract fun getInfoLayoutResId(): Int

    /** Layout of one episode tile. */
    abstract fun getCardMode(): Int

    /** Layout of a vertical section. */
    abstract fun getSectionType(): Int

    /** The presenter the list rows talk to (ProgramCardContract or DetailsLinker). */
    abstract fun getCardPresenter(): Refreshable?

    /** The presenter that feeds this card's header. */
    abstract fun getDataSource(): FeedScreen?

    /** Called once the view exists, to load the card from the arguments. */
    abstract fun onRelatedDataLoaded()

    /** The main episode's buttons bar: the card presenters report playback state to it. */
    val presenter = ButtonsBarPresenter()

    lateinit var tabAdapter: FeedAdapter
    lateinit var adapter: DiffFeedAdapter

    var seriesMode = false
    var cardType: String? = null
    var featuredFeedItem: FeedItem? = null
    var seriesId: String? = null

    @JvmField var headerView: CardHeaderView? = null
    @JvmField var appBarLayout: AppBarLayout? = null
    @JvmField var interpolator = AccelerateInterpolator()

    /** Set when the view is destroyed; the first app bar offset after recreation is shifted by one. */
    @JvmField var viewDestroyed = false

    private var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        seriesMode = arguments?.getString("seriesId") != null
        cardType = arguments?.getString("card_type")
        val cardPresenter = getCardPresenter() ?: presenter
        val type = cardType ?: "default"
        tabAdapter = FeedAdapter(cardPresenter, getInfoLayoutResId(), getSectionType(),
                LayoutIds.card_tile_row_view, getCardMode(), this, type)
        adapter = DiffFeedAdapter(cardPresenter, getInfoLayoutResId(), getSectionType(),
                LayoutIds.card_tile_row_view, getCardMode(), this, type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.card_fragment2, container, false)
        appBarLayout = view.findViewById(ViewIds.app_bar)
        headerView = view.findViewById<CardHeaderView>(ViewIds.card_details)?.also { header ->
            // The series and the item come first: the cardType setter takes the image (and its
            // full-screen click) from them, and the info layout picks the series bar by seriesId.
            header.seriesId = arguments?.getString("seriesId")
            header.feedItem = arguments?.getParcelableCompat("feedItem", FeedItem::class.java)
            header.cardType = cardType ?: "default"
            header.infoLayoutResId = getInfoLayoutResId()
            header.cardPresenter = getCardPresenter()
            header.transitionImageUrl = arguments?.getString("card_transition_image_url")
            header.mainEpisodeButtonsBarView?.presenter = presenter
        }
        recyclerView = view.findViewById<RecyclerView>(ViewIds.card_recycler_view)?.also { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = if (seriesMode) tabAdapter else adapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onRelatedDataLoaded()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(if (seriesMode) "tab_adapter_state_last_expanded_tile_item"
                else "adapter_state_last_expanded_tile_item",
                if (seriesMode) tabAdapter.expandedItem else adapter.expandedItem)
    }

    override fun onDestroyView() {
        getDataSource()?.detach()
        recyclerView?.adapter = null
        recyclerView = null
        headerView = null
        appBarLayout = null
        viewDestroyed = true
        super.onDestroyView()
    }

    /**
     * Shows the title in the activity's action bar (the collapsing toolbar holds no Toolbar to draw its own) and keeps
     * it in the collapsing toolbar and in the header.
     */
    fun updateTitle(title: String?) {
        headerView?.title = title
        view?.findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar)?.title = title
        activity?.title = title
    }

    override fun onPositiveRatingButtonSelected() {
        onRatingChanged()
    }

    override fun onNegativeRatingButtonSelected() {
        onRatingChanged()
    }

    override fun onRated() {
        getCardPresenter()?.refresh()
    }

    override fun setImagePath(path: String?) {
        headerView?.setImagePath(path)
    }

    override fun hideImage() {
        headerView?.setImagePath(null)
    }

    override fun getImageWidthPx(): Int = headerView?.imageWidthPx ?: 0

    override fun getImageHeightPx(): Int = headerView?.imageHeightPx ?: 0

    override fun setChannel(channel: Channel?) {
        headerView?.setChannel(channel)
    }

    override fun showLocations(id: String?, primary: FeedItemLocationAll?, secondary: FeedItemLocationAll?, locations: List<Location>?) {
        headerView?.feedItem = primary?.parentFeedItem ?: featuredFeedItem
        headerView?.bindProgramInfo(id, primary, secondary, locations)
    }

    override fun showPriceOptions(feedItem: FeedItem?, map: Map<String, List<ProgramCardView.PriceOptions>>?, list: List<Location>?, pair2: Pair<Location, LicenseTimeLeftSource>?) {
        val text = view?.findViewById<TextView>(ViewIds.card_purchase_info_text) ?: return
        val context = text.context
        // A running rental or a purchase wins over the offers still on sale.
        val license = PriceSpans.spanBuilder.buildLicenseInfo(context, pair2, false)
        text.text = if (license.isNotEmpty() || map.isNullOrEmpty()) license
                else PriceSpans.spanBuilder.buildPriceOptionsSummary(context, map, null)
        text.visibility = if (text.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun bindLocation(isSeries: Boolean, startDate: Date?, genre: String?, seriesTitle: String?, episodeTitle: String?, episodeId: String?, location: FeedItemLocationAll?) {
        // For a series the series title heads the card, else the episode's.
        updateTitle(if (isSeries && seriesTitle != null) seriesTitle else episodeTitle)
    }

    override fun updateProgress(timeStamp: Long, positionMs: Long, durationMs: Long, progress: Int, bufferedDuration: Long) {
        presenter.updateProgressBar()
    }

    override fun setLoading(isLoading: Boolean) {
        // The card presenters pass the wish list state here: the buttons bar redraws it.
        presenter.updateWishStatus()
    }

    override fun resetState() {
        updateTitle(null)
        headerView?.setImagePath(null)
    }

    override fun showProgress() {
        view?.findViewById<View>(ViewIds.loading)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<View>(ViewIds.loading)?.visibility = View.GONE
    }

    override fun showError(message: String?) {
        // Without a view, the message is dropped.
        view?.let { Snackbar.make(it, message ?: "", Snackbar.LENGTH_LONG).show() }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
