/*
 * Runs one in-app purchase attempt against the shared BillingManager: it registers with the
 * manager, starts the billing flow, then polls for the result. attach cancels the manager's
 * pending disconnect and joins its listener list. It then either receives the setup result the
 * manager already has or opens the connection. launchBillingFlow stores productId on success,
 * startPolling stores offerToken and queries purchases every five seconds, and onPurchased,
 * reportError or detach end the attempt. The public fields are shared state: purchase and
 * inBackground are set from outside and read by the coroutine that attach launches, and productId
 * with offerToken decides whether finish keeps the client registered.
 */
package app.resources;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.os.BundleKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.alrelio.diamondcore.base.DiamondApplication;

import app.auth.api.RegistrationManager;
import app.subscription2.BillingResultFormatter;
import app.subscription2.CallbackAdapter;
import app.util.ViewHelpers;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import logging.Logger2;

import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BillingBaseClient implements PurchaseClient {

    /**
     * Set through setPurchase and read by AttachCoroutine, which delivers it on the next attach if
     * the client is not in the background.
     */
    public Purchase purchase;
    /**
     * Set by moveToBackground and never cleared here; while it is true, each attach ends the
     * attempt with a background error.
     */
    public boolean inBackground;
    public PurchaseListener listener;
    /**
     * Non-null from a successful launch until onPurchased or detach clears it; together with
     * offerToken it makes hasPendingPurchase true.
     */
    public String productId;
    public String offerToken;
    /**
     * Created by startPolling and stopped by cancelTimer; a cancelled Timer cannot be rescheduled,
     * so each startPolling builds a new one.
     */
    public Timer pollTimer;
    /**
     * Guards onCompleted so the listener hears it at most once for this client.
     */
    public boolean completed;

    /**
     * The listener is required here, though finish and detach later set it to null.
     */
    public BillingBaseClient(PurchaseListener listener) {
        ViewHelpers.ensureParameterNotNull(listener, "listener");

        this.listener = listener;
    }

    /**
     * If no other client has connected the manager yet, this must run before launchBillingFlow,
     * because the flow needs the manager's billingClient; with none it reports
     * ERROR_PURCHASE_LAUNCH.
     */
    public final void attach() {
        // Every access to BillingManager.instance in this class creates the shared manager first
        // if none exists yet.
        BillingManager manager = BillingManager.instance;
        if (manager == null) {
            manager = new BillingManager();
            BillingManager.instance = manager;
        }

        manager.logEvent("purchase_tunnel_start", null);

        BillingManager registrar = BillingManager.instance;
        if (registrar == null) {
            registrar = new BillingManager();
            BillingManager.instance = registrar;
        }
        // Cancelling the manager's disconnect timer keeps an idle connection from being closed
        // while this client uses it.
        Timer disconnectTimer = registrar.disconnectTimer;
        if (disconnectTimer != null) {
            disconnectTimer.cancel();
            registrar.disconnectTimer = null;
        }
        // A client already in listeners skips both registration and connection setup, so a
        // repeated attach only reruns the coroutine launched below.
        if (!registrar.listeners.contains(this)) {
            // Index 0 puts the most recently attached client first in listeners.
            registrar.listeners.add(0, this);
            // A non-null billingResult means setup already finished. The client gets that result
            // through BillingRegisterCoroutine instead of waiting for a connection callback that
            // has already happened.
            if (registrar.billingResult != null) {
                BuildersKt.launch(registrar, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BillingRegisterCoroutine(registrar, this, null));
            } else {
                BillingManager connector = BillingManager.instance;
                if (connector == null) {
                    connector = new BillingManager();
                    BillingManager.instance = connector;
                }
                // At most one BillingClient per manager; while one exists this branch does
                // nothing.
                if (connector.billingClient == null) {
                    Context applicationContext = DiamondApplication.Companion.getInstance().getApplicationContext();
                    if (applicationContext == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    // Purchase updates go to updateTask and the connection outcome goes to
                    // billingListener; the client is stored on the manager right after
                    // startConnection is called.
                    BillingClient client = BillingClient.newBuilder(applicationContext)
                            .setListener(connector.updateTask)
                            .enablePendingPurchases()
                            .build();
                    client.startConnection(connector.billingListener);
                    connector.billingClient = client;
                }
            }
        }

        BillingManager bm = BillingManager.instance;
        if (bm == null) {
            bm = new BillingManager();
            BillingManager.instance = bm;
        }
        // Launched on every attach, after registration, so that a purchase or background state
        // recorded since the last attach is handled now.
        BuildersKt.launch(bm, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AttachCoroutine(null));
    }

    /**
     * The listener is always dropped. A client holding both productId and offerToken stays
     * registered with its poll timer still running, and any other client is released from the
     * manager.
     */
    public final void finish() {
        BillingManager bm = BillingManager.instance;
        if (bm == null) {
            bm = new BillingManager();
            BillingManager.instance = bm;
        }
        bm.logEvent("purchase_tunnel_end", null);

        listener = null;
        if (!hasPendingPurchase()) {
            BillingManager bm2 = BillingManager.instance;
            if (bm2 == null) {
                bm2 = new BillingManager();
                BillingManager.instance = bm2;
            }
            bm2.releaseClient(this);
        }
    }

    /**
     * Starts Play's purchase screen for one product, with the registration session's token as the
     * obfuscated account id. Any non-OK or missing result is reported as ERROR_PURCHASE_LAUNCH and
     * detaches the client. On OK only productId is stored; offerToken comes later from
     * startPolling.
     */
    public final void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails), skuDetails.getSku());
    }

    /** The same for a subscription: its Play product, bought through the offer (base plan) of the chosen plan. */
    public final void launchBillingFlow(Activity activity, ProductDetails productDetails, ProductDetails.SubscriptionOfferDetails offerDetails) {
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerDetails.getOfferToken())
                .build();
        launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params)),
                productDetails.getProductId());
    }

    private void launchBillingFlow(Activity activity, BillingFlowParams.Builder params, String product) {
        BillingManager bm3 = BillingManager.instance;
        if (bm3 == null) {
            bm3 = new BillingManager();
            BillingManager.instance = bm3;
        }
        BillingManager manager = bm3;

        // The subscriber of the current registration; the flow cannot go on without one.
        final String profileId = RegistrationManager.getInstance(activity).authManagementProvider.getSubscriberId();
        ViewHelpers.throwIfNull(profileId);

        BillingFlowParams billingFlowParams = params.setObfuscatedAccountId(profileId).build();

        BillingClient client = manager.billingClient;
        // With no billing client yet, billingResult stays null and is treated as a failed launch.
        BillingResult billingResult = client != null ? client.launchBillingFlow(activity, billingFlowParams) : null;

        if (billingResult == null || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            String brStr = billingResult != null ? BillingResultFormatter.format(billingResult) : null;
            Logger2.e("got " + brStr + " when launching billing flow: " + (billingResult != null ? billingResult.getDebugMessage() : null));
            // reportError runs before detach because detach clears the listener that reportError
            // notifies.
            reportError(BillingManager.PurchaseError.ERROR_PURCHASE_LAUNCH, brStr);
            detach();
        } else {
            // Only a successful launch stores the product id, which matchesPurchase and
            // hasPendingPurchase then rely on.
            productId = product;
        }
    }

    /**
     * Body of the coroutine that attach launches in the manager's scope; invoke builds a fresh
     * instance and runs invokeSuspend straight through with Unit.
     */
    private class AttachCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override
        public final Object invokeSuspend(Object result) {

            ResultKt.throwOnFailure(result);

            // The background state takes precedence over a stored purchase. With inBackground true
            // and a purchase set, the error is ERROR_PURCHASE_TIMEOUT_BACKGROUND; without a
            // purchase it is ERROR_PURCHASE_RESPONSE_BACKGROUND. The client is detached in both
            // cases.
            if (inBackground) {
                BillingManager.PurchaseError errorCode = purchase != null
                        ? BillingManager.PurchaseError.ERROR_PURCHASE_TIMEOUT_BACKGROUND
                        : BillingManager.PurchaseError.ERROR_PURCHASE_RESPONSE_BACKGROUND;
                reportError(errorCode, null);
                detach();

            } else if (purchase != null) {
                onPurchased(purchase);
            }

            return Unit.INSTANCE;
        }

        AttachCoroutine(Continuation<? super AttachCoroutine> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Object) new BillingBaseClient.AttachCoroutine((Continuation) completion);
        }

        @Override
        public final Object invoke(Object value, Object value1) {
            Object create = this.create(value, (Continuation<?>) value1);
            Unit result = Unit.INSTANCE;
            ((BillingBaseClient.AttachCoroutine) (Object) create).invokeSuspend(result);
            return result;
        }
    }

    @Override
    public final void startPolling(String offerToken) {
        this.offerToken = offerToken;
        if (listener != null) {
            listener.onPollingStarted();
        }
        Timer timer = new Timer("timer-" + productId + "-" + this.offerToken);
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                BillingManager mgr = BillingManager.instance;
                if (mgr == null) {
                    mgr = new BillingManager();
                    BillingManager.instance = mgr;
                }
                // The subclass picks the product type, such as "subs" in
                // SubscriptionBillingClient, and that type selects which purchases are queried.
                String productType = getProductType();
                ViewHelpers.ensureParameterNotNull(productType, "productType");

                BillingClient billingClient = mgr.billingClient;
                // With no billing client on the manager, the tick does nothing and the timer keeps
                // firing.
                if (billingClient != null) {
                    CallbackAdapter reconnectTask = mgr.reconnectTask;
                    // A disconnected client is still reported to reconnectTask with an empty
                    // list, so a failed tick is not silent.
                    if (!billingClient.isReady()) {
                        BillingResult disconnected = BillingResult.newBuilder()
                                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                                .build();
                        reconnectTask.onPurchasesUpdated(disconnected, Collections.emptyList());
                    } else {
                        // Query results reach the same reconnectTask callback that the
                        // disconnected case uses.
                        billingClient.queryPurchasesAsync(productType, reconnectTask::onPurchasesUpdated);
                    }
                }
            }
        }, 5000L, 5000L);
        pollTimer = timer;
    }

    @Override
    public final boolean matchesPurchase(String productId, String offerToken) {
        if (!ViewHelpers.nullSafeEquals(this.productId, productId))
            return false;
        if (this.offerToken != null && !ViewHelpers.nullSafeEquals(this.offerToken, offerToken))
            return false;
        return true;
    }

    @Override
    public final void cancelTimer() {
        Timer timer = this.pollTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.pollTimer = null;
    }

    @Override
    public final void detach() {
        this.listener = null;
        this.productId = null;
        this.offerToken = null;
        this.cancelTimer();
        BillingManager bm = BillingManager.instance;
        if (bm == null) {
            bm = new BillingManager();
            BillingManager.instance = bm;
        }
        bm.releaseClient(this);
    }

    @Override
    public final void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void moveToBackground() {
        inBackground = true;
    }

    @Override
    public final boolean hasPendingPurchase() {
        // True only when a launch succeeded and startPolling followed, and only until onPurchased
        // or detach clears productId.
        return productId != null && offerToken != null;
    }

    /**
     * Replaces any current listener and only logs a warning if one was set. This lets a client
     * that finish kept registered report to a new listener.
     */
    public final void attachListener(PurchaseListener listener) {
        ViewHelpers.ensureParameterNotNull(listener, "listener");

        if (this.listener != null) {
            Logger2.w("Warning: attaching twice a listener to a client");
        }

        this.listener = listener;
    }

    public final void reportTunnelError(int error, String assetId, long purchaseStartTime) {
                BillingManager bm = BillingManager.instance;
        if (bm == null) {
            bm = new BillingManager();
            BillingManager.instance = bm;
        }
        BillingManager manager = bm;

        // The tunnel step that failed: 1 while reading the price, 2 while purchasing.
        String errorName = String.valueOf(error);

        Pair<String, ?>[] pairs = new Pair[3];
        pairs[0] = new Pair<String, Object>("error", errorName);
        // The asset id is logged under "reason" and is also passed to onTunnelError.
        pairs[1] = new Pair<String, Object>("reason", assetId);
        // Elapsed milliseconds are turned into whole seconds with rint, which rounds half to even:
        // 2600 ms gives "3.0" and 2500 ms gives "2.0".
        String duration = String.valueOf((float) Math.rint((SystemClock.elapsedRealtime() - purchaseStartTime) / 1000.0F));
        pairs[2] = new Pair<String, Object>("duration", duration);

        manager.logEvent("purchase_tunnel_error", BundleKt.bundleOf(pairs));

        if (listener != null) {
            listener.onTunnelError(assetId);
        }
    }

    @Override
    public final void reportError(BillingManager.PurchaseError error, String reason) {
        ViewHelpers.ensureParameterNotNull(error, "error");

        BillingManager bm = BillingManager.instance;
        if (bm == null) {
            bm = new BillingManager();
            BillingManager.instance = bm;
        }
        BillingManager manager = bm;

        Pair<String, ?>[] pairs = new Pair[2];
        String errorName = error.name();
        pairs[0] = new Pair<String, Object>("error", errorName);
        pairs[1] = new Pair<String, Object>("reason", reason);
        manager.logEvent("purchase_tunnel_error", BundleKt.bundleOf(pairs));

        if (listener != null) {
            listener.onPurchaseError(error);
        }
    }

    @Override
    public final boolean hasListener() {
        return listener != null;
    }

    @Override
    public final void onPurchased(Purchase purchase) {
        this.productId = null;
        cancelTimer();
        if (listener != null) {
            listener.onPurchased(purchase);
        }
    }

    @Override
    public final void onCompleted() {
        if (!completed) { // send onCompleted only once
            completed = true;
            if (listener != null) {
                listener.onCompleted();
            }
        }
    }
}
