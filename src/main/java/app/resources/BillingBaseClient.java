package app.resources;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.os.BundleKt;

import com.android.billingclient.api.ProxyBillingActivity;
import com.alrelio.diamondcore.base.DiamondApplication;

import app.billing.BillingFlowParams;
import app.billing.BillingResponseCodes;
import app.billing.BuyIntentCallable;
import app.billing.ConnectionFailureHandler;
import app.billing.LegacyBuyIntentCallable;
import app.billing.PlayBillingClient;
import app.billing.ProductDetails;
import app.billing.ProductRequestCallable;
import app.billing.Purchase2;
import app.billing.BillingResult;
import app.billing.SkuDetails;
import app.billing.util.BillingErrors;
import app.billing.util.BillingLog;
import app.billing.util.ProductListIterator;
import app.billing.util.ProductUtils;

import app.auth.api.RegistrationManager;
import app.dispatch3.PurchasesUpdatedListener;
import app.settings4.ResultKt;
import app.subscription2.BillingResultFormatter;
import app.subscription2.CallbackAdapter;
import app.util.ViewHelpers;
import app.util.WifiEnumUtil;

import app.common.Preconditions;
import app.lang.Pair2;
import app.lang.Unit;
import app.coroutines.Builders;
import app.continuations.Continuation;
import app.coroutines.internal.DebugMetadata;
import app.coroutines.internal.SuspendLambda;
import app.functions.Function2;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One purchase flow, from tunnel start to finish. It registers with the shared BillingManager and
 * launches the buy intent. It keeps productId and offerToken while a purchase is pending, so
 * polling and matchesPurchase can tie incoming purchases back to it. Subclasses supply getAssetId
 * and getProductType.
 */
public abstract class BillingBaseClient implements PurchaseClient {

    /**
     * Set through setPurchase and read by AttachCoroutine on the next attach. That attach either
     * delivers it or turns it into a background error.
     */
    public Purchase2 purchase;
    /**
     * Set by moveToBackground and never cleared in this class. Once true, every later attach
     * reports an error and detaches instead of delivering.
     */
    public boolean inBackground;
    public PurchaseListener listener;
    public String productId;
    public String offerToken;
    /**
     * Non-null only between startPolling and cancelTimer.
     */
    public Timer pollTimer;
    /**
     * Keeps the listener from hearing onCompleted more than once per client instance.
     */
    public boolean completed;

    public BillingBaseClient(PurchaseListener listener) {
        ViewHelpers.checkNotNullParam(listener, "listener");

        this.listener = listener;
    }

