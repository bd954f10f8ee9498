/*
 * Turns scheduled-recording records into list Items by matching each record against recording and
 * schedule feed items and starting one async job for each record that qualifies. Records without a
 * series id are matched by recording id and scheduled id through the view model's predicates.
 * Series records are matched by feed item id equal to the series id, and their episode count,
 * quota and outcome values are summed across flattened locations. All jobs are awaited together,
 * and records that were skipped are left out of the result.
 */
package app.lorrelio

import app.authority.ChannelsManager
import app.feed.ui.DurationFormatter
import app.feed.ui.FeedItemFormatter
import android.app.Application
import app.metadata.MetadataInteractor
import app.vellaro.DefaultNpvrManager
import app.resources4.Strings
import app.settings4.hasActiveScheduled
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.npvr.model.Item
import com.alrelio.diamondcore.npvr.model.Item.Companion.Kind
import com.alrelio.diamondcore.npvr.network.ScheduledRecordingInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class RecordingItemsBuilder(
  private val scheduledRecordings: List<ScheduledRecordingInfo>,
  private val viewModel: NpvrMainViewModel,
  private val recordingFeedItems: List<FeedItem>,
  private val scheduleFeedItems: List<FeedItem>,
) {

  /**
   * Being an extension on CoroutineScope makes the async jobs children of the caller's scope;
   * awaitAll throws if any job fails.
   */
  suspend fun CoroutineScope.build(): List<Item> {
    // One slot per scheduled recording so the results keep the input order.
    val deferreds = MutableList<Deferred<Item>?>(size = scheduledRecordings.size, init = { null })
    // mapIndexed is used only for the index; its result is discarded, which is why the lambda ends
    // in Unit.
    scheduledRecordings.mapIndexed { index, scheduledRecordingInfo ->
      when (scheduledRecordingInfo.description?.seriesId) {
        // No series id means a single recording; only the first recording of the record is looked
        // up.
        null -> {
          val scheduledRecordingId = scheduledRecordingInfo.id
          val recording = scheduledRecordingInfo.recordings?.firstOrNull()
          val recordingFeedItem =
            NpvrMainViewModel.findItemInList(viewModel, recording?.id, recordingFeedItems, viewModel::matchRecordingIdPredicate)
          val scheduleFeedItem =
            NpvrMainViewModel.findItemInList(viewModel, scheduledRecordingId, scheduleFeedItems, viewModel::matchScheduledRecordingIdPredicate)
          // The recording feed item's id wins over the schedule feed item's; when neither list
          // matches, the slot stays null and the record is dropped.
          val encryptedId = recordingFeedItem?.id ?: scheduleFeedItem?.id
          // The parent id may be null, and metadata is still requested with it.
          val parentEncryptedId = recordingFeedItem?.parentItem()?.id ?: scheduleFeedItem?.parentItem()?.id
          if (encryptedId != null) {
            deferreds[index] = async {
              val channelId = scheduledRecordingInfo.description?.channelId
              val metadata = MetadataInteractor.getMetadata(parentEncryptedId)
              val recordingLocation = recordingFeedItem?.firstLocation()
              val scheduledLocation = scheduleFeedItem?.firstLocation()
              viewModel.createItem(encryptedId, channelId, null, metadata, recordingLocation, scheduledLocation, true, true)
            }
          }
        }
        else -> {
          val seriesId = scheduledRecordingInfo.description?.seriesId
          val recordingFeedItem = recordingFeedItems.firstOrNull { it.id == seriesId }
          val scheduleFeedItem = scheduleFeedItems.firstOrNull { it.id == seriesId }
          val hasActiveScheduled = scheduledRecordingInfo.hasActiveScheduled()
          // A series is dropped only when it has an active schedule yet neither feed list holds an
          // item with its id.
          if (!hasActiveScheduled || recordingFeedItem != null || scheduleFeedItem != null) {
            deferreds[index] = async {
              val channelId = scheduledRecordingInfo.description?.channelId
              val metadata = MetadataInteractor.getMetadata(seriesId)
              val itemsForRecordings = viewModel.flattenItems(recordingFeedItem)
              val recordingLocations = ArrayList<FeedItemLocationAll>().apply {
                // Locations of all flattened items are merged; an item with null locations adds
                // nothing.
                itemsForRecordings.forEach { item -> addAll(item.locations ?: ArrayList()) }
              }
              val recordingFeedItemsSize = recordingLocations.size
              val itemsForSchedule = viewModel.flattenItems(scheduleFeedItem)
              val scheduleLocations = ArrayList<FeedItemLocationAll>().apply {
                itemsForSchedule.forEach { item -> addAll(item.locations ?: ArrayList()) }
              }
              val scheduleFeedItemsSize = scheduleLocations.size
              // For example, 3 recording locations plus 2 schedule locations give 5, which selects
              // the plural form, sets episodesCount and makes the item checkable; 0 leaves it
              // uncheckable.
              val totalSize = recordingFeedItemsSize + scheduleFeedItemsSize
              var title = viewModel.getApplication<Application>().resources.getQuantityString(Strings.s_series_episodes_count_placeholder, totalSize, totalSize)
              val recordingTotalQuota = recordingLocations.sumOf { FeedItemFormatter.parseDurationMillis(it.usedQuota).toDouble() }
              // Scheduled locations take their quota and outcome from the first matching scheduled
              // recording only.
              val scheduleTotalQuota = scheduleLocations.sumOf { FeedItemFormatter.parseDurationMillis(it.matchingScheduledRecordings?.firstOrNull()?.usedQuota).toDouble() }
              val totalQuota = recordingTotalQuota + scheduleTotalQuota
              val recordingsOutcomes = recordingLocations.mapNotNull { it.recordingOutcome }
              val scheduleOutcomes = scheduleLocations.mapNotNull { it.matchingScheduledRecordings?.firstOrNull()?.recordingOutcome }
              val channel = ChannelsManager.findChannelByKey(channelId)
              val kind = Kind.SERIES
              // The duration suffix is added only for a nonzero total, and toLong truncates any
              // fraction of the summed milliseconds.
              if (totalQuota != 0.0) {
                title += " (" + DurationFormatter.formatDuration(viewModel.getApplication<Application>(), totalQuota.toLong()) + ")"
              }
              // Each distinct outcome is mapped through STATUS_BITS, with 0 for unknown keys, and
              // summed, so two locations with the same outcome add its value once.
              val recordingOutcome = recordingsOutcomes.distinct().sumOf { NpvrViewModelBase.STATUS_BITS.getOrDefault(it, 0) }
              val scheduledOutcome = scheduleOutcomes.distinct().sumOf { NpvrViewModelBase.STATUS_BITS.getOrDefault(it, 0) }
              val hasActiveScheduledRecording = DefaultNpvrManager.INSTANCE.hasActiveScheduledRecording(seriesId, true)
              Item(
                kind,
                metadata?.title,
                title,
                recordingOutcome,
                scheduledOutcome,
                null,
                hasActiveScheduledRecording,
                seriesId,
                channel,
                checked = false,
                checkable = totalSize > 0,
                episodesCount = totalSize,
                seriesId = seriesId,
                recordingFeedItem = recordingFeedItem,
                futureRecordingFeedItem = scheduleFeedItem
              )
            }
          }
        }
      }
      Unit
    }
    // filterNotNull removes the skipped slots, and the remaining items keep their relative input
    // order.
    return deferreds.filterNotNull().awaitAll()
  }

}
