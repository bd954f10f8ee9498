/*
 * Rebuilds the fragment's adapter each time the view model emits a device list, and sets the
 * fragment's counter from the position of the first persistent device. A null list or null devices
 * changes nothing.
 */
package app.login2

import com.alrelio.diamondcore.auth.Device
import hub.ItemRow
import util.coroutine.collectOn

class DevicesListCollector(private val fragment: DeleteDeviceFragment) {

    suspend fun collect() {
        // sortedWith is stable, so the final order is newest lastConnection first, with ties kept
        // in persistent order.
        collectOn(fragment.viewModel.devicesListFlow) { devicesList ->
            devicesList?.devices?.let { devices ->
                val devicesList = devices
                    .sortedWith(DeviceFirstComparator())
                    .sortedWith(DeviceLastComparator())

                fragment.setProgressVisible(fragment.isLoading)
                // The counter below is one before the first persistent index, so an index of 3
                // gives 2; an index of 0, or none found, falls back to the last index.
                fragment.adapter.value.clear()

                // Set initial counter
                fragment.counter =
                    devicesList.indexOfFirst { it.persistent == true }.dec().takeIf { it >= 0 }
                        ?: (devicesList.size - 1)

                // Add devices to adapter
                devicesList.forEachIndexed { index, device ->
                    fragment.adapter.value.add(ItemRow(index.toLong(), device))
                }
            }
        }
    }

    private class DeviceFirstComparator : Comparator<Device> {
        /**
         * compareValues puts null before false, and false before true.
         */
        override fun compare(a: Device, b: Device): Int =
            compareValues(a.persistent, b.persistent)
    }

    private class DeviceLastComparator : Comparator<Device> {
        override fun compare(a: Device, b: Device): Int {
            return compareValues(b.lastConnection, a.lastConnection)
        }
    }

}
