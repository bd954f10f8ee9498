/*
 * Response envelope whose inherited result holds a ScheduledRecordings.
 */
package com.alrelio.diamondcore.npvr.network

import com.alrelio.diamondcore.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScheduledRecordingsResponse : ServiceResponse<ScheduledRecordings>()
