package sorting

import app.feed2.ScoreList
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll

/**
 * Orders the locations of a feed by their score, compared position by position; a location with
 * no score comes after every scored one.
 */
object LocationComparators {

    @JvmField
    val DEFAULT: Comparator<FeedItemLocationAll> = Comparator { first, second ->
        val firstScore = first.score
        val secondScore = second.score
        when {
            firstScore == null && secondScore == null -> 0
            firstScore == null -> 1
            secondScore == null -> -1
            else -> ScoreList.comparator.compare(firstScore, secondScore)
        }
    }
}
