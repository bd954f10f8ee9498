/*
 * Kotlin no-argument function that opens the QR code screen with the 2.4 network's SSID and
 * password. The fragment's configuration is read when the lambda runs. With no configuration it
 * does nothing and returns Unit.
 */
package app.navigation;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.ui.dashboard.MeshNetworkSettingsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareWifi24Action extends Lambda implements Function0 {
  public final MeshNetworkSettingsFragment networkSettingsFragment;

  @Override
  public final Object invoke() {
    MeshNetworkSettingsFragment fragment = this.networkSettingsFragment;
    MeshDashBoardManager2.NetworkConfiguration configuration = fragment.configuration;
    if (configuration != null) {
      // findNavController throws if the fragment is not inside a NavHost.
      NavController navController = NavHostFragment.findNavController(fragment);
      MeshDashBoardManager2.NetworkConfiguration.WifiConfig wifiConfig = configuration.getWifi2_4();
      String ssid;
      // A missing 2.4 block or a null SSID becomes the empty string.
      if (wifiConfig == null || (ssid = wifiConfig.ssid) == null) {
        ssid = "";
      }

      // The 2.4 block is fetched again for the password.
      wifiConfig = configuration.getWifi2_4();
      String ap = "";
      if (wifiConfig != null) {
        String password = wifiConfig.password;
        // A null password stays as the empty default.
        if (password != null) {
          ap = password;
        }
      }

      // Argument order is SSID then password, the same as in the other share actions.
      navController.navigate(new NetworkSettingsToWifiQrCodeAction(ssid, ap));
    }

    return Unit.INSTANCE;
  }

  public ShareWifi24Action(final MeshNetworkSettingsFragment fragment) {
    super(0);
    this.networkSettingsFragment = fragment;
  }
}
