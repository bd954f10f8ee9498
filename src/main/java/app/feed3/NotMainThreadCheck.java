/*
 * Runs the not-main-thread assertion for each response and returns Unit. The response is only cast
 * and never read; the repository applies this through doOnNext before the stream moves to the
 * computation scheduler.
 */
package app.feed3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import retrofit2.Response;

public final class NotMainThreadCheck extends Lambda implements Function1 {
    public static final NotMainThreadCheck INSTANCE = new NotMainThreadCheck();

    public NotMainThreadCheck() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Response response = (Response) obj;
        AbstractInteractor.assertNotThreadMain();
        return Unit.INSTANCE;
    }
}
