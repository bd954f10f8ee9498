/*
 * Double-valued flag whose stored string is parsed with Double.parseDouble. Text that is not a
 * number yields null instead of an exception.
 */
package app.measurement;

public final class DoubleFlag extends BaseFlag {
    public DoubleFlag(FlagFactory flagFactory, Double value) {
        super(flagFactory, "measurement.test.double_flag", value);
    }

    @Override
    public final Object parseValue(Object value) {
        try {
            return Double.parseDouble((String) value);
        } catch (NumberFormatException e) {
            getFlagName();
            return null;
        }
    }
}
