/*
 * Single-method interface for components that restore themselves from a saved Bundle.
 */
package app.hub;

import android.os.Bundle;

public interface StateRestorable {
    void restoreState(Bundle state);

}
