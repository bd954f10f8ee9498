/*
 * Shows a list of subscription offers as RecyclerView rows. onCreateViewHolder inflates one row
 * layout, and OfferViewHolder looks up the row's child views lazily. onBindViewHolder then fills
 * each row from an OfferViewItem: the title, a rebuilt stack of PlanView and PlanSeparatorView
 * subtitles, the button label and the click and focus listeners. getItemCount and binding both
 * read the public offers list, so a caller replacing it must also notify the adapter for rows to
 * refresh.
 */
package app.resources2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.subscription.network.OfferDetailsTemplate;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.authority.LocaleManager;
import app.resources.StringResources;
import app.ui.FocusListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferViewHolder> {
  /**
   * Starts empty, so the adapter reports zero rows until a list is assigned.
   */
  public List<OfferViewItem> offers = CollectionsKt.emptyList();

  @Override
  public final void onBindViewHolder(OfferViewHolder holder, int position) {
    OfferViewItem offerItem = offers.get(position);
    holder.title.getValue().setText(offerItem.title);
    // Holders are recycled, so subtitles added by an earlier bind must be cleared first, or rows
    // would pile up across scrolls.
    holder.getSubtitles().removeAllViews();
    ViewGroup.LayoutParams layoutParams =
      new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // The locale is only used in the not-subscribed branch, to localize the offer details.
    Locale locale = LocaleManager.getInstance().getLocale();
    boolean isSubscribed = offerItem.offer.isActive();
    // An active offer shows a single checked PlanView that names the subscribed plan instead of
    // listing its products.
    if (isSubscribed) {
      // The billing period of the active product is "year" or "month"
      String subscriptionPlanName = null;
      String period = offerItem.offer.getPrimaryProduct().getDisplayName();
      if ("year".equals(period)) {
        subscriptionPlanName = holder.getString(StringResources.s_ias_offer_subscribed_yearly);
      } else if ("month".equals(period)) {
        subscriptionPlanName = holder.getString(StringResources.s_ias_offer_subscribed_monthly);
      }

      holder.getSubtitles().addView(
        new PlanView(
          holder.itemView.getContext(),
          holder.getString(StringResources.s_ias_offer_subscribed),
          subscriptionPlanName,
          true
        ), layoutParams
      );
    } else {
      // sortedWith returns a new sorted list, so the offer's own product list is left unchanged.
      List<SubscriptionItem2> products =
        CollectionsKt.sortedWith(offerItem.offer.getProducts(), new OfferComparator<>());
      int productIndex = 0;
      for (SubscriptionItem2 product : products) {

        // A separator goes only between products. For example, three products give plan,
        // separator, plan, separator, plan.
        if (productIndex > 0) {
          holder.getSubtitles().addView(
            new PlanSeparatorView(holder.itemView.getContext()), layoutParams
          );
        }

        String period = product.getDisplayName();
        Pair<String, String> displayTexts;
        if ("year".equals(period)) {
          OfferDetailsTemplate details = offerItem.details;
          // The price line is the formatted resource with the product id as its argument. The
          // details line is the localized yearly text, or null when the item has no details.
          displayTexts = new Pair<>(holder.getFormattedString(StringResources.s_ias_price_yearly, product.getProductId()),
                                    details != null ? details.getLocalizedYearly(locale) : null);
        } else if ("month".equals(period)) {
          OfferDetailsTemplate details = offerItem.details;
          displayTexts = new Pair<>(holder.getFormattedString(StringResources.s_ias_price_monthly, product.getProductId()),
                                    details != null ? details.getLocalizedMonthly(locale) : null);
        } else {
          // An unknown period is shown as its raw display name, with no details.
          displayTexts = new Pair<>(period, null);
        }

        holder.getSubtitles().addView(
          new PlanView(holder.itemView.getContext(), displayTexts.getFirst(), displayTexts.getSecond(), false),
          layoutParams
        );
        productIndex++;
      }
    }

    // findViewById yields null when the layout lacks this id. The lazy then caches that null, so
    // each use is guarded.
    AppCompatButton button = holder.button.getValue();
    if (button != null) {
      button.setText(offerItem.offer.isActive() ? holder.getString(StringResources.s_ias_manage_subscription_button)
        : holder.getString(StringResources.s_ias_subscribe_button));
    }
    if (button != null) {
      button.setOnClickListener(offerItem.onButtonClick);
    }

    AppCompatImageView info = holder.info.getValue();
    if (info != null) {
      info.setOnClickListener(offerItem.onDetailsClick);
    }

    // The row, its background and the info icon all open the same details action.
    holder.itemView.setOnClickListener(offerItem.onDetailsClick);
    holder.getBackground().setOnClickListener(offerItem.onDetailsClick);
    // Focus changes on the background are forwarded to FocusListener together with the row view.
    holder.getBackground().setOnFocusChangeListener(new FocusListener(holder.itemView, 2));
  }

  @Override
  public final OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself. Passing true would add
    // it to the parent twice.
    View offerItem = LayoutInflater.from(parent.getContext()).inflate(ViewResourceIds.offer_view, parent, false);
    return new OfferViewHolder(offerItem);
  }

  @Override
  public final int getItemCount() {
    return offers.size();
  }

  /**
   * Holds the data for one row. equals compares all six fields with Objects.equals, so two items
   * match only when their texts, offer, details and both listeners are equal.
   */
  public static final class OfferViewItem {
    public final String title;
    public final String description;
    public final SubscriptionOffer offer;
    public final OfferDetailsTemplate details;
    public final View.OnClickListener onButtonClick;
    public final View.OnClickListener onDetailsClick;

    public OfferViewItem(
      String title,
      String description,
      SubscriptionOffer offer,
      OfferDetailsTemplate details,
      View.OnClickListener onButtonClick,
      View.OnClickListener onDetailsClick
    ) {
      this.title = title;
      this.description = description;
      this.offer = offer;
      this.details = details;
      this.onButtonClick = onButtonClick;
      this.onDetailsClick = onDetailsClick;
    }

    @Override
    public final String toString() {
      return new StringBuilder("OfferViewItem(title=").append(title)
        .append(", description=").append(description)
        .append(", offer=").append(offer)
        .append(", details=").append(details)
        .append(", onButton=").append(onButtonClick)
        .append(", onDetails=").append(onDetailsClick)
        .append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OfferViewItem)) {
        return false;
      }
      OfferViewItem item = (OfferViewItem) other;
      if (!Objects.equals(title, item.title)) {
        return false;
      }
      if (!Objects.equals(description, item.description)) {
        return false;
      }
      if (!Objects.equals(offer, item.offer)) {
        return false;
      }
      if (!Objects.equals(details, item.details)) {
        return false;
      }
      if (!Objects.equals(onButtonClick, item.onButtonClick)) {
        return false;
      }
      if (!Objects.equals(onDetailsClick, item.onDetailsClick)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // Fields are folded in with the multiplier 31. offer, onButtonClick and onDetailsClick are
      // dereferenced without a null check, so hashing requires them to be non-null.
      int result = (title == null ? 0 : title.hashCode()) * 31;
      result = (result + (description == null ? 0 : description.hashCode())) * 31;
      result = (offer.hashCode() + result) * 31;
      result = (result + (details != null ? details.hashCode() : 0)) * 31;
      result = (onButtonClick.hashCode() + result) * 31;
      return onDetailsClick.hashCode() + result;
    }
  }

  /**
   * Each child lookup is deferred until its first getValue call and cached afterward, so every
   * bind of a recycled holder reuses the same views.
   */
  public static final class OfferViewHolder extends RecyclerView.ViewHolder {
    public final Lazy<TextView> title;
    public final Lazy<ViewGroup> subtitles;
    public final Lazy<AppCompatButton> button;
    public final Lazy<AppCompatImageView> info;
    public final Lazy<AppCompatImageView> background;

    public OfferViewHolder(View itemView) {
      super(itemView);
      title = LazyKt.lazy(() -> (TextView) this.itemView.findViewById(ViewIds.subscription_title));
      subtitles = LazyKt.lazy(() -> (ViewGroup) this.itemView.findViewById(ViewIds.subscription_subtitles));
      button = LazyKt.lazy(() -> (AppCompatButton) this.itemView.findViewById(ViewIds.subscription_button));
      info = LazyKt.lazy(() -> (AppCompatImageView) this.itemView.findViewById(ViewIds.subscription_info));
      background = LazyKt.lazy(() -> (AppCompatImageView) this.itemView.findViewById(ViewIds.subscription_background));
    }

    /**
     * Resolves the string through the row's context, so it follows the context's configuration.
     */
    public final String getString(int resId) {
      return itemView.getContext().getString(resId);
    }

    /**
     * The single argument fills the resource's format placeholder.
     */
    public final String getFormattedString(int resId, String formatArg) {
      return itemView.getContext().getString(resId, formatArg);
    }

    public final AppCompatImageView getBackground() {
      return background.getValue();
    }

    public final ViewGroup getSubtitles() {
      return subtitles.getValue();
    }
  }
}
