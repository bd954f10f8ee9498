package app.feed3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.resources2.SubscriptionItem2;
import app.settings4.ResultKt;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.player.PlayerControlsView2;

public final class ResultCallback implements jn.c_2, ea.f_2, FragmentResultListener {
    public final int variant;
    public final Function1 callback;

    public ResultCallback(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "");
                callback.invoke(obj);
                return;
            default:
                Function1 callback2 = this.callback;
                int index = PlayerControlsView2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback2, "");
                callback2.invoke(obj);
                return;
        }
    }

    @Override
    public final void b(Object obj) {
        Function1 callback = this.callback;
        HubsActivity.PluginDispatcher companion = HubsActivity.Companion;
        Intrinsics.checkNotNullParameter(callback, "");
        callback.invoke(obj);
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$result");
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        callback.invoke((SubscriptionItem2) ResultKt.getParcelable(bundle, "subscription_choice_plan", SubscriptionItem2.class));
    }
}
