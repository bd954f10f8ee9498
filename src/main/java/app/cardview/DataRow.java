/*
 * Row whose item is a DetailOverviewData, also kept as a typed field; a null argument is rejected
 * by the ItemsRow constructor with IllegalArgumentException.
 */
package app.cardview;

import kotlin.jvm.internal.Intrinsics;

import app.ui.DetailOverviewData;

public final class DataRow extends ItemsRow {
    public DetailOverviewData data;

    public DataRow(DetailOverviewData detailOverviewData) {
        super(detailOverviewData);
        Intrinsics.checkNotNullParameter(detailOverviewData, "data");
        this.data = detailOverviewData;
    }
}
