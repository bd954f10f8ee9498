/*
 * Declares the Retrofit HTTP calls for scheduled recordings and their location lookup. Every
 * method takes a per-call header map and its request address through @Url, so no fixed path is
 * bound here and the caller chooses the endpoint for each call. Most methods return a Call that
 * the caller executes or enqueues, and Call<Void> is used where no response body is read.
 */
package com.alrelio.diamondcore.npvr.network

import com.alrelio.diamondcore.base.network.LocationServiceResponse
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ScheduledRecordingService {

    @GET
    fun getLocation(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<LocationServiceResponse>

    @PUT
    fun confirmRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<Void>

    /**
     * Unlike getLocation, returns an RxJava Observable of the whole Response, so the status code
     * and headers stay available alongside the parsed body.
     */
    @GET
    fun observeLocation(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Observable<Response<LocationServiceResponse>>

    @POST
    fun createRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body requestBody: ScheduledRecordingCreateRequest
    ): Call<ScheduledRecordingInfoResponse>

    @GET
    fun getRecordingInfo(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<ScheduledRecordingInfoResponse>

    @DELETE
    fun deleteRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<Void>

    /**
     * Same signature as createRecording; which operation the server performs depends only on the
     * url passed.
     */
    @POST
    fun submitRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body requestBody: ScheduledRecordingCreateRequest
    ): Call<ScheduledRecordingInfoResponse>

    @GET
    fun getRecordings(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<ScheduledRecordingsResponse>

    @DELETE
    fun cancelRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<Void>

    @PUT
    fun updateRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body body: ScheduledRecordingUpdateBody
    ): Call<Void>

    @GET
    fun getRecordingList(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<RecordingListResponse>
}
