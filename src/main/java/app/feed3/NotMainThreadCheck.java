package app.feed3;

import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import ms.v_2;

public final class NotMainThreadCheck extends mo.k_2 implements lo.l_2 {
    public static final NotMainThreadCheck INSTANCE = new NotMainThreadCheck();

    public NotMainThreadCheck() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        v_2 response = (v_2) obj;
        AbstractInteractor.assertNotThreadMain();
        return ao.o_2.a;
    }
}
