package app.ui4

import app.authority.LocaleManager
import app.feed3.SectionCallback
import app.feed3.SectionInteractor
import app.result2.Resource
import app.ui2.WidgetData.SectionData
import com.alrelio.diamondcore.base.data.model.Section
import util.toTileData
import tile.TileData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class SectionRefreshCoroutine {

    class SectionRefreshCallback(private val viewModel: SectionViewModel, private val continuation: Continuation<List<TileData>?>) :
        SectionCallback {
        override fun onSectionLoaded(section: Section?) {
            // Reuse tiles already built for the same location
            val selectedMap = viewModel.selectedState?.tileDataList?.associateBy { tile -> tile.originalLocationRef }

            // Tiles whose location matches one already in the selected state are reused and the
            // rest are built fresh; a tile's location is its item's first one, as toTileData sets it.
            // A null section resumes with null.
            continuation.resume(section?.mergedFeedItems?.filterNotNull()?.map { item ->
                selectedMap?.get(item.firstLocation()) ?: item.toTileData()
            })
        }

        override fun onSectionFailed(section: Section?, exception: Throwable?) {
            viewModel.selectedState?.tileDataList = null
            // Resuming with null lets the refresh finish and publish the state with no tiles.
            continuation.resume(null)
        }
    }

}

internal suspend fun SectionViewModel.refreshSection() {
    resultsLiveData.value = Resource.Loading()
    // Drops any earlier load still running before a new one starts.
    subscription?.takeIf { !it.isDisposed }?.dispose()
    // State is rebuilt only when the section changes, so earlier tiles stay available for reuse.
    if (section != selectedState?.widget) {
        selectedState = SectionData.factory.fromSection(section, LocaleManager.getInstance().locale)
    }
    // Suspends until the callback resumes. Resuming the continuation a second time throws
    // IllegalStateException.
    selectedState?.also { state ->
        state.tileDataList = suspendCoroutine { continuation ->
            subscription = SectionInteractor(SectionRefreshCoroutine.SectionRefreshCallback(this, continuation), deviceConfig, false, null).apply {
                this.section = this@refreshSection.section
            }.execute()
        }
    }

    resultsLiveData.value = Resource.Success(selectedState)
}
