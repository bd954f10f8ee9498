/*
 * Kotlin no-argument function that opens the wifi property dialog to edit the 2.4 SSID. It passes
 * the configuration, the type name for code 1, the property name for code 1 and the current value.
 * When the fragment has no configuration it returns Unit without navigating.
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

public final class EditWifi24SsidAction extends Lambda implements Function0 {
  public final MeshNetworkSettingsFragment networkSettingsFragment;

  @Override
  public final Object invoke() {
    MeshNetworkSettingsFragment fragment = this.networkSettingsFragment;
    MeshDashBoardManager2.NetworkConfiguration configuration = fragment.configuration;
    if (configuration != null) {
      NavController navController = NavHostFragment.findNavController(fragment);
      // The 2.4 edit uses type code 1, while the Wifi5 edits use 2 and the unique edits use 3.
      final String wifiType = InstallationsComponent.wifiTypeName(1);
      final String wifiProperty = WifiEnumUtil.wifiPropertyName(1);
      // The value comes from getWifi2_4 rather than getWifi5, and this is the only difference in
      // source from EditWifi5SsidAction apart from the type code.
      MeshDashBoardManager2.NetworkConfiguration.WifiConfig wifiConfig = configuration.getWifi2_4();
      String ssid;
      // A missing 2.4 block or a null SSID becomes the empty string.
      if (wifiConfig == null || (ssid = wifiConfig.ssid) == null) {
        ssid = "";
      }

      // findNavController above throws if the fragment is not hosted in a NavHost.
      navController.navigate(new ActionToWifiPropertyDialog(configuration, wifiType, wifiProperty, ssid));
    }

    return Unit.INSTANCE;
  }

  public EditWifi24SsidAction(final MeshNetworkSettingsFragment fragment) {
    super(0);
    this.networkSettingsFragment = fragment;
  }
}
