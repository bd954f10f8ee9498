/*
 * Accepts info, warning and error messages and discards them, since all three methods are empty.
 */
package drm.session;

public final class MessageHandler {
    public void onInfo(String a_text) {
    }

    public void onWarning(String a_text) {
    }

    public void onError(String a_text) {
    }
}
