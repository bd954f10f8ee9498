/*
 * Keeps the BluetoothA2dp proxy while its profile service is connected and clears it on
 * disconnect.
 */
package network;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;

public final class A2dpListener implements BluetoothProfile.ServiceListener {
    @Override
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        // Only profile id 2, the value of BluetoothProfile.A2DP, is handled.
        if (i == 2) {
            this.a2dp = (BluetoothA2dp) bluetoothProfile;
        }
    }

    @Override
    public final void onServiceDisconnected(int i) {
        if (i == 2) {
            this.a2dp = null;
        }
    }

    public BluetoothA2dp a2dp = null;
}
