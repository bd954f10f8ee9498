// Stand-in for the Android TV program-guide library's channel entity (not served by any registry):
// one row of the guide, as the tvguide files implement it.
package guideentity

import android.text.Spanned

interface ChannelRow {
    val id: String
    val isFavourite: Boolean
    val lcn: Spanned?
    val imageUrl: String?
}
