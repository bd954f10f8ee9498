/*
 * Holds the child views of a channel tile layout for a generated data binding, plus two public
 * references to the bound model. Each constructor passes the root view and its count of observable
 * slots to ViewDataBinding, then stores the children in final fields. The two constructors accept
 * different sets of views, so a field's concrete view type depends on which constructor built the
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Observable;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;

public abstract class ChannelBaseBinding2  extends ViewDataBinding {
    /**
     * TileMediumBindingImpl keeps its TileBinder here and its TileData in observableRef.
     */
    public Object viewModelRef;
    public Observable observableRef;
    public final ChannelLogoView logoView;
    public final AppCompatImageView imageView;
    /**
     * Typed as View because the first constructor stores a plain View here and the second a
     * MaterialCheckBox.
     */
    public final View lockView;
    public final AppCompatImageView iconView;
    public final View progressView;
    public final View overlayView;
    public final TextView labelView;

    public ChannelBaseBinding2(Object obj, View view,
                                  ChannelLogoView channelLogoView,
                                  AppCompatImageView appCompatImageView,
                                  View view2, AppCompatImageView appCompatImageView2,
                                  ProgressBar progressBar, ImageView imageView, TextView textView) {
        // One observable slot, which TileMediumBindingImpl uses for the TileData.
        super(obj, view, 1);
        this.logoView = channelLogoView;
        this.imageView = appCompatImageView;
        this.lockView = view2;
        this.iconView = appCompatImageView2;
        // Typed as View because this constructor stores a ProgressBar here but the second one
        // stores a TextView.
        this.progressView = progressBar;
        this.overlayView = imageView;
        this.labelView = textView;
    }

    public ChannelBaseBinding2(Object obj, View view, ChannelLogoView channelLogoView,
                                  MaterialCheckBox materialCheckBox,
                                  AppCompatImageView appCompatImageView,
                                  AppCompatImageView appCompatImageView2, TextView textView,
                                  TextView textView2, TextView textView3) {
        // Reserves two observable slots, one more than the first constructor does.
        super(obj, view, 2);
        this.logoView = channelLogoView;
        this.lockView = materialCheckBox;
        this.imageView = appCompatImageView;
        this.iconView = appCompatImageView2;
        this.labelView = textView;
        this.progressView = textView2;
        this.overlayView = textView3;
    }
}
