package details

import app.programcard.ProgramCardView
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import java.util.Date

/**
 * The TV details screen as its card presenter sees it: the program card view, plus the program
 * info, favourite, playback info and image refresh that only the rows-based card shows.
 */
interface CardDetailsView : ProgramCardView {

    fun showProgramInfo(isNpvr: Boolean, airDate: Date?, episodeName: String?, synopsis: String?, startTime: String?, endTime: String?, npvType: FeedItemLocationAll?)

    fun showFavorite(isFavorite: Boolean)

    fun onDetailsUpdated()

    /**
     * Rebuilds the image path for the current image size.
     */
    fun refreshImagePath()

    fun onPlaybackInfo(channelLcn: Long, uniqueId: Long, contentId: Long, contentType: Int, currentSeconds: Long)
}
