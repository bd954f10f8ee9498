package auth.flow;

import android.content.Intent;

/**
 * Carries an intent to launch; resultCode is always 110.
 */
public final class IntentRequiredException extends Exception {
    public final int resultCode;
    public final Intent intent;

    public IntentRequiredException(Intent intent) {
        this.intent = intent;
        this.resultCode = 110;
    }
}
