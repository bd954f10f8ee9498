package app.moreinfo

import app.metadata.GetMetadataCoroutine
import app.subscription2.BillingResultFormatter
import com.alrelio.diamondcore.base.data.model.FeedItem
import hub.MoreInfoViewHandler

internal class MoreInfoLoadJob(
    private val item: FeedItem,
    private val holder: MoreInfoTileViewHolder,
    private val info: MoreInfoViewHandler
) {
    suspend fun run() {
        val programUrl = item.url
        val seriesUrl = item.seriesUrl
        
        BillingResultFormatter.execute(GetMetadataCoroutine(
            programUrl = programUrl,
            seriesUrl = seriesUrl
        ))
        
        // Binding happens only after execute returns, so the holder is bound once the program and
        // series metadata request has run.
        holder.bindItem(info, item)
    }
}
