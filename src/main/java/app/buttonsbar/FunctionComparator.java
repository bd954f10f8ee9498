package app.buttonsbar;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Comparator that delegates to a two-argument function whose Number result, via intValue, decides
 * the order.
 */
public final class FunctionComparator implements Comparator {
    public final int kind;
    public final Function2 comparison;

    public FunctionComparator(Function2 comparison, int i) {
        this.kind = i;
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Every kind value, including ones other than 0 and 1, invokes the wrapped function the
        // same way, so kind does not change the ordering.
        switch (this.kind) {
            case 0:
                Function2 comparison = this.comparison;
                return ((Number) comparison.invoke(obj, obj2)).intValue();
            case 1:
                Function2 comparison2 = this.comparison;
                return ((Number) comparison2.invoke(obj, obj2)).intValue();
            default:
                Function2 comparison3 = this.comparison;
                return ((Number) comparison3.invoke(obj, obj2)).intValue();
        }
    }
}
