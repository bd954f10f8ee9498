/*
 * Kotlin no-argument function that opens the QR code screen with the Wifi5 SSID and password. The
 * fragment's configuration is read at call time. When the configuration is null, navigation is
 * skipped.
 */
package app.navigation;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.ui.dashboard.MeshNetworkSettingsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareWifi5Action extends Lambda implements Function0 {
  public final MeshNetworkSettingsFragment networkSettingsFragment;

  @Override
  public final Object invoke() {
    MeshNetworkSettingsFragment fragment = this.networkSettingsFragment;
    MeshDashBoardManager2.NetworkConfiguration configuration = fragment.configuration;
    if (configuration != null) {
      // findNavController throws if the fragment is not inside a NavHost.
      NavController navController = NavHostFragment.findNavController(fragment);
      MeshDashBoardManager2.NetworkConfiguration.WifiConfig wifiConfig = configuration.getWifi5();
      String ssid;
      // A missing Wifi5 block or a null SSID becomes the empty string.
      if (wifiConfig == null || (ssid = wifiConfig.ssid) == null) {
        ssid = "";
      }

      // The Wifi5 block is fetched a second time for the password.
      wifiConfig = configuration.getWifi5();
      String ap = "";
      if (wifiConfig != null) {
        String password = wifiConfig.password;
        // A null password keeps the empty default.
        if (password != null) {
          ap = password;
        }
      }

      // Arguments are SSID then password, and both are non-null at this point.
      navController.navigate(new NetworkSettingsToWifiQrCodeAction(ssid, ap));
    }

    return Unit.INSTANCE;
  }

  public ShareWifi5Action(final MeshNetworkSettingsFragment fragment) {
    super(0);
    this.networkSettingsFragment = fragment;
  }
}
