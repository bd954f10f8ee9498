/*
 * Adapts a Kotlin two-argument function returning a Number into a java.util.Comparator, using that
 * number's int value as the result.
 */
package app.epg2;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;


import kotlin.jvm.functions.Function2;

public final class LambdaComparator implements Comparator {
    public final Function2 comparator;

    public LambdaComparator(Function2 function2) {
        this.comparator = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function2 comparator = this.comparator;
        Intrinsics.checkNotNullParameter(comparator, "$tmp0");
        // A result that is not a Number throws ClassCastException.
        return ((Number) comparator.invoke(obj, obj2)).intValue();
    }
}
