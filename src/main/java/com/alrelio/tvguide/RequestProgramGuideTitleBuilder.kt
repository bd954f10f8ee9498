/*
 * Loads the schedule's details through EpgFragmentTV, reads the rating from their location's
 * parent feed item and puts its span before the details title.
 */
package com.alrelio.tvguide

import com.alrelio.diamondcore.base.data.model.FeedItem
import app.feed.ui.FeedItemFormatter

/**
 * Builds a schedule title prefixed with its parental rating.
 */
internal class RequestProgramGuideTitleBuilder(private val tv: EpgFragmentTV, private val item: FeedItem) {
    suspend operator fun invoke(): CharSequence {
        val details = EpgFragmentTV.loadScheduleDetails(tv, item)
        // Falls back to rating 0 when the location reference or its parent item is null.
        val parentalRating = details.originalLocationRef?.parentFeedItem?.parentalAge ?: 0
        return FeedItemFormatter.joinWithSeparator("  ", FeedItemFormatter.buildParentalRatingSpan(tv.requireContext(), parentalRating), details.title)
    }
}
