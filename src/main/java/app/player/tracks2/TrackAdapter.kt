/*
 * Feeds a RecyclerView a flat list of header, audio and subtitle rows, and tells a sticky-header
 * container which row heads each section. Each row's type code picks both its layout and how it is
 * bound. Item rows get a TrackClickListener, which writes the tapped position into
 * selectedAudioIndex or selectedSubtitleIndex and calls the matching action. Those indices are
 * adapter positions, so binding compares them with the bound position to mark the selected row.
 * Icons for selectable audio tracks and hearing-impaired subtitles are scaled to a fixed height
 * and tinted before being shown to the right of the text.
 */
package app.player.tracks2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.audio2.AudioTrackInfo
import app.audio2.PlayerControl
import app.audio2.SubtitleTrack
import app.player.tracks.Drawables
import app.player.tracks.StickyHeaderProvider
import app.player.tracks.LayoutIds
import app.player.tracks.ResourceIds
import app.player.tracks.TrackItem
import app.resources4.R.color as ColorRes
import app.resources4.R.dimen as DimenIds

/**
 * Row type codes returned by getItemViewType; the header value 0 also serves as the lower index
 * bound in getHeaderPosition.
 */
internal const val TRACK_TYPE_HEADER = 0
internal const val TRACK_TYPE_AUDIO = 1
internal const val TRACK_TYPE_SUBTITLES = 2

class TrackAdapter(
    list: List<TrackItem>,
    val audioAction: (AudioTrackInfo) -> Unit,
    val subtitlesAction: (SubtitleTrack) -> Unit,
    var selectedAudioIndex: Int,
    var selectedSubtitleIndex: Int,
    val showLanguageTag: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderProvider {

    /**
     * TrackClickListener reads this list by position to find the tapped track.
     */
    val tracks = ArrayList<TrackItem>()

    init {
        tracks.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = tracks.size

    override fun getItemViewType(position: Int): Int = tracks[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = tracks[position]
        val type = item.type
        val track = item.track

        when (type) {
            TRACK_TYPE_HEADER -> {
                (holder as HeaderViewHolder).textView?.text = item.displayName
            }
            else -> {
                (holder as ItemViewHolder).let { itemViewHolder ->
                    itemViewHolder.itemView.setOnClickListener(TrackClickListener(this, type, position))
                    // For a subtitle whose language name resolves, the format gains a suffix, e.g.
                    // display name "Track 2" with name "French" becomes "Track 2 (French)".
                    val languageTag = if (type == TRACK_TYPE_SUBTITLES && showLanguageTag) {
                        val languageName = PlayerControl.states.languageName((track as SubtitleTrack).name)
                        if (languageName != null) "%s ($languageName)" else "%s"
                    } else {
                        "%s"
                    }
                    itemViewHolder.textView.text = String.format(languageTag, item.displayName)

                    // Holders are recycled, so an icon left from an earlier binding is cleared
                    // before one may be set below.
                    itemViewHolder.textView.setCompoundDrawables(null, null, null, null)
                    if (type == TRACK_TYPE_AUDIO && (track as AudioTrackInfo).isSelectable()) {
                        itemViewHolder.textView.setCompoundDrawables(
                            null,
                            null,
                            loadPictoDrawable(
                                itemViewHolder.textView.context,
                                Drawables.video_audio_malvoyant
                            ),
                            null
                        )
                    }

                    if (type == TRACK_TYPE_SUBTITLES && (track as SubtitleTrack).isForHearingImpaired()) {
                        itemViewHolder.textView.setCompoundDrawables(
                            null,
                            null,
                            loadPictoDrawable(
                                itemViewHolder.textView.context,
                                Drawables.video_subtitles_malentendant
                            ),
                            null
                        )
                    }

                    when {
                        // -1 means no track of this type is selected; binding ends here without
                        // touching the row's selected state.
                        type == TRACK_TYPE_AUDIO && selectedAudioIndex == -1 -> return
                        type == TRACK_TYPE_SUBTITLES && selectedSubtitleIndex == -1 -> return
                        else -> {
                            val selectedIndex = if (type == TRACK_TYPE_AUDIO) {
                                selectedAudioIndex
                            } else {
                                selectedSubtitleIndex
                            }

                            // The indices hold positions set by TrackClickListener, so a row is
                            // highlighted only when its own position matches.
                            itemViewHolder.itemView.isSelected = position == selectedIndex
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the sticky header view with the display name of the row at the given position.
     */
    override fun bindHeader(header: View, position: Int) {
        header.findViewById<TextView>(ResourceIds.name).text = tracks[position].displayName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TRACK_TYPE_HEADER -> {
                val headerView = inflater.inflate(LayoutIds.player_track_popup_header, parent, false)
                HeaderViewHolder(headerView)
            }
            else -> {
                val itemView = inflater.inflate(LayoutIds.player_track_popup_item, parent, false)
                ItemViewHolder(itemView)
            }
        }
    }

    override fun getHeaderLayout() = LayoutIds.player_track_popup_header

    /**
     * Position 0 counts as a header whatever its type.
     */
    override fun isHeader(position: Int) = position == 0 || tracks[position].type == TRACK_TYPE_HEADER

    /**
     * Bounds must be set because setCompoundDrawables uses them as given. The width keeps the
     * aspect ratio: a 48x24 drawable with a size of 32 gets bounds 64x32. Returns null when the
     * resource cannot be loaded.
     */
    fun loadPictoDrawable(context: Context, id: Int): Drawable? {
        val size = context.resources.getDimension(DimenIds.track_picto_height).toInt()
        return AppCompatResources.getDrawable(context, id)?.apply {
            setBounds(0, 0, intrinsicWidth * size / intrinsicHeight, size)
            setTint(ContextCompat.getColor(context, ColorRes.color_content_text1))
        }
    }

    // Walks back from the given position to the header row that precedes it.
    override fun getHeaderPosition(position: Int): Int {
        // A header row is its own header. Otherwise the loop steps back until it finds a header or
        // reaches index 0. For rows [header, a, b, header, c], position 4 gives 3 and position 2
        // gives 0.
        return if (position == 0 || tracks[position].type != TRACK_TYPE_HEADER) {
            var index = position
            while (index != TRACK_TYPE_HEADER) {
                if (tracks[index].type == TRACK_TYPE_HEADER) {
                    break
                }

                index--

                if (index < TRACK_TYPE_HEADER) {
                    index = TRACK_TYPE_HEADER

                    break
                }
            }
            index
        } else {
            position
        }
    }
}
