package quametix;

/**
 * Each constant carries its lowercase string form, returned by getValue.
 */
public enum ApiVersion {
    V1("v1"),
    V2("v2"),
    Unknown("unknown");

    private final String value;

    private ApiVersion(String _value) {
        this.value = _value;
    }

    public final String getValue() {
        return value;
    }
}
