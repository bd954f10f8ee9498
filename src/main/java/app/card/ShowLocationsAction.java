package app.card;

import androidx.fragment.app.FragmentActivity;

import callbacks2.ResultHandler;

import com.alrelio.diamondcore.base.data.model.Location;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Captures the list arguments when it is built and replays them on each invoke, so the call can be
 * deferred.
 */
public final class ShowLocationsAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean $animate;
    public final FragmentActivity $activity;
    public final List<Location> $locations;
    public final String $message;
    public final String $subtitle;
    public final String $title;
    public final ResultHandler $this_showLocationsList;

    public ShowLocationsAction(ResultHandler resultHandler, FragmentActivity activity, List<? extends Location> list, String str, String str2, String str3, boolean z) {
        super(0);
        this.$this_showLocationsList = resultHandler;
        this.$activity = activity;
        this.$locations = (List<Location>) list;
        this.$title = str;
        this.$subtitle = str2;
        this.$message = str3;
        this.$animate = z;
    }

    @Override
    public final Unit invoke() {
        ResultHandler resultHandler = this.$this_showLocationsList;
        FragmentActivity activity = this.$activity;
        List<Location> list = this.$locations;
        String str = this.$title;
        String str2 = this.$subtitle;
        String str3 = this.$message;
        boolean z = this.$animate;
        // This runs again on every invoke; nothing limits it to a single call. The arguments keep
        // the order they were given to the constructor.
        resultHandler.dispatch(activity, list, str, str2, str3, z);
        return Unit.INSTANCE;
    }
}
