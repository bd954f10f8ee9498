package app.sections;

import androidx.leanback.widget.g1_2;

import app.util.ViewHelpers;
import app.ui2.WidgetData;

public final class AvenueItem extends g1_2 {
    public final WidgetData.AvenueData avenue;

    /**
     * avenue must be non-null. The base row is built with a null argument.
     */
    public AvenueItem(final WidgetData.AvenueData avenue) {
        super(null);
        ViewHelpers.checkNotNullParam(avenue, "avenue");
        this.avenue = avenue;
    }
}
