/*
 * Creates a new HomeAvenuesPresenter from the fragment's context and presenterName on each invoke.
 * requireContext throws IllegalStateException when the fragment is not attached, so this must run
 * only while it is attached.
 */
package app.home.avenues;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.home.presenter.HomeAvenuesPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileHolderFactory extends Lambda implements Function0 {
    public final HomeAvenuesFragment fragment;

    @Override
    public final Object invoke() {
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String presenterName = this.fragment.presenterName;
        HomeAvenuesPresenter presenter = new HomeAvenuesPresenter(context, presenterName);
        return presenter;
    }

    public ProfileHolderFactory(HomeAvenuesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
