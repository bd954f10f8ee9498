/*
 * Receives binder transactions for the image-picker interface and dispatches them by call code.
 * The image calls forward to the picker reached by casting this object to ImagePickerBinder, so
 * only instances of that type can serve them; any other instance fails with a ClassCastException.
 * Each handled code writes the no-exception marker before its result, and unrecognised codes
 * return false without writing a reply.
 */
package app.cast.media;

import android.os.Parcel;
import android.os.RemoteException;

import app.core2.BinderBase;
import app.core2.ParcelUtils;
import app.dispatch2.ImageRequest;
import app.dynamic.ObjectWrapperImpl;
import app.images.RemoteImage;

public abstract class ImagePickerStub extends BinderBase implements ImagePicker {

    public ImagePickerStub() {
        super("com.google.android.gms.cast.framework.media.IImagePicker");
    }

    @Override
    public final boolean onTransact(int callCode, Parcel data, Parcel reply) throws RemoteException {
        switch (callCode) {
            case 1:
                {
                    ImageRequest imageHints = ParcelUtils.readTypedObject(data, ImageRequest.CREATOR);
                    // the int argument is read but not used
                    data.readInt();
                    RemoteImage imageData = ((ImagePickerBinder) this).picker.onPickImage(imageHints);
                    reply.writeNoException();
                    ParcelUtils.writeTypedObject(reply, imageData);
                }
                break;
            case 2:
                {
                    ImagePickerBase picker = ((ImagePickerBinder) this).picker;
                    // Code 2 returns the picker object itself, wrapped so it can travel as a
                    // binder, not a picked image.
                    ObjectWrapperImpl wrapper = new ObjectWrapperImpl<>(picker);
                    reply.writeNoException();
                    ParcelUtils.writeStrongBinder(reply, wrapper);
                }
                break;
            case 3:
                {
                    // reports the supported version to the caller
                    reply.writeNoException();
                    reply.writeInt(12451000);
                }
                break;
            case 4:
                {
                    // Code 4 reads the hints and then the options, the same order in which the
                    // caller wrote them; swapping the two reads would misparse the request.
                    ImageRequest imageHints = ParcelUtils.readTypedObject(data, ImageRequest.CREATOR);
                    ImageOptions imageOptions = ParcelUtils.readTypedObject(data, ImageOptions.CREATOR);
                    RemoteImage imageData = ((ImagePickerBinder) this).picker.onPickImageWithOptions(imageHints, imageOptions);
                    reply.writeNoException();
                    ParcelUtils.writeTypedObject(reply, imageData);
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
