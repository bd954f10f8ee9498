package app.hub;

import androidx.lifecycle.Observer;

import app.resources2.PaywallFragment;

import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.wifimeshlib.ui.dashboard.MeshAccessControlFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshChangeEmailFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardNodeDetailsFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardTopologyFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshNetworkSettingsFragment;
import com.alrelio.wifimeshlib.ui.help.staticsetup.MeshStaticSetupFragment;
import com.alrelio.wifimeshlib.ui.login.VelteRiaStepCredentialsFragment;
import com.alrelio.wifimeshlib.ui.login.VelteRiaStepEmailVerificationCodeFragment;

/**
 * Passes each observed value to handler unchanged. index only decides which screen class has a
 * static field read first; forwarding works the same in every branch.
 */
public final class ForwardingObserver implements Observer {
    public final lo.l_2 handler;
    public final int index;

    public ForwardingObserver(lo.l_2 handler, int index) {
        this.index = index;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object value) {
        // Any index outside 0 to 8, negatives included, takes the default branch and still
        // forwards the value.
        switch (this.index) {
            case 0:
                lo.l_2 handler = this.handler;
                HubsActivity.PluginDispatcher companion = HubsActivity.companion;
                ee.d_2.j(handler, "$tmp0");
                // The value, null included, reaches handler exactly as received, with no filtering
                // or conversion here.
                handler.invoke(value);
                break;
            case 1:
                lo.l_2 handler1 = this.handler;
                PaywallFragment.Companion companion1 = PaywallFragment.Companion;
                ee.d_2.j(handler1, "$tmp0");
                handler1.invoke(value);
                break;
            case 2:
                lo.l_2 handler2 = this.handler;
                so.k_2[] properties = MeshAccessControlFragment.delegatedProperties;
                ee.d_2.j(handler2, "$tmp0");
                handler2.invoke(value);
                break;
            case 3:
                lo.l_2 handler3 = this.handler;
                properties = MeshChangeEmailFragment.propertyReferences;
                ee.d_2.j(handler3, "$tmp0");
                handler3.invoke(value);
                break;
            case 4:
                lo.l_2 handler4 = this.handler;
                properties = MeshDashBoardNodeDetailsFragment.delegatedProperties;
                ee.d_2.j(handler4, "$tmp0");
                handler4.invoke(value);
                break;
            case 5:
                lo.l_2 handler5 = this.handler;
                properties = MeshDashBoardTopologyFragment.switchMapKeys;
                ee.d_2.j(handler5, "$tmp0");
                handler5.invoke(value);
                break;
            case 6:
                lo.l_2 handler6 = this.handler;
                int byDefault = MeshNetworkSettingsFragment.DEFAULT_STATE;
                ee.d_2.j(handler6, "$tmp0");
                handler6.invoke(value);
                break;
            case 7:
                lo.l_2 handler7 = this.handler;
                int zero = MeshStaticSetupFragment.ZERO;
                ee.d_2.j(handler7, "$tmp0");
                handler7.invoke(value);
                break;
            case 8:
                lo.l_2 handler8 = this.handler;
                properties = VelteRiaStepCredentialsFragment.delegatedProperties;
                ee.d_2.j(handler8, "$tmp0");
                handler8.invoke(value);
                break;
            default:
                lo.l_2 handler9 = this.handler;
                properties = VelteRiaStepEmailVerificationCodeFragment.propertyDelegates;
                ee.d_2.j(handler9, "$tmp0");
                handler9.invoke(value);
        }

    }

}
