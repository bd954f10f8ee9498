/*
 * Base for data-binding classes that show a mesh dashboard. It holds the connection icon, state
 * icon and text view found in the layout, plus the status and dashboard variables. A subclass's
 * setters store those variables, and its executeBindings renders them into the views.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import app.navigation.MeshDashBoardUiHelper;

public abstract class DashboardBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final ImageView connectionIcon;

  public final ImageView stateIcon;

  public final TextView textView;

  public MeshDashBoardUiHelper mStatus;

  public MeshDashBoardManager2.DashBoard mDashboard;

  public DashboardBinding(Object _bindingComponent, View _root, ImageView connectionIcon,
      ImageView stateIcon, TextView textView) {
    // The 0 tells ViewDataBinding that no observable fields are watched, which matches
    // LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.connectionIcon = connectionIcon;
    this.stateIcon = stateIcon;
    this.textView = textView;
  }

  public abstract void setStatus(MeshDashBoardUiHelper status);

  public abstract void setDashboard(MeshDashBoardManager2.DashBoard dashboard);
}
