/*
 * Presents errors published on the application PlayerViewModel's playerErrorEvents. observeErrors
 * keeps one observer per activity and forwards each event to onErrorEvent. For geolocation,
 * disconnection or subscription errors, that ends the activity with a flagged result; for other
 * errors it calls showErrorDialog, which picks a title and message and goes through
 * showErrorPopup. createErrorDialog builds a non-cancelable dialog whose dismissal logs out or
 * finishes the activity, and the $default helpers reset the last two flags from a bit mask.
 */
package player;

import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import app.dialogs.PlatformRightsManager;
import app.resources4.StringResources;
import app.ui2.AppDialogBuilder;
import app.ui2.Event;
import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.rights.DefaultRights;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.card.LiveDataObserver;

import java.util.List;
import java.util.Map;

public interface PlayerErrorPresenter {

    /**
     * Shared bodies for the interface methods; the ones that call back into the presenter take it
     * as their first argument.
     */
    public final class DefaultImpls {
        public static AppDialogBuilder createErrorDialog(FragmentActivity activity, int titleRes, int messageRes, String message, boolean disconnection, boolean finishActivity) {
            // Without an activity there is nothing to build, so callers receive null and must
            // check for it.
            if (activity == null) {
                return null;
            }
            AppDialogBuilder builder = new AppDialogBuilder(activity);
            builder.disableCancel();
            builder.setTitle(titleRes);
            // A nonzero messageRes is a format string that takes message as its argument. With 0,
            // message is shown as given, which the playback-limit case relies on because it
            // formats its own text.
            builder.setMessage(messageRes != 0 ? activity.getString(messageRes, message) : message);
            builder.withOkButton(null);
            builder.setOnDismissListener(new ErrorDialogDismissListener(disconnection, finishActivity, activity));
            return builder;
        }

        public static void removeErrorObserver(FragmentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            DiamondApplication.Companion.getInstance().getPlayerViewModel().playerErrorEvents.removeObservers(activity);
        }

        public static void showErrorDialog(PlayerErrorPresenter presenter, FragmentActivity activity, boolean finishOnFatal, PlayerErrorData data) {
            // Geolocation is checked before disconnection, so an error with several flags set gets
            // only the first matching popup. Mask 48 clears both trailing flags. Mask 32 keeps
            // disconnection true, so dismissing logs out but never finishes the activity.
            if (data.geolocation) {
                showErrorPopup$default(presenter, activity, StringResources.s_geolocation_error_popup_title, StringResources.s_geolocation_error_popup_message, data.msg, false, false, 48, null);
            } else if (data.disconnection) {
                showErrorPopup$default(presenter, activity, StringResources.s_app_need_login_popup_title, StringResources.s_app_need_login_popup_message, data.msg, true, false, 32, null);
            } else {
                Integer maxPlaybackCount = data.maxPlaybackCountReached;
                String message = null;
                // The count is inserted into the limit format resource, and messageRes 0 below
                // shows that text unchanged. Without an activity or its resources, the message
                // stays null.
                if (maxPlaybackCount != null) {
                    int titleRes = StringResources.s_player_error_popup_title;
                    if (activity != null) {
                        Resources resources = activity.getResources();
                        if (resources != null) {
                            message = resources.getString(StringResources.s_max_simultaneous_playback_count_reached_error_message, data.maxPlaybackCountReached);
                        }
                    }
                    // Mask 16 keeps finishActivity, so the activity finishes on dismiss only when
                    // the caller asked for it and the error is fatal.
                    showErrorPopup$default(presenter, activity, titleRes, 0, message, false, finishOnFatal && data.fatal, 16, null);
                } else if (data.subscription) {
                    // Subscription errors open the rights popup instead of a dialog. It receives
                    // the playback rights listed under the "default" key, or null when no default
                    // rights are loaded.
                    if (activity != null) {
                        DefaultRights defaultRights = PlatformRightsManager.defaultRights;
                        Map<String, List<String>> rights;
                        List<String> list;
                        if (defaultRights != null && (rights = defaultRights.getPlayback()) != null) {
                            list = rights.get("default");
                        } else {
                            list = null;
                        }
                        PlatformRightsManager.INSTANCE.openRightsPopup(activity, list);
                    }
                } else {
                    showErrorPopup$default(presenter, activity, StringResources.s_player_error_popup_title, StringResources.s_player_error_popup_msg, data.msg, false, finishOnFatal && data.fatal, 16, null);
                }
            }
        }

