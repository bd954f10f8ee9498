/*
 * Base fragment for mesh screens that sets up the options menu and an EventBus subscription.
 * Subclasses override isMeshDashboard and hasExtraMenu to decide whether a menu appears and which
 * one. They override onAddClicked to handle the add item and onMeshDashBoardUpdated to react to
 * reload requests. The fragment registers with the bus in onCreate and unregisters in onDestroy,
 * so it receives bus events for its whole lifetime, including while its view is gone.
 */
package app.access.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.navigation.ReloadRequestEvent;
import app.resources7.MenuIds;
import app.resources7.ResourceIds2;
import app.util.ViewHelpers;
import androidx.navigation.ActionOnlyNavDirections;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.navigation.fragment.NavHostFragment;

public class MeshBaseFragment extends Fragment {
    public boolean firstResume;
    public boolean dataShown;

    public MeshBaseFragment(int layout) {
        super(layout);
        this.firstResume = true;
        this.dataShown = false;
    }

    public void onAddClicked() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When both hooks return false, no menu is shown and onCreateOptionsMenu is not called.
        setHasOptionsMenu(isMeshDashboard() || hasExtraMenu());
        // EventBus throws if an instance is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public boolean isMeshDashboard() {
        return false;
    }

    public boolean hasExtraMenu() {
        return false;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ViewHelpers.ensureParameterNotNull(menu, "menu");
        ViewHelpers.ensureParameterNotNull(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        if (isMeshDashboard()) {
            inflater.inflate(MenuIds.mesh_dash_board_menu, menu);
        } else {
            // Reached when only hasExtraMenu is true, which gives the add menu.
            inflater.inflate(MenuIds.mesh_add_menu, menu);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        ViewHelpers.ensureParameterNotNull(item, "item");
        if (item.getItemId() == ResourceIds2.mesh_help) {
            // A global navigation action reaches the help screen from any destination that shows
            // this item.
            NavHostFragment.findNavController(this).navigate(new ActionOnlyNavDirections(ResourceIds2.action_global_meshHelpMainFragment));
        } else if (item.getItemId() == ResourceIds2.mesh_add) {
            onAddClicked();
        } else {
            // Items not handled here go to the base Fragment, which returns false by default.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Subscribe
    public void onMeshDashBoardUpdated(ReloadRequestEvent event) {
        ViewHelpers.ensureParameterNotNull(event, "event");
    }
}
