/*
 * Mapping function picked by variant: 0 applies the captured Function1 and casts to List, 1 casts
 * to FeedItem, and any other value ignores the incoming response and returns the captured string.
 */
package app.feed3;

import kotlin.jvm.internal.Intrinsics;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import java.util.List;


import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public final class FeedFunction implements Function {
    public final int variant;
    public final Object receiver;

    @Override
    public final Object apply(Object obj) {
        switch (variant) {
            case 0:
                {
                    Function1 function = (Function1) this.receiver;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(obj);
                }
            case 1:
                {
                    Function1 function = (Function1) this.receiver;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (FeedItem) function.invoke(obj);
                }
            default:
                {
                    // FunctionAdapter's delete path uses this to emit the id instead of the
                    // response; FeedRanker uses variant 1 with FirstFeedItemMapper.
                    String str = (String) this.receiver;
                    Response apiResponse = (Response) obj;
                    return str;
                }
        }
    }

    public FeedFunction(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }
}
