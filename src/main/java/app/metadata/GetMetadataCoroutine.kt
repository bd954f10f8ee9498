package app.metadata

import com.alrelio.diamondcore.base.data.model.MetadataProgram
import kotlinx.coroutines.CoroutineScope

/**
 * Loads a programme's metadata and its parent's (the series) together; the pair holds the parent's
 * in first and the programme's in second, either null when missing.
 */
class GetMetadataCoroutine(private val programUrl: String?, private val parentUrl: String?) :
    suspend (CoroutineScope) -> Pair<MetadataProgram?, MetadataProgram?> {

    override suspend fun invoke(scope: CoroutineScope): Pair<MetadataProgram?, MetadataProgram?> {
        val (program, parent) = MetadataInteractor.getMetadata(programUrl, parentUrl)
        return parent to program
    }
}
