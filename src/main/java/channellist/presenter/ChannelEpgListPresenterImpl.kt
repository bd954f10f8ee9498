/*
 * Shows the channel list with an EPG tile per channel. It keeps the tile presenters bound to it,
 * sends filtered channel lists and empty or error states to the attached view, and tells tiles to
 * update when EPG data, the filter or the current channel changes. Unless built with
 * skipRegistration, init subscribes it to SharedEpg, ChannelRepository and the default EventBus.
 * refresh cancels its work, drops those listeners, clears the view and unregisters from EventBus,
 * so it belongs at the end of the presenter's life. Channel switches go through
 * ChannelRepository.INSTANCE on this presenter's coroutine scope.
 */
package channellist.presenter

import android.content.Context
import app.dialogs.PlatformRightsManager
import app.event.ChannelListFilterEvent
import app.feed2.Channel
import app.feed2.ChannelFilter
import app.presenter.BaseViewModel
import app.resources4.StringResources
import com.alrelio.diamondcore.base.data.model.FeedItem
import epg.ChannelRepository
import epg.ProgramDetailsLoader
import epg.SharedEpg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import player.PlayerViewModel
import java.lang.ref.WeakReference

class ChannelEpgListPresenterImpl(val context: Context, val coroutineScope: CoroutineScope, private val skipRegistration: Boolean) :
  BaseViewModel<ChannelView.ChannelViewListener>(), ChannelView, SharedEpg.EpgListener, ChannelRepository.ChannelListListener {
  /**
   * Tiles added by bindPresenter; a refresh pass walks the whole list, or only the tiles whose
   * title matches an EPG id.
   */
  val tilePresenters = ArrayList<FeedScreen>()

  override fun getEpgId(): String = "all_channel"
  override fun getSelectedChannel(): Channel? = ChannelRepository.INSTANCE.getCurrentChannel()

  /**
   * The tile keeps this presenter so that during update it can read getSelectedChannel and mark
   * itself selected.
   */
  override fun bindPresenter(tilePresenter: FeedScreen) {
    tilePresenters.add(tilePresenter)
    tilePresenter.attachView(this)
  }

  /**
   * The view is hidden inside a launched coroutine, so it runs on the scope's dispatcher; nothing
   * happens if the view is detached.
   */
  override fun onChannelChanged(channel: Channel) {
    coroutineScope.launch {
      if (isViewAttached()) view?.setVisibility(false)
    }
  }

  fun refreshTilePresenters() {
    for (tilePresenter in tilePresenters) {
      tilePresenter.update(coroutineScope)
    }
  }
  /**
   * A tile matches when getTitle equals epgId, which for ChannelListTilePresenterImpl is its
   * channel's epgId; a null epgId matches tiles with no channel.
   */
  fun refreshTilePresentersForChannelEpgId(epgId: String?) {
    for (tilePresenter in tilePresenters) {
      if (epgId == tilePresenter.getTitle()) {
        tilePresenter.update(coroutineScope)
      }
    }

    val selectedChannel = getSelectedChannel()
    if (selectedChannel != null && epgId == selectedChannel.epgId) {
      // Reload the program details of the selected channel's current feed item
      coroutineScope.launch {
        SharedEpg.getFeedItem(coroutineScope, epgId) { feedItem ->
          if (feedItem != null && "program" == feedItem.kind) {
            // Details load only for feed items of kind "program", and only once ChannelRepository
            // has a channelSource; otherwise the callback does nothing.
            val id = feedItem.id
            val channelSource = ChannelRepository.channelSource
            if (channelSource != null) {
              coroutineScope.launch {
                ProgramDetailsLoader.load(coroutineScope, channelSource, id, feedItem, selectedChannel)
              }
            }
          }
        }
      }
    }
  }

  /**
   * SharedEpg.listeners is guarded by a lock on the list itself; the isRegistered check is needed
   * because EventBus throws when the same subscriber registers twice.
   */
  init {
    if (!skipRegistration) {
      synchronized(SharedEpg.listeners) { SharedEpg.listeners.add(this) }
      ChannelRepository.listeners.add(this)
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this)
      }
    }
  }

  /**
   * Only a registered presenter hears of EPG and channel changes, so only its tiles are refreshed
   * on a timer; a preview's are not.
   */
  fun shouldRefreshPeriodically(): Boolean = !skipRegistration

  /**
   * Only position 1 starts playback. When the rights popup opens, the switch is skipped. After a
   * switch, every tile updates so the selection mark moves.
   */
  fun onStartClicked(context: Context, position: Int, channel: Channel) {
    if (position == 1) {
      if (PlatformRightsManager.openPopupForChannel(context, channel)) return

      ChannelRepository.INSTANCE.switchChannel(context, coroutineScope, channel, null)
      refreshTilePresenters()
    }
  }

  override fun onEpgRetrieved(epgId: String?, items: List<FeedItem>) {
    refreshTilePresentersForChannelEpgId(epgId)
  }
  override fun onChannelsLoaded(filterMode: Int, filteredChannels: List<Channel>) {
    showChannels(filteredChannels, filterMode)
  }

  override fun zapNext() {
    // If there is no next channel, the call does nothing.
    val nextChannel = ChannelRepository.INSTANCE.getNextChannel(false)
    if (nextChannel != null) {
      ChannelRepository.INSTANCE.switchChannel(context, coroutineScope, nextChannel, null)
    }
  }

  /**
   * The filter state is stored even with no view attached, so it still applies later. Mode 0
   * counts as unfiltered. The empty state shows only in mode 1 with no channels: mode 1 with 0
   * channels gives true, mode 2 with 0 channels gives false.
   */
  fun showChannels(filteredChannels: List<Channel>, filterMode: Int) {
    ChannelRepository.filterState = ChannelFilter(filterMode)
    if (!isViewAttached()) return

    view?.setFilterState(filterMode != 0, filterMode)
    view?.setChannels(filteredChannels)
    val noFavouriteChannels = filterMode == 1 && filteredChannels.isEmpty()
    view?.showEmptyState(noFavouriteChannels, StringResources.s_favourite_channels_no_fav_message_title, StringResources.s_favourite_channels_no_fav_message_subtitle)
  }

  /**
   * After reporting the error, the given list is shown with mode 0, which also resets the stored
   * filter state.
   */
  override fun onChannelsError(channelList: List<Channel>, t: Throwable) {
    if (isViewAttached()) view?.showError("onFilteringFailed: t= $t")
    showChannels(channelList, 0)
  }

  override fun zapPrevious() {
    val previousChannel = ChannelRepository.INSTANCE.getPreviousChannel(false)
    if (previousChannel != null) {
      ChannelRepository.INSTANCE.switchChannel(context, coroutineScope, previousChannel, null)
    }
  }

  override fun refresh() {
    disposeAll()
    // Skipped when loadTask is null, because null == false is false, and skipped when it is
    // already disposed.
    if (ChannelRepository.loadTask?.isDisposed == false) ChannelRepository.loadTask?.dispose()
    SharedEpg.INSTANCE.removeListener(this)
    ChannelRepository.listeners.remove(this)
    view = null
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  /**
   * A failed load refreshes the matching tiles the same way a successful one does.
   */
  override fun onError(errorEpgId: String?, t: Throwable) {
    refreshTilePresentersForChannelEpgId(errorEpgId)
  }

  /**
   * The weak reference stops the repository from keeping the player alive. Tiles refresh so the
   * current channel from the player shows as selected.
   */
  override fun setChannelModel(playerViewModel: PlayerViewModel) {
    ChannelRepository.playerViewModelRef = WeakReference(playerViewModel)
    ChannelRepository.currentChannel = playerViewModel.playerData.channel
    refreshTilePresenters()
  }

  /**
   * Delivered on the posting thread, the EventBus default, and only while registered, so never
   * when skipRegistration is set.
   */
  @Subscribe
  fun onChannelListFilterEvent(event: ChannelListFilterEvent) {
    val filteredChannels: List<Channel> = event.items
    showChannels(filteredChannels, event.header.filterMode)
  }
}
