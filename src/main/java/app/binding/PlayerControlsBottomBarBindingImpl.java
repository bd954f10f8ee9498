/*
 * Drives two images in the player bottom bar from the PlayerData held by the bound
 * PlayerViewModel: previousImage follows getResolution4k() and nextImage follows
 * getResolutionHd(). The layout has several roots, so the binding is built from a View array.
 * setState() and PlayerData property changes each set one bit in dirtyFlags. executeBindings()
 * re-registers the current PlayerData in slot 0 and updates only the image whose mask matches. The
 * fullscreen controls binding calls setState() and runs this binding's pending bindings during its
 * own passes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import player.PlayerData;
import player.PlayerViewModel;
import app.util.ViewHelpers;
import com.alrelio.player.ui.DefaultTimeBar;

public final class PlayerControlsBottomBarBindingImpl extends PlayerControlsBinding {

    /**
     * Bits: 1 is a PlayerData whole-object change, 2 is a view model change, 4 is property 43, 8
     * is property 42, and 16 is a full rebind. The value -1 lasts only until the constructor calls
     * invalidateAll().
     */
    public long dirtyFlags = -1L;

    public PlayerControlsBottomBarBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views
    ) {
        // Nine slots are filled from the tagged views across every root in the array.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 9, null, null));
    }

    private PlayerControlsBottomBarBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views,
        final Object[] bindings
    ) {
        super(
            bindingComponent,
            views[0],
            (TextView) bindings[0],
            (AppCompatImageButton) bindings[7],
            (TextView) bindings[3],
            (AppCompatImageButton) bindings[8],
            (AppCompatImageView) bindings[5],
            (AppCompatImageView) bindings[4],
            (DefaultTimeBar) bindings[6],
            (TextView) bindings[1],
            (TextView) bindings[2]
        );

        positionText.setTag(null);
        rewindButton.setTag(null);
        durationText.setTag(null);
        forwardButton.setTag(null);
        previousImage.setTag(null);
        nextImage.setTag(null);
        timeBar.setTag(null);
        liveText.setTag(null);
        infoText.setTag(null);
        // Tags each root view with this binding so the binding can be found from any of them.
        setRootTag(views);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is in both masks executeBindings() applies to views (23 and 27), so a reset refreshes both
            // images.
            this.dirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // Only slot 0, the PlayerData, is observed, so every other slot is reported as unhandled.
        if (localFieldId != 0) {
            return false;
        }

        PlayerData playerDataOptions = (PlayerData) object;

        boolean handled = true;
        // Field id 0 means the whole PlayerData changed. Bit 1 falls in both masks 23 and 27, so
        // both images refresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1L;
            }

            return handled;
        } else {
            // Property 43 reaches only mask 23, the HD image, and property 42 reaches only mask
            // 27, the 4k image. Any other id returns false and sets nothing.
            if (fieldId == 43) {
                synchronized (this) {
                    this.dirtyFlags = this.dirtyFlags | 4L;
                }

                return handled;
            } else if (fieldId != 42) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags = this.dirtyFlags | 8L;
                }

                return handled;
            }
        }
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object object) {
        boolean handled = false;
        // Only variable id 27, the player view model, is accepted, and it is routed through
        // setState().
        if (27 == fieldId) {
            handled = true;
            setState((PlayerViewModel) object);
        }

        return handled;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PlayerViewModel viewModelPlayerOptions = this.state;
        PlayerData viewModelPlayerOptionsOptions = null;
        boolean viewModelPlayerOptionsOptions4k = false;
        boolean viewModelPlayerOptionsOptionsHd = false;
        // Worked example: a property 43 change gives flags 4. Masks 31 and 23 pass but 27 does
        // not, so only nextImage visibility is updated.
        if ((dirtyFlags & 31L) != 0L) {
            if (viewModelPlayerOptions != null) {
                viewModelPlayerOptionsOptions = viewModelPlayerOptions.playerData;
            }
            // Re-registering on every pass lets a replaced PlayerData object be observed. A null
            // view model registers null, which drops the old observer.
            updateRegistration(0, viewModelPlayerOptionsOptions);
            if (((dirtyFlags & 23L) != 0L) && (viewModelPlayerOptionsOptions != null)) {
                viewModelPlayerOptionsOptionsHd = viewModelPlayerOptionsOptions.getResolutionHd();
            }
            if (((dirtyFlags & 27L) != 0L) && (viewModelPlayerOptionsOptions != null)) {
                viewModelPlayerOptionsOptions4k = viewModelPlayerOptionsOptions.getResolution4k();
            }
        }
        if ((dirtyFlags & 27L) != 0L) {
            // With no view model or PlayerData, both booleans stay false and that false value is
            // what setVisible receives.
            ViewHelpers.setVisible(this.previousImage, viewModelPlayerOptionsOptions4k);
        }
        if ((dirtyFlags & 23L) != 0L) {
            ViewHelpers.setVisible(this.nextImage, viewModelPlayerOptionsOptionsHd);
        }
    }

    @Override
    public final void setState(PlayerViewModel viewModel) {
        this.state = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Id 27 matches the variable id that setVariable accepts.
        this.notifyPropertyChanged(27);
        this.requestRebind();
    }
}
