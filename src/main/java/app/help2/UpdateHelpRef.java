/*
 * Kotlin function reference bound to a PagerFragment that, given a page and an index, fills the
 * fragment's help text view with the page's localized help text after converting it with
 * TextSpans.toSpannable.
 */
package app.help2;

import kotlin.jvm.internal.Intrinsics;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import app.resources7.LocalizedText;
import app.resources7.ResourceIds2;

import app.settings4.TextSpans;


import com.alrelio.wifimeshlib.help.Page;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class UpdateHelpRef extends FunctionReferenceImpl implements Function2 {
    public UpdateHelpRef(Object obj) {
        super(2, obj, PagerFragment.class, "updateHelp", "updateHelp$dalrivo_release(Lcom/alrelio/wifimeshlib/help/Page;I)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SpannableString spannableString;
        TextView textView;
        String text;
        Page page = (Page) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(page, "p0");
        // receiver holds the fragment passed to the constructor; requireNonNull throws if it was
        // null.
        PagerFragment pagerFragment = (PagerFragment) this.receiver;
        Objects.requireNonNull(pagerFragment);
        View view = pagerFragment.getView();
        // Skipped entirely when the fragment's view is not created yet or has no help view.
        if (!(view == null || (textView = (TextView) view.findViewById(ResourceIds2.help)) == null)) {
            Page.Help help = page.getHelp();
            Map<String, String> map = help != null ? help.getText() : null;
            // A null from the page's help block, its text map or the localized lookup clears the
            // text view rather than keeping the previous page's text.
            if (map == null || (text = LocalizedText.getLocalizedText(map)) == null) {
                spannableString = null;
            } else {
                spannableString = TextSpans.toSpannable(text);
            }
            textView.setText(spannableString);
        }
        return Unit.INSTANCE;
    }
}
