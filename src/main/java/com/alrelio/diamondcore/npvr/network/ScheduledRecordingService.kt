package com.alrelio.diamondcore.npvr.network

import com.alrelio.diamondcore.base.network.LocationServiceResponse
import gn.e_2
import qs.b_2
import qs.f_2
import qs.n_2
import qs.o_2
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * Each call takes its URL and headers from the caller. No path or header is fixed on these
 * methods.
 */
interface ScheduledRecordingService {

    @f_2
    fun getLocation(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<LocationServiceResponse>

    /**
     * With Void, any response body is discarded, and only success or failure reaches the caller.
     */
    @n_2
    fun confirmRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<Void>

    /**
     * Returns the Response wrapper rather than only the body, so the status code and headers stay
     * readable.
     */
    @f_2
    fun observeLocation(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): e_2<Response<LocationServiceResponse>>

    @o_2
    fun createRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body requestBody: ScheduledRecordingCreateRequest
    ): Call<ScheduledRecordingInfoResponse>

    @f_2
    fun getRecordingInfo(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<ScheduledRecordingInfoResponse>

    @b_2
    fun deleteRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<Void>

    @o_2
    fun submitRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body requestBody: ScheduledRecordingCreateRequest
    ): Call<ScheduledRecordingInfoResponse>

    @f_2
    fun getRecordings(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<ScheduledRecordingsResponse>

    @b_2
    fun cancelRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<Void>

    @n_2
    fun updateRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body body: ScheduledRecordingUpdateBody
    ): Call<Void>

    @f_2
    fun getRecordingList(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<RecordingListResponse>
}
