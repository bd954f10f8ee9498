/*
 * RxJava mapping function that forwards each value to a wrapped Kotlin Function1 and casts the
 * result by kind. Kind 0 casts to Location, 1 to List, 2 to ObservableSource, and any other value
 * returns the result uncast. AssetStreamResolver uses kind 0 to unwrap a LocationServiceResponse
 * into its Location.
 */
package app.buttonsbar;

import app.feed3.FeedRanker;
import com.alrelio.diamondcore.base.data.model.Location;
import java.util.List;
import kotlin.jvm.functions.Function1;
import playback.transport.TransportControlsRow;

public final class LocationMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Function1 function;

    public LocationMapper(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // If the wrapped function returns a type other than the one named by the chosen kind, the
        // cast throws ClassCastException inside the stream.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                return (Location) function1.invoke(obj);
            case 1:
                Function1 function12 = this.function;
                FeedRanker.ScoringContext companion = FeedRanker.context;
                return (List) function12.invoke(obj);
            case 2:
                Function1 function13 = this.function;
                return (io.reactivex.ObservableSource) function13.invoke(obj);
            default:
                Function1 function14 = this.function;
                var clockFormat = TransportControlsRow.CLOCK_FORMAT;
                return function14.invoke(obj);
        }
    }
}
