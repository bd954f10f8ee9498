/*
 * Dispatches a view click to one of many unrelated targets, chosen by an int type fixed at
 * construction. This lets one listener class serve synopsis toggling, channel favourites, player
 * controls, mesh settings and login screens. The target is stored as Object and cast inside each
 * case, so the caller must pair each type with its matching target class, or the click throws
 * ClassCastException. Most cases call a single method on the target. The favourite-channel case
 * and the schedule-overlap case carry their own multi-step logic.
 */
package app.details;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.authority.ChannelsManager;

import com.alrelio.diamondcore.ui.channellist.ChannelListChannelLogoView;
import com.alrelio.diamondcore.ui.epg.ChannelEpgView;
import com.alrelio.diamondcore.ui.player.PlayerControlsView2;
import com.alrelio.diamondcore.ui.section.SectionView;
import com.alrelio.diamondcore.ui.settings.SwitchPreferenceCustom;
import com.alrelio.player.ui.PlayerControlsView;
import com.alrelio.wifimeshlib.network.MeshApi;
import com.alrelio.wifimeshlib.ui.dashboard.MeshChangeEmailFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshChangePasswordFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshRenameDeviceFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshSelectRestrictionFragment;
import com.alrelio.wifimeshlib.ui.login.VelteRiaStepCredentialsFragment;
import com.alrelio.wifimeshlib.ui.login.VelteRiaStepEmailFragment;

