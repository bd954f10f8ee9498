package com.alrelio.tvguide

import com.alrelio.diamondcore.base.data.model.FeedItem

/**
 * The text of a programme's cell in the guide: its title behind its parental rating, built when the
 * cell is shown.
 */
internal class GuideItemAction(private val tv: EpgFragmentTV, private val feedItem: FeedItem) : suspend () -> CharSequence {
    override suspend fun invoke(): CharSequence = RequestProgramGuideTitleBuilder(tv, feedItem)()
}
