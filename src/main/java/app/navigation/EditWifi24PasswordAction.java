/*
 * Reacts to a click on the mesh network settings screen by opening the Wi-Fi property dialog
 * through the fragment's NavController. The dialog gets the loaded network configuration and the
 * password of its getWifi2_4 entry. It is a Kotlin no-argument lambda, so callers run it through
 * invoke.
 */
package app.navigation;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.util.InstallationsComponent;
import app.util.WifiEnumUtil;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.ui.dashboard.MeshNetworkSettingsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditWifi24PasswordAction extends Lambda implements Function0 {
  public final MeshNetworkSettingsFragment networkSettingsFragment;

  @Override
  public final Object invoke() {
    MeshNetworkSettingsFragment fragment = this.networkSettingsFragment;
    MeshDashBoardManager2.NetworkConfiguration configuration = fragment.configuration;
    // If the fragment has no configuration yet, the action does nothing, but it still returns Unit
    // as Function0 requires.
    if (configuration != null) {
      NavController navController = NavHostFragment.findNavController(fragment);
      // Same type as EditWifi24SsidAction. Only the property index and the value passed differ.
      final String wifiType = InstallationsComponent.wifiTypeName(1);
      final String wifiProperty = WifiEnumUtil.wifiPropertyName(2);
      MeshDashBoardManager2.NetworkConfiguration.WifiConfig wifiConfig = configuration.getWifi2_4();
      String password;
      // A missing getWifi2_4 entry and a null password both become an empty string, so the dialog
      // never gets null.
      if (wifiConfig == null || (password = wifiConfig.password) == null) {
        password = "";
      }

      navController.navigate(new ActionToWifiPropertyDialog(configuration, wifiType, wifiProperty, password));
    }

    return Unit.INSTANCE;
  }

  public EditWifi24PasswordAction(final MeshNetworkSettingsFragment fragment) {
    // Arity 0 tells Kotlin's Lambda base that invoke takes no arguments.
    super(0);
    this.networkSettingsFragment = fragment;
  }
}
