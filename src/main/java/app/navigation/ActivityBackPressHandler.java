/*
 * Forwards a back action received through the z0.b_2.a_2 callback to the stored dashboard activity
 * by calling b() on that activity's back-press dispatcher.
 */
package app.navigation;

import androidx.activity.ComponentActivity;

import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityBackPressHandler implements z0.b_2.a_2 {
    public final MeshDashBoardActivity activity;

    public ActivityBackPressHandler(MeshDashBoardActivity meshDashBoardActivity) {
        this.activity = meshDashBoardActivity;
    }

    @Override
    public final boolean b() {
        ComponentActivity meshDashBoardActivity = this.activity;
        int defaultValue = MeshDashBoardActivity.DEFAULT_VALUE;
        Intrinsics.j(meshDashBoardActivity, "this$0");
        // The method returns true on every call, whatever the dispatcher does with the event.
        meshDashBoardActivity.getOnBackPressedDispatcher().b();
        return true;
    }
}
