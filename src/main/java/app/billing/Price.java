package app.billing;

import java.text.NumberFormat;
import java.util.Currency;

import app.util.ViewHelpers;

public interface Price {
    int getAmountCents();

    String getCurrencyCode();

    public final class PriceFormatter {
        // Falls back to the plain amount and currency code when the currency cannot be formatted.
        public static String format(Price price) {
            // Formatting follows the default locale; only the currency is replaced.
            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
            // Converts cents to currency units. For example, 1999 becomes 19.99.
            double amount = (double) price.getAmountCents() / 100.0f;
            String str;
            try {
                currencyInstance.setCurrency(Currency.getInstance(price.getCurrencyCode()));
                str = currencyInstance.format(amount);
                ViewHelpers.checkNotNullWithMessage(str, "{\n                curren\u2026riceAmount)\n            }");
            } catch (Throwable e) {
                // Reached when the currency code is unknown or null, or formatting fails. Returns,
                // for example, "19.99 " followed by the raw code.
                return amount + " " + price.getCurrencyCode();
            }
            return str;
        }
    }
}
