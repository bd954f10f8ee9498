/*
 * Fetches metadata for program and series URLs through DefaultMetadataServiceProvider and stores
 * each non-null result in the MetadataProgram cache keyed by its URL. Both public overloads go
 * through the private loadMetadata extension, which picks the request type and hands non-null URLs
 * to getMetadataWithNetwork. A null URL returns null without any request.
 */
package app.metadata

import com.alrelio.diamondcore.base.data.model.MetadataProgram
import data.image.DefaultMetadataServiceProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object MetadataInteractor {

    /** Loads program and series metadata concurrently. */
    suspend fun getMetadata(
            programUrl: String?,
            seriesUrl: String?,
    ): Pair<MetadataProgram?, MetadataProgram?> = coroutineScope {
        // Both requests start before either is awaited, so they run at the same time; inside
        // coroutineScope a failure in one cancels the other and is rethrown.
        val programResultDeferred = async { programUrl.loadMetadata() }
        val seriesResultDeferred = async { seriesUrl.loadMetadata() }
        val program = programResultDeferred.await()
        val series = seriesResultDeferred.await()
        program to series
    }

    /** Loads metadata for a single URL. */
    suspend fun getMetadata(url: String?): MetadataProgram? = coroutineScope {
        url.loadMetadata()
    }

    /** Load metadata from URL; "program://" URLs use type 0, any other URL type 1 */
    private suspend fun String?.loadMetadata(): MetadataProgram? =
        when {
            // Comparing with true is needed because a null receiver makes startsWith yield null,
            // and that case should fall through to the null branch.
            this?.startsWith("program://") == true ->
                getMetadataWithNetwork(type = 0, url = this)

            this != null ->
                getMetadataWithNetwork(type = 1, url = this)
            else ->
                null
        }

    /** Fetch metadata and cache the result */
    private suspend fun getMetadataWithNetwork(
            type: Int,
            url: String,
    ): MetadataProgram? {
        val result =
                DefaultMetadataServiceProvider.instance.getMetadataAsync(
                        type,
                        url
                )

        // Nothing is written to the cache when the service returns no data.
        result.data?.let { metadata ->
            MetadataProgram.putCached(url, metadata)
        }

        return result.data
    }
}
