/*
 * Bound Kotlin function reference to grantDevice on the blocked nodes fragment, identical in
 * behaviour to GrantDeviceFunction. invoke casts the argument to a DeviceAccessControl and calls
 * the static helper with the bound fragment.
 */
package app.navigation;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlBlockedNodes;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GrantDeviceReference extends FunctionReferenceImpl implements Function1 {
  @Override
  public final Object invoke(final Object value) {
    // A value that is not a DeviceAccessControl throws ClassCastException.
    MeshDashBoardManager2.Device.DeviceAccessControl accessControl = (MeshDashBoardManager2.Device.DeviceAccessControl) value;
    MeshAccessControlBlockedNodes.grantDevice((MeshAccessControlBlockedNodes) this.receiver, accessControl);
    return Unit.INSTANCE;
  }

  public GrantDeviceReference(final Object target) {
    // Arity 1, the receiver, and the name and JVM signature used to describe the reference.
    super(1, target, MeshAccessControlBlockedNodes.class, "grantDevice", "grantDevice(Lcom/alrelio/wifimeshlib/dashboard/MeshDashBoardManager2$Device$DeviceAccessControl;)V", 0);
  }
}
