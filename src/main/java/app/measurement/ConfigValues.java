package app.measurement;

/**
 * Typed getters for a config value, plus a long default.
 */
public interface ConfigValues {
    double getDoubleValue();

    long getLongValue();

    long getLongDefault();

    boolean getBooleanValue();

    String getStringValue();
}
