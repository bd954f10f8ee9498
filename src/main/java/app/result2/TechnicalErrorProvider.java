package app.result2;

/**
 * Implemented by errors that can provide a textual representation of themselves.
 */
public interface TechnicalErrorProvider {

    /**
     * @return textual representation of the error, or null if not supported.
     */

    String technicalError();
}
