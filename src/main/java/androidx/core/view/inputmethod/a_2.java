/*
 * Adapts one stored target object to many unrelated callback interfaces. Each callback casts the
 * target to the type it needs and forwards to it or reads its state, so an instance must be built
 * with a target that matches the single callback it is registered for. Invoking any other callback
 * throws ClassCastException. The callbacks cover keyboard content commits, playback position,
 * accessibility visibility, analytics wiring, stored-data refresh, click and key handling, error
 * filtering and listener notification.
 */
package androidx.core.view.inputmethod;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import eventstore.p_2;

import app.ui.MoreInfoCardFragment;

import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardNodeDetailsFragment;

import e8.n_2;

import ea.w_2;

import app.util.d_2;

import f6.e1_2;

import ib.m_2;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.personaldata3.UpdatePersonalDataInteractor;

import app.ui2.ClickAction;

import jn.e_2;

import app.ui3.q_2;

import app.resources7.StringResources;

import org.json.JSONArray;
import org.json.JSONException;

import pe.c_2;
import pe.f_2;

import so.k_2;

import app.navigation.MeshDashBoardUiHelper;

import app.groupadapter.g_2;
import app.groupadapter.i_2;

import app.audio2.PlayerControl;

import app.playback.MediametrieTracker;

import player2.b_2;

