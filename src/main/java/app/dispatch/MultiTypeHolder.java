/*
 * Packs two objects and a kind into one class that serves as instance source, class-descriptor
 * finder, progress listener, remote call, bitmap file encoder and map pair. Each method casts
 * first and second to the types it needs, so it works only on a holder built for that use. The
 * constructors fix the kind: 0 for a database with an identity set, 1 for two hash maps, 3 for a
 * callable started at once, 5 for a request state and listener, and 8 for a package resolver.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import binder.BaseProxy;
import binder.ParcelHelper;
import bitmap.PooledBitmap;
import calls.RemoteCall;
import clients.BaseClient;
import collections.ListUtils;
import descriptors.ClassDecl;
import descriptors.ClassifierDecl;
import encode.EncodeMode;
import encode.EncodeOptions;
import encode.FileEncoder;
import inject.InstanceSource;
import javamodel.JavaClassModel;
import javapackages.ClassResolver;
import javapackages.JavaPackage;
import lookup.LookupSource;
import modules.BundleConfig;
import modules.ContextBundle;
import modules.ContextSource;
import names.QualifiedName;
import packages.PackageResolver;
import pool.BitmapStore;
import resolve.DefaultJavaResolver;
import resource.ValueHolder;
import scopes.DeclScope;
import sdk.SdkConfig;
import sdk.SdkTask;
import services.ProgressListener;
import services.RequestState;
import services.ServiceClient;
import services.ServiceProxy;
import services.TaskCallback;
import tasks.TaskSource;
import work.BoundCallable;

public final class MultiTypeHolder
implements FileEncoder,
ProgressListener,
RemoteCall,
InstanceSource {
    /**
     * Only toString reads kind, and only to check for 4; every other method ignores it.
     */
    public final int kind;
    public Object first;
    public Object second;

    public MultiTypeHolder(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        // Builds a ContextBundle from the context source in first and the config produced by the
        // instance source in second, which must be a BundleConfig.
        Context context = ((ContextSource) this.first).getContext();
        Object config = ((InstanceSource) this.second).get();
        return new ContextBundle(context, (BundleConfig) config);
    }

    /**
     * Resolves a class recursively: a nested class is looked up by name in its outer class's
     * descriptor scope, and a top-level class through a package found by the resolver in first for
     * its parent name. A missing outer descriptor, a classifier that is not a ClassDecl, a
     * top-level class without a qualified name or no matching package all give null.
     */
    public final ClassDecl findClassDescriptor(JavaClassModel javaClass) {
        QualifiedName fqName = javaClass.getFqName();
        if (fqName != null) {
            javaClass.getOrigin();
        }
        JavaClassModel outerClass = javaClass.getOuterClass();
        ClassDecl result = null;
        if (outerClass != null) {
            ClassDecl outerDescriptor = this.findClassDescriptor(outerClass);
            DeclScope scope;
            if (outerDescriptor != null) {
                scope = outerDescriptor.getScope();
            } else {
                scope = null;
            }
            ClassifierDecl classifier;
            if (scope != null) {
                classifier = scope.findClassifier(javaClass.getName(), LookupSource.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }
            return classifier instanceof ClassDecl ? (ClassDecl) classifier : result;
        }
        if (fqName == null) {
            return null;
        }
        PackageResolver resolver = (PackageResolver) this.first;
        QualifiedName parent = fqName.parent();
        // Only the first package for the parent name is consulted; when there are none, the result
        // stays null.
        JavaPackage javaPackage = (JavaPackage) ListUtils.firstOrNull(com.bumptech.glide.h_2.y(resolver.getPackages(parent)));
        if (javaPackage != null) {
            ClassResolver classResolver = javaPackage.scope.classResolver;
            result = classResolver.resolveClass(javaClass.getName(), javaClass);
        }
        return result;
    }

    @Override
    public final void onTick(long time) {
        ProgressListener listener = (ProgressListener) this.first;
        if (listener != null) {
            listener.onTick(time);
        }
    }

    @Override
    public final void onEvent(long time, int type, Object data) {
        ((RequestState) this.second).pendingListener = null;
        ProgressListener listener = (ProgressListener) this.first;
        if (listener != null) {
            listener.onEvent(time, type, data);
        }
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        // Sends the string array from second, together with a binder callback that wraps the task
        // source, to the service proxy as transaction code 7; the binder is written before the
        // strings, and the receiving side has to read them in that order.
        String[] values = (String[]) this.second;
        BaseClient baseClient = (ServiceClient) client;
        TaskCallback callback = new TaskCallback((TaskSource) source);
        BaseProxy proxy = (ServiceProxy) baseClient.getService();
        Parcel parcel = proxy.obtainData();
        ParcelHelper.writeBinder(parcel, callback);
        parcel.writeStringArray(values);
        proxy.transact(7, parcel);
    }

    @Override
    public final boolean encode(Object resource, File file, EncodeOptions options) {
        ValueHolder holder = (ValueHolder) resource;
        // Wraps the drawable's bitmap in a PooledBitmap tied to the store in first and hands it to
        // the encoder in second, which also answers getMode.
        return ((FileEncoder) this.second).encode(new PooledBitmap(((BitmapDrawable) holder.get()).getBitmap(), (BitmapStore) this.first), file, options);
    }

    @Override
    public final EncodeMode getMode(EncodeOptions options) {
        return ((FileEncoder) this.second).getMode(options);
    }

    public MultiTypeHolder(Database database) {
        this.kind = 0;
        // An identity set compares entries by reference, so two equal but distinct objects are
        // both kept.
        this.first = Collections.newSetFromMap(new IdentityHashMap<>());
        this.second = database;
    }

    public MultiTypeHolder() {
        this.kind = 1;
        this.first = new HashMap<>();
        this.second = new HashMap<>();
    }

    public final Map selectMap(boolean useSecond) {
        // true selects the map in second and false the one in first.
        Map result = useSecond ? (Map) this.second : (Map) this.first;
        return result;
    }

    @Override
    public final String toString() {
        if (this.kind != 4) {
            return super.toString();
        }
        return (String) this.first + ", " + (String) this.second;
    }

    public MultiTypeHolder(PackageResolver resolver) {
        DefaultJavaResolver defaults = DefaultJavaResolver.INSTANCE;
        this.kind = 8;
        this.first = resolver;
        this.second = defaults;
    }

    public MultiTypeHolder(Callable callable) {
        SdkTask task = SdkTask.INSTANCE;
        this.kind = 3;
        // The latch and the callable are stored before the task is submitted, so the BoundCallable
        // that receives this holder already sees them when it runs on the SDK executor.
        this.second = new CountDownLatch(1);
        this.first = callable;
        SdkConfig.getExecutor().execute(new FutureTask<>(new BoundCallable(this, callable, 0)));
    }

    public MultiTypeHolder(RequestState state, ProgressListener listener) {
        this.kind = 5;
        this.second = state;
        this.first = listener;
    }
}
