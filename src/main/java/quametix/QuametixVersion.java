/*
 * Enumerates the known versions V1, V2 and Unknown, each carrying its lowercase string form.
 */
package quametix;

public enum QuametixVersion {
    V1("v1"),
    V2("v2"),
    Unknown("unknown");

    private final String value;

    private QuametixVersion(String _value) {
        this.value = _value;
    }

    public final String getValue() {
        return value;
    }
}
