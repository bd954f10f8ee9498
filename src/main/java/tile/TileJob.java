package tile;

import ao.o_2;

import eo.d_2;

import lo.p_2;

/**
 * attach hands a TileData and a string to the job.
 */
public interface TileJob {
    void attach(TileData data, String str);

    void cancel();

    void observeState(p_2<? super Boolean, ? super d_2<? super o_2>, ? extends Object> function2);

    void start();
}
