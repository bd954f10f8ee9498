package tile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

/**
 * attach hands a TileData and a string to the job.
 */
public interface TileJob {
    void attach(TileData data, String str);

    void cancel();

    void observeState(Function2<? super Boolean, ? super Continuation<? super Unit>, ? extends Object> function2);

    void start();
}
