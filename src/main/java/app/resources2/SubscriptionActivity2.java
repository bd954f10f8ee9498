/*
 * Shows a paywall of subscription offers and hands most of its logic to the SubscriptionPanelKt
 * functions, which drive it through the SubscriptionPanel2 methods it implements. Views are looked
 * up lazily by id, and the intent extras "all_subscriptions", "manager_configuration",
 * "missing_rights" and "offers_to_show" choose what is loaded and how it is titled.
 * setupRefreshAndObservers hides the content and shows the spinner, then observes login-state and
 * error LiveData; showPlans later fills the adapter and reveals the content. The billing session,
 * the paywall template, the adapter and the coroutine scope are shared state, and onDestroy
 * cancels the scope before finishing the billing session.
 */
package app.resources2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.authority.LocaleManager;
import app.card.DialogClickHandler;
import app.card.LiveDataObserver;
import app.events.TaskRunnable;
import intents.IntentExtensionsKt;
import login.LoginState;
import app.media.PlayerStateUtils;
import app.navigation2.NavigationActivity;
import app.resources.SubscriptionBillingClient;
import app.resources.StringResources;
import app.resources4.DimenRes;
import app.resources6.ChangeObserver;
import app.subscription2.BillingResultFormatter;
import app.ui2.AppDialogBuilder;
import app.ui2.Event;
import app.util.ViewHelpers;

import com.alrelio.diamondcore.login.LoginStateManager;
import com.alrelio.subscription.OfferDetailsActivity;
import com.alrelio.subscription.SubscriptionDetailsActivity;
import com.alrelio.subscription.network.OfferTemplate;
import com.alrelio.subscription.network.PaywallTemplate;
import com.alrelio.subscription.tv.SubscriptionChoiceActivityTV;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import services.ServiceRegistry;

