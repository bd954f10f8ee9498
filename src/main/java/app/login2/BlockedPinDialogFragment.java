/*
 * Pin dialog for content blocked by parental control, billing or a release limit. The title,
 * description, image and parental rating all come from the kind of ParentalLockable passed in, and
 * onPinEntered checks the pin through ParentalControl. A correct pin runs the onValidated
 * callback, closes the dialog and posts a ParentalControlUpdatedEvent. For some blocked content it
 * also turns off the pin toggle preference.
 */
package app.login2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.authority.ParentalControl;
import org.greenrobot.eventbus.EventBus;
import app.event.ParentalControlUpdatedEvent;
import app.feed2.Channel;
import app.parental.BillingBlockedItem;
import app.parental.ParentalLockable;
import prefs.PrefStore;
import app.resources4.StringResources;
import tile.TileData;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import data.image.ImageUrlProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlockedPinDialogFragment extends PinCodeBaseFragment {
    /**
     * The blocked item; its runtime type and flags decide every text, the image and the rating
     * shown.
     */
    public final ParentalLockable data;
    /**
     * Called with the entered pin once it verifies, before the dialog is cancelled.
     */
    public final Function1<String, Unit> onValidated;

    public BlockedPinDialogFragment(ParentalLockable data, Function1<? super String, Unit> onValidated) {
        this.data = data;
        this.onValidated = (Function1<String, Unit>) onValidated;
    }

    @Override
    public final String getTitle() {
        ParentalLockable blockable = this.data;
        if (blockable instanceof TileData) {
            if (((TileData) blockable).hasRecordingChannel()) {
                String string = getString(StringResources.s_pin_code_channel_blocked_title);
                return string;
            } else if (((TileData) this.data).isPastReleaseLimit()) {
                String string2 = getString(StringResources.s_pin_code_program_blocked_title);
                return string2;
            }
        }
        ParentalLockable blockable2 = this.data;
        if (!(blockable2 instanceof Channel) || !((Channel) blockable2).isBlocked()) {
            if (this.data instanceof BillingBlockedItem) {
                String string3 = getString(StringResources.s_pin_code_billing_blocked_title);
                return string3;
            }
            String string4 = getString(StringResources.s_pin_code_default_blocked_title);
            return string4;
        }
        String string5 = getString(StringResources.s_pin_code_channel_blocked_title);
        return string5;
    }

    @Override
    public final String getDescription() {
        ParentalLockable blockable = this.data;
        if (blockable instanceof TileData) {
            if (((TileData) blockable).hasRecordingChannel()) {
                String string = getString(StringResources.s_pin_code_channel_blocked_description);
                return string;
            } else if (((TileData) this.data).isPastReleaseLimit()) {
                String string2 = getString(StringResources.s_pin_code_program_blocked_description);
                return string2;
            }
        }
        ParentalLockable blockable2 = this.data;
        if (!(blockable2 instanceof Channel) || !((Channel) blockable2).isBlocked()) {
            if (this.data instanceof BillingBlockedItem) {
                String string3 = getString(StringResources.s_pin_code_billing_blocked_description);
                return string3;
            }
            String string4 = getString(StringResources.s_pin_code_default_blocked_description);
            return string4;
        }
        String string5 = getString(StringResources.s_pin_code_channel_blocked_description);
        return string5;
    }

    @Override
    public final String getImageUrl() {
        if ((this.data instanceof TileData) && ((TileData) this.data).hasRecordingChannel()) {
            Channel channel = ((TileData) this.data).channel;
            String programImageUrl = ImageUrlProvider.companion.getInstance().getProgramImageUrl(channel != null ? channel.epgId : null, 400, 300, false);
            return programImageUrl;
        } else if ((this.data instanceof Channel) && ((Channel) this.data).isBlocked()) {
            String programImageUrl2 = ImageUrlProvider.companion.getInstance().getProgramImageUrl(((Channel) this.data).epgId, 400, 300, false);
            return programImageUrl2;
        } else {
            return null;
        }
    }

    @Override
    public final Integer getParentalRating() {
        FeedItem feedItem;
        if ((this.data instanceof TileData) && ((TileData) this.data).isPastReleaseLimit() && !((TileData) this.data).hasRecordingChannel()) {
            FeedItemLocationAll feedItemLocationAll = ((TileData) this.data).originalLocationRef;
            if (feedItemLocationAll != null && (feedItem = feedItemLocationAll.getParentFeedItem()) != null) {
                return feedItem.getParentalAge();
            }
            return null;
        }
        return null;
    }

    @Override
    public final void onPinEntered(String pinCode) {
        boolean z = true;
        ParentalControl parentalControl = ParentalControl.INSTANCE;
        Context requireContext = requireContext();
        boolean verifyPin = parentalControl.verifyPin(requireContext, pinCode);
        // A wrong pin leaves the dialog open, shows the error text and empties the digit fields
        // for another try.
        if (!verifyPin) {
            getErrorTextView().setVisibility(View.VISIBLE);
            getErrorTextView().setText(getString(StringResources.s_pin_code_confirmation_error));
            clearPinFields(getPinCodeContainer());
            return;
        }
        // z ends true for a blocked Channel, a TileData with a recording channel, or a TileData
        // past its release limit and outside its event window. E.g. a TileData past its limit but
        // within its event window, without a recording channel, gives false.
        ParentalLockable blockable = this.data;
        if (!(blockable instanceof Channel) || !((Channel) blockable).isBlocked()) {
            ParentalLockable blockable2 = this.data;
            if (!(blockable2 instanceof TileData) || (!((TileData) blockable2).hasRecordingChannel() && (!((TileData) this.data).isPastReleaseLimit() || ((TileData) this.data).isWithinEventWindow()))) {
                z = false;
            }
        }
        if (z) {
            // In those cases the pin toggle preference is switched off and a long toast confirms
            // it.
            PrefStore.putBoolean("pref_key_toggle_pin_code", false);
            Toast.makeText(requireContext(), getString(StringResources.s_parental_control_pin_code_validation_message), Toast.LENGTH_LONG).show();
        }
        this.onValidated.invoke(pinCode);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
        // Posted on every successful pin, after the callback has run and the dialog has been
        // cancelled.
        EventBus.getDefault().post(new ParentalControlUpdatedEvent());
    }

    @Override
    public final void onStop() {
        super.onStop();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
