/*
 * Empty abstract base, so each subclass must implement Parcelable's methods itself.
 */
package app.signin;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
}
