/*
 * Fetches recording info for many scheduled recordings at once. Recordings with no id, or whose
 * request fails to build or lacks a url, are dropped before any network call. Each remaining one
 * runs as its own async child of the receiver scope, every result is passed to updateEtag, and the
 * non-null infos come back in input order.
 */
package com.alrelio.diamondcore.npvr.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.result2.Result
import app.result2.toResult
import timber.log.Timber

/**
 * Retrieve metadata for multiple scheduled recordings in parallel
 */
internal class ScheduledRecordingInfoLoader(
  private val recordings: List<ScheduledRecording>,
  private val provider: NpvrServiceProvider
) {

  /**
   * If any request throws, awaitAll rethrows, so a single failure yields an empty list and
   * discards the results that did succeed.
   */
  suspend fun CoroutineScope.load() = try {
    recordings
      .mapNotNull { recording ->
        recording.id?.let { id ->
          id to try {
            provider.buildMetadataRequest("scheduled", id)
          } catch (e: Exception) {
            null
          }
        }
      }
      .filter { it.second != null && it.second?.url != null }
      .map { (id, request) ->
        async {
          val url = request?.url
          val result: Result<ScheduledRecordingInfoResponse> = if (url != null) {
            provider.npvrService.getRecordingInfo(request.headers, url).toResult()
          } else {
            Result.Failure(Exception("Url is null"))
          }
          provider.updateEtag(id, result)
          result.data?.result
        }
      }
      .awaitAll()
      .filterNotNull()
  } catch (e: Exception) {
    Timber.e(e)
    emptyList<ScheduledRecordingInfo>()
  }
}
