package mediasession;

import lo.a_2;
import mo.k_2;

public final class ActionsFactory extends k_2 implements a_2 {

    public static final ActionsFactory INSTANCE = new ActionsFactory();

    public ActionsFactory() {
        super(0);
    }

    /**
     * Every call returns a new dispatcher; it holds no state, so instances are interchangeable.
     */
    @Override
    public final Object invoke() {
        return new ActionDispatcher();
    }
}
