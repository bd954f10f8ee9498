/*
 * Base for data-binding classes that render one mesh device into a device image, a status icon and
 * a text view. A subclass's setDevice stores mDevice and schedules the rebind that reads it.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;

public abstract class DeviceBinding2 extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final AppCompatImageView deviceImage;

  public final ImageView statusIcon;

  public final TextView textView;

  public MeshDashBoardManager2.Device mDevice;

  public DeviceBinding2(Object _bindingComponent, View _root, AppCompatImageView deviceImage,
      ImageView statusIcon, TextView textView) {
    // The 0 means no observable fields are watched, which matches LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.deviceImage = deviceImage;
    this.statusIcon = statusIcon;
    this.textView = textView;
  }

  public abstract void setDevice(MeshDashBoardManager2.Device device);
}
