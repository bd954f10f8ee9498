/*
 * Adapts one Kotlin function to three callback interfaces: an RxJava consumer, a Play services
 * task success listener and a fragment result listener. The same function therefore receives
 * whatever value each source delivers.
 */
package app.feed3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.resources2.SubscriptionItem2;
import app.util.ViewExtensionsKt;
import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.functions.Consumer;

public final class ResultCallback implements Consumer, OnSuccessListener, FragmentResultListener {
    /**
     * Selects a branch in accept, and each branch invokes the callback with the value unchanged.
     * The other two callbacks ignore this field.
     */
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
                Intrinsics.checkNotNullParameter(callback2, "");
                callback2.invoke(obj);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "");
        callback.invoke(obj);
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$result");
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The result bundle must carry a SubscriptionItem2 under "subscription_choice_plan". The
        // key argument is only checked for non-null, so every key delivered here is handled the
        // same way.
        callback.invoke((SubscriptionItem2) ViewExtensionsKt.getParcelableCompat(bundle, "subscription_choice_plan", SubscriptionItem2.class));
    }
}
