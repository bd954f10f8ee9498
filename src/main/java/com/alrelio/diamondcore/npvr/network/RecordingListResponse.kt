/*
 * Response wrapper whose inherited result holds a RecordingList.
 */
package com.alrelio.diamondcore.npvr.network

import com.alrelio.diamondcore.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecordingListResponse: ServiceResponse<RecordingList>()
