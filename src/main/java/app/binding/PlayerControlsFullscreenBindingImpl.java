/*
 * Binds the fullscreen player controls. The PlayerViewModel feeds the seek window, the channel
 * logo, the title and subtitle, and the visibility of the channel list and favorite button, and it
 * is also passed on to the included bottom bar binding. Two observables are watched, the seek data
 * in slot 0 and the PlayerData in slot 1; their changes, setViewModel() and invalidateAll() each
 * set bits in dirtyFlags. executeBindings() takes and clears those bits under the lock, fetches
 * only the values whose masks match, updates the matching views and then runs the bottom bar's own
 * pending bindings. The bottom bar is invalidated, given the lifecycle owner, and checked for
 * pending bindings together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import app.util.ViewHelpers;
import app.feed2.Channel;
import com.alrelio.diamondcore.ui.common.ChannelLogoView;
import com.alrelio.diamondcore.ui.player.PlayerControlsView2;
import com.alrelio.player.ui.DefaultTimeBar;
import com.alrelio.player.ui.PlayerControlsView;
import app.audio2.PlayerControl;
import player.PlayerData;
import player.PlayerSeekBarData;
import player.PlayerViewModel;

public final class PlayerControlsFullscreenBindingImpl extends ChannelBaseBinding {
    /**
     * Tells mapBindings where the included bottom bar layout sits; sViewsWithIds does the same for
     * the views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final PlayerControlsView2 playerControlsView2;
    public final PlayerControlsBinding playerControlsBottomBar;
    /**
     * Bits: 1 is seek data, 2 is a PlayerData whole-object change, 4 is the view model, 8 is
     * property 3, 16 is property 5, 32 is property 45, 64 is property 44, and 128 is a full
     * rebind.
     */
    public long dirtyFlags = -1L;

    public PlayerControlsFullscreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 21 slots. Slots 0 to 6 are tagged views, slot 7 is the included bar, and slots
        // 8 to 20 are views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, PlayerControlsFullscreenBindingImpl.sIncludes, PlayerControlsFullscreenBindingImpl.sViewsWithIds));
    }

    private PlayerControlsFullscreenBindingImpl(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        super(bindingComponent, root, (LinearLayoutCompat)bindings[4], (ChannelLogoView)bindings[1], (ImageButton)bindings[5], (ConstraintLayout)bindings[6], (TextView)bindings[3], (TextView)bindings[2]);
        this.playerControlsView2 = (PlayerControlsView2)bindings[0];
        this.playerControlsView2.setTag((Object)null);
        this.playerControlsBottomBar = (PlayerControlsBinding)bindings[7];
        // Making this the containing binding means the bar's rebind requests are routed through
        // this binding instead of being scheduled separately.
        this.setContainedBinding(this.playerControlsBottomBar);
        this.channelContainer.setTag((Object)null);
        this.logoView.setTag((Object)null);
        this.favoriteButton.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the included bar's lifecycle-aware observers on the same
        // owner as this binding.
        this.playerControlsBottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(final PlayerViewModel viewModel) {
        // The view model is held in the inherited field named channelItem, which executeBindings()
        // reads back.
        this.channelItem = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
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
        final PlayerViewModel viewModel = this.channelItem;
        PlayerSeekBarData seekData = null;
        PlayerData playerData = null;
        Channel channel = null;
        boolean canSeekStream = false;
        boolean showChannelListButton = false;
        boolean showFavoriteButton = false;
        // Mask 0xFF covers every bit. With no bits set, all values keep their defaults and no view
        // block below runs.
        if ((0xFFL & dirtyFlags) != 0L) {
            // Mask 0x85 is the full rebind, the view model or the seek data, so the seek data is
            // only fetched and registered on those changes.
            if ((dirtyFlags & 0x85L) != 0L) {
                if (viewModel != null) {
                    seekData = viewModel.getSeekBarData();
                }
                // A new seek data object from the view model moves the slot 0 registration, and a
                // null one drops it.
                this.updateRegistration(0, seekData);
            }
            // Mask 0xFE covers every bit except seek data, so a seek-only change leaves playerData
            // null. That is harmless because every block below that reads playerData uses a mask
            // without bit 1.
            if ((dirtyFlags & 0xFEL) != 0L) {
                if (viewModel != null) {
                    playerData = viewModel.playerData;
                }
                this.updateRegistration(1, playerData);
                // Each getter runs only for its own property bit, the whole-object bit 2, the view
                // model bit 4 or the full rebind 128. For example, property 45 gives 0x20, which
                // passes only mask 0xA6 among these four.
                if ((dirtyFlags & 0x96L) != 0x0L && playerData != null) {
                    channel = playerData.getChannel();
                }
                if ((dirtyFlags & 0x8EL) != 0x0L && playerData != null) {
                    canSeekStream = playerData.getCanSeekStream();
                }
                if ((dirtyFlags & 0xC6L) != 0x0L && playerData != null) {
                    showFavoriteButton = playerData.getShowBackToLiveButton();
                }
                if ((dirtyFlags & 0xA6L) != 0x0L && playerData != null) {
                    showChannelListButton = playerData.getShowChannelListButton();
                }
            }
        }
        // Mask 0x8E is property 3, the whole object, the view model or a full rebind.
        // canSeekStream is false unless PlayerData says otherwise.
        if ((dirtyFlags & 0x8EL) != 0x0L) {
            final PlayerControlsView playerControlsView = this.playerControlsView2;
            final Boolean canSeek = canSeekStream;
            ViewHelpers.ensureParameterNotNull(playerControlsView, "playerControlsView2");
            playerControlsView.setCanSeekStream(ViewHelpers.equalsNullSafe(canSeek, Boolean.TRUE));
        }
        if ((dirtyFlags & 0x85L) != 0x0L) {
            final PlayerControlsView playerControlsView = this.playerControlsView2;
            ViewHelpers.ensureParameterNotNull(playerControlsView, "playerControlsView2");
            // Null seek data leaves the seek bar, the timeline and the progress display as they
            // were.
            if (seekData != null) {
                final long windowStart = seekData.getStartTimeMs();
                final long windowEnd = seekData.getEndTimeMs();
                final long seekStart = seekData.getStartMarginDurationMs();
                final long seekStartOffset = seekData.getUserStartMarginOffsetMs();
                final long seekEnd = seekData.getEndMarginDurationMs();
                final long seekEndOffset = seekData.getUserEndMarginOffsetMs();
                final DefaultTimeBar seekBar = playerControlsView.getSeekBar();
                if (seekBar != null) {
                    // Worked example: a start margin of 30000 ms with a user offset of 45000 ms
                    // gives max(0, -15000) = 0, so the bar's margins are never negative.
                    seekBar.marginStartDuration = Math.max(0L, seekStart - seekStartOffset);
                    seekBar.marginEndDuration = Math.max(0L, seekEnd - seekEndOffset);
                    seekBar.update();
                }
                final PlayerControl player = playerControlsView.getPlayer();
                if (player != null) {
                    final PlayerControl.PositionProvider positionProvider = player.getTimeline();
                    if (positionProvider != null) {
                        // The timeline receives the raw margins and offsets, not the clamped
                        // values given to the seek bar.
                        positionProvider.setWindow(windowStart, windowEnd, seekStart, seekStartOffset, seekEnd, seekEndOffset);
                    }
                }
                // Progress is refreshed after both the bar margins and the timeline window have
                // been updated.
                playerControlsView.updateProgress();
            }
        }
        // Mask 0x84 is a view model change or a full rebind. The same view model is passed on,
        // which sets bit 2 in the bar and requests its rebind.
        if ((dirtyFlags & 0x84L) != 0x0L) {
            this.playerControlsBottomBar.setState(viewModel);
        }
        if ((dirtyFlags & 0xA6L) != 0x0L) {
            final View channelListButton = this.channelContainer;
            final Boolean visible = showChannelListButton;
            ViewHelpers.ensureParameterNotNull(channelListButton, "view");
            // The channel list container is visible only when the flag is true, and gone when
            // PlayerData is missing.
            channelListButton.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x96L) != 0x0L) {
            final ChannelLogoView channelLogoView = this.logoView;
            ViewHelpers.ensureParameterNotNull(channelLogoView, "channelLogoView");
            channelLogoView.setChannel(channel);
        }
        // The favorite button's visibility follows getShowBackToLiveButton(), which is held in
        // showFavoriteButton.
        if ((dirtyFlags & 0xC6L) != 0x0L) {
            final View favoriteButton = this.favoriteButton;
            final Boolean visible = showFavoriteButton;
            ViewHelpers.ensureParameterNotNull(favoriteButton, "view");
            favoriteButton.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
        }
        // Mask 0x86 matches only the whole-object bit, the view model or a full rebind, so no
        // single property bit reaches the title block.
        if ((dirtyFlags & 0x86L) != 0x0L) {
            final TextView titleView = this.titleView;
            ViewHelpers.ensureParameterNotNull(titleView, "textView");
            CharSequence title = null;
            if (playerData != null) {
                title = playerData.getTitle();
            }
            titleView.setText(title);
            int visibility;
            if (playerData != null) {
                final CharSequence title2 = playerData.getTitle();
                if (title2 != null && title2.length() != 0) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the title shows only when it is
                    // non-empty.
                    visibility = 0;
                }
                else {
                    visibility = 8;
                }
            }
            else {
                visibility = 8;
            }
            titleView.setVisibility(visibility);
            final TextView subtitleView = this.subtitleView;
            ViewHelpers.ensureParameterNotNull(subtitleView, "textView");
            int visibility2;
            if (playerData != null) {
                // The subtitle shows whenever PlayerData exists, even if its subtitle text is
                // empty.
                visibility2 = 0;
            }
            else {
                visibility2 = 8;
            }
            subtitleView.setVisibility(visibility2);
            // With null PlayerData the subtitle is hidden but its text and line limit are left as
            // they were.
            if (playerData != null) {
                subtitleView.setText(playerData.getSubtitle());
                final CharSequence title3 = playerData.getTitle();
                int maxLines;
                // without a title the subtitle may use two lines
                if (title3 == null || title3.length() == 0) {
                    maxLines = 2;
                }
                else {
                    maxLines = 1;
                }
                subtitleView.setMaxLines(maxLines);
            }
        }
        // The bottom bar runs its own pending bindings on every pass, even when none of our bits
        // were set (executeBindingsOn, as the contained bar's executePendingBindings hands back to this binding).
        executeBindingsOn(this.playerControlsBottomBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock; the bar's state is then checked through its own
            // hasPendingBindings().
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.playerControlsBottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        // The bar is invalidated as well, so both bindings do a full pass on the next rebind.
        this.playerControlsBottomBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, Object mutableData, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                mutableData = (PlayerSeekBarData)mutableData;
                // For seek data only the whole-object notification, id 0, sets a bit.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                mutableData = (PlayerData)mutableData;
                // PlayerData ids map to bits as follows: 0 to 2, 3 to 8, 5 to 16, 45 to 32, and 44
                // to 64. Any other id returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                    }
                }
                else if (fieldId == 3) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                    }
                }
                else if (fieldId == 5) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                }
                else if (fieldId == 45) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                }
                else if (fieldId == 44) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                }
                else {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        // Only variable id 27 is accepted, and it is routed through setViewModel().
        if (27 != variableId) {
            return false;
        }
        this.setViewModel((PlayerViewModel)value);
        return true;
    }

    static {
        // The 21 entries match the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        final String[] array = new String[1];
        array[0] = "player_controls_bottom_bar";
        final int[] array2 = new int[1];
        array2[0] = 7;
        final int[] array3 = new int[1];
        array3[0] = LayoutIds.player_controls_bottom_bar;
        // Index 6, the rootLayout ConstraintLayout, contains one include,
        // player_controls_bottom_bar, whose binding goes into slot 7.
        PlayerControlsFullscreenBindingImpl.sIncludes.layouts[6] = array;
        PlayerControlsFullscreenBindingImpl.sIncludes.indexes[6] = array2;
        PlayerControlsFullscreenBindingImpl.sIncludes.layoutIds[6] = array3;
        sViewsWithIds = new SparseIntArray();
        // These views are found by id and fill slots 8 to 20; the constructor passes none of them
        // on.
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_controls_top_bar, 8);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_controls_buttons_extra, 9);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_control_channel_list, 10);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_control_channel_list_text, 11);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_control_display_card, 12);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_controls_buttons, 13);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_control_play_pause, 14);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_control_skip_time_previous, 15);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_control_skip_time_next, 16);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_control_restart, 17);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_loading_guideline, 18);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_loading, 19);
        PlayerControlsFullscreenBindingImpl.sViewsWithIds.put(ViewIds.player_buffer, 20);
    }
}
