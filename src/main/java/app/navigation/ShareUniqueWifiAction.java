/*
 * Kotlin no-argument function attached to the network settings fragment. It reads the fragment's
 * configuration at call time, so it shares whatever configuration the fragment holds when the user
 * acts. Two null-safe reads build the SSID and the password, and both go to the QR code screen.
 */
package app.navigation;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.ui.dashboard.MeshNetworkSettingsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Behaves like ShareWifi5Action: it opens the QR code screen with the Wifi5 SSID and password,
 * and only when a configuration exists.
 */
public final class ShareUniqueWifiAction extends Lambda implements Function0 {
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

      // getWifi5 is read a second time instead of reusing the first result, and both reads use the
      // same configuration object.
      wifiConfig = configuration.getWifi5();
      String ap = "";
      if (wifiConfig != null) {
        String password = wifiConfig.password;
        // A null password leaves ap empty, matching the SSID fallback, so the destination always
        // gets two non-null strings.
        if (password != null) {
          ap = password;
        }
      }

      // Arguments are SSID then password, and with no Wifi5 block both are empty.
      navController.navigate(new NetworkSettingsToWifiQrCodeAction(ssid, ap));
    }

    return Unit.INSTANCE;
  }

  public ShareUniqueWifiAction(final MeshNetworkSettingsFragment fragment) {
    super(0);
    this.networkSettingsFragment = fragment;
  }
}
