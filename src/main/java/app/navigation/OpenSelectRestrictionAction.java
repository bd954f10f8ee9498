/*
 * Holds a fragment and a device given to its constructor. On invoke, it resolves the fragment's
 * navigation controller, navigates with an action built from the device, and returns Unit.
 */
package app.navigation;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Navigates to the restriction picker for the device captured at construction. Unlike the Wifi
 * actions, no configuration check is made.
 */
public final class OpenSelectRestrictionAction extends Lambda implements Function0 {
  public final MeshAccessControlFragment accessControlFragment;
  public final MeshDashBoardManager2.Device device;

  @Override
  public final Object invoke() {
    NavController navController = NavHostFragment.findNavController(this.accessControlFragment);
    // No null check is made on the device here, unlike OpenAccessControlLambda, which checks
    // before navigating.
    MeshDashBoardManager2.Device device = this.device;
    navController.navigate(new ActionToSelectRestriction(device));
    return Unit.INSTANCE;
  }

  public OpenSelectRestrictionAction(final MeshAccessControlFragment fragment, final MeshDashBoardManager2.Device device) {
    // Arity 0 marks a lambda taking no arguments, matching Function0.
    super(0);
    this.accessControlFragment = fragment;
    this.device = device;
  }
}
