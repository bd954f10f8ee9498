/*
 * Adapts MetadataEpisodeListener callbacks to two Kotlin function values given at construction. A
 * loaded episode calls onSuccess with the asset id, episode id and both MetadataProgram values. An
 * error calls onError with the asset id, episode id and throwable. Only assetId is checked for
 * null; every other argument is passed on unchanged, null included.
 */
package epg;

import kotlin.jvm.internal.Intrinsics;
import app.metadata.MetadataEpisodeListener;
import kotlin.Unit;
import com.alrelio.diamondcore.base.data.model.MetadataProgram;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function3;

public final class AssetMetadataListener implements MetadataEpisodeListener {

    public final Function4<String, String, MetadataProgram, MetadataProgram, Unit> onSuccess;

    public final Function3<String, String, Throwable, Unit> onError;

    public AssetMetadataListener(
            Function4<? super String, ? super String, ? super MetadataProgram, ? super MetadataProgram, Unit> onSuccess,
            Function3<? super String, ? super String, ? super Throwable, Unit> onError
    ) {
        // The casts only drop the wildcard bounds; the same function objects are stored.
        this.onSuccess = (Function4<String, String, MetadataProgram, MetadataProgram, Unit>) onSuccess;
        this.onError = (Function3<String, String, Throwable, Unit>) onError;
    }

    @Override
    public void onEpisodeLoaded(
            String assetId,
            String episodeId,
            MetadataProgram program,
            MetadataProgram series
    ) {
        // Throws before invoking the callback if assetId is null.
        Intrinsics.checkNotNullParameter(assetId, "assetId");
        Function4<String, String, MetadataProgram, MetadataProgram, Unit> success = onSuccess;
        success.invoke(assetId, episodeId, program, series);
    }

    @Override
    public void onEpisodeError(
            String assetId,
            String episodeId,
            Throwable error
    ) {
        Intrinsics.checkNotNullParameter(assetId, "assetId");
        Function3<String, String, Throwable, Unit> errorCallback = onError;
        errorCallback.invoke(assetId, episodeId, error);
    }
}
