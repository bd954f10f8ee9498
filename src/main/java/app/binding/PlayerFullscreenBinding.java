/*
 * Binds a PlayerViewModel to a fullscreen player layout whose controls come from an included
 * player_controls_fullscreen layout with its own binding. The static tables tell mapBindings where
 * that include and the two views with ids sit, and the constructor adopts the included binding as
 * a child. Setting the model sets bit 0x2, and executeBindings then forwards the model to the
 * controls. Lifecycle owner, invalidation and pending-state checks also pass through to the
 * controls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import player.PlayerViewModel;

public final class PlayerFullscreenBinding extends PlayerContainerBinding
{
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the controls binding changed, 0x2 a new view model and 0x4 invalidateAll; -1
     * marks everything dirty until the constructor sets 0x4.
     */
    public long dirtyFlags = -1L;

    public PlayerFullscreenBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, PlayerFullscreenBinding.sIncludes, PlayerFullscreenBinding.sViewsWithIds));
    }

    private PlayerFullscreenBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Index 0 is the root ConstraintLayout, 1 the channel list, 2 the included controls
        // binding and 3 the player view container.
        super(bindingComponent, root, (View)bindings[1], (ChannelBaseBinding)bindings[2], (RelativeLayout)bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        if (super.fullscreenControls != null) {
            // Makes the controls a child binding, so their rebind requests are routed through this
            // binding.
            setContainedBinding(super.fullscreenControls);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included controls observe LiveData against the same lifecycle.
        super.fullscreenControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final PlayerViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(27);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PlayerViewModel viewModel = super.viewModel;
        // Only a new model or a full invalidate pushes the model down; bit 0x1 alone skips this.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            super.fullscreenControls.setViewModel(viewModel);
        }
        // The controls flush their pending bindings on every pass, whatever our own bits are (their own
        // executePendingBindings would hand back to this binding mid-pass, which then rebinds every frame).
        executeBindingsOn(super.fullscreenControls);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the controls counts too, so a pass is not skipped while only the child
        // is dirty.
        if (super.fullscreenControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Invalidating the controls as well makes the first pass rebind the whole included layout.
        super.fullscreenControls.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                final ChannelBaseBinding controls = (ChannelBaseBinding)object;
                // Only field id 0 from the controls sets bit 0x1; other changes return false.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        // Id 27 is the only id accepted, the same id setViewModel passes to notifyPropertyChanged.
        if (27 != variableId) {
            return false;
        }
        this.setViewModel((PlayerViewModel)value);
        return true;
    }

    static {
        // Four bound views with one include, whose named layout is mapped to binding index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        final String[] array = new String[1];
        array[0] = "player_controls_fullscreen";
        final int[] array2 = new int[1];
        array2[0] = 2;
        final int[] array3 = new int[1];
        array3[0] = LayoutIds.player_controls_fullscreen;
        PlayerFullscreenBinding.sIncludes.layouts[0] = array;
        PlayerFullscreenBinding.sIncludes.indexes[0] = array2;
        PlayerFullscreenBinding.sIncludes.layoutIds[0] = array3;
        (sViewsWithIds = new SparseIntArray()).put(ViewIds.player_channel_list, 1);
        PlayerFullscreenBinding.sViewsWithIds.put(ViewIds.player_view_container, 3);
    }

}
