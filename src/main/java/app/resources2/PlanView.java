/*
 * Builds one subtitle row for an offer from a price text, a details text and a checked flag. The
 * price is drawn with two text sizes when it has the form "amount/period", and as plain text
 * otherwise. The price, the check mark and the details are each hidden with setVisibleOrGone when
 * they are empty or unwanted.
 */
package app.resources2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import app.util.ViewExtensionsKt;
import kotlin.text.StringsKt;

@SuppressLint("ViewConstructor")
public final class PlanView extends FrameLayout {

  public PlanView(Context context, String priceText, String detailsText, boolean checked) {
    super(context);
    View.inflate(context, ViewResourceIds.plan_view, this);

    TextView subtitle = (AppCompatTextView) findViewById(ViewIds.subtitle);

    // A price such as "amount/period" is shown with two text sizes
    List<String> priceParts = priceText != null ? StringsKt.split(priceText, new String[]{"/"}, false, 0) : null;
    if (priceParts != null && priceParts.size() == 2) {
      SpannableString priceSpan = new SpannableString(priceParts.get(0));
      priceSpan.setSpan(
        new AbsoluteSizeSpan((int) context.getResources().getDimension(ResDimen.offer_price_text_size)),
        0,
        priceParts.get(0).length(),
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
      );

      // The split drops the "/", so it is put back at the front of the smaller period span.
      String periodTextWithSeparator = "/" + priceParts.get(1);
      SpannableString periodSpan = new SpannableString(periodTextWithSeparator);
      periodSpan.setSpan(
        new AbsoluteSizeSpan((int) context.getResources().getDimension(ResDimen.offer_period_text_size)),
        0,
        periodTextWithSeparator.length(),
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
      );

      // concat keeps both spans, so each part keeps its own text size.
      subtitle.setText(TextUtils.concat(priceSpan, periodSpan));
    } else {
      subtitle.setText(priceText);
    }

    // A null or blank price hides the subtitle entirely rather than leaving an empty line.
    ViewExtensionsKt.setVisibleOrGone(subtitle, !(priceText == null || StringsKt.isBlank(priceText)));

    // The adapter passes true only for an active offer, so only that row shows the check mark.
    ViewExtensionsKt.setVisibleOrGone((AppCompatImageView) findViewById(ViewIds.checked), checked);

    TextView details = (AppCompatTextView) findViewById(ViewIds.details);
    details.setText(detailsText);
    // This hides the details line on null or blank, for example when an offer has no details
    // template.
    ViewExtensionsKt.setVisibleOrGone(details, !(detailsText == null || StringsKt.isBlank(detailsText)));
  }
}
