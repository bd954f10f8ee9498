package app.feed3;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.resources2.SubscriptionItem2;
import app.settings4.ResultKt;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.player.PlayerControlsView2;

public final class ResultCallback implements jn.c_2, ea.f_2, FragmentResultListener {
    public final int variant;
    public final lo.l_2 callback;

    public ResultCallback(lo.l_2 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                lo.l_2 callback = this.callback;
                ee.d_2.j(callback, "");
                callback.invoke(obj);
                return;
            default:
                lo.l_2 callback2 = this.callback;
                int index = PlayerControlsView2.DEFAULT_INDEX;
                ee.d_2.j(callback2, "");
                callback2.invoke(obj);
                return;
        }
    }

    @Override
    public final void b(Object obj) {
        lo.l_2 callback = this.callback;
        HubsActivity.PluginDispatcher companion = HubsActivity.Companion;
        ee.d_2.j(callback, "");
        callback.invoke(obj);
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        lo.l_2 callback = this.callback;
        ee.d_2.j(callback, "$result");
        ee.d_2.j(str, "key");
        ee.d_2.j(bundle, "bundle");
        callback.invoke((SubscriptionItem2) ResultKt.getParcelable(bundle, "subscription_choice_plan", SubscriptionItem2.class));
    }
}
