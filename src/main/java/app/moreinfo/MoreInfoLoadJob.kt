package app.moreinfo

import app.metadata.MetadataInteractor
import com.alrelio.diamondcore.base.data.model.FeedItem
import hub.MoreInfoViewHandler

internal class MoreInfoLoadJob(
    private val item: FeedItem,
    private val holder: MoreInfoTileViewHolder,
    private val info: MoreInfoViewHandler
) {
    suspend fun run() {
        val programUrl = item.id
        val seriesUrl = item.seriesId
        
        MetadataInteractor.getMetadata(
            programUrl = programUrl,
            seriesUrl = seriesUrl
        )
        
        // Binding happens only after getMetadata returns, so the holder is bound once the program and
        // series metadata request has run.
        holder.bindItem(info, item)
    }
}
