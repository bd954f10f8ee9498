/*
 * Kotlin no-argument function that opens the wifi property dialog with the type name for code 3,
 * the property name for code 1 and the current Wifi5 SSID. The fragment's configuration is read
 * when the lambda runs, and nothing happens if it is null.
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

public final class EditUniqueWifiSsidAction extends Lambda implements Function0 {
  public final MeshNetworkSettingsFragment networkSettingsFragment;

  @Override
  public final Object invoke() {
    MeshNetworkSettingsFragment fragment = this.networkSettingsFragment;
    MeshDashBoardManager2.NetworkConfiguration configuration = fragment.configuration;
    if (configuration != null) {
      // findNavController throws if the fragment is not inside a NavHost.
      NavController navController = NavHostFragment.findNavController(fragment);
      // Type 3 with property 1. EditWifi5SsidAction uses type 2 with the same property and
      // value.
      final String wifiType = InstallationsComponent.wifiTypeName(3);
      final String wifiProperty = WifiEnumUtil.wifiPropertyName(1);
      MeshDashBoardManager2.NetworkConfiguration.WifiConfig wifiConfig = configuration.getWifi5();
      String ssid;
      // A missing Wifi5 block or a null SSID becomes the empty string before navigation.
      if (wifiConfig == null || (ssid = wifiConfig.ssid) == null) {
        ssid = "";
      }

      // The configuration object itself goes to the dialog along with the two names and the SSID.
      navController.navigate(new ActionToWifiPropertyDialog(configuration, wifiType, wifiProperty, ssid));
    }

    return Unit.INSTANCE;
  }

  public EditUniqueWifiSsidAction(final MeshNetworkSettingsFragment fragment) {
    super(0);
    this.networkSettingsFragment = fragment;
  }
}