    /**
     * Logs the tunnel start and cancels any delayed disconnect. Registers this client, then either
     * hands it the known setup result or starts the connection. Last, it launches AttachCoroutine
     * for a stored purchase or background state.
     */
    public final void attach() {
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
        // Cancelled before registering; a pending TimerResetTask would otherwise disconnect the
        // billing client under a client that has just attached.
        Timer disconnectTimer = registrar.disconnectTimer;
        if (disconnectTimer != null) {
            disconnectTimer.cancel();
            registrar.disconnectTimer = null;
        }
        // A repeated attach does not register twice, replay the setup result or start a second
        // connection.
        if (!registrar.clients.contains(this)) {
            // Index 0 puts the most recently attached client first in clients.
            registrar.clients.add(0, this);
            // A non-null setupResult means setup already finished. The client gets that result
            // through BillingRegisterCoroutine instead of waiting for a connection callback that
            // has already happened.
            if (registrar.setupResult != null) {
                Builders.launch(registrar, null, 0, new BillingRegisterCoroutine(registrar, this, null), 3);
            } else {
                BillingManager connector = BillingManager.instance;
                if (connector == null) {
                    connector = new BillingManager();
                    BillingManager.instance = connector;
                }
                // At most one PlayBillingClient per manager; while one exists this branch does
                // nothing.
                if (connector.billingClient == null) {
                    Context applicationContext = DiamondApplication.Companion.getInstance().getApplicationContext();
                    PurchasesUpdatedListener purchasesListener = connector.purchasesUpdatedListener;
                    if (applicationContext == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    if (purchasesListener == null) {
                        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                    }
                    PlayBillingClient client = new PlayBillingClient(true, applicationContext, purchasesListener);
                    client.startConnection(connector.connectionListener);
                    connector.billingClient = client;
                }
            }
        }

        BillingManager bm = BillingManager.instance;
        if (bm == null) {
            bm = new BillingManager();
            BillingManager.instance = bm;
        }
        // Launched even when the client was already registered, so a stored purchase or background
        // flag is handled on every attach.
        Builders.launch(bm, null, 0, new AttachCoroutine(null), 3);
    }

    /**
     * The listener is dropped in every case. The client stays registered while hasPendingPurchase
     * is true, so a purchase arriving later can still be matched through matchesPurchase.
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
     * Builds BillingFlowParams for a single product and starts the buy intent through
     * ProxyBillingActivity. Any non-OK or missing result is reported as ERROR_PURCHASE_LAUNCH and
     * detaches the client. On OK only productId is stored; offerToken comes later from
     * startPolling.
     */
    public final void launchBillingFlow(Activity activity, ProductDetails pd, ProductDetails.OfferDetails offerDetails) {

        BillingManager bm3 = BillingManager.instance;
        if (bm3 == null) {
            bm3 = new BillingManager();
            BillingManager.instance = bm3;
        }
        BillingManager manager = bm3;

        BillingFlowParams.ProductDetailsParams.ProductDetailsParamsBuilder paramsBuilder = new BillingFlowParams.ProductDetailsParams.ProductDetailsParamsBuilder();
        paramsBuilder.productDetails = pd;

        // Products without one-time offer details need an offerDetails carrying a token; otherwise
        // the offerToken check below fails.
        if (pd.getOneTimeOfferDetails() != null) {
            paramsBuilder.offerToken = pd.getOneTimeOfferDetails().offerToken;
        }
        // an explicitly chosen offer overrides the default offer token
        if (offerDetails != null) {
            String selectedOfferToken = offerDetails.offerToken;
            if (selectedOfferToken != null) {
                paramsBuilder.offerToken = selectedOfferToken;
            }
        }
        Preconditions.checkNotNull(paramsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
        Preconditions.checkNotNull(paramsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams.");

        List productDetailsParamsList = com.bumptech.glide.h_2.w(new BillingFlowParams.ProductDetailsParams(paramsBuilder));

        ArrayList list = new ArrayList<>(productDetailsParamsList);

        // The token of the current registration session; the flow cannot go on without one.
        final String profileId = ((RegistrationManager) RegistrationManager.holder.getInstance(activity)).session.getToken();
        ViewHelpers.throwNpeIfNull(profileId);

        // Sent to the billing service as accountId in the extras bundle.
        String obfuscatedAccountId = com.bumptech.glide.h_2.H(profileId);

        // The list always holds exactly one entry here. The checks below still hold for several:
        // same product type, with play_pass_subs exempt, and same package name.
        boolean hasProducts = !list.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        BillingFlowParams.ProductDetailsParams firstParams = (BillingFlowParams.ProductDetailsParams) list.get(0);
        for (int i = 0; i < list.size(); i++) {
            BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) list.get(i);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0 && !params.productDetails.productType.equals(firstParams.productDetails.productType)
                    && !params.productDetails.productType.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        String packageName = firstParams.productDetails.getPackageName();
        for (Object item : list) {
            BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) item;
            if (!firstParams.productDetails.productType.equals("play_pass_subs")
                    && !params.productDetails.productType.equals("play_pass_subs")
                    && !packageName.equals(params.productDetails.getPackageName())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }

        BillingFlowParams billingFlowParams = new BillingFlowParams();
        // True when the first product names a package. This alone is enough to require
        // extra-params support below.
        billingFlowParams.hasPackageName = hasProducts && !((BillingFlowParams.ProductDetailsParams) list.get(0)).productDetails.getPackageName().isEmpty();
        billingFlowParams.obfuscatedAccountId = obfuscatedAccountId;
        BillingResult billingResult = null;
        billingFlowParams.obfuscatedProfileId = null;
        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
        updateParams.oldPurchaseToken = null;
        updateParams.prorationMode = 0;
        billingFlowParams.subscriptionUpdateParams = updateParams;
        billingFlowParams.skuDetailsList = new ArrayList<>();
        billingFlowParams.offerPersonalized = false;
        billingFlowParams.productDetailsParamsList = ProductUtils.copyOf(list);

        PlayBillingClient pbc = manager.billingClient;
        String debugMessage;
        if (pbc != null) {
            // Every failure branch sets billingResult and calls notifyResult. That non-OK result
            // then reaches the error reporting at the end of the method.
            if (!pbc.isReady()) {
                billingResult = BillingResponseCodes.SERVICE_DISCONNECTED;
                pbc.notifyResult(billingResult);
            } else {
                ArrayList skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll(billingFlowParams.skuDetailsList);
                ProductUtils paramsList = billingFlowParams.productDetailsParamsList;
                Iterator skuIterator = skuDetailsList.iterator();
                SkuDetails firstSku = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                ProductListIterator paramsIterator = (ProductListIterator) paramsList.listIterator(0);
                BillingFlowParams.ProductDetailsParams firstProduct = (BillingFlowParams.ProductDetailsParams) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                if (firstSku != null) {
                    throw null;
                }
                ProductDetails details = firstProduct.productDetails;
                String detailsProductId = details.productId;
                String detailsProductType = details.productType;
                // Checked in order: subscriptions, extra params, multiple items, product details.
                // The first unsupported feature decides the error code.
                if (detailsProductType.equals("subs") && !pbc.subscriptionsSupported) {
                    int logLevel = BillingLog.LOG_LEVEL;
                    Log.isLoggable("BillingClient", 5);
                    billingResult = BillingResponseCodes.SUBSCRIPTIONS_NOT_SUPPORTED;
                    pbc.notifyResult(billingResult);
                } else if ((billingFlowParams.obfuscatedAccountId == null && billingFlowParams.obfuscatedProfileId == null
                        && billingFlowParams.subscriptionUpdateParams.prorationMode == 0 && !billingFlowParams.hasPackageName
                        && !billingFlowParams.offerPersonalized ? 0 : 1) != 0 && !pbc.extraParamsSupported) {
                    int logLevel = BillingLog.LOG_LEVEL;
                    Log.isLoggable("BillingClient", 5);
                    billingResult = BillingResponseCodes.EXTRA_PARAMS_NOT_SUPPORTED;
                    pbc.notifyResult(billingResult);
                } else if (skuDetailsList.size() > 1 && !pbc.multiSkuSupported) {
                    int logLevel = BillingLog.LOG_LEVEL;
                    Log.isLoggable("BillingClient", 5);
                    billingResult = BillingResponseCodes.MULTI_ITEM_NOT_SUPPORTED;
                    pbc.notifyResult(billingResult);
                } else if (!paramsList.isEmpty() && !pbc.productDetailsSupported) {
                    int logLevel = BillingLog.LOG_LEVEL;
                    Log.isLoggable("BillingClient", 5);
                    billingResult = BillingResponseCodes.PRODUCT_DETAILS_NOT_SUPPORTED;
                    pbc.notifyResult(billingResult);
                } else {
                    // Every error path breaks out of this block with billingResult already set.
                    // The OK assignment at its end is reached only after startActivity.
                    launch: {
                        Future future;
                        if (pbc.extraParamsSupported) {
                            boolean apiV9 = pbc.apiV9Supported;
                            boolean pendingEnabled = pbc.pendingPurchasesEnabled;
                            boolean alternativeBilling = pbc.alternativeBillingEnabled;
                            String libraryVersion = pbc.libraryVersion;
                            int logLevel = BillingLog.LOG_LEVEL;
                            // Passed to BuyIntentCallable; the key strings must stay spelled
                            // exactly as shown.
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            int prorationMode = billingFlowParams.subscriptionUpdateParams.prorationMode;
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.obfuscatedAccountId)) {
                                bundle.putString("accountId", billingFlowParams.obfuscatedAccountId);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.obfuscatedProfileId)) {
                                bundle.putString("obfuscatedProfileId", billingFlowParams.obfuscatedProfileId);
                            }
                            if (billingFlowParams.offerPersonalized) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.subscriptionUpdateParams.oldPurchaseToken)) {
                                bundle.putString("oldSkuPurchaseToken", billingFlowParams.subscriptionUpdateParams.oldPurchaseToken);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("originalExternalTransactionId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            if (apiV9 && pendingEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBilling) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }
                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> skuTokens = new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                Iterator skuTokenIterator = skuDetailsList.iterator();
                                if (skuTokenIterator.hasNext()) {
                                    Objects.requireNonNull((SkuDetails) skuTokenIterator.next());
                                    throw null;
                                }
                                if (!skuTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuTokens);
                                }
                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    if (1 < skuDetailsList.size()) {
                                        Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                        throw null;
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // Product-details path. paramsList is never empty here, so the
                                // capacities are at least 0. One offer token goes in per product,
                                // in order. additionalSkus and additionalSkuTypes hold every
                                // product after the first; with three products they get entries 2
                                // and 3, and the first travels as detailsProductId.
                                ArrayList<String> additionalSkus = new ArrayList<>(paramsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(paramsList.size() - 1);
                                ArrayList<String> skuTokens = new ArrayList<>();
                                ArrayList<String> offerTokens = new ArrayList<>();
                                ArrayList<String> docIds = new ArrayList<>();
                                for (int i = 0; i < paramsList.size(); i++) {
                                    BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) paramsList.get(i);
                                    ProductDetails paramDetails = params.productDetails;
                                    if (!paramDetails.skuDetailsToken.isEmpty()) {
                                        skuTokens.add(paramDetails.skuDetailsToken);
                                    }
                                    offerTokens.add(params.offerToken);
                                    if (!TextUtils.isEmpty(paramDetails.serializedDocId)) {
                                        docIds.add(paramDetails.serializedDocId);
                                    }
                                    if (i > 0) {
                                        additionalSkus.add(((BillingFlowParams.ProductDetailsParams) paramsList.get(i)).productDetails.productId);
                                        additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) paramsList.get(i)).productDetails.productType);
                                    }
                                }
                                // Always put on this path, so the offer-token support check below
                                // applies whenever product details are used.
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                if (!skuTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuTokens);
                                }
                                if (!docIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // A service without offer-token support fails here with
                            // OFFER_TOKEN_NOT_SUPPORTED before any task is submitted.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !pbc.offerTokensSupported) {
                                billingResult = BillingResponseCodes.OFFER_TOKEN_NOT_SUPPORTED;
                                pbc.notifyResult(billingResult);
                                break launch;
                            }
                            if (firstSku != null) {
                                throw null;
                            }
                            int hasSkuPackage;
                            if (!TextUtils.isEmpty(firstProduct.productDetails.getPackageName())) {
                                bundle.putString("skuPackageName", firstProduct.productDetails.getPackageName());
                                hasSkuPackage = 1;
                            } else {
                                hasSkuPackage = 0;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // A PROXY_PACKAGE extra on the launching activity is forwarded with
                            // that package's version name. An uninstalled package is sent as
                            // "package not found" rather than failing the launch.
                            Intent intent = activity.getIntent();
                            if (intent == null) {
                                Log.isLoggable("BillingClient", 5);
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);
                                try {
                                    bundle.putString("proxyPackageVersion",
                                            pbc.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // pick the highest buy intent API version the connected service supports
                            int apiVersion = pbc.productDetailsSupported && !paramsList.isEmpty() ? 17
                                    : pbc.apiV15Supported && hasSkuPackage != 0 ? 15
                                    : pbc.apiV9Supported ? 9 : 6;
                            // Both tasks are submitted with a 5000 ms timeout. future.get below
                            // blocks the calling thread for up to the same 5000 ms.
                            future = pbc.submitTask(new BuyIntentCallable(pbc, apiVersion, detailsProductId, detailsProductType, billingFlowParams, bundle), 5000L, null, pbc.uiHandler);
                        } else {
                            future = pbc.submitTask(new LegacyBuyIntentCallable(pbc, detailsProductId, detailsProductType), 5000L, null, pbc.uiHandler);
                        }
                        try {
                            // Timeout or cancellation maps to SERVICE_TIMEOUT. Any other
                            // exception, including one from a null future, maps to
                            // SERVICE_DISCONNECTED.
                            Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = BillingLog.getResponseCode(buyBundle, "BillingClient");
                            String responseMessage = BillingLog.getDebugMessage(buyBundle, "BillingClient");
                            // 0 is the OK response code; anything else is passed on with the
                            // service's debug message.
                            if (responseCode != 0) {
                                Log.isLoggable("BillingClient", 5);
                                billingResult = new BillingResult();
                                billingResult.responseCode = responseCode;
                                billingResult.debugMessage = responseMessage;
                                pbc.notifyResult(billingResult);
                                break launch;
                            }
                            // The pending buy intent is handed to ProxyBillingActivity under the
                            // BUY_INTENT extra.
                            Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                            proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(proxyIntent);
                        } catch (TimeoutException | CancellationException e) {
                            int logLevel = BillingLog.LOG_LEVEL;
                            Log.isLoggable("BillingClient", 5);
                            billingResult = BillingResponseCodes.SERVICE_TIMEOUT;
                            pbc.notifyResult(billingResult);
                            break launch;
                        } catch (Exception e) {
                            int logLevel = BillingLog.LOG_LEVEL;
                            Log.isLoggable("BillingClient", 5);
                            billingResult = BillingResponseCodes.SERVICE_DISCONNECTED;
                            pbc.notifyResult(billingResult);
                            break launch;
                        }
                        billingResult = BillingResponseCodes.OK;
                    }
                }
            }
            debugMessage = null;
        } else {
            debugMessage = null;
        }

