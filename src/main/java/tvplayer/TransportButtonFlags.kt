package tvplayer

import playback.transport.TransportControlsRow

/**
 * Bits of the buttons a TV transport row shows: each button type has its own bit, taken from its
 * place in [TransportControlsRow.ButtonType], and a row's flags are the bits of its types or-ed
 * together.
 */
object TransportButtonFlags {

    /** The bit of [type], e.g. 1 for TYPE_PLAY_PAUSE and 4 for TYPE_MORE_INFO. */
    @JvmStatic
    fun flagOf(type: TransportControlsRow.ButtonType): Long = 1L shl type.ordinal
}
