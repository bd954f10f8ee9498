/*
 * Observable seek bar bounds and margin durations in milliseconds, every value defaulting to zero.
 */
package player

import androidx.databinding.BaseObservable

data class PlayerSeekBarData(
    var startTimeMs: Long = 0L,
    var endTimeMs: Long = 0L,
    var startMarginDurationMs: Long = 0L,
    var userStartMarginOffsetMs: Long = 0L,
    var endMarginDurationMs: Long = 0L,
    var userEndMarginOffsetMs: Long = 0L,
) : BaseObservable()
