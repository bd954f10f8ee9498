/*
 * Decodes binder transactions for the IMediaRouter interface and runs each one against the
 * MediaRouter in a and the selector-to-callbacks map in b. Both belong to the h_2 subclass this
 * object must be. Each handled code reads its arguments from data, acts, then writes a
 * no-exception header and any result to reply. Calls to s and T0 always run on the main thread,
 * either directly or posted through a MainHandler.
 */
package app.core2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.core2.b0_2;
import app.core2.d_2;
import app.core2.g_2;
import app.core2.h_2;
import app.core2.p_2;
import app.core2.s7_2;
import app.core2.t7_2;
import app.core2.u7_2;

public abstract class MediaRouterStub extends p_2 implements s7_2 {
    public MediaRouterStub() {
        super("com.google.android.gms.cast.framework.internal.IMediaRouter");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply) throws RemoteException {
        u7_2 routerCallback = null;
        Bundle bundle = null;
        switch (code) {
            // Code 1 reads a selector bundle, then a callback binder, and adds the callback,
            // wrapped in d_2, to the set kept in b for that selector.
            case 1: {
                Bundle selectorBundle = b0_2.a(data, Bundle.CREATOR);
                IBinder callbackBinder = data.readStrongBinder();
                if (callbackBinder != null) {
                    // A same-process binder yields its local u7_2 directly; otherwise t7_2 wraps
                    // the binder. A null binder leaves the callback null, and it is still wrapped
                    // and stored.
                    IInterface localInterface = callbackBinder.queryLocalInterface("com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
                    if (localInterface instanceof u7_2) {
                        routerCallback = (u7_2) localInterface;
                    } else {
                        routerCallback = new t7_2(callbackBinder);
                    }
                }
                // Every handler casts this to h_2, so a subclass that is not an h_2 fails with
                // ClassCastException.
                h_2 manager = (h_2) this;
                MediaRouteSelector selector = MediaRouteSelector.fromBundle(selectorBundle);
                // The set is created on first use of a selector; later registrations with an equal
                // selector join that same set.
                if (!manager.b.containsKey(selector)) {
                    manager.b.put(selector, new HashSet());
                }
                ((Set) manager.b.get(selector)).add(new d_2(routerCallback));
                reply.writeNoException();
                return true;
            }
            // Code 2 reads a selector bundle and an int of flags and hands both to s.
            case 2: {
                Bundle selectorBundle = b0_2.a(data, Bundle.CREATOR);
                int flags = data.readInt();
                h_2 manager = (h_2) this;
                MediaRouteSelector selector = MediaRouteSelector.fromBundle(selectorBundle);
                // androidx MediaRouter work must run on the main thread, so from any other thread
                // the call is posted. The reply then reports success before s has run.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    manager.s(selector, flags);
                } else {
                    new MainHandler(Looper.getMainLooper()).post(new g_2(manager, selector, flags));
                }
                reply.writeNoException();
                return true;
            }
            // Code 3 hands a selector bundle to T0, under the same main-thread rule as code 2.
            case 3: {
                Bundle selectorBundle = b0_2.a(data, Bundle.CREATOR);
                h_2 manager = (h_2) this;
                MediaRouteSelector selector = MediaRouteSelector.fromBundle(selectorBundle);
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    manager.T0(selector);
                } else {
                    new MainHandler(Looper.getMainLooper()).post(new n8.j0_2(manager, selector, 2));
                }
                reply.writeNoException();
                return true;
            }
            // Code 4 writes 1 when the router reports a route available for the selector and
            // flags, else 0.
            case 4: {
                Bundle selectorBundle = b0_2.a(data, Bundle.CREATOR);
                int flags = data.readInt();
                boolean isRouteAvailable = ((h_2) this).a.isRouteAvailable(MediaRouteSelector.fromBundle(selectorBundle), flags);
                reply.writeNoException();
                reply.writeInt(isRouteAvailable ? 1 : 0);
                return true;
            }
            // Code 5 selects the first route whose id equals the given string; with no match
            // nothing changes and the call still succeeds.
            case 5: {
                String routeId = data.readString();
                h_2 manager = (h_2) this;
                Iterator<MediaRouter.RouteInfo> routes = manager.a.getRoutes().iterator();
                while (routes.hasNext()) {
                    MediaRouter.RouteInfo route = routes.next();
                    if (route.getId().equals(routeId)) {
                        manager.a.selectRoute(route);
                        break;
                    }
                }
                reply.writeNoException();
                return true;
            }
            // Code 6 selects the router's default route.
            case 6: {
                MediaRouter mediaRouter = ((h_2) this).a;
                mediaRouter.selectRoute(mediaRouter.getDefaultRoute());
                reply.writeNoException();
                return true;
            }
            // Code 7 writes 1 when the selected route has the default route's id.
            case 7: {
                h_2 manager = (h_2) this;
                MediaRouter.RouteInfo defaultRoute = manager.a.getDefaultRoute();
                // A null default route gives false without reading the selected route.
                boolean isDefaultSelected = defaultRoute != null && manager.a.getSelectedRoute().getId().equals(defaultRoute.getId());
                reply.writeNoException();
                int ignored = b0_2.a;
                reply.writeInt(isDefaultSelected ? 1 : 0);
                return true;
            }
            // Code 8 writes the extras of the route with the given id, or the still-null bundle
            // when no route matches.
            case 8: {
                String routeId = data.readString();
                Iterator<MediaRouter.RouteInfo> routes = ((h_2) this).a.getRoutes().iterator();
                while (routes.hasNext()) {
                    MediaRouter.RouteInfo route = routes.next();
                    if (route.getId().equals(routeId)) {
                        bundle = route.getExtras();
                        break;
                    }
                }
                reply.writeNoException();
                b0_2.c(reply, bundle);
                return true;
            }
            // Code 9 writes the id of the selected route.
            case 9: {
                String id = ((h_2) this).a.getSelectedRoute().getId();
                reply.writeNoException();
                reply.writeString(id);
                return true;
            }
            // Code 10 reads no arguments and always replies with this fixed integer.
            case 10:
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            // Code 11 removes every callback stored in b from the router, then empties b, so later
            // code 1 calls start fresh sets.
            case 11: {
                h_2 manager = (h_2) this;
                for (Object callbacks : manager.b.values()) {
                    for (MediaRouter.Callback callback : (Set<MediaRouter.Callback>) callbacks) {
                        manager.a.removeCallback(callback);
                    }
                }
                manager.b.clear();
                reply.writeNoException();
                return true;
            }
            // Code 12 works like code 7 but compares against the Bluetooth route, which may be
            // null.
            case 12: {
                h_2 manager = (h_2) this;
                MediaRouter.RouteInfo bluetoothRoute = manager.a.getBluetoothRoute();
                boolean isBluetoothSelected = bluetoothRoute != null && manager.a.getSelectedRoute().getId().equals(bluetoothRoute.getId());
                reply.writeNoException();
                int ignored = b0_2.a;
                reply.writeInt(isBluetoothSelected ? 1 : 0);
                return true;
            }
            // Code 13 passes the given int to unselect.
            case 13: {
                int reason = data.readInt();
                ((h_2) this).a.unselect(reason);
                reply.writeNoException();
                return true;
            }
            // Unknown codes return false and write nothing to reply.
            default:
                return false;
        }
    }
}
