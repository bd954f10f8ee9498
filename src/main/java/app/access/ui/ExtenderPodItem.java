/*
 * Shows an extender pod as a device row. It reuses DeviceBindingItem with the pod as its device
 * and picks the extender layout. It supplies a localized fallback name from string resources. In
 * bind it casts the stored device back to ExtenderPod before handing it to the binding.
 */
package app.access.ui;

import android.content.Context;
import android.view.View;

import app.resources7.LayoutIds;
import app.resources7.StringResources;
import app.ui.databinding.AbstractExtenderPodBinding;
import app.util.ViewHelpers;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import app.ui.databinding.ItemExtenderPodNodeBindingImpl;

public final class ExtenderPodItem extends DeviceBindingItem<AbstractExtenderPodBinding> {
    public ExtenderPodItem(MeshDashBoardManager2.Device.ExtenderPod pod) {
        super(pod);
    }

    @Override
    public final int getLayoutId() {
        return LayoutIds.item_extender_pod_node;
    }

    @Override
    public final AbstractExtenderPodBinding initializeViewBinding(View view) {
        ViewHelpers.ensureParameterNotNull(view, "view");
        return new ItemExtenderPodNodeBindingImpl(null, view);
    }

    @Override
    public final String getFallbackName(Context context) {
        String string = context.getString(StringResources.s_mesh_pod_extender);
        // Context.getString never returns null on the platform, so this check always passes.
        ViewHelpers.ensureExpressionNotNull(string, "context.getString(R.string.s_mesh_pod_extender)");
        return string;
    }

    @Override
    public final void bind(AbstractExtenderPodBinding binding) {
        ViewHelpers.ensureParameterNotNull(binding, "viewBinding");
        // The cast holds because the constructor accepts only an ExtenderPod.
        binding.setExtenderPod((MeshDashBoardManager2.Device.ExtenderPod) this.device);
        binding.executePendingBindings();
    }
}
