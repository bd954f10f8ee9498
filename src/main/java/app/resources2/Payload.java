package app.resources2;

import android.os.Parcelable;

/**
 * The configuration of a subscription backend (see quametix.QuametixConfiguration), handed to the
 * subscription screens as the "manager_configuration" extra and given to the backend's configure.
 */
public interface Payload extends Parcelable {
}