        // billingResult stays null when the manager has no billing client. That case is still
        // reported as a launch error, with a null reason.
        Integer resultCode;
        if (billingResult != null) {
            resultCode = billingResult.responseCode;
        } else {
            resultCode = null;
        }

        if (resultCode == null || resultCode.intValue() != 0) {
            String brStr = billingResult != null ? BillingResultFormatter.format(billingResult) : null;
            Logger2.holder.error(android.support.v4.media.b_2.f("got ", brStr, " when launching billing flow: ",
                    billingResult != null ? billingResult.debugMessage : debugMessage));

            BillingManager.PurchaseError errorCode = BillingManager.PurchaseError.ERROR_PURCHASE_LAUNCH;
            Object reason = brStr;
            reportError(errorCode, (String) reason);

            detach();
        } else {
            // Stored only on success. Together with the offerToken from startPolling it makes
            // hasPendingPurchase true.
            ViewHelpers.checkNotNullWithMessage(pd.productId, "productDetails.productId");
            productId = pd.productId;
        }
    }

    /**
     * The background check wins over delivery. In the background it reports TIMEOUT_BACKGROUND if
     * a purchase had arrived, RESPONSE_BACKGROUND otherwise, and detaches. In the foreground a
     * stored purchase is delivered.
     */
    @DebugMetadata(c = "com.alrelio.purchase.BillingBaseClient$attach$1", f = "BillingBaseClient.kt", l = {}, m = "invokeSuspend")
    private class AttachCoroutine extends SuspendLambda implements Function2 {

        @Override
        public final Object invokeSuspend(Object result) {

            ResultKt.throwOnFailure(result);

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
            // Runs the body directly with Unit and returns Unit; there is no suspension point.
            Object create = this.create(value, (Continuation<?>) value1);
            Unit result = Unit.INSTANCE;
            ((BillingBaseClient.AttachCoroutine) (Object) create).invokeSuspend(result);
            return result;
        }
    }

    /**
     * Stores the offer token and starts polling on getProductType(): first query after 5000 ms,
     * then every 5000 ms. Results go to the manager's reconnectTask, not straight to this client.
     */
    @Override
    public final void startPolling(String offerToken) {
        this.offerToken = offerToken;
        if (listener != null) {
            listener.onPollingStarted();
        }
        // For example, productId "p1" and token "t9" name the timer "timer-p1-t9".
        Timer timer = ResultKt.newTimer("timer-" + productId + "-" + this.offerToken);
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                BillingManager mgr = BillingManager.instance;
                if (mgr == null) {
                    mgr = new BillingManager();
                    BillingManager.instance = mgr;
                }
                String productType = getProductType();
                ViewHelpers.checkNotNullParam(productType, "productType");

                if (mgr.billingClient != null) {
                    PlayBillingClient billingClient = mgr.billingClient;

                    CallbackAdapter reconnectTask = mgr.reconnectTask;

                    long longerTimeout = 30000L;

                    // A disconnected client or an empty product type is still reported to
                    // reconnectTask with an empty list, so a failed tick is not silent.
                    if (!billingClient.isReady()) {
                        BillingResult billingResult = BillingResponseCodes.SERVICE_DISCONNECTED;
                        ProductListIterator emptyIterator = ProductUtils.EMPTY_ITERATOR;
                        reconnectTask.onPurchasesUpdated(billingResult, BillingErrors.EMPTY_LIST);

                    } else {
                        if (!TextUtils.isEmpty(productType)) {
                            ProductRequestCallable productRequestCallable = new ProductRequestCallable(billingClient, productType, reconnectTask, 0);
                            ConnectionFailureHandler connectionFailureHandler = new ConnectionFailureHandler(reconnectTask, 0);
                            // A single query may take up to 30000 ms, longer than the 5000 ms
                            // polling period.
                            Future future = billingClient.submitTask(productRequestCallable, longerTimeout, connectionFailureHandler, billingClient.getHandler());

                            // A null future means the task was not submitted; the disconnected
                            // result is reported in its place.
                            if (future == null) {
                                BillingResult billingResult3 = billingClient.getDisconnectedResult();
                                ProductListIterator emptyIterator = ProductUtils.EMPTY_ITERATOR;
                                reconnectTask.onPurchasesUpdated(billingResult3, BillingErrors.EMPTY_LIST);
                            }

                        } else {
                            int logLevel = BillingLog.LOG_LEVEL;
                            Log.isLoggable("BillingClient", Log.WARN);

                            BillingResult billingResult2 = BillingResponseCodes.EMPTY_PRODUCT_TYPE;
                            ProductListIterator emptyIterator = ProductUtils.EMPTY_ITERATOR;
                            reconnectTask.onPurchasesUpdated(billingResult2, BillingErrors.EMPTY_LIST);
                        }
                    }
                }
            }
        }, 5000L, 5000L);
        pollTimer = timer;
    }

    /**
     * productId must match by equalsNullSafe. A null stored offer token accepts any offer token;
     * otherwise both tokens must match too. Stored ("p", null) matches ("p", "x").
     */
    @Override
    public final boolean matchesPurchase(String productId, String offerToken) {
        if (!ViewHelpers.equalsNullSafe(this.productId, productId))
            return false;
        if (this.offerToken != null && !ViewHelpers.equalsNullSafe(this.offerToken, offerToken))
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

    /**
     * Drops the listener first so no more callbacks reach the UI. Clears productId and offerToken,
     * which makes hasPendingPurchase false, stops polling and unregisters from the manager.
     */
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
    public final void setPurchase(Purchase2 purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void moveToBackground() {
        inBackground = true;
    }

    /**
     * True only after a successful launch and startPolling, until onPurchased or detach clears a
     * field.
     */
    @Override
    public final boolean hasPendingPurchase() {
        return productId != null && offerToken != null;
    }

    /**
     * Replaces any current listener; doing so while one is set only logs a warning.
     */
    public final void attachListener(PurchaseListener listener) {
        ViewHelpers.checkNotNullParam(listener, "listener");

        if (this.listener != null) {
            Logger2.holder.warn("Warning: attaching twice a listener to a client");
        }

        this.listener = listener;
    }

    /**
     * duration is whole seconds since purchaseStartTime, an elapsedRealtime value in ms. 12400 ms
     * gives rint(12.4), sent as "12.0". The assetId is logged under "reason".
     */
    public final void reportTunnelError(int error, String assetId, long purchaseStartTime) {
        WifiEnumUtil.checkNotNull(error, "error");

        BillingManager bm = BillingManager.instance;
        if (bm == null) {
            bm = new BillingManager();
            BillingManager.instance = bm;
        }
        BillingManager manager = bm;

        String errorName = androidx.appcompat.view.a_2.h(error);

        Pair2<String, ?>[] pairs = new Pair2[3];
        pairs[0] = new Pair2<String, Object>("error", errorName);
        pairs[1] = new Pair2<String, Object>("reason", assetId);
        String duration = String.valueOf((float) Math.rint((SystemClock.elapsedRealtime() - purchaseStartTime) / 1000.0F));
        pairs[2] = new Pair2<String, Object>("duration", duration);

        manager.logEvent("purchase_tunnel_error", BundleKt.bundleOf(pairs));

        if (listener != null) {
            listener.onTunnelError(assetId);
        }
    }

    /**
     * Logs the same event name as reportTunnelError but with the error name and a free-text
     * reason. The listener hears it only while one is attached.
     */
    @Override
    public final void reportError(BillingManager.PurchaseError error, String reason) {
        ViewHelpers.checkNotNullParam(error, "error");

        BillingManager bm = BillingManager.instance;
        if (bm == null) {
            bm = new BillingManager();
            BillingManager.instance = bm;
        }
        BillingManager manager = bm;

        Pair2<String, ?>[] pairs = new Pair2[2];
        String errorName = error.name();
        pairs[0] = new Pair2<String, Object>("error", errorName);
        pairs[1] = new Pair2<String, Object>("reason", reason);
        manager.logEvent("purchase_tunnel_error", BundleKt.bundleOf(pairs));

        if (listener != null) {
            listener.onPurchaseError(error);
        }
    }

    @Override
    public final boolean hasListener() {
        return listener != null;
    }

    /**
     * Clears productId so hasPendingPurchase turns false and a later finish releases the client;
     * offerToken is kept. Polling stops before the listener is told.
     */
    @Override
    public final void onPurchased(Purchase2 purchase) {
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
