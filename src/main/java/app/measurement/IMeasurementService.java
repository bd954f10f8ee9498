package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote binder interface that logs a named event with its origin, bundle and time, and reports a
 * version.
 */
public interface IMeasurementService extends IInterface {
    void logEvent(String origin, String name, Bundle bundle, long when) throws RemoteException;

    int getVersion() throws RemoteException;
}
