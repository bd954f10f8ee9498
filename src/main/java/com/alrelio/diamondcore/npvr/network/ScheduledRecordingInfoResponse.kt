/*
 * Wraps a ScheduledRecordingInfo as the result payload of a ServiceResponse.
 */
package com.alrelio.diamondcore.npvr.network

import com.alrelio.diamondcore.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScheduledRecordingInfoResponse : ServiceResponse<ScheduledRecordingInfo>()
