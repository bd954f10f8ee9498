/*
 * Sends dynamite loader calls over a Binder. Each method gets a request parcel from the base class
 * and writes its arguments in a fixed order. It then sends the parcel with its code, reads one
 * strong binder from the reply as an ObjectHandle, and recycles the reply. The remote side reads
 * the arguments in that same order, so reordering the writes breaks the call.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;
import binder.ParcelWriter;

import wrapper.ObjectHandle;

/** Client side of the remote dynamite loader; the numbers passed to sendRequest are transaction codes. */
public final class DynamiteLoaderProxy extends BinderProxyBase {

    /**
     * The interface descriptor is handed to the base class along with the binder.
     */
    public DynamiteLoaderProxy(final IBinder binder) {

        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * Parcel layout: handle, then name, then number; uses code 4.
     */
    public final ObjectHandle getModuleContext(final ObjectHandle handle, final String name, final int number) throws RemoteException {

        final Parcel data = this.obtainRequest();
        ParcelWriter.writeInterface(data, handle);
        data.writeString(name);
        data.writeInt(number);

        // The reply must be read before recycle, because recycling returns the parcel to the pool.
        final Parcel reply = this.sendRequest(4, data);
        final ObjectHandle result = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();

        return result;
    }

    /**
     * Same layout as getModuleContext (handle, name, number) but sent with code 2, so the remote
     * side treats it as a different call.
     */
    public final ObjectHandle loadModule(final ObjectHandle handle, final String name, final int number) throws RemoteException {

        final Parcel data = this.obtainRequest();
        ParcelWriter.writeInterface(data, handle);
        data.writeString(name);
        data.writeInt(number);

        final Parcel reply = this.sendRequest(2, data);
        final ObjectHandle result = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();

        return result;
    }

    /**
     * Writes the extra handle after the number, so the layout is handle, name, number,
     * extraHandle; uses code 8.
     */
    public final ObjectHandle loadModuleWithFallback(final ObjectHandle handle, final String name, final int number, final ObjectHandle extraHandle) throws RemoteException {

        final Parcel data = this.obtainRequest();
        ParcelWriter.writeInterface(data, handle);
        data.writeString(name);
        data.writeInt(number);
        ParcelWriter.writeInterface(data, extraHandle);

        final Parcel reply = this.sendRequest(8, data);
        final ObjectHandle result = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();

        return result;
    }

    /**
     * The boolean has no parcel type here, so it is sent as an int (true gives 1, false gives 0),
     * followed by a long; uses code 7.
     */
    public final ObjectHandle loadModuleWithVersion(final ObjectHandle handle, final String name, final boolean b, final long n) throws RemoteException {

        final Parcel data = this.obtainRequest();
        ParcelWriter.writeInterface(data, handle);
        data.writeString(name);
        data.writeInt(b ? 1 : 0);
        data.writeLong(n);

        final Parcel reply = this.sendRequest(7, data);
        final ObjectHandle result = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();

        return result;
    }
}
