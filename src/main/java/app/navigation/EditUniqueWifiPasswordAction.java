/*
 * Kotlin no-argument function that opens the wifi property dialog for editing. It passes the
 * fragment's current network configuration, the type name for code 3, the property name for code 2
 * and the current Wifi5 password as the starting value. The configuration is read at call time,
 * and when the fragment holds none the call does nothing.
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

/**
 * Same as EditUniqueWifiSsidAction, but it uses property 2 and passes the Wifi5 password instead of the
 * SSID.
 */
public final class EditUniqueWifiPasswordAction extends Lambda implements Function0 {
  public final MeshNetworkSettingsFragment networkSettingsFragment;

  @Override
  public final Object invoke() {
    MeshNetworkSettingsFragment fragment = this.networkSettingsFragment;
    MeshDashBoardManager2.NetworkConfiguration configuration = fragment.configuration;
    if (configuration != null) {
      // findNavController walks up from the fragment to its NavHost and throws if the fragment is
      // not hosted in one.
      NavController navController = NavHostFragment.findNavController(fragment);
      // Type 3 matches EditUniqueWifiSsidAction. EditWifi5PasswordAction pairs property 2 with type
      // 2.
      final String wifiType = InstallationsComponent.wifiTypeName(3);
      final String wifiProperty = WifiEnumUtil.wifiPropertyName(2);
      MeshDashBoardManager2.NetworkConfiguration.WifiConfig wifiConfig = configuration.getWifi5();
      String password;
      // A missing Wifi5 block and a null password both fall back to the empty string, so the
      // dialog always receives a non-null value.
      if (wifiConfig == null || (password = wifiConfig.password) == null) {
        password = "";
      }

      // Arguments are passed in the order configuration, type name, property name and initial
      // value.
      navController.navigate(new ActionToWifiPropertyDialog(configuration, wifiType, wifiProperty, password));
    }

    return Unit.INSTANCE;
  }

  public EditUniqueWifiPasswordAction(final MeshNetworkSettingsFragment fragment) {
    super(0);
    this.networkSettingsFragment = fragment;
  }
}