import app.epg3.ChannelEpgPresenterImpl;
import app.epg3.ChannelListPresenter;
import app.channellist2.FavouriteChannelsEvent;
import app.access.ui.KeyValueItem;
import mesh.R;
import app.resources.PayFragment;
import app.audio2.PlayerControl;
import app.navigation.TimeRangePickerDialog;
import feed.epg.EpgFeedPresenter;
import app.feed2.Channel;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Nothing is checked here. The pairing of target and type is only tested by the cast when a
     * click arrives.
     */
    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 15 each have a case. Every other value, including negatives, falls to the
        // default, which expects a VelteRiaStepEmailFragment.
        switch (this.type) {
            case 0:
                BaseInfoViewHolder.toggleSynopsisExpanded((BaseInfoViewHolder) this.target);
                return;
            case 1:
                {
                    ChannelListChannelLogoView logoView = (ChannelListChannelLogoView) this.target;
                    logoView.onChannelClicked();
                    return;
                }
            case 2:
                {
                    ChannelEpgView epgView = (ChannelEpgView) this.target;
                    // Favourite toggle: the presenter, its channel and the channel id must all be
                    // non-null. Otherwise requireNonNull throws NullPointerException before any
                    // favourite state changes.
                    ChannelEpgPresenterImpl presenter = (ChannelEpgPresenterImpl) epgView.getChannelEpgPresenter();
                    Objects.requireNonNull(presenter);
                    ChannelsManager channelsManager = ChannelsManager.INSTANCE;
                    Channel channel = presenter.channel;
                    Objects.requireNonNull(channel);
                    String channelId = channel.id;
                    Objects.requireNonNull(channelId);
                    // Order of steps: the favourite flag is flipped first, then a
                    // FavouriteChannelsEvent is posted on the default EventBus. After that the
                    // presenter refreshes its favourite state and the channel list is filtered
                    // again with true.
                    channelsManager.toggleFavourite(channelId);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FavouriteChannelsEvent());
                    presenter.updateFavouriteChannel();
                    ChannelListPresenter channelList = presenter.channelListPresenter;
                    Objects.requireNonNull(channelList);
                    channelList.filterChannels(true);
                    return;
                }
            case 3:
                {
                    PlayerControlsView2 controls = (PlayerControlsView2) this.target;
                    // Visible controls are hidden first, then the back callback runs if one is
                    // set. With no callback, the click only hides the controls.
                    if (controls.isShown()) {
                        controls.showControls(false, false, false);
                    }
                    PlayerControlsView2.Callback listener = controls.getCallbackExt();
                    if (listener != null) {
                        listener.onBackClicked();
                    }
                    return;
                }
            case 4:
                {
                    SectionView sectionView = (SectionView) this.target;
                    EpgFeedPresenter presenter = sectionView.mSectionPresenter;
                    presenter.onMoreClicked();
                    return;
                }
            case 5:
                {
                    SwitchPreferenceCustom preference = (SwitchPreferenceCustom) this.target;
                    // The new value is the inverse of the current state. It is applied only when the
                    // change listener accepts it; otherwise the switch keeps its old state.
                    boolean checked = !preference.isChecked();
                    if (preference.callChangeListener(checked)) {
                        preference.setChecked(checked);
                    }
                    return;
                }
            case 6:
                {
                    PlayerControlsView controls = (PlayerControlsView) this.target;
                    // startProgressUpdates(false) runs whenever the skip button exists, even when
                    // it is disabled. The seek happens only if the button is enabled and a player
                    // is attached. For example, position 65000 ms becomes 75000 ms.
                    View skipForwardButton = controls.getSkipTimeNext();
                    if (skipForwardButton != null) {
                        controls.startProgressUpdates(false);
                        if (skipForwardButton.isEnabled()) {
                            PlayerControl player = controls.getPlayer();
                            if (player != null) {
                                // Skip 10 seconds forward.
                                player.seekTo(player.getPosition() + 10000L);
                            }
                        }
                    }
                    return;
                }
            case 7:
                {
                    PayFragment fragment = (PayFragment) this.target;
                    // dismissAllowingStateLoss closes the dialog even when the fragment's state
                    // has already been saved, instead of throwing.
                    fragment.dismissAllowingStateLoss();
                    return;
                }
            case 8:
                {
                    KeyValueItem item = (KeyValueItem) this.target;
                    item.listener.invoke();
                    return;
                }
            case 9:
                {
                    // Type 9 is the generic case: any zero-argument Kotlin function can be the
                    // target, and its return value is ignored.
                    kotlin.jvm.functions.Function0<?> listener = (kotlin.jvm.functions.Function0<?>) this.target;
                    listener.invoke();
                    return;
                }
            case 10:
                {
                    MeshChangeEmailFragment fragment = (MeshChangeEmailFragment) this.target;
                    // The navigation uses an action-only direction, so no arguments are passed to
                    // the verification-code destination.
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                            .navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_meshChangeEmailFragment_to_meshChangeEmailVerificationCodeFragment));
                    return;
                }
            case 11:
                {
                    MeshChangePasswordFragment fragment = (MeshChangePasswordFragment) this.target;
                    fragment.changePassword();
                    return;
                }
            case 12:
                {
                    TimeRangePickerDialog dialog = (TimeRangePickerDialog) this.target;
                    // The selected range is rejected if it overlaps any other range.
                    boolean free = true;
                    // initialTimeRange is skipped by identity, so the range being edited never
                    // conflicts with itself. The four tests are: the other range holds the new
                    // start, it holds the new end, the new range holds its start, or the new range
                    // holds its end. All bounds are inclusive, so 10–20 and 20–30 count as
                    // overlapping.
                    for (MeshApi.TimeRange range : dialog.timeRanges) {
                        if (range != dialog.initialTimeRange && (range.start <= dialog.getTimeRange().start
                                && range.end >= dialog.getTimeRange().start
                                || range.start <= dialog.getTimeRange().end && range.end >= dialog.getTimeRange().end
                                || dialog.getTimeRange().start <= range.start && dialog.getTimeRange().end >= range.start
                                || dialog.getTimeRange().start <= range.end && dialog.getTimeRange().end >= range.end)) {
                            free = false;
                            break;
                        }
                    }
                    // When there is an overlap, only a warning with an OK button is shown and the
                    // picker is not dismissed, so the user can adjust the range.
                    if (!free) {
                        new AlertDialog.Builder(dialog.getContext())
                                .setTitle(dialog.getContext().getResources().getString(R.string.s_mesh_schedule_warning_title))
                                .setMessage(dialog.getContext().getResources()
                                .getString(R.string.s_mesh_schedule_warning_message))
                                .setPositiveButton(dialog.getContext().getResources().getString(R.string.s_common_ok), null)
                                .setIconAttribute(android.R.attr.alertDialogIcon).show();
                    } else {
                        // The callback runs before dismiss, so it receives the chosen range while
                        // the dialog still exists.
                        dialog.onTimeRangeChanged.invoke(dialog.getTimeRange());
                        dialog.dismiss();
                    }
                    return;
                }
            case 13:
                {
                    MeshRenameDeviceFragment fragment = (MeshRenameDeviceFragment) this.target;
                    fragment.submitName();
                    return;
                }
            // Unlike the other cases, the clicked view itself is passed to the target.
            case 14:
                ((MeshSelectRestrictionFragment) this.target).onCheckboxClicked(view);
                return;
            case 15:
                {
                    VelteRiaStepCredentialsFragment fragment = (VelteRiaStepCredentialsFragment) this.target;
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                            .navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_first_login_step_credentials_fragment_to_login_forgotten_password));
                    return;
                }
            default:
                {
                    // Because the default also catches any unlisted type, a wrong type paired with
                    // another target fails here with ClassCastException.
                    VelteRiaStepEmailFragment fragment = (VelteRiaStepEmailFragment) this.target;
                    fragment.submitEmail();
                    return;
                }
        }
    }
}
