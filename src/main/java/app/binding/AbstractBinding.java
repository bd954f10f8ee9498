/*
 * Base binding for two row layouts that keeps four child views and two untyped data slots for
 * subclasses to fill. One constructor takes a tab layout made of an image, a linear container and
 * two text views. The other takes a channel layout made of a logo, a container, an image icon and
 * a number text.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alrelio.diamondcore.ui.common.ChannelLogoView;

public abstract class AbstractBinding extends ViewDataBinding {

    // children
    public final View iconView;
    public final View container;
    public final TextView titleView;
    public final View subtitleView;

    // data
    public Object tagObject;
    public Object dataObject;

    public AbstractBinding(

        final Object bindingTabLayout,
        final View root,
        final ImageView tab_image,
        final LinearLayout tab_container,
        final TextView tab_title,
        final TextView tab_subtitle

    ) {
        // The third super argument is the count of observed local fields, which is 0 for the tab
        // form.
        super(bindingTabLayout, root, 0);

        this.iconView = tab_image;
        this.container = tab_container;
        this.titleView = tab_title;
        this.subtitleView = tab_subtitle;
    }

    public AbstractBinding(
        final Object bindingChannelLayout,
        final View root,
        final ChannelLogoView channel_logo,
        final View channel_container,
        final AppCompatImageView channel_category_icon, // subtitle
        final TextView channel_number

    ) {
        // The channel form passes 1 and maps subtitleView to the category icon image and titleView
        // to the number text, so subtitleView is not always a TextView.
        super(bindingChannelLayout, root, 1);

        this.iconView = channel_logo;
        this.container = channel_container;
        this.subtitleView = channel_category_icon;
        this.titleView = channel_number;
    }
}
