/*
 * Holds the arguments for a location list and, when invoked with no input, hands them all to the
 * result handler's dispatch in one call. The constructor captures everything, so the action can be
 * stored and run later.
 */
package app.card;

import androidx.fragment.app.FragmentActivity;

import callbacks2.ResultHandler;

import com.alrelio.diamondcore.base.data.model.Location;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowLocationsAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean isPending;
    public final FragmentActivity activity;
    public final List<Location> locations;
    public final String assetId;
    public final String subtitle;
    public final String title;
    public final ResultHandler resultHandler;

    public ShowLocationsAction(ResultHandler resultHandler, FragmentActivity activity, List<? extends Location> locations, String title, String subtitle, String assetId, boolean isPending) {
        super(0);
        this.resultHandler = resultHandler;
        this.activity = activity;
        // Unchecked cast from the wildcard list type; the list reference itself is kept.
        this.locations = (List<Location>) locations;
        this.title = title;
        this.subtitle = subtitle;
        this.assetId = assetId;
        this.isPending = isPending;
    }

    @Override
    public final Unit invoke() {
        // Argument order differs from the constructor: title, subtitle, then assetId and the
        // pending flag.
        resultHandler.dispatch(activity, locations, title, subtitle, assetId, isPending);
        return Unit.INSTANCE;
    }
}
