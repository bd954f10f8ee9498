package tvplayer

import playback.transport.TransportControlsRow

/**
 * Bits of the buttons a TV transport row shows. A row's flags (the types' bits or-ed together)
 * become its ButtonsBarPresenter's button mask (setProgress), and the presenter shows a button
 * only while its bit is set: the record button follows the recording state (bit 2) and the delete
 * button the recorded-programme state (bit 2048), as on the cards. The other types are always in
 * the row or shown by the row itself, so they have no bit.
 */
object TransportButtonFlags {

    /** The bit of [type], e.g. 2 for TYPE_SCHEDULE_RECORDING and 0 for TYPE_MORE_INFO. */
    @JvmStatic
    fun flagOf(type: TransportControlsRow.ButtonType): Long = when (type) {
        TransportControlsRow.ButtonType.TYPE_SCHEDULE_RECORDING -> 2L
        TransportControlsRow.ButtonType.TYPE_DELETE_BUTTON -> 2048L
        else -> 0L
    }
}
