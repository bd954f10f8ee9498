package app.error;

/**
 * An exception that carries the numeric code of the failure it reports.
 */
public final class CodedException extends Exception {
    public final int code;

    public CodedException(int code) {
        super("error code " + code);
        this.code = code;
    }
}
