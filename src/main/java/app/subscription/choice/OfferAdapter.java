/*
 * Fills each offer row of an AdapterLayout. bindItem sets the title, rebuilds the list of plan
 * rows under it, labels and wires the button, and attaches click and focus listeners. It finds its
 * views through the lookups that OfferViewHolder caches. An active offer shows a single subscribed
 * row for its period, while an inactive one lists its products in OfferComparator order with a
 * separator between rows. The period names "year" and "month" pick the localized price format and
 * the optional detail text from the item's template.
 */
package app.subscription.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.alrelio.subscription.network.OfferDetailsTemplate;

import app.authority.LocaleManager;
import app.resources2.OfferListAdapter;
import app.resources2.PlanSeparatorView;
import app.resources2.PlanView;
import app.resources.StringResources;
import app.resources2.SubscriptionItem2;
import app.resources2.ViewIds;
import app.resources2.ViewResourceIds;
import app.resources2.OfferComparator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

/**
 * Each OfferViewItem supplies the offer, the optional details template, the title and the two
 * click listeners that bindItem reads.
 */
public final class OfferAdapter extends AdapterLayout.Adapter2<OfferAdapter.OfferViewHolder, OfferListAdapter.OfferViewItem> {

    @Override // app.subscription.choice.AdapterLayout.Adapter2
    public final void bindItem(OfferViewHolder offerViewHolder, int i) {
        OfferViewHolder offerViewHolder2 = offerViewHolder;
        OfferListAdapter.OfferViewItem offerViewItem = this.items.get(i);
        TextView textView = (TextView) offerViewHolder2.title.getValue();
        String str = offerViewItem.title;
        textView.setText(str);
        OfferListAdapter.OfferViewItem offerViewItem2 = offerViewItem;
        // Old plan rows are cleared first; without this, binding the same holder again would
        // append rows after the earlier ones.
        offerViewHolder2.getSubtitles().removeAllViews();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, and this single params object is passed with
        // every subtitle row added below.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
        // The locale is read once per bind and used only to pick the template's localized detail
        // text.
        Locale locale = LocaleManager.getInstance().getLocale();
        if (offerViewItem.offer.isActive()) {
            SubscriptionItem2 activePlan = offerViewItem.offer.getActivePlan();
            // An active offer must report an active plan, and checkNotNull throws
            // NullPointerException when it does not.
            Intrinsics.checkNotNull(activePlan);
            String period = activePlan.getDisplayName();
            ViewGroup subtitles = offerViewHolder2.getSubtitles();
            Context context = offerViewHolder2.itemView.getContext();
            String subscribedText = offerViewHolder2.getString4(StringResources.s_ias_offer_subscribed);
            // The second line stays null for any display name other than "year" or "month", so for
            // example "week" gives PlanView a null second text.
            String str2 = null;
            if (Intrinsics.areEqual(period, "year")) {
                str2 = offerViewHolder2.getString4(StringResources.s_ias_offer_subscribed_yearly);
            } else if (Intrinsics.areEqual(period, "month")) {
                str2 = offerViewHolder2.getString4(StringResources.s_ias_offer_subscribed_monthly);
            }
            // Only this subscribed row passes true; the plan rows built below pass false.
            subtitles.addView(new PlanView(context, subscribedText, str2, true), layoutParams);
        } else {
            int i2 = 0;
            // sortedWith returns a new sorted list and leaves the offer's own product order
            // unchanged. i2 counts the plans already shown, which drives the separator check.
            for (Object obj : CollectionsKt.sortedWith(offerViewItem.offer.getProducts(), new OfferComparator<>())) {
                int i3 = i2 + 1;
                // guards against index overflow
                if (i2 < 0) {
                    // throwIndexOverflow throws, so the throw null after it is never reached.
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                SubscriptionItem2 plan = (SubscriptionItem2) obj;
                // A separator goes before every plan except the first, so three plans produce
                // plan, separator, plan, separator, plan.
                if (i2 > 0) {
                    ViewGroup subtitles = offerViewHolder2.getSubtitles();
                    Context context = offerViewHolder2.itemView.getContext();
                    subtitles.addView(new PlanSeparatorView(context), layoutParams);
                }
                String period = plan.getDisplayName();
                Pair<String, String> pair;
                if (Intrinsics.areEqual(period, "year")) {
                    // The format string is filled with the plan's product id as its single
                    // argument.
                    String price = offerViewHolder2.getFormattedString(StringResources.s_ias_price_yearly, plan.getProductId());
                    OfferDetailsTemplate template = offerViewItem.details;
                    String priceDetails;
                    // Without a template there is no detail text, and PlanView receives null as
                    // its second text.
                    if (template != null) {
                        priceDetails = template.getLocalizedYearly(locale);
                    } else {
                        priceDetails = null;
                    }
                    pair = new Pair<>(price, priceDetails);
                } else if (Intrinsics.areEqual(period, "month")) {
                    String price = offerViewHolder2.getFormattedString(StringResources.s_ias_price_monthly, plan.getProductId());
                    OfferDetailsTemplate template = offerViewItem.details;
                    String priceDetails;
                    if (template != null) {
                        priceDetails = template.getLocalizedMonthly(locale);
                    } else {
                        priceDetails = null;
                    }
                    pair = new Pair<>(price, priceDetails);
                } else {
                    // Any other period shows its display name unchanged with no details; for
                    // example, "week" becomes the pair ("week", null).
                    pair = new Pair<>(period, null);
                }
                String planTitle = pair.getFirst();
                String planDetails = pair.getSecond();
                ViewGroup subtitles = offerViewHolder2.getSubtitles();
                Context context = offerViewHolder2.itemView.getContext();
                subtitles.addView(new PlanView(context, planTitle, planDetails, false), layoutParams);
                i2 = i3;
            }
        }
        // findViewById can return null when offer_view lacks this view, so each use of the button
        // and info icon checks for null. The label uses the same isActive test as the subtitles.
        AppCompatButton appCompatButton = (AppCompatButton) offerViewHolder2.button.getValue();
        if (appCompatButton != null) {
            appCompatButton.setText(offerViewItem2.offer.isActive() ? offerViewHolder2.getString4(StringResources.s_ias_manage_subscription_button) : offerViewHolder2.getString4(StringResources.s_ias_subscribe_button));
        }
        AppCompatButton appCompatButton2 = (AppCompatButton) offerViewHolder2.button.getValue();
        if (appCompatButton2 != null) {
            // The button triggers onButtonClick, while the whole row, the background and the info
            // icon all trigger onDetailsClick.
            appCompatButton2.setOnClickListener(offerViewItem2.onButtonClick);
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) offerViewHolder2.info.getValue();
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(offerViewItem2.onDetailsClick);
        }
        offerViewHolder2.itemView.setOnClickListener(offerViewItem2.onDetailsClick);
        offerViewHolder2.getBackground().setOnClickListener(offerViewItem2.onDetailsClick);
        // Each bind sets a new FocusStrokeListener, replacing the previous one, and that listener
        // reads the background through this holder.
        offerViewHolder2.getBackground().setOnFocusChangeListener(new FocusStrokeListener(offerViewHolder2));
    }

