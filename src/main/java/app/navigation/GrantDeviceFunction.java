/*
 * Bound Kotlin function reference to grantDevice on the blocked nodes fragment. invoke casts its
 * single argument to a DeviceAccessControl, passes it with the bound fragment to the static
 * grantDevice helper, and returns Unit.
 */
package app.navigation;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlBlockedNodes;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GrantDeviceFunction extends FunctionReferenceImpl implements Function1 {
  @Override
  public final Object invoke(final Object value) {
    // Any argument of another type throws ClassCastException here.
    MeshDashBoardManager2.Device.DeviceAccessControl accessControl = (MeshDashBoardManager2.Device.DeviceAccessControl) value;
    MeshAccessControlBlockedNodes.grantDevice((MeshAccessControlBlockedNodes) this.receiver, accessControl);
    return Unit.INSTANCE;
  }

  public GrantDeviceFunction(final Object target) {
    // Arity 1, the bound fragment as receiver, and the owner, name and JVM signature of
    // grantDevice, which reflection and toString report.
    super(1, target, MeshAccessControlBlockedNodes.class, "grantDevice", "grantDevice(Lcom/alrelio/wifimeshlib/dashboard/MeshDashBoardManager2$Device$DeviceAccessControl;)V", 0);
  }
}
