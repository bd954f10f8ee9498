/*
 * Adapts a Kotlin one-argument function to an RxJava Function and casts its result according to
 * kind.
 */
package com.alrelio.diamondcore.npvr.network;

import com.alrelio.diamondcore.base.network.LocationServiceResponse;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.feed3.FeedRanker;

public final class ResponseMapper implements io.reactivex.functions.Function {
    public final int kind;

    public final Function1 mapper;

    @Override
    public final Object apply(Object value) {
        // Kind 0 casts the mapped value to LocationServiceResponse, and every other kind casts it
        // to List, so a result of another type throws ClassCastException inside apply.
        switch (kind) {
            case 0:
                Function1 tmp0 = mapper;
                return (LocationServiceResponse)
                        tmp0.invoke(value);
            default:
                Function1 listMapper = mapper;
                FeedRanker.ScoringContext companion = FeedRanker.context;
                return (List)
                        listMapper.invoke(value);
        }
    }

    public ResponseMapper(Function1 f, int kind) {
        this.kind = kind;
        this.mapper = f;
    }
}
