/*
 * RxJava mapping function that forwards each value to a wrapped Kotlin Function1 and casts the
 * result by kind. Kinds 0 and 2 cast to ObservableSource, 1 returns the result uncast, and any
 * other value casts to List. LocationsInteractor uses kind 0 with AssetStreamResolver inside
 * concatMap.
 */
package app.buttonsbar;

import app.feed3.FeedRanker;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ObservableMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Function1 function;

    public ObservableMapper(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // A result that does not fit the cast for the chosen kind throws ClassCastException inside
        // the stream.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                return (io.reactivex.ObservableSource) function1.invoke(obj);
            case 1:
                Function1 function12 = this.function;
                return function12.invoke(obj);
            case 2:
                Function1 function13 = this.function;
                FeedRanker.ScoringContext companion = FeedRanker.context;
                return (io.reactivex.ObservableSource) function13.invoke(obj);
            default:
                Function1 function14 = this.function;
                return (List) function14.invoke(obj);
        }
    }
}
