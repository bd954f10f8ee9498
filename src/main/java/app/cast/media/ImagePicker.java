package app.cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

/**
 * Binder interface, so every call may throw RemoteException.
 */
public interface ImagePicker extends IInterface {
  ObjectWrapper getPickedImage() throws RemoteException;
}
