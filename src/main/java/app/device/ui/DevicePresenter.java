package app.device.ui;

/**
 * Binding adapter of the device row: the data-binding component hands it to DeviceBinding, which
 * sets the row's icon and texts when the device changes.
 */
public final class DevicePresenter {
}