public class SubscriptionActivity2 extends NavigationActivity
    implements SubscriptionPanel2, SwipeRefreshLayout.OnRefreshListener {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Billing session stored by setBillingSession; it stays null until then, which is why
     * onDestroy checks it before calling finish.
     */
    public SubscriptionBillingClient stateHolder;
    /**
     * Created in the constructor; showPlans swaps its whole offers list rather than editing it.
     */
    public final OfferListAdapter offersAdapter;
    /**
     * Null until setTemplate is called; getTemplate returns it as is.
     */
    public PaywallTemplate paywallTemplate;
    /**
     * Each view Lazy runs findViewById once on first getValue and caches the result, including a
     * null. Touching one before the layout is in place would therefore pin a null for the rest of
     * the activity's life.
     */
    public final Lazy spinner;
    public final Lazy content;
    public final Lazy header;
    public final Lazy footer;
    public final Lazy swipeRefresh;
    public final Lazy titleView;
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed child does not
     * cancel the others; onDestroy cancels the whole scope.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public SubscriptionActivity2() {
        // The layout resource id is handed to NavigationActivity; the lazy lookups below depend on
        // that layout's view ids.
        super(ViewResourceIds.subscription_activity);
        spinner = kotlin.LazyKt.lazy(new Function0() {
            public final Object invoke() {
                return (ProgressBar) findViewById(ViewIds.subscription_spinner);
            }
        });
        content = kotlin.LazyKt.lazy(new Function0() {
            public final Object invoke() {
                return findViewById(ViewIds.subscription_content);
            }
        });
        header = kotlin.LazyKt.lazy(new Function0() {
            public final Object invoke() {
                return (TextView) findViewById(ViewIds.subscription_header);
            }
        });
        footer = kotlin.LazyKt.lazy(new Function0() {
            public final Object invoke() {
                return (TextView) findViewById(ViewIds.subscription_footer);
            }
        });
        swipeRefresh = kotlin.LazyKt.lazy(new Function0<SwipeRefreshLayout>() {
            public final SwipeRefreshLayout invoke() {
                return findViewById(ViewIds.swipe_to_refresh);
            }
        });
        titleView = kotlin.LazyKt.lazy(new Function0<TextView>() {
            public final TextView invoke() {
                return findViewById(ViewIds.toolbar_title);
            }
        });
        offersAdapter = new OfferListAdapter();
    }

    /**
     * Returns null when the layout has no toolbar_title view; applyTemplate and showEmptyState
     * then use the support action bar instead.
     */
    public TextView getTitleView() {
        return (TextView)titleView.getValue();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void applyTemplate(PaywallTemplate template) {
        // One locale from LocaleManager is used for the title, header and footer, so all three
        // texts come from the same language.
        final Locale locale = LocaleManager.getInstance().getLocale();

        // When the "all_subscriptions" extra is true, the title is the fixed subscriptions string
        // and the template's title is ignored; otherwise the template's localized title is used.
        if (canRetryWithGooglePlay()) {
            if (getTitleView() != null) {
                TextView titleView = getTitleView();
                if (titleView != null) {
                    titleView.setText(getString(StringResources.s_settings_user_account_subscriptions));
                }
            } else {
                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setTitle(getString(StringResources.s_settings_user_account_subscriptions));
                    supportActionBar.setDisplayShowTitleEnabled(true);
                }
            }
        } else {
            // A null or blank title hides the title view or turns off the action bar title; for
            // example, a title of "  " is blank, so nothing is shown.
            final String title = template.getLocalizedTitle(locale);
            if (getTitleView() != null) {
                TextView titleView2 = getTitleView();
                if (titleView2 != null) {
                    titleView2.setText(title);
                }
                TextView titleView3 = getTitleView();
                if (titleView3 != null) {
                    ViewHelpers.setVisible(titleView3, !(title == null || StringsKt.isBlank(title)));
                }
            } else {
                ActionBar supportActionBar2 = getSupportActionBar();
                if (supportActionBar2 != null) {
                    supportActionBar2.setTitle(title);
                    supportActionBar2.setDisplayShowTitleEnabled(!(title == null || StringsKt.isBlank(title)));
                }
            }
        }
        // Header and footer are set without a null check, so the layout must contain both views.
        // Each is hidden when its localized text is null or blank.
        final TextView viewHeader = (TextView)header.getValue();
        final String headerText = template.getLocalizedHeader(locale);
        viewHeader.setText(headerText);
        ViewHelpers.setVisible(viewHeader, !(headerText == null || StringsKt.isBlank(headerText)));
        final TextView viewFooter = (TextView)footer.getValue();
        final String footerText = template.getLocalizedFooter(locale);
        viewFooter.setText(footerText);
        ViewHelpers.setVisible(viewFooter, !(footerText == null || StringsKt.isBlank(footerText)));
    }

    @Override
    public boolean canRetryWithGooglePlay() {
        // Reads the boolean extra "all_subscriptions"; it is false when the extra is absent.
        return getIntent().getBooleanExtra("all_subscriptions", false);
    }

    @Override
    public PaywallTemplate getTemplate() {
        return paywallTemplate;
    }

    @Override
    public void setTemplate(PaywallTemplate template) {
        this.paywallTemplate = template;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    @Override
    public void showEmptyState() {
        // The dialog cannot be dismissed by cancelling, so it is closed through the OK button's
        // handler.
        final AppDialogBuilder alert = new AppDialogBuilder(this);
        alert.disableCancel();
        TextView $this$text$iv = getTitleView();
        CharSequence title;
        // Falls back to the action bar title when the toolbar title view is missing or empty.
        if ($this$text$iv == null || (title = $this$text$iv.getText()) == null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                title = actionBar.getTitle();
            } else {
                title = null;
            }
        }
        alert.setTitleText(title);
        alert.setMessageRes(StringResources.s_ias_error_popup_no_available_subscription);
        alert.withOkButton(new DialogClickHandler(this, 4));
        alert.show();
    }

    @Override
    public void showOfferDetails(final SubscriptionOffer offer) {
        // Both the primary product and its status must be non-null; throwIfNull stops here
        // otherwise.
        final SubscriptionItem2 product = offer.getPrimaryProduct();
        ViewHelpers.throwIfNull(product);
        final SubscriptionStatus status = product.getStatus();
        ViewHelpers.throwIfNull(status);
        // Only subscriptions on the "play_store" channel open the Google Play subscriptions page;
        // any other channel gets an informational dialog instead.
        if (ViewHelpers.equalsNullSafe(status.getChannel(), "play_store")) {
            // The URL is built from the status's Google product id and this app's package name.
            final String url = PlayerStateUtils.formatAndLog(new Object[] {status.getGoogleProductId(), this.getApplication().getPackageName()}, 2, "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", "format(format, *args)");
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // Starting the view intent can throw, for example when no app handles the URL; the
            // user then sees the generic error message instead of a crash.
            try {
                ContextCompat.startActivity(this, intent, null);
            }
            catch (Exception exception) {
                this.showMessage(this.getString(StringResources.s_error_generic));
            }
        }
        else {
            final AppDialogBuilder alert = new AppDialogBuilder(this);
            alert.setTitleRes(StringResources.s_ias_manage_subscription_button);
            alert.setMessageRes(StringResources.s_ias_subscription_details_manage_other);
            alert.withOkButton(null);
            alert.show();
        }
    }

    @Override
    public void showPlans(final List<OfferListAdapter.OfferViewItem> offers) {
        // Replacing the list and calling notifyDataSetChanged rebinds every row. The content
        // hidden by setupRefreshAndObservers becomes visible here, but the spinner is left as it
        // is.
        this.offersAdapter.offers = offers;
        this.offersAdapter.notifyDataSetChanged();
        ViewHelpers.setVisible((View)this.content.getValue(), true);
    }

    @Override
    public SubscriptionManager getRepository() {
        // Mirrors a Kotlin lateinit property: a registry without a subscription manager makes this
        // throw UninitializedPropertyAccessException instead of returning null.
        final SubscriptionManager manager = ServiceRegistry.getSubscriptionManager();
        if (manager == null) {
            throw new UninitializedPropertyAccessException("lateinit property manager has not been initialized");
        }
        return manager;
    }

    @Override
    public Payload getConfig() {
        final Intent intent = getIntent();
        // Returns the Parcelable "manager_configuration" extra, or null when the intent lacks it.
        return (Payload) IntentExtensionsKt.getParcelableExtraCompat(intent, "manager_configuration", Payload.class);
    }

    /**
     * Follows the Kotlin suspend-function calling convention from Java: it passes the continuation
     * on to configure and returns either a result or the suspension marker.
     */
    public Object loadOffers(final Continuation<? super Unit> continuation) {
        return SubscriptionPanelKt.configure(this, continuation);
    }

    @Override
    public void subscribeToOffer(final SubscriptionOffer offer, final OfferTemplate template) {
        // A lambda cannot travel in an Intent, so the callback is stored on the TV choice
        // activity's companion before launch. The offer and template travel in a Bundle under
        // "subscription_choice_params".
        OfferSelectCallback callback = new OfferSelectCallback(offer);
        final Bundle arguments = new Bundle();
        arguments.putParcelable("subscription_choice_offer", offer);
        arguments.putParcelable("subscription_choice_template", template);
        SubscriptionChoiceActivityTV.Companion.setResultCallback(callback);
        Intent intent = new Intent(this, SubscriptionChoiceActivityTV.class);
        intent.putExtra("subscription_choice_params", arguments);
        startActivity(intent);
    }

    @Override
    public List<String> getSelectedSkus() {
        // Returns the "missing_rights" list, or null when the extra is absent; getAllSkus does the
        // same for "offers_to_show".
        return getIntent().getStringArrayListExtra("missing_rights");
    }

    @Override
    public List<String> getAllSkus() {
        return getIntent().getStringArrayListExtra("offers_to_show");
    }

    public void setSkus(final List<String> missingRights, final List<String> offersToShow) {
        // Reloads through the same Google Play path as onRefresh, but with the caller's lists in
        // place of the intent's.
        SubscriptionPanelKt.loadWithGooglePlay(this, missingRights, offersToShow);
    }

    @Override
    public void startOfferPurchase(final SubscriptionOffer offer, final OfferTemplate template) {
        // Passes the offer and template as "offer" and "template" extras; acknowledgeOffer sends
        // the same extras to a different activity.
        final Intent intent = new Intent(this, OfferDetailsActivity.class);
        intent.putExtra("offer", offer);
        intent.putExtra("template", template);
        ContextCompat.startActivity(this, intent, null);
    }

    @Override
    public void acknowledgeOffer(final SubscriptionOffer offer, final OfferTemplate template) {
        final Intent intent = new Intent(this, SubscriptionDetailsActivity.class);
        intent.putExtra("offer", offer);
        intent.putExtra("template", template);
        ContextCompat.startActivity(this, intent, null);
    }

    @Override
    public void restoreOffer(final SubscriptionOffer offer, final OfferTemplate template) {
        // With exactly one product, it subscribes to that product at once. With zero or several
        // products, for example three, the restore dialog lets the user choose, and
        // OfferSelectCallback subscribes to the pick.
        if (offer.getProducts().size() == 1) {
            SubscriptionPanelKt.subscribe(this, offer, (SubscriptionItem2)CollectionsKt.firstOrNull(offer.getProducts()));
            return;
        }
        final RestoreDialogs instance = RestoreDialogs.INSTANCE;
        final SubscriptionActivity2 host = this;
        final OfferSelectCallback callback = new OfferSelectCallback(offer);
        instance.showRestoreDialog(host, offer, template, callback);
    }

    @Override
    public void setBillingSession(SubscriptionBillingClient billingSession) {
        this.stateHolder = billingSession;
    }

    @Override
    public SubscriptionBillingClient getBillingSession() {
        return this.stateHolder;
    }

    @Override
    public void dismissPanel() {
        // Finishes after any shared-element exit transition has run, instead of closing at once.
        supportFinishAfterTransition();
    }

    @Override
    public void hideProgress() {
        // Posted to the UI thread so coroutines or billing callbacks on other threads can call
        // hideProgress and showProgress.
        runOnUiThread(() -> ViewHelpers.setVisible((View)spinner.getValue(), false));
    }

    @Override
    public void showMessage(final CharSequence message) {
        // A null message is silently dropped; any other message is posted to the UI thread.
        if (message == null) {
            return;
        }
        final TaskRunnable taskRunnable = new TaskRunnable(this, message, 13);
        this.runOnUiThread((Runnable)taskRunnable);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The scope is cancelled first so no coroutine still holds the billing session when finish
        // releases it; super.onDestroy runs last.
        CoroutineScopeKt.cancel(scope, null);
        final SubscriptionBillingClient stateHolder = this.stateHolder;
        if (stateHolder != null) {
            stateHolder.finish();
        }
        super.onDestroy();
    }

    @Override
    public void onSubscriptionCompleted() {
        // Stops only the pull-to-refresh indicator; the separate spinner is controlled by
        // hideProgress.
        this.getSwipeRefresh().setRefreshing(false);
    }

    @Override
    public CoroutineScope getScope() {
        return scope;
    }

    public void runInScope(final Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> function2) {
        // Launches at once on the main scope, with no extra context; the job ends when onDestroy
        // cancels the scope.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, function2);
    }

    public void setupRefreshAndObservers() {
        // This activity becomes the refresh listener, so a swipe calls onRefresh.
        this.getSwipeRefresh().setOnRefreshListener(this);
        final int pxOffset = this.getResources().getDimensionPixelSize(DimenRes.refresher_offset);
        final int pxOffsetEnd = this.getResources().getDimensionPixelSize(DimenRes.refresher_offset_end);
        // The indicator offset changes only when the dimension is positive; with 0 the default
        // position stays.
        if (pxOffset > 0) {
            this.getSwipeRefresh().setProgressViewOffset(false, pxOffset, pxOffsetEnd);
        }
        // The content stays hidden with the spinner shown until showPlans makes it visible.
        ViewHelpers.setVisible((View)this.content.getValue(), false);
        showProgress();
        final LiveData stateData = LoginStateManager.INSTANCE.getStateData();
        final LoginStateCallback loginCallback = new LoginStateCallback();
        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        stateData.observe(this, new LiveDataObserver(loginCallback, 1));
        final LiveData errorData = LoginStateManager.INSTANCE.getErrorData();
        final EventCallback eventCallback = new EventCallback();
        errorData.observe(this, new ChangeObserver(eventCallback, 2));
    }

    @Override
    public void onRefresh() {
        // Reads the same two lists as getSelectedSkus and getAllSkus; with no extras bundle, both
        // are null and loadWithGooglePlay gets two nulls.
        final Bundle extras = getIntent().getExtras();
        final ArrayList<String> missingRights = (extras != null) ? extras.getStringArrayList("missing_rights") : null;
        final Bundle extras2 = getIntent().getExtras();
        final ArrayList<String> offersToShow = (extras2 != null) ? extras2.getStringArrayList("offers_to_show") : null;
        SubscriptionPanelKt.loadWithGooglePlay(this, missingRights, offersToShow);
    }

    @Override
    public void showProgress() {
        this.runOnUiThread(() -> ViewHelpers.setVisible((View)spinner.getValue(), true));
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return (SwipeRefreshLayout)swipeRefresh.getValue();
    }

    /**
     * Used by both the restore dialog and the TV choice screen, it subscribes the stored offer to
     * the plan the user picked. A null plan, meaning no choice, is ignored.
     */
    final class OfferSelectCallback extends Lambda<Unit> implements Function1<SubscriptionItem2, Unit> {
        private final SubscriptionOffer offer;

        OfferSelectCallback(SubscriptionOffer offer) {
            super(1);
            this.offer = offer;
        }

        @Override
        public Unit invoke(SubscriptionItem2 plan) {
            if (plan != null) {
                SubscriptionPanelKt.subscribe(SubscriptionActivity2.this, offer, plan);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Forwards every login-state value from LoginStateManager to onLoginStateChanged, which
     * decides how the panel reacts.
     */
    final class LoginStateCallback extends Lambda<Unit> implements Function1<LoginState, Unit> {

        LoginStateCallback() {
            super(1);
        }

        @Override
        public Unit invoke(LoginState loginState) {
            SubscriptionPanelKt.onLoginStateChanged(SubscriptionActivity2.this, loginState);
            return Unit.INSTANCE;
        }
    }

    /**
     * Forwards each error event from LoginStateManager to onErrorEvent with this activity as the
     * panel.
     */
    final class EventCallback extends Lambda<Unit> implements Function1<Event, Unit> {

        EventCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Event event) {
            SubscriptionPanelKt.onErrorEvent(SubscriptionActivity2.this, event);
            return Unit.INSTANCE;
        }
    }
}
