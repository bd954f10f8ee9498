/*
 * Kotlin no-argument function that drops the network settings fragment's reference to its action
 * mode and returns Unit. It only clears the field and does not finish the mode itself.
 */
package app.navigation;

import com.alrelio.wifimeshlib.ui.dashboard.MeshNetworkSettingsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearNetworkSettingsAction extends Lambda implements Function0 {
  public final MeshNetworkSettingsFragment networkSettingsFragment;

  @Override
  public final Object invoke() {
    MeshNetworkSettingsFragment fragment = this.networkSettingsFragment;
    fragment.actionMode = null;
    return Unit.INSTANCE;
  }

  public ClearNetworkSettingsAction(final MeshNetworkSettingsFragment fragment) {
    // Arity 0 matches Function0, so the lambda takes no arguments.
    super(0);
    this.networkSettingsFragment = fragment;
  }
}
