/*
 * Abstract binding for an LED help row. It holds a PodImageView, title and subtitle views, and the
 * LEDs.Entry that setEntry() stores for subclasses to bind into them.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrelio.wifimeshlib.help.LEDs;
import com.alrelio.wifimeshlib.ui.help.leds.PodImageView;

public abstract class PodLedsItemBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final PodImageView podImageView;

    public final TextView titleView;

    public final TextView subtitleView;

    public LEDs.Entry entry;

    public PodLedsItemBinding(Object bindingComponent, View root, PodImageView podImageView2, TextView titleView2, TextView subtitleView2) {
        // No observed local fields are declared, so the views change only through setEntry() and
        // rebinds.
        super(bindingComponent, root, 0);
        this.podImageView = podImageView2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
    }

    public abstract void updateViews();

    public abstract void setEntry(LEDs.Entry entry);
}
