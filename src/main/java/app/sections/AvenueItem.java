/*
 * A Leanback row with no header item that carries the data of one avenue widget, which must not be
 * null.
 */
package app.sections;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.Row;

import app.ui2.WidgetData;

public final class AvenueItem extends Row {
    public final WidgetData.AvenueData avenue;

    public AvenueItem(final WidgetData.AvenueData avenue) {
        super(null);
        Intrinsics.checkNotNullParameter(avenue, "avenue");
        this.avenue = avenue;
    }
}