    @Override // app.subscription.choice.AdapterLayout.Adapter2
    public final OfferViewHolder createViewHolder(ViewGroup viewGroup) {
        // Inflating with attachToRoot set to false returns the row detached, and
        // AdapterLayout.setAdapter adds it afterwards.
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int i = ViewResourceIds.offer_view;
        View inflate = from.inflate(i, viewGroup, false);
        return new OfferViewHolder(inflate);
    }

    public OfferAdapter(List list) {
        super(list);
    }

    public static final class OfferViewHolder extends AdapterLayout.ViewHolder {
        /**
         * Each view is looked up with findViewById on first access and then cached by its Lazy, so
         * later binds of the same holder skip the lookup.
         */
        public final Lazy background;
        public final Lazy button;
        public final Lazy info;
        public final Lazy subtitles;
        public final Lazy title;

        public OfferViewHolder(View view) {
            super(view);
            this.title = LazyKt.lazy(() -> (TextView) itemView.findViewById(ViewIds.subscription_title));
            this.subtitles = LazyKt.lazy(() -> (ViewGroup) itemView.findViewById(ViewIds.subscription_subtitles));
            this.button = LazyKt.lazy(() -> (AppCompatButton) itemView.findViewById(ViewIds.subscription_button));
            this.info = LazyKt.lazy(() -> (AppCompatImageView) itemView.findViewById(ViewIds.subscription_info));
            this.background = LazyKt.lazy(() -> (AppCompatImageView) itemView.findViewById(ViewIds.subscription_background));
        }

        /**
         * Resolves a plain string resource through the item view's context.
         */
        public final String getString4(int i) {
            Context context = this.itemView.getContext();
            String string = context.getString(i);
            return string;
        }

        /**
         * Fills the resource's format placeholder with str through Context.getString(int,
         * Object...).
         */
        public final String getFormattedString(int i, String str) {
            Context context = this.itemView.getContext();
            String string = context.getString(i, str);
            return string;
        }

        /**
         * bindItem uses background and subtitles without null checks, so the offer_view layout
         * must contain both of these views.
         */
        public final AppCompatImageView getBackground() {
            Object value = this.background.getValue();
            return (AppCompatImageView) value;
        }

        public final ViewGroup getSubtitles() {
            Object value = this.subtitles.getValue();
            return (ViewGroup) value;
        }
    }
}
