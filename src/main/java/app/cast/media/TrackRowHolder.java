/*
 * Holds the text view and radio button of one track row, so the adapter can reuse them through the
 * row's tag without looking them up again.
 */
package app.cast.media;

import android.widget.RadioButton;
import android.widget.TextView;

public final class TrackRowHolder
{
    public final TextView titleView;
    public final RadioButton radioButton;

    public TrackRowHolder(TextView titleView, RadioButton radioButton)
    {
        this.titleView = titleView;
        this.radioButton = radioButton;
    }
}
