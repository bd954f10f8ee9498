package app.buttonsbar;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a two-argument function into a Comparator: the function's Number result, via intValue, is
 * the comparison outcome.
 */
public final class ComparatorAdapter implements Comparator {
    public final Function2 comparison;

    public ComparatorAdapter(Function2 comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((Number) this.comparison.invoke(a, b)).intValue();
    }
}
