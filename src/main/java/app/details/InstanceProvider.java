package app.details;

/**
 * Shared single instance whose invoke always returns ao.o_2.a.
 */
public final class InstanceProvider extends mo.k_2 implements lo.a_2 {
    public static final InstanceProvider INSTANCE = new InstanceProvider();

    public InstanceProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ao.o_2.a;
    }
}
