package app.sections;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.g1_2;

import app.ui2.WidgetData;

public final class AvenueItem extends g1_2 {
    public final WidgetData.AvenueData avenue;

    /**
     * avenue must be non-null. The base row is built with a null argument.
     */
    public AvenueItem(final WidgetData.AvenueData avenue) {
        super(null);
        Intrinsics.checkNotNullParameter(avenue, "avenue");
        this.avenue = avenue;
    }
}
