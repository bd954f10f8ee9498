/*
 * Client-side proxy that turns each provider call into a binder transaction on the wrapped
 * IBinder. It uses code 3 for the action list and code 4 for the int array, and reads the reply
 * only after transactAndReadException has checked it for an exception.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.core2.BinderProxy;

import com.google.android.gms.cast.framework.media.NotificationAction;

import java.util.List;

/**
 * Proxy class to interact with NotificationActionsProvider.
 */
public final class NotificationActionsProxy extends BinderProxy implements NotificationActionsProvider {

    public NotificationActionsProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.media.INotificationActionsProvider");
    }

    @Override
    public final int[] getCompactViewIndices() throws RemoteException {
        Parcel result = transactAndReadException(4, obtainData());
        int[] ret = result.createIntArray();
        // The reply parcel is recycled once its contents are copied out, so it must not be read
        // after this.
        result.recycle();
        return ret;
    }

    @Override
    public final List<NotificationAction> getNotificationActions() throws RemoteException {
        Parcel result = transactAndReadException(3, obtainData());
        List<NotificationAction> ret = result.createTypedArrayList(NotificationAction.CREATOR);
        result.recycle();
        return ret;
    }
}