public final class a_2 implements InputConnectionCompat.OnCommitContentListener,
                                   q_2.c_2,
                                   p_2.c_2,
                                   n_2.a_2,
                                   m6.a_2.d_2,
                                   AccessibilityManagerCompat.TouchExplorationStateChangeListener,
                                   sd.a_2.a_3,
                                   ea.a_2,
                                   e_2,
                                   androidx.leanback.widget.e_2.f_2,
                                   ea.e_2,
                                   b_2.b_3,
                                   i_2
{
    /**
     * The only state. Its runtime type decides which method can run without a cast failure.
     */
    public final Object target;

    public a_2(Object target) {
        this.target = target;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat contentInfoCompat, int i, Bundle bundle) {
        // Uses the target as the View that receives the committed content and returns whether
        // InputConnectionCompat handled it.
        return InputConnectionCompat.a((View) this.target, contentInfoCompat, i, bundle);
    }

    /**
     * Returns the playback time in whole seconds. The int cast applies to the millisecond value
     * before the integer division, so 12345 ms gives 12.
     */
    public final int b() {
        MediametrieTracker tracker = (MediametrieTracker) this.target;
        d_2.j(tracker, "this$0");
        Reference changer = tracker.session.playerRef;
        if (changer != null) {
            PlayerControl playerControl = (PlayerControl) changer.get();
            if (playerControl != null) {
                // in state 8 the duration is reported instead of the position
                return (int) (playerControl.getState() == 8 ? playerControl.getDuration() : playerControl.getPosition()) / 1000;
            }
        }
        // Reached when the session holds no player reference or the referenced player has been
        // cleared.
        return 0;
    }

    @Override
    public final long a(long time) {
        // Passes the time straight to the target's f and returns its result unchanged.
        return ((m6.q_2) this.target).f(time);
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        m_2 delegate = (m_2) this.target;
        AutoCompleteTextView textView = delegate.e;
        // Acts only when field e exists and Y returns false for it. Otherwise view d keeps its
        // current accessibility importance.
        if (textView != null && !ag.a_2.Y(textView)) {
            // While touch exploration is on, view d is marked not important for accessibility, and
            // it becomes important again when exploration turns off.
            ViewCompat.setImportantForAccessibility(delegate.d, enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    public final void i(sd.b_2 request) {
        vc.a_2 crashReporter = (vc.a_2) this.target;
        Objects.requireNonNull(crashReporter);
        // The result of this check is discarded, so the call has no effect on the flow.
        Log.isLoggable("FirebaseCrashlytics", 3);
        sc.a_2 analyticsConnector = (sc.a_2) request.get();
        ne.c_2 forwarder = new ne.c_2(analyticsConnector, 5);
        vc.b_2 deliverer = new vc.b_2();
        sc.a_2.a_3 breadcrumbHandler = analyticsConnector.b("clx", deliverer);
        // If registering under "clx" returns null, the same deliverer is retried under "crash". If
        // that also returns null, the reporter is left unchanged.
        if (breadcrumbHandler == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            breadcrumbHandler = analyticsConnector.b("crash", deliverer);
        }
        if (breadcrumbHandler != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            xc.d_2 eventQueue = new xc.d_2();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            xc.c_2 eventLogger = new xc.c_2(forwarder);
            // The reporter's monitor is held while events buffered in c are copied into the new
            // queue and the queue and logger are installed on both objects, so the handover
            // happens as one step for other code that locks the reporter.
            synchronized (crashReporter) {
                for (yc.a_2 pendingEvent : (ArrayList<yc.a_2>) crashReporter.c) {
                    eventQueue.a(pendingEvent);
                }
                deliverer.b = eventQueue;
                deliverer.a = eventLogger;
                crashReporter.b = eventQueue;
                crashReporter.a = eventLogger;
            }
        }
    }

    @Override
    public final Object e(ea.i_2 result) {
        oe.a_2 dataSource = (oe.a_2) this.target;
        Objects.requireNonNull(dataSource);
        // When p() is false, the stored value and file are left untouched and FALSE is returned.
        if (!result.p()) {
            return Boolean.FALSE;
        }
        c_2 secureStore = dataSource.c;
        synchronized (secureStore) {
            // Replaces the cached value c under the store's lock before the backing file is
            // deleted.
            secureStore.c = (w_2) ea.l_2.e(null);
        }
        f_2 secureFile = secureStore.b;
        synchronized (secureFile) {
            secureFile.a.deleteFile(secureFile.b);
        }
        // The new JSON array is converted to maps and handed to a only when l() is non-null and a
        // is set.
        if (result.l() != null) {
            JSONArray jSONArray = ((pe.d_2) result.l()).d;
            if (dataSource.a != null) {
                try {
                    List<Map<String, String>> maps = oe.a_2.b(jSONArray);
                    dataSource.a.c(maps);
                } catch (JSONException | pc.a_2 unused) {
                }
            }
        }
        return Boolean.TRUE;
    }

    @Override
    public final void d(g_2 item, View view) {
        MeshDashBoardNodeDetailsFragment this$0 = (MeshDashBoardNodeDetailsFragment) this.target;
        k_2<Object>[] delegatedProperties = MeshDashBoardNodeDetailsFragment.delegatedProperties;
        d_2.j(this$0, "this$0");
        d_2.j(item, "item");
        d_2.j(view, "<anonymous parameter 1>");
        // Clicks on any other item type are ignored.
        if (item instanceof MeshDashBoardNodeDetailsFragment.ConnectivityItem) {
            MeshDashBoardUiHelper meshDashBoardUiHelper = MeshDashBoardUiHelper.INSTANCE;
            Context requireContext = this$0.requireContext();
            d_2.i(requireContext, "requireContext()");
            String connectionStatusText = meshDashBoardUiHelper.getConnectionStatusText(requireContext, ((MeshDashBoardNodeDetailsFragment.ConnectivityItem) item).device);
            // The dialog is shown only when the helper produces status text for the item's device.
            if (connectionStatusText != null) {
                new AlertDialog.Builder(this$0.requireContext()).setTitle(StringResources.s_mesh_connection_status_details_title).setMessage(connectionStatusText).setPositiveButton(StringResources.s_common_close, ClickAction.NAV_DETAILS).show();
            }
        }
    }

    @Override
    public final void p(Exception exc) {
        HubsActivity activity = (HubsActivity) this.target;
        HubsActivity.Companion companion = HubsActivity.Companion;
        d_2.j(activity, "this$0");
        // The forced update dialog appears only when the exception is a pb.a_2 whose y.z equals -3
        // and the activity reports that an update is required.
        if ((exc instanceof pb.a_2) && ((pb.a_2) exc).y.z == -3 && activity.isUpdateRequired()) {
            activity.showUpdateDialog(true);
        }
    }

    @Override
    public final boolean f(KeyEvent keyEvent) {
        MoreInfoCardFragment this$0 = (MoreInfoCardFragment) this.target;
        MoreInfoCardFragment.Companion companion = MoreInfoCardFragment.Companion;
        d_2.j(this$0, "this$0");
        d_2.j(keyEvent, "it");
        // Handles only a key-down (action 0) of D-pad up (key code 19). Any other event returns
        // false and is left for other handlers.
        if (keyEvent.getAction() != 0 || keyEvent.getKeyCode() != 19) {
            return false;
        }
        // Focus goes to the synopsis when it can scroll in either direction, otherwise to the
        // actions view. The result of requestFocus becomes the consumed flag.
        if (this$0.getSynopsisView().canScrollVertically(-1) || this$0.getSynopsisView().canScrollVertically(1)) {
            return this$0.getSynopsisView().requestFocus();
        }
        return this$0.getActionsView().requestFocus();
    }

    @Override
    public final boolean test(Object throwable) {
        UpdatePersonalDataInteractor updatePersonalDataInteractor = (UpdatePersonalDataInteractor) this.target;
        int i10 = updatePersonalDataInteractor.lastStatusCode;
        // Ignores the throwable and matches only when the last status code is 409 (Conflict) or
        // 412 (Precondition Failed).
        return i10 == 409 || i10 == 412;
    }

    @Override
    public final void invoke(Object listener) {
        // Hands the stored target to each listener through its h method.
        z6.a_2 value = (z6.a_2) this.target;
        ((e1_2.c_2) listener).h(value);
    }
}
