/*
 * Binder interface with two remote calls: one returns a list of NotificationAction objects, the
 * other an int array.
 */
package app.cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.framework.media.NotificationAction;

import java.util.List;

public interface NotificationActionsProvider extends IInterface {
    List<NotificationAction> getNotificationActions() throws RemoteException;

    int[] getCompactViewIndices() throws RemoteException;
}
