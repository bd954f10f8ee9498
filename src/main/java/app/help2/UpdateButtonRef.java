/*
 * Kotlin function reference bound to a PagerFragment that, given a page and an index, sets the
 * fragment's next button text to the page's localized button label.
 */
package app.help2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Button;

import app.resources7.LocalizedText;
import app.resources7.ResourceIds2;


import com.alrelio.wifimeshlib.help.Page;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class UpdateButtonRef extends FunctionReferenceImpl implements Function2 {
    public UpdateButtonRef(Object obj) {
        // Arity 2, the bound receiver, and the target's name and JVM signature, which Kotlin uses
        // for the reference's equality, toString and reflection.
        super(2, obj, PagerFragment.class, "updateButton", "updateButton$dalrivo_release(Lcom/alrelio/wifimeshlib/help/Page;I)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Button button;
        Page page = (Page) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(page, "p0");
        PagerFragment pagerFragment = (PagerFragment) this.receiver;
        Objects.requireNonNull(pagerFragment);
        View view = pagerFragment.getView();
        // Nothing happens when the fragment has no view yet or the view lacks the button.
        if (!(view == null || (button = (Button) view.findViewById(ResourceIds2.next)) == null)) {
            Map<String, String> map = page.getButton();
            // A page without a button map clears the label.
            button.setText(map != null ? LocalizedText.getLocalizedText(map) : null);
        }
        return Unit.INSTANCE;
    }
}
