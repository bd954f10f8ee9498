package auth.flow;

import android.content.Intent;

/**
 * Carries an intent to launch; requestCode is always 110.
 */
public final class IntentRequiredException extends Exception {
    public final int requestCode;
    public final Intent intent;

    public IntentRequiredException(Intent intent) {
        this.intent = intent;
        this.requestCode = 110;
    }
}
