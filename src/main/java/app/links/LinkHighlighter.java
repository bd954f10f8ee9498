/*
 * Turns a placeholder inside a spannable text into a coloured, clickable link that opens in a
 * Chrome Custom Tab. replaceWithLink edits spannedText in place. The link span builds its Custom
 * Tabs intent, coloured from the app theme, when it is created, and launches it on click.
 */
package app.links;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import auth.flow.FlowParameters;

import kotlin.text.StringsKt;

import com.alrelio.diamondcore.R;

public final class LinkHighlighter {
    public SpannableStringBuilder spannedText;
    /**
     * Only its colour is used. Each replacement attaches a new span, because one span object can
     * be attached at only one place in a text.
     */
    public final ForegroundColorSpan linkColorSpan;
    public final Context context;

    public static final class CustomTabsLinkSpan extends URLSpan {

        public final String url;
        @Override
        public void onClick(View widget) {
            final Context context = widget.getContext();
            if(context != null) {
                customTabsIntent.launchUrl(context, Uri.parse(url));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            super.updateDrawState(ds);
            // Links are drawn without an underline, since underlined is always false.
            ds.setUnderlineText(underlined);
        }
        public final CustomTabsIntent customTabsIntent;
        public final boolean underlined;

        public CustomTabsLinkSpan(final Context context, final String url) {
            super(url);
            this.url = url;
            this.underlined = false;
            final TypedValue typedValue = new TypedValue();
            // The same TypedValue is reused, so the primary colour is copied out before the second
            // lookup overwrites it.
            context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true);
            int primaryColor = typedValue.data;
            context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, typedValue, true);
            // The toolbar takes the dark primary colour, the navigation bar the primary colour, both fully opaque
            Integer toolbarColor = typedValue.data | 0xff000000;
            // Example: a primary colour of 0x3F51B5 ORed with 0xff000000 gives 0xFF3F51B5, the
            // opaque form.
            Integer navbarColor = 0xff000000 | primaryColor;
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(toolbarColor);
            builder.setNavigationBarColor(navbarColor);
            this.customTabsIntent = builder.build();
        }
    }
    /**
     * Replaces only the first, case-sensitive occurrence of linkName and returns whether it was
     * found. Example: in "Read TERMS now" with linkName TERMS and a replacement of "Terms of Use",
     * the index is 5 and the end is 5 + 12 = 17, so both spans cover characters 5 to 17.
     */
    public final boolean replaceWithLink(final String linkName, final int replacementRes, final String prefix) {
        final String assembled = String.valueOf(spannedText);
        final int indexOfLink = StringsKt.indexOf(assembled, linkName, 0, false);
        if(indexOfLink != -1) {
            final String linkText = this.context.getString(replacementRes);
            if(spannedText != null)
            this.spannedText.replace(indexOfLink, linkName.length() + indexOfLink, linkText);
            // The end is computed from the replacement's length, not from linkName's, because the
            // text has changed length.
            final int endIndexOfLink = indexOfLink + linkText.length();
            if(spannedText != null)
            spannedText.setSpan(new ForegroundColorSpan(linkColorSpan.getForegroundColor()), indexOfLink, endIndexOfLink, 0);
            if(spannedText != null)
            spannedText.setSpan(new CustomTabsLinkSpan(context, prefix), indexOfLink, endIndexOfLink, 0);
            return true;
        }

        return false;
    }

    public LinkHighlighter(final Context context, final FlowParameters flowParameters) {
        this.context = context;
        // The link colour is resolved once here from the app's linkColor resource.
        linkColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.linkColor));
    }
}
