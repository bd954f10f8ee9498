/*
 * Binder interface with one remote call that returns the picked image as an object wrapper.
 */
package app.cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ImagePicker extends IInterface {
  IObjectWrapper getPickedImage() throws RemoteException;
}