        public static void onErrorEvent(PlayerErrorPresenter presenter, FragmentActivity activity, Event playerErrorDataEvent) {
            Intrinsics.checkNotNullParameter(playerErrorDataEvent, "playerErrorDataEvent");
            // With no activity the method returns before the event's content is read.
            if (activity == null) {
                return;
            }
            PlayerErrorData data = (PlayerErrorData) playerErrorDataEvent.getContentIfNotHandled();
            if (data != null) {
                // Geolocation, disconnection and subscription are checked in that order. Each ends
                // the activity with result code 0 (Activity.RESULT_CANCELED) and a boolean extra
                // named after the error, so the calling screen can tell which one happened.
                if (data.geolocation) {
                    Intent intent = new Intent();
                    intent.putExtra("geolocation", true);
                    activity.setResult(0, intent);
                    activity.finishAfterTransition();
                } else if (data.disconnection) {
                    Intent intent = new Intent();
                    intent.putExtra("disconnection", true);
                    activity.setResult(0, intent);
                    activity.finishAfterTransition();
                } else if (data.subscription) {
                    Intent intent = new Intent();
                    intent.putExtra("subscription", true);
                    activity.setResult(0, intent);
                    activity.finishAfterTransition();
                } else {
                    // Other errors still set a cancelled result, then ask for a dialog with
                    // finishOnFatal true, so a fatal error can finish the activity once its dialog
                    // is dismissed.
                    activity.setResult(0, new Intent());
                    presenter.showErrorDialog(activity, true, data);
                }
            }
        }

        public static void clearErrorObserver(FragmentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            DiamondApplication.Companion.getInstance().getPlayerViewModel().playerErrorEvents.removeObservers(activity);
        }

        public static void observeErrors(PlayerErrorPresenter presenter, FragmentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            DiamondApplication.Companion companion = DiamondApplication.Companion;
            // Observers already registered for this activity are removed first, so calling
            // observeErrors again does not deliver each event twice.
            companion.getInstance().getPlayerViewModel().playerErrorEvents.removeObservers(activity);
            LiveData playerErrorEvents = companion.getInstance().getPlayerViewModel().playerErrorEvents;
            final class ErrorEventObserver extends Lambda implements Function1 {
                @Override // kotlin.jvm.functions.Function1
                public final Object invoke(Object obj) {
                    Event event = (Event) obj;
                    PlayerErrorPresenter target = presenter;
                    Intrinsics.checkNotNullExpressionValue(event, "it");
                    target.onErrorEvent(event);
                    return Unit.INSTANCE;
                }

                public ErrorEventObserver() {
                    super(1);
                }
            }
            ErrorEventObserver observer = new ErrorEventObserver();
            playerErrorEvents.observe(activity, new LiveDataObserver(observer, 1));
        }

        public static AppDialogBuilder createErrorDialog$default(PlayerErrorPresenter presenter, FragmentActivity activity, int titleRes, int messageRes, String message, boolean disconnection, boolean finishActivity, int mask, Object obj) {
            // Mask bit 16 replaces disconnection with false and bit 32 replaces finishActivity
            // with false; obj is ignored.
            return presenter.createErrorDialog(activity, titleRes, messageRes, message, (mask & 16) != 0 ? false : disconnection, (mask & 32) != 0 ? false : finishActivity);
        }

        public static void showErrorPopup$default(PlayerErrorPresenter presenter, FragmentActivity activity, int titleRes, int messageRes, String message, boolean disconnection, boolean finishActivity, int mask, Object obj) {
            // Same mask rule as createErrorDialog$default: bit 16 clears disconnection and bit 32
            // clears finishActivity.
            presenter.showErrorPopup(activity, titleRes, messageRes, message, (mask & 16) != 0 ? false : disconnection, (mask & 32) != 0 ? false : finishActivity);
        }
    }

    AppDialogBuilder createErrorDialog(FragmentActivity activity, int titleRes, int messageRes, String message, boolean disconnection, boolean finishActivity);

    void onErrorEvent(Event<PlayerErrorData> playerErrorDataEvent);

    void showErrorDialog(FragmentActivity activity, boolean finishOnFatal, PlayerErrorData data);

    void showErrorPopup(FragmentActivity activity, int titleRes, int messageRes, String message, boolean disconnection, boolean finishActivity);
}
