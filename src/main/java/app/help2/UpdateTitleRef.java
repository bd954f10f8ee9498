/*
 * Two-argument Kotlin function reference bound to a PagerFragment for page title updates. Invoking
 * it only validates its arguments and returns Unit, changing no view.
 */
package app.help2;

import kotlin.jvm.internal.Intrinsics;


import com.alrelio.wifimeshlib.help.Page;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class UpdateTitleRef extends FunctionReferenceImpl implements Function2 {
    public UpdateTitleRef(Object obj) {
        super(2, obj, PagerFragment.class, "updateTitle", "updateTitle$dalrivo_release(Lcom/alrelio/wifimeshlib/help/Page;I)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Page page = (Page) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(page, "p0");
        // Throws NullPointerException if the reference was built with a null fragment.
        Objects.requireNonNull((PagerFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
