/*
 * Sends calls to the second dynamite loader over a Binder, with the same request-reply pattern as
 * the first loader proxy. Both methods write an identical parcel layout (handle, name, number,
 * extraHandle) and differ only in the code they send.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;
import binder.ParcelWriter;

import wrapper.ObjectHandle;

/** Client side of the second remote dynamite loader; the numbers passed to sendRequest are transaction codes. */
public final class DynamiteLoaderV2Proxy extends BinderProxyBase {

    public DynamiteLoaderV2Proxy(final IBinder binder) {

        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Sent with code 3. The reply's strong binder is wrapped as an ObjectHandle before the reply
     * parcel is recycled.
     */
    public final ObjectHandle loadModuleFromLocal(final ObjectHandle handle, final String name, final int number, final ObjectHandle extraHandle) throws RemoteException {

        final Parcel data = this.obtainRequest();
        ParcelWriter.writeInterface(data, handle);
        data.writeString(name);
        data.writeInt(number);
        ParcelWriter.writeInterface(data, extraHandle);

        final Parcel reply = this.sendRequest(3, data);
        final ObjectHandle result = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();

        return result;
    }

    /**
     * Identical payload to loadModuleFromLocal, but sent with code 2.
     */
    public final ObjectHandle loadModuleV2(final ObjectHandle handle, final String name, final int number, final ObjectHandle extraHandle) throws RemoteException {

        final Parcel data = this.obtainRequest();
        ParcelWriter.writeInterface(data, handle);
        data.writeString(name);
        data.writeInt(number);
        ParcelWriter.writeInterface(data, extraHandle);

        final Parcel reply = this.sendRequest(2, data);
        final ObjectHandle result = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();

        return result;
    }
}
