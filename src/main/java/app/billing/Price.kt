package app.billing

import java.text.NumberFormat
import java.util.Currency

interface Price {
    val amountCents: Int

    val currencyCode: String?

    object PriceFormatter {
        // Falls back to the plain amount and currency code when the currency cannot be formatted.
        @JvmStatic
        fun format(price: Price): String {
            // Formatting follows the default locale; only the currency is replaced.
            val currencyInstance = NumberFormat.getCurrencyInstance()
            // Converts cents to currency units. For example, 1999 becomes 19.99.
            val amount = price.amountCents.toDouble() / 100.0f
            return try {
                currencyInstance.currency = Currency.getInstance(price.currencyCode)
                currencyInstance.format(amount)
            } catch (e: Throwable) {
                // Reached when the currency code is unknown or null, or formatting fails. Returns,
                // for example, "19.99 " followed by the raw code.
                amount.toString() + " " + price.currencyCode
            }
        }
    }
}
