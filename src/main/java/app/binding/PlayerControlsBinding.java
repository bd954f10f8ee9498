/*
 * Holds references to the player control views (time bar, position, duration, live and info texts,
 * rewind and forward buttons, previous and next images) and a bindable PlayerViewModel that a
 * subclass applies through setState.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alrelio.player.ui.DefaultTimeBar;

import player.PlayerViewModel;

public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final TextView durationText;
    public final AppCompatImageButton forwardButton;
    public final TextView infoText;
    public final TextView liveText;
    public final AppCompatImageView nextImage;
    public final TextView positionText;
    public final AppCompatImageView previousImage;
    public final AppCompatImageButton rewindButton;
    public PlayerViewModel state;
    public final DefaultTimeBar timeBar;

    public PlayerControlsBinding(Object _bindingComponent, View _root, TextView durationText2, AppCompatImageButton forwardButton2, TextView infoText2, AppCompatImageButton rewindButton2, AppCompatImageView nextImage2, AppCompatImageView previousImage2, DefaultTimeBar timeBar2, TextView liveText2, TextView positionText2) {
        // The data-binding base class tracks one observable local field for this layout.
        super(_bindingComponent, _root, 1);
        this.durationText = durationText2;
        this.forwardButton = forwardButton2;
        this.infoText = infoText2;
        this.rewindButton = rewindButton2;
        this.nextImage = nextImage2;
        this.previousImage = previousImage2;
        this.timeBar = timeBar2;
        this.liveText = liveText2;
        this.positionText = positionText2;
    }

    /**
     * The only abstract member: a subclass supplies how a new view model reaches these controls.
     */
    public abstract void setState(PlayerViewModel playerViewModel);
}
