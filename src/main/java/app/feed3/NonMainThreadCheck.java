/*
 * Side-effect function that asserts it is not running on the main thread and returns Unit;
 * FeedRanker runs it through ActionConsumer in doOnNext on each locations response.
 */
package app.feed3;

import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import retrofit2.Response;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NonMainThreadCheck extends Lambda implements Function1 {
    public static final NonMainThreadCheck instance = new NonMainThreadCheck();

    public NonMainThreadCheck() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Response it = (Response) obj;
        AbstractInteractor.assertNotThreadMain();
        return Unit.INSTANCE;
    }
}
