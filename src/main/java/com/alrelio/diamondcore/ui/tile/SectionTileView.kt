/*
 * A card-shaped tile that shows one Section with a default FeedItem, handles the play and info
 * keys on TV, and starts detail playback. Display is delegated to a SectionTile binding, created
 * lazily through the overridable createPresenterBinding, and to a TilePresenter that is attached
 * and detached with the window. showContent stores the section and item, binds the view and passes
 * the data on. The playing, canResume and fromBeginning flags are set through the TileDetailsView
 * callbacks and decide what the play key does.
 */
package com.alrelio.diamondcore.ui.tile

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.leanback.app.RowsSupportFragment
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Section
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV
import app.feed.MetadataPresenterImpl
import util.toTileData
import app.tile.BaseTileView
import app.tile.ProgrammeTileAction
import app.tile.SectionTile
import app.tile.TilePresenter
import app.tile.TileDetailsView
import app.resources4.R
import player.RecordingPlayerLauncher
import kotlinx.coroutines.CoroutineScope
import app.feed2.ItemBase
import app.home.avenues.MoreInfoFragment
import app.authority.ParentalControl
import fragments.ContentView
import tile.TileDataPresenter2
import app.feed.ui.PlaybackData
import config.AppConfig
import app.subscription2.AppUtils
import logging.Logger2

open class SectionTileView(context: Context, attrs: AttributeSet?) : CardView(context, attrs), ContentView<Section, FeedItem>, TileDetailsView {
    /**
     * Set by showContent. The info key handling reads section with !!, so it must be set first.
     */
    var section: Section? = null
    var feedItem: FeedItem? = null
    var playing: Boolean = false
    var canResume: Boolean = false
    var fromBeginning: Boolean = false

    /**
     * The binding is lazy so that a subclass override of createPresenterBinding runs only after
     * every constructor field, such as imageFormat, has its value.
     */
    private val presenterBindingLazy = lazy { createPresenterBinding(context) }
    private val presenterBinding get() = presenterBindingLazy.value
    /**
     * Fixed at construction, while onKeyDown reads isPhone from the config again on each key.
     */
    val isTv = !AppConfig.holder.get(context).isPhone
    var tilePresenter = TilePresenter()

    val imageFormat: Int
    val adjustImage: Boolean
    val applyBlurring: Boolean

    val presenter: MetadataPresenterImpl<*>
        get() = presenterBinding.getPresenter()

    val presenterViewBinding: SectionTile<*, *>
        get() = presenterBinding

    init {
        // When an attribute or the whole attrs set is missing, imageFormat falls back to 0 and
        // both flags to false. Recycling the array returns it to the theme.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.SectionTileView, 0, 0)
        imageFormat = array.getInt(R.styleable.SectionTileView_imageFormat, 0)
        adjustImage = array.getBoolean(R.styleable.SectionTileView_adjustImage, false)
        applyBlurring = array.getBoolean(R.styleable.SectionTileView_applyBlurring, false)
        array.recycle()
    }

    /**
     * Only the live flag is kept, and it makes the play key open the player.
     */
    override fun setLiveState(live: Boolean, position: Int) {
        this.playing = live
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tilePresenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tilePresenter.detach()
    }

    /**
     * Runs only inside a FragmentActivity and with a non-null feedItem. Any playback data is
     * marked live in place, and the launcher is passed to guardWithPin along with the item's tile
     * data.
     */
    override fun showDetails(assetId: String?, feedItem: FeedItem?, playbackData: PlaybackData?) {
        Logger2.logDebug("playTrailer() called")
        val act = AppUtils.findActivity(context)
        if (act is FragmentActivity) {
            val playerData = playbackData?.apply {
                live = true
            }
            if (feedItem != null) {
                val tileData = feedItem.toTileData()
                ParentalControl.INSTANCE.guardWithPin(act, tileData,
                        RecordingPlayerLauncher(act, assetId, feedItem, playerData, false))
            }
        }
    }

    /**
     * Focus decides whether the play key can fall back to updateView.
     */
    override fun setFocused2(holderFocused: Boolean) {
        canResume = holderFocused
    }

    /**
     * Showing progress marks the tile as playing and not from the beginning; hiding it leaves both
     * flags as they were.
     */
    override fun showProgress2(show: Boolean) {
        if (show) {
            playing = true
            fromBeginning = false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // On a tile inflated from XML, this is usually the first access, so the binding is created
        // here and its view cleared.
        presenterBinding.getView().onCleared()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key handling below applies only off phones; everything else goes to the default
        // handling.
        if (!AppConfig.holder.get(context).isPhone) {
            when {
                event.action == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) -> {
                    // Playing opens the player; otherwise a resumable tile only refreshes its
                    // view. With neither flag set, the key falls through to super.
                    if (playing) {
                        tilePresenter.openPlayer(context, fromBeginning)
                        return true
                    } else if (canResume) {
                        tilePresenter.updateView()
                        return true
                    }
                }
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_INFO -> {
                    with(AppUtils.findActivity(context)) {
                        if (this is CardActivityTV) {
                            val a = this as FragmentActivity
                            val f = a.supportFragmentManager.fragments
                            if (f.size > 0) {
                                // The top fragment is taken as the RowsSupportFragment whose grid
                                // MoreInfoFragment receives. With no fragments at all, the key
                                // falls through.
                                val fragment = f[f.size - 1] as RowsSupportFragment
                                MoreInfoFragment(section!!, feedItem, fragment.verticalGridView).run {
                                    a.supportFragmentManager.commit {
                                        setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out)
                                        add(R.id.cards_container, this@run, MoreInfoFragment.TAG)
                                        addToBackStack(MoreInfoFragment.TAG)
                                    }
                                }
                                return true
                            }
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun showContent(scope: CoroutineScope, model: Section, default: FeedItem?, resultFunc: () -> Unit) {
        // The section and item are stored before binding, so key handling can use them as soon as
        // the content is shown.
        section = model
        feedItem = default
        presenterBinding.bindView(this)
        // The view is bound before the data, so showContent works on an attached view.
        presenterBinding.showContent(scope, model, default, ProgrammeTileAction(default, this, resultFunc))
    }

    /**
     * Progress and error display go straight to the binding.
     */
    override fun showProgress() = presenterBinding.showProgress()

    override fun hideProgress() = presenterBinding.hideProgress()

    override fun showError(message: String?) = presenterBinding.showError(message)

    override fun release() {
        presenterBinding.release()
    }

    /**
     * The default binding uses the generic tile presenter and view. Subclasses such as
     * CardTileView override this to supply their own pair.
     */
    open fun createPresenterBinding(context: Context): SectionTile<*, *> {
        return SectionTile<TileDataPresenter2<*>, BaseTileView<*>>(context, this, imageFormat, adjustImage, applyBlurring, isTv)
    }
}
