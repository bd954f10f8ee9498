package playback.transport;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * The player's clock dialog; app.login.DialogDismissListener.CLOCK_DISMISS dismisses it. Its time
 * format is hours and minutes.
 */
public final class ClockDialog {
    public static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    private ClockDialog() {
    }
}
