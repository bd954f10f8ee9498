/*
 * Summary of a recording list: four duration/count blocks for current, expected success, expected
 * error and max quota, plus a feed of FeedItem entries. Every field is nullable and defaults to
 * null.
 */
package com.alrelio.diamondcore.npvr.network

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordingList (
	@Json(name="current") var current: RecordingListInfo? = null,
	@Json(name="expectedSuccess") var expectedSuccess: RecordingListInfo? = null,
	@Json(name="expectedError") var expectedError: RecordingListInfo? = null,
	@Json(name="maxQuota") var maxQuota: RecordingListInfo? = null,
	@Json(name="feed") var feed: List<FeedItem>? = null )  {
	@JsonClass(generateAdapter = true)
	data class RecordingListInfo(
		@Json(name="duration") var duration: String? = null,
		@Json(name="count") var count: Int = 0
	)
}
