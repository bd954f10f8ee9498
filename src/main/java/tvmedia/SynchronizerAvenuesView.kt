package tvmedia

import app.home.presenter.AvenuesView
import app.ui2.WidgetData
import com.alrelio.diamondcore.base.data.model.Avenue
import com.alrelio.tv.TvMediaSynchronizer

/**
 * The screenless view that the recommendation presenter reports to: the avenue and its loaded rows
 * go to [synchronizer], which writes them to the launcher.
 */
class SynchronizerAvenuesView(private val synchronizer: TvMediaSynchronizer) : AvenuesView {
    override fun showAvenues(avenues: List<Avenue>) {
        synchronizer.onAvenuesLoaded(avenues)
    }

    override fun showItems(items: List<WidgetData<*>>, finished: Boolean) {
        synchronizer.onRowsLoaded(items, finished)
    }

    override fun showError(message: String?) {
        synchronizer.onRowsFailed(message)
    }

    // With no screen there is no spinner: the synchronizer only acts on results and errors.
    override fun showProgress() = Unit

    override fun hideProgress() = Unit
}
