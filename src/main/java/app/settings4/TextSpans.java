package app.settings4;

import android.text.SpannableString;

import androidx.core.text.HtmlCompat;

/**
 * Turns a localized text that carries HTML markup (bold, underline, links) into a SpannableString
 * with the matching spans.
 */
public final class TextSpans {
    private TextSpans() {
    }

    public static SpannableString toSpannable(String text) {
        return new SpannableString(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
