/*
 * Binds a section row by giving its DetailView a fresh main-thread coroutine scope and the
 * section. Recycling cancels that scope and releases the view, while prepare switches the view to
 * its empty state, as the adapters do on detach. The view must implement DetailView for Section or
 * the casts throw.
 */
package app.details

import android.view.View
import com.alrelio.diamondcore.base.data.model.Section
import fragments.DetailView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class SectionViewHolder(view: View) : BaseViewHolder(view) {
    private var collectionJob: CoroutineScope? = null

    override fun prepare() {
        @Suppress("UNCHECKED_CAST")
        (itemView as DetailView<Section>).showEmpty()
    }

    override fun unbind() {
        collectionJob?.cancel()

        (itemView as DetailView<Section>).release()
    }

    fun bind(section: Section) {
        collectionJob = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        (itemView as DetailView<Section>).showDetails(collectionJob!!, section)
    }
}
