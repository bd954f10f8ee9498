/*
 * Turns a price option into bold text. It formats the parsed amount with the option's currency
 * code. If that throws for any reason, it falls back to the option's display string, or to empty
 * text.
 */
package app.card;

import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.alrelio.diamondcore.base.data.model.PriceOption;

import java.text.Format;
import java.text.NumberFormat;
import java.util.Currency;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class BoldPriceFormatter extends Lambda<CharSequence> implements Function1<PriceOption, CharSequence> {
    /**
     * This instance is shared across calls, and the currency set on it stays in place until the
     * next call replaces it.
     */
    public final NumberFormat currencyFormat;

    @Override
    public final CharSequence invoke(PriceOption priceOption) {
        String str;
        Double d;
        try {
            // An unknown or null currency code makes Currency.getInstance throw, which sends
            // control to the display-string fallback.
            this.currencyFormat.setCurrency(Currency.getInstance(priceOption.getCurrency()));
            Format numberFormat = this.currencyFormat;
            String amount = priceOption.getAmount();
            if (amount != null) {
                d = StringsKt.toDoubleOrNull(amount);
            } else {
                d = null;
            }
            // A null or unparsable amount leaves d null, and NumberFormat.format rejects a
            // non-Number with an exception, so that case also uses the fallback.
            str = numberFormat.format(d);
        } catch (Throwable th) {
            str = priceOption.getDisplay();
            if (str == null) {
                str = "";
            }
        }
        SpannableString spannableString = new SpannableString(str);
        // StyleSpan(1) is Typeface.BOLD, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, spanning the
        // whole string.
        spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 33);
        return spannableString;
    }

    public BoldPriceFormatter(NumberFormat numberFormat) {
        super(1);
        this.currencyFormat = numberFormat;
    }
}
