/*
 * An RxJava mapping function whose receiver and behaviour depend on an integer chosen at
 * construction. Variants 0 to 3 call the receiver as a one-argument Kotlin function on the
 * incoming value, and 0 to 2 cast the result to a List. Every other variant treats the receiver as
 * a PersonalDataDeleter and the incoming value as an id string. It calls the delete endpoint and
 * maps the response back to that id.
 */
package app.epg2;

import kotlin.jvm.internal.Intrinsics;

import app.feed3.FeedFunction;
import app.feed3.FeedRanker;
import app.personaldata2.PersonalDataClient;
import app.personaldata2.PersonalDataRequest;
import personaldata.PersonalDataDeleter;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

import io.reactivex.Observable;

// Shared adapter: the variant selects which captured function is applied.
public final class FunctionAdapter implements Function {
    public final int variant;
    /**
     * A Function1 for variants 0 to 3 and a PersonalDataDeleter otherwise; a mismatch fails with
     * ClassCastException in apply.
     */
    public final Object receiver;

    @Override
    public final Object apply(Object obj) {
        switch (variant) {
            case 0:
                {
                    Function1 function = (Function1) this.receiver;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    // ChannelEpgInteractor uses this branch with EpgResponseMapper.
                    return (List) function.invoke(obj);
                }
            case 1:
                {
                    Function1 function = (Function1) this.receiver;
                    FeedRanker.ScoringContext scoringContext = FeedRanker.context;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(obj);
                }
            case 2:
                {
                    Function1 function = (Function1) this.receiver;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(obj);
                }
            case 3:
                {
                    Function1 function = (Function1) this.receiver;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    // There is no cast here, so the function may return any type.
                    return function.invoke(obj);
                }
            default:
                {
                    PersonalDataDeleter deleter = (PersonalDataDeleter) this.receiver;
                    String it = (String) obj;
                    Objects.requireNonNull(deleter);
                    PersonalDataClient instance = PersonalDataClient.getInstance();
                    PersonalDataRequest personalDataRequest = deleter.request;
                    Objects.requireNonNull(instance);
                    Observable apiResult;
                    // A buildParams failure becomes an error stream that apply returns instead of
                    // throwing.
                    l1: {
                        String params;
                        try {
                            params = instance.buildParams(personalDataRequest, "delete");
                        } catch (Exception e) {
                            apiResult = Observable.error(e);
                            break l1;
                        }
                        apiResult = instance.api.deletePersonalData(it, params);
                    }
                    // FeedFunction variant 2 maps every delete response to the id string.
                    FeedFunction feedFunction = new FeedFunction(it, 2);
                    Objects.requireNonNull(apiResult);
                    return apiResult.map(feedFunction);
                }
        }
    }

    public FunctionAdapter(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }
}
