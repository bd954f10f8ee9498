/*
 * Single-method interface for components that take back their state from a Bundle.
 */
package app.hub;

import android.os.Bundle;

public interface StatefulComponent {
    void onRestore(Bundle state);

}
