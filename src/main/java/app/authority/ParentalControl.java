/*
 * Holds the app's parental-control state and checks as a singleton with static fields. It builds
 * the age-restriction list from the stored age preference and caches it. It counts channels by
 * flag and reads the PIN settings from PrefStore. guardWithPin gates an action behind a PIN dialog
 * when the request is parentally locked.
 */
package app.authority;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.parental.ParentalLockable;

import app.feed2.AgeRestriction;
import app.feed2.Channel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import app.login2.BlockedPinDialogFragment;

import prefs.PrefStore;

import util.FocusUtils;

import app.subscription2.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

public final class ParentalControl {
    public static boolean pinChecked = false;
    /**
     * Filled on the first getAgeRestrictions call and returned as-is afterwards. A later change to
     * the stored age or to ageOptions is not picked up while this is non-null.
     */
    public static List<AgeRestriction> cachedRestrictions;
    /**
     * Starts as the empty list from the static block, and with it the restriction list built from
     * it is empty too.
     */
    public static List<Integer> ageOptions;
    public static int defaultAgeLimit;
    public static final ParentalControl INSTANCE;

    public final List<AgeRestriction> getAgeRestrictions() {
        final List<AgeRestriction> cached = cachedRestrictions;
        if (cached != null) {
            return cached;
        }
        int selectedAgeRestriction;
        try {
            // Used when no age has been stored. If reading fails, for example because the stored
            // value has another type, the key is removed and the default is used.
            selectedAgeRestriction = PrefStore.getInt("age_restriction_key", defaultAgeLimit);
        } catch (Exception e) {
            PrefStore.remove("age_restriction_key", null);
            selectedAgeRestriction = defaultAgeLimit;
        }
        final Iterable itr = ageOptions;
        // The capacity is the collection size, or 10 when the iterable is not a Collection.
        final Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(itr, 10));
        // Every option except the stored one is marked as excluded
        for (final Object item : itr) {
            final int it = (Integer)item;
            ((Collection)result).add(new AgeRestriction(it, (it != selectedAgeRestriction)));
        }
        final List computed = (List)result;
        cachedRestrictions = computed;
        return (List<AgeRestriction>)computed;
    }

    /**
     * Counts the channels from getUnhiddenChannels whose isBlocked is true.
     */
    public final int countLockedItems() {
        final List<Channel> channels = ChannelsManager.INSTANCE.getUnhiddenChannels();
        final Collection lockedChannels = new ArrayList();
        for (final Object channel : (Iterable<Channel>)channels) {
            if (((Channel)channel).isBlocked()) {
                lockedChannels.add(channel);
            }
        }
        return ((List)lockedChannels).size();
    }

    /**
     * Returns the first non-excluded entry, which is the option equal to the stored age. If no
     * option matches, as with an empty ageOptions or the default of 1000 not being among the
     * options, it throws NoSuchElementException.
     */
    public final AgeRestriction firstUnlockedAge() {
        final List restrictions = this.getAgeRestrictions();
        for (final Object restriction : (Iterable<AgeRestriction>)restrictions) {
            if (!((AgeRestriction)restriction).isExcluded) {
                return (AgeRestriction)restriction;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Counts the channels from getUnhiddenChannels whose isHidden is true.
     */
    public final int countHiddenItems() {
        final List<Channel> channels = ChannelsManager.INSTANCE.getUnhiddenChannels();
        final Collection hiddenChannels = new ArrayList();
        for (final Object channel : (Iterable<Channel>)channels) {
            if (((Channel)channel).isHidden()) {
                hiddenChannels.add(channel);
            }
        }
        return ((List)hiddenChannels).size();
    }


    public final void guardWithPin(final Context context, final ParentalLockable request, final Function0<Unit> onSuccess) {
        // A null request counts as unlocked, so onSuccess runs straight away.
        final boolean flag = request != null && request.isParentallyLocked();
        if (flag) {
            final Activity activity = AppUtils.findActivity(context);
            // The dialog needs a FragmentActivity to be shown. For any other activity, or none,
            // the call is only logged and onSuccess is never called.
            if (activity instanceof FragmentActivity) {
                FocusUtils.showDialog(new BlockedPinDialogFragment(request, (Function1)(new Function1() {
                    public Object invoke(Object value) {
                        this.invoke((String)value);
                        return Unit.INSTANCE;
                    }

                    // The string from the dialog is ignored; reaching this callback is what allows
                    // the action.
                    public final void invoke(String it) {
                        onSuccess.invoke();
                    }
                })), (FragmentActivity)activity);
            } else {
                Logger2.logger.log("Activity " + activity + " is not a FragmentActivity");
            }
        } else {
            onSuccess.invoke();
        }
    }


    public final boolean verifyPin(final Context context, final String pin) {
        // When no PIN is stored, the stored side reads as the fixed default, so only an entry
        // equal to that default matches.
        return Intrinsics.areEqual(PrefStore.getString("pin_code_key", "-*-*-",
                null), pin);
    }


    /** Flips whether the channel is hidden from the channel lists (the user's choice, kept in preferences). */
    public final void changeItemHiddenState(Channel channel) {
        channel.setHidden(!channel.isHidden());
    }

    public final boolean isPinEnabled() {
        // With nothing stored, the PIN counts as enabled.
        return PrefStore.getBoolean("pref_key_toggle_pin_code", true);
    }

    static {
        // Creates the singleton, sets the default age limit and sets an empty option list when the
        // class loads.
        ParentalControl instance = new ParentalControl();
        INSTANCE = instance;

        defaultAgeLimit = 1000;
        ageOptions = (List) EmptyList.INSTANCE;
    }
}
