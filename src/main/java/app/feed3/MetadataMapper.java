/*
 * Mapping function selected by variant. Variants 0 to 2 apply the captured Function1 and cast its
 * result to a List. Any other variant takes a Throwable and returns an Observable that emits the
 * captured MetadataServiceResponse instead.
 */
package app.feed3;

import kotlin.jvm.internal.Intrinsics;

import com.alrelio.diamondcore.base.network.MetadataServiceResponse;

import java.util.List;


import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import io.reactivex.Observable;

public final class MetadataMapper implements Function {
    public final int variant;
    /**
     * A Function1 for variants 0 to 2 and a MetadataServiceResponse otherwise; a mismatch fails
     * with ClassCastException.
     */
    public final Object receiver;

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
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
                    return (List) function.invoke(obj);
                }
            case 2:
                {
                    Function1 function = (Function1) this.receiver;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    return (List) function.invoke(obj);
                }
            default:
                {
                    MetadataServiceResponse metadataServiceResponse = (MetadataServiceResponse) this.receiver;
                    Throwable it = (Throwable) obj;
                    // The throwable is not inspected, so every error is replaced by the same
                    // stored response.
                    return Observable.just(metadataServiceResponse);
                }
        }
    }

    public MetadataMapper(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }
}
