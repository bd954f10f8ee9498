/*
 * Kotlin no-argument function that opens the wifi property dialog on the Wifi5 SSID. It uses the
 * type name for code 2 and the property name for code 1, and passes the configuration and the
 * current SSID. It navigates only when the fragment has a configuration at call time.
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

public final class EditWifi5SsidAction extends Lambda implements Function0 {
  public final MeshNetworkSettingsFragment networkSettingsFragment;

  @Override
  public final Object invoke() {
    MeshNetworkSettingsFragment fragment = this.networkSettingsFragment;
    MeshDashBoardManager2.NetworkConfiguration configuration = fragment.configuration;
    if (configuration != null) {
      // findNavController throws if the fragment is not inside a NavHost.
      NavController navController = NavHostFragment.findNavController(fragment);
      // Same property and value as EditUniqueWifiSsidAction. Only the type differs, 2 here and 3 there.
      final String wifiType = InstallationsComponent.wifiTypeName(2);
      final String wifiProperty = WifiEnumUtil.wifiPropertyName(1);
      MeshDashBoardManager2.NetworkConfiguration.WifiConfig wifiConfig = configuration.getWifi5();
      String ssid;
      if (wifiConfig == null || (ssid = wifiConfig.ssid) == null) {
        // A missing Wifi5 block or a null SSID becomes the empty string.
        ssid = "";
      }

      // The dialog receives the configuration object itself along with the names and the SSID.
      navController.navigate(new ActionToWifiPropertyDialog(configuration, wifiType, wifiProperty, ssid));
    }

    return Unit.INSTANCE;
  }

  public EditWifi5SsidAction(final MeshNetworkSettingsFragment fragment) {
    super(0);
    this.networkSettingsFragment = fragment;
  }
}
