package app.feed3;

import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import http.ApiResponse;

import core.Unit;

import functions.Function1;

import lambdas.Lambda;

public final class NonMainThreadCheck extends Lambda implements Function1 {
    public static final NonMainThreadCheck instance = new NonMainThreadCheck();

    public NonMainThreadCheck() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResponse it = (ApiResponse) obj;
        // Fails when called on the main thread; the response itself is not inspected.
        AbstractInteractor.assertNotThreadMain();
        return Unit.INSTANCE;
    }
}
