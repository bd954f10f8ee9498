package app.player.cast;

import ao.o_2;

import lo.p_2;

/**
 * Calls the factory once per run, so every attempt, the first and each retry, builds a new
 * request. The result gets the RetryCallback attached.
 */
public final class RetryAction extends go.i_2 implements p_2 {
    public Object scope;
    public final lo.a_2 requestFactory;

    public RetryAction(eo.d_2 continuation, lo.a_2 requestFactory) {
        super(2, continuation);
        this.requestFactory = requestFactory;
    }

    @Override
    public final eo.d_2 create(Object obj, eo.d_2 continuation) {
        RetryAction ra = new RetryAction(continuation, this.requestFactory);
        ra.scope = obj;
        return ra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RetryAction) create(obj, (eo.d_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        return this.requestFactory.invoke();
    }
}
