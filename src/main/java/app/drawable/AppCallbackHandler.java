/*
 * Bundles many unrelated single-method callbacks into one class. It implements several callback
 * interfaces, and each callback method reads the stored target as the owner that method expects
 * before acting on it. The type field chooses a branch only inside f and invoke. The other methods
 * ignore it, so a caller must register each instance under the interface that matches its target,
 * or the cast throws ClassCastException. Effects go out through the owner's own members, such as a
 * presenter's login flag, a database update, a navigation action or a focus change, and never
 * through shared state kept here.
 */
package app.drawable;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.network.MeshApi;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlFragment;

import app.access.ui.AccessControlUtilsKt;
import app.login2.DeleteDeviceFragment;
import app.navigation.ActionToEditSchedules;
import app.resources7.StringResources;
import app.settings.PreferenceActionHandler;
import app.settings5.SettingsPresenter;

import f6.c1_2;
import f6.e0_2;
import f6.e1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import yd.h0_2;
import yd.j0_2;

import zc.b0_2;
import zc.m0_2;

public final class AppCallbackHandler implements androidx.leanback.widget.e_2.f_2, b6.p_2.a_2, e8.n_2.a_2, xc.a_2,
        ea.a_2, ea.f_2, ea.d_2, ya.f_2.c_2, androidx.activity.result.ActivityResultCallback, tm.i_2 {
    /**
     * Branch selector read only by f and invoke. In f, 0 picks the grid-wrapping branch and any
     * other value picks the delete-device branch. In invoke, 2 and 3 have their own cases and
     * every other value takes the default.
     */
    public final int type;
    /**
     * Owner of the callback, cast in each method to the class that method needs. The default
     * branch of invoke is the one path that never reads it.
     */
    public final Object target;

    @Override
    public final void a(Object obj) {
        PreferenceActionHandler preferenceActionHandler = (PreferenceActionHandler) this.target;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        Intrinsics.checkNotNullParameter(preferenceActionHandler, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "result");
        if (result.y == -1) {
            Intent intent = result.z;
            String stringExtra;
            // A missing intent gives a null extra, which matches neither constant and falls
            // through to the unknown-result branch.
            if (intent != null) {
                stringExtra = intent.getStringExtra("WEBVIEW_RESULT_KEY");
            } else {
                stringExtra = null;
            }
            // Logout and account deletion both end by clearing the presenter's logged-in flag, and
            // deletion first records the user action. A null presenter skips the flag update
            // silently.
            if (Intrinsics.areEqual(stringExtra, "WEBVIEW_RESULT_LOGOUT")) {
                SettingsPresenter settingsPresenter = preferenceActionHandler.presenter;
                if (settingsPresenter != null) {
                    settingsPresenter.setLoggedIn(Boolean.FALSE);
                }
            } else if (Intrinsics.areEqual(stringExtra, "WEBVIEW_RESULT_ACCOUNT_DELETED")) {
                preferenceActionHandler.logUserAction("delete account");
                SettingsPresenter settingsPresenter2 = preferenceActionHandler.presenter;
                if (settingsPresenter2 != null) {
                    settingsPresenter2.setLoggedIn(Boolean.FALSE);
                }
            } else {
                // Any other extra, null included, is only reported, with its value appended to the
                // message.
                rs.a_2.a.l(android.support.v4.media.c_2.e("Unknown WebViewActivity result ", stringExtra));
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        b6.p_2 p_2 = (b6.p_2) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        r5.b_2 b_2 = b6.p_2.D;
        Objects.requireNonNull(p_2);
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + p_2.z.a()).execute();
        return null;
    }

    @Override
    public final void b(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        h0_2 topicsSubscriber = (h0_2) obj;
        if (firebaseMessaging.g.b() && topicsSubscriber.h.a() != null) {
            boolean syncing;
            // The g flag is read while holding the subscriber's lock, so it agrees with writers
            // that synchronize on the same object.
            synchronized (topicsSubscriber) {
                syncing = topicsSubscriber.g;
            }
            if (!syncing) {
                topicsSubscriber.g(0L);
            }
        }
    }

    @Override
    public final void d(tm.g_2 item, View view) {
        MeshAccessControlFragment fragment = (MeshAccessControlFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(view, "view");
        long id2 = item.g();
        Context context = fragment.requireContext();
        int s_mesh_access_control_restrictions_every_day = StringResources.s_mesh_access_control_restrictions_every_day;
        if (id2 == context.getString(s_mesh_access_control_restrictions_every_day).hashCode()) {
            w0.m_2 navController = ag.a_2.J(fragment);
            List<MeshApi.Schedule> list = fragment.schedules;
            // schedules must already be loaded. A null list makes checkNotNull throw instead of
            // navigating, and the same holds in every branch below.
            Intrinsics.checkNotNull(list);
            MeshApi.Schedule schedule = bo.s_2.c0(list);
            String string = fragment.requireContext().getString(s_mesh_access_control_restrictions_every_day);
            Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri\u2026l_restrictions_every_day)");
            Intrinsics.checkNotNullParameter(schedule, "schedule");
            navController.o(new ActionToEditSchedules(schedule, string));
        } else if (id2 == fragment.requireContext().getString(StringResources.s_mesh_access_control_schedule_weekdays).hashCode()) {
            w0.m_2 navController = ag.a_2.J(fragment);
            Iterable iterable = fragment.schedules;
            Intrinsics.checkNotNull(iterable);
            Iterator iterator = iterable.iterator();
            MeshApi.Schedule schedule;
            // First schedule covering the five weekdays
            do {
                if (!iterator.hasNext()) {
                    // When no schedule has exactly five days, the click throws
                    // NoSuchElementException rather than doing nothing. The weekend search below
                    // behaves the same way for two days.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                schedule = (MeshApi.Schedule) iterator.next();
            } while (schedule.getWeekdays().size() != 5);
            String string = fragment.requireContext().getString(StringResources.s_mesh_access_control_schedule_weekdays);
            Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri\u2026ontrol_schedule_weekdays)");
            navController.o(new ActionToEditSchedules(schedule, string));
        } else if (id2 == fragment.requireContext().getString(StringResources.s_mesh_access_control_schedule_weekend).hashCode()) {
            w0.m_2 navController = ag.a_2.J(fragment);
            Iterable iterable = fragment.schedules;
            Intrinsics.checkNotNull(iterable);
            Iterator iterator = iterable.iterator();
            MeshApi.Schedule schedule;
            // First schedule covering the two weekend days
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                schedule = (MeshApi.Schedule) iterator.next();
            } while (schedule.getWeekdays().size() != 2);
            String string = fragment.requireContext().getString(StringResources.s_mesh_access_control_schedule_weekend);
            Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri\u2026control_schedule_weekend)");
            navController.o(new ActionToEditSchedules(schedule, string));
        } else {
            // Any other id is treated as a single day, but only for a BlockedDevice. For other
            // device kinds the click does nothing.
            MeshDashBoardManager2.Device device = fragment.device;
            // device is a late-initialized property. Reading it before it is assigned throws
            // UninitializedPropertyAccessException.
            if (device == null) {
                Intrinsics.throwUninitializedPropertyAccessException("device");
                throw null;
            }
            if (device instanceof MeshDashBoardManager2.Device.BlockedDevice) {
                // Index of the weekday entry whose key matches the clicked item
                Iterator iterator = ((ArrayList) AccessControlUtilsKt.getWeekdayEntries()).iterator();
                // Counts entries until it reaches one whose key hashCode equals the item id. If
                // the third entry matches, index is 2. With no match, index becomes -1 and is
                // still passed to toDayValue and getDayName.
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key;
                    // Null entries and null keys never match but still advance the index, so the
                    // index stays equal to the entry's position in the list.
                    boolean matches = entry != null && (key = (String) entry.getKey()) != null && key.hashCode() == item.g();
                    if (matches) {
                        break;
                    }
                    index++;
                }
                w0.m_2 navController = ag.a_2.J(fragment);
                Iterable iterable = fragment.schedules;
                Intrinsics.checkNotNull(iterable);
                Iterator iterator1 = iterable.iterator();
                MeshApi.Schedule schedule;
                do {
                    if (!iterator1.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    schedule = (MeshApi.Schedule) iterator1.next();
                } while (((Number) bo.s_2.c0(schedule.getWeekdays())).intValue() != AccessControlUtilsKt.toDayValue(index));
                String dayName = AccessControlUtilsKt.getDayName(index);
                navController.o(new ActionToEditSchedules(schedule, dayName));
                return;
            }
        }
    }

    @Override
    public final Object e(ea.i_2 task) {
        // Only confirms that the target is non-null; the target plays no other part here.
        Objects.requireNonNull((m0_2) this.target);
        boolean deleted;
        if (task.p()) {
            b0_2 b0_2 = (b0_2) task.l();
            b0_2.c();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = b0_2.b();
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                file.getPath();
            }
            // true means the task succeeded, not that the file was removed: a failed delete still
            // yields true.
            deleted = true;
        } else {
            task.k();
            deleted = false;
        }
        return deleted;
    }

    @Override
    public final boolean f(KeyEvent keyEvent) {
        boolean handled = false;
        switch (this.type) {
            case 0: {
                DurationFormatter owner = (DurationFormatter) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
                // Key 4 is KEYCODE_BACK. Back moves focus to the back view and reports whether
                // that view took focus.
                if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 4) {
                    handled = owner.getBackFocusView().requestFocus();
                } else {
                    // Wrap the selection around the ends of the grid
                    if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 20) {
                        // Down on the last row wraps to row 0. If b() returns 5, down at position
                        // 4 selects 0; at any other position it returns false.
                        if (owner.getGridView().getSelectedPosition() != owner.rowsAdapter.b() - 1) {
                            return handled;
                        }
                        owner.getGridView().setSelectedPosition(0);
                    } else {
                        // Up at position 0 wraps to index b() - 1. Any other key, action or
                        // position returns false.
                        if (keyEvent.getAction() != 0 || keyEvent.getKeyCode() != 19 || owner.getGridView().getSelectedPosition() != 0) {
                            return handled;
                        }
                        owner.getGridView().setSelectedPosition(owner.rowsAdapter.b() - 1);
                    }
                    handled = true;
                }
                return handled;
            }
            default: {
                DeleteDeviceFragment deleteDeviceFragment = (DeleteDeviceFragment) this.target;
                Intrinsics.checkNotNullParameter(deleteDeviceFragment, "this$0");
                Intrinsics.checkNotNullParameter(keyEvent, "it");
                // Focus leaves the list only at its ends: down at lastIndex or up at index 0 moves
                // focus to the focus target, and any other position returns false.
                if (keyEvent.getAction() == 0) {
                    if (keyEvent.getKeyCode() == 20) {
                        if (deleteDeviceFragment.focusedIndex == deleteDeviceFragment.lastIndex) {
                            handled = deleteDeviceFragment.getFocusTarget().requestFocus();
                        }
                    } else if (keyEvent.getKeyCode() == 19 && deleteDeviceFragment.focusedIndex == 0) {
                        handled = deleteDeviceFragment.getFocusTarget().requestFocus();
                    }
                }
                return handled;
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 2: {
                c1_2 c1_2 = (c1_2) this.target;
                e1_2.c_2 listener = (e1_2.c_2) obj;
                int i2 = e0_2.i0;
                listener.k0(c1_2.l, c1_2.e);
                return;
            }
            case 3: {
                e0_2.b_2 b_2 = (e0_2.b_2) this.target;
                ((e1_2.c_2) obj).e0(b_2.this$0.K);
                return;
            }
            default:
                ((g6.b_2) obj).g();
                return;
        }
    }

    /**
     * Stores the type and target pair without checking it, so a mismatch shows up only when a
     * callback casts target.
     */
    public AppCallbackHandler(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final void c(String str, Bundle bundle) {
        ((vc.a_2) this.target).a.c("_ae", bundle);
    }

    @Override
    public final void j(ea.i_2 task) {
        j0_2.b((Intent) this.target);
    }
}
