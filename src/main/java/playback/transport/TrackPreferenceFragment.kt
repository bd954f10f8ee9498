/*
 * Lists the player's subtitle and audio tracks as choices, each entry a language name with an icon
 * for hearing-impaired subtitles or audio-description tracks. Entry values are list indices as
 * strings, so a chosen value maps back to a position in the same track list given to
 * TrackSelectionHandler. The fragment subscribes to the default EventBus when preferences are
 * created and unsubscribes in onDestroy, and onTrackChange moves the shown values in between.
 * trackProvider must be set before onCreatePreferences, or both lists stay unfilled.
 */
package playback.transport

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.preference.ListPreference
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.audio.TrackSelectionHandler
import app.feed.ui.WeakDrawableSpan
import app.audio2.PlayerControl
import prefs.PrefStore
import app.resources4.ColorRes
import app.resources4.DimenRes
import app.resources4.DrawableIds
import app.resources4.XmlResources
import app.card.PriceSpans
import com.alrelio.player.ui.PlayerControlsView

class TrackPreferenceFragment : LeanbackPreferenceFragmentCompat() {


    var trackProvider: PlayerControl? = null
    var controlsCallback: PlayerControlsView.Callback? = null
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Scales the drawable to the track_picto_height dimension while keeping its aspect ratio, with
     * integer division: a 48 by 32 drawable and a height of 24 px give a width of 48 * 24 / 32 =
     * 36. It is then drawn into a bitmap of that size and tinted with the content text color.
     * Throws if iconId resolves to no drawable.
     */
    fun createTrackIcon(context: Context, iconId: Int): Drawable {
        val trackDrawable = AppCompatResources.getDrawable(context, iconId)!!
        val height = context.resources.getDimension(DimenRes.track_picto_height).toInt()
        val width = trackDrawable.intrinsicWidth * height / trackDrawable.intrinsicHeight

        val wrapped = BitmapDrawable(context.resources, trackDrawable.toBitmap(width, height))
        wrapped.setBounds(0, 0, width, height)
        wrapped.setTint(ContextCompat.getColor(context, ColorRes.color_content_text1))

        return wrapped
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Registered before the early returns, so the subscription exists even when no lists are
        // filled; onDestroy removes it.
        EventBus.getDefault().register(this)
        setPreferencesFromResource(XmlResources.preferences, rootKey)

        val trackProvider = trackProvider ?: return
        val ctx = context ?: return

        val subtitles = arrayListOf<SpannableString>()

        val subtitleList = trackProvider.subtitleTracks
        val currentSubtitle = trackProvider.currentSubtitleTrack
        val subtitleIcon = WeakDrawableSpan(createTrackIcon(ctx, DrawableIds.video_subtitles_malentendant))
        // Debug flag: when set, each subtitle label also shows its stream type name in
        // parentheses.
        val displayFormat = PrefStore.getBoolean("pref_key_debug_display_subtitles_format", false)

        subtitleList.forEach { subtitle ->
            val metadata = if (displayFormat) PlayerControl.states.getStreamTypeName(subtitle.mimeType) else null
            val formatBuilder = metadata?.let { "%s ($it)" } ?: "%s"
            val label = String.format(formatBuilder,
                PriceSpans.spanBuilder.languageName(ctx, subtitle.language ?: ""))

            // Two spaces are appended and the icon span covers the second one: for the label
            // French, 6 characters, the text has 8 characters and the span runs from 7 to 8.
            val spannable = SpannableString("$label  ")
            if (subtitle.isForHearingImpaired) {
                val iconOffset = label.length + 1
                spannable.setSpan(subtitleIcon, iconOffset, iconOffset + 1, 1)
            }
            subtitles.add(spannable)
        }


        preferenceScreen.findPreference<ListPreference>("subtitles_list")?.let {
            // Values are "0", "1" and so on, in the order of the track list.
            it.entryValues = subtitles.mapIndexed { i, _ -> i.toString() }.toTypedArray()
            // If the current track is not in the list, indexOf gives -1 and the value "-1" matches
            // no entry.
            it.setValue(subtitleList.indexOf(currentSubtitle).toString())
            it.setEntries(subtitles.toTypedArray<CharSequence>())
            it.onPreferenceChangeListener = TrackSelectionHandler(subtitleList, trackProvider, this, 4)
        }

        val audios = arrayListOf<SpannableString>()
        val audioList = trackProvider.audioTracks
        val currentAudio = trackProvider.currentAudioTrack
        val audioIcon = WeakDrawableSpan(createTrackIcon(ctx, DrawableIds.video_audio_malvoyant))
        audioList.forEach { audio ->
            val audioName = PriceSpans.spanBuilder.languageName(ctx, audio.language ?: "")
            val spannable = SpannableString("$audioName  ")

            if (audio.audioDescription) {
                // Same layout as for subtitles: the icon covers the second of the two trailing
                // spaces.
                val iconOffset = audioName.length + 1
                spannable.setSpan(audioIcon, iconOffset, iconOffset + 1, 1)
            }
            audios.add(spannable)
        }

        preferenceScreen.findPreference<ListPreference>("audio_list")?.let {
            it.entryValues = audios.mapIndexed { i, _ -> i.toString() }.toTypedArray()
            it.setValue(audioList.indexOf(currentAudio).toString())
            it.setEntries(audios.toTypedArray<CharSequence>())
            it.onPreferenceChangeListener = TrackSelectionHandler(audioList, trackProvider, this, 3)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Force to give the initial focus to the Preference list
        view.requestFocus()
    }

    @Subscribe
    fun onTrackChange(event: TrackChangeEvent) {
        val trackProvider = trackProvider ?: return
        // Stops when the fragment is no longer attached to a context.
        context ?: return

        preferenceScreen.findPreference<ListPreference>("audio_list")?.let {
            val audios = trackProvider.audioTracks
            var currentIdx = audios.indexOf(trackProvider.currentAudioTrack)
            // Moves to the index after the current track and wraps to 0: with 3 tracks, index 0
            // becomes 1 and index 2 becomes 0, and a missing current track at -1 becomes 0.
            currentIdx = if (currentIdx < audios.size-1) currentIdx + 1 else 0
            it.setValue(currentIdx.toString())
        }

        preferenceScreen.findPreference<ListPreference>("subtitles_list")?.let {
            val subtitles = trackProvider.subtitleTracks
            var currentIdx = subtitles.indexOf(trackProvider.currentSubtitleTrack)
            // Same next-with-wrap step as for the audio list.
            currentIdx = if (currentIdx < subtitles.size-1) currentIdx + 1 else 0
            it.setValue(currentIdx.toString())
        }
    }
}
