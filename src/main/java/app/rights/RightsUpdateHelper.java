/*
 * Starts a token renewal in the background and waits on the default EventBus for a rights-updated
 * event. When the event arrives, it unregisters and runs the onRenewed callback. The constructor
 * does both the registration and the launch, so creating the object is all a caller needs to do.
 * The renewal is a coroutine task on the IO dispatcher that calls the shared auth service with the
 * registration manager's token manager.
 */
package app.rights;

import app.auth.api.AuthServices;
import app.auth.api.RegistrationManager;
import app.auth.api.TokenAuthManager;

import app.event.TokenReceivedEvent;
import app.event.RightsUpdatedEvent;

import logging.Logger2;

import app.settings4.ResultKt;

import app.subscription2.BillingResultFormatter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Calls onRenewed once, on the first RightsUpdatedEvent. Until then it stays registered on the
 * default EventBus and holds onRenewed.
 */
public final class RightsUpdateHelper {

    public final Function0<Unit> onRenewed;

    public RightsUpdateHelper(Function0<Unit> onRenewed) {
        this.onRenewed = onRenewed;
        // Registration comes before the launch, so a rights event that is posted while the renewal
        // runs cannot arrive before the subscriber is listening.
        EventBus.getDefault().register(this);
        // The task runs on a scope built on Dispatchers.IO, so the token work stays off the
        // constructing thread.
        BuildersKt.launch(BillingResultFormatter.createScope(Dispatchers.IO), null, 0, new RenewTokenTask(null), 3);
    }

    @Subscribe
    public final void onAlrelioTokenRenewedEvent(TokenReceivedEvent event) {
    }

    @Subscribe
    public final void onUserRightsRenewedEvent(RightsUpdatedEvent event) {
        // Unregistering before the callback stops a second event from reaching this object, even
        // if onRenewed throws.
        EventBus.getDefault().unregister(this);
        onRenewed.invoke();
    }

    // Renews the auth token in the background when the helper is created
    @DebugMetadata(c = "com.alrelio.diamondcore.rights.RightsUpdateHelper$1", f = "RightsUpdateHelper.kt", l = {}, m = "invokeSuspend")
    public static final class RenewTokenTask extends SuspendLambda implements Function2 {
        @Override
        public final Object invoke(Object scope, Object continuation) {
            // Each invocation builds a fresh task bound to the given continuation and runs its
            // body at once.
            RenewTokenTask renewTokenTask = new RenewTokenTask((Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            renewTokenTask.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            try {
                AuthServices authClient = AuthServices.shared;
                TokenAuthManager tokenAuthManager = RegistrationManager.getInstance().authManagementProvider;
                Intrinsics.checkNotNullParameter(tokenAuthManager, "authManagementProvider");
                // onTokenMissing and getToken act on the same manager, in that order. Both are
                // inside the try, so an exception from either is logged and the task still returns
                // Unit instead of failing the coroutine.
                tokenAuthManager.onTokenMissing();
                authClient.getToken(tokenAuthManager);
            } catch (Exception e) {
                Logger2.holder.e(e, "Failed to renew token");
            }
            return Unit.INSTANCE;
        }

        public RenewTokenTask(Continuation<? super RenewTokenTask> continuation) {
            // Arity 2 matches the Function2 that the coroutine builder invokes with a scope and a
            // continuation.
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // The builder calls this to get a new task instance tied to its continuation.
            return (Continuation<Unit>) (Continuation) new RenewTokenTask((Continuation) continuation);
        }
    }
}
