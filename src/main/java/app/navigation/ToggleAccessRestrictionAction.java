/*
 * Kotlin one-argument function that applies a new access state to one device in order. It shows
 * the refresh spinner, marks the fragment's data as not shown, and asks the view model to update
 * the device's access control. It then posts a ReloadRequestEvent on the default EventBus.
 */
package app.navigation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.access.ui.AccessControlUtilsKt;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.greenrobot.eventbus.EventBus;

public final class ToggleAccessRestrictionAction extends Lambda implements Function1 {
  public final MeshAccessControlFragment accessControlFragment;
  public final MeshDashBoardManager2.Device device;

  @Override
  public final Object invoke(final Object value) {
    // True maps to "unrestricted" and false to "restricted". A null argument throws
    // NullPointerException while unboxing.
    boolean unrestricted = (Boolean) value;
    SwipeRefreshLayout swipeRefreshLayout = this.accessControlFragment.swipeToRefresh;
    // The spinner is switched on here and is not switched off anywhere in this method.
    swipeRefreshLayout.setRefreshing(true);
    MeshAccessControlFragment fragment = this.accessControlFragment;
    fragment.dataShown = false;
    // toBlockedDevice builds the update from this device and the chosen state string.
    fragment.getViewModel().updateAccessControls(AccessControlUtilsKt.toBlockedDevice(this.device, unrestricted ? "unrestricted" : "restricted"));
    // Posted in the same call, after updateAccessControls returns, so subscribers hear of the
    // change straight away.
    EventBus.getDefault().post(new ReloadRequestEvent());
    return Unit.INSTANCE;
  }

  public ToggleAccessRestrictionAction(final MeshAccessControlFragment fragment, final MeshDashBoardManager2.Device device) {
    super(1);
    this.accessControlFragment = fragment;
    this.device = device;
  }
}
