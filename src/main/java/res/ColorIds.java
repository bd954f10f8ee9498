package res;

import com.alrelio.diamondcore.R;

/** Colour resource ids that the push notifications use. */
public final class ColorIds {
    public static final int ic_launcher_background = R.color.ic_launcher_background;

    private ColorIds() {
    }
}
