/*
 * Retrofit GET for a series card, which takes the URL and headers on each call and emits the whole
 * HTTP Response.
 */
package com.alrelio.diamondcore.seriescard.network;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

interface SeriesCardApi {
    @GET
    Observable<Response<SeriesCardResponse>> fetchSeriesCard(@HeaderMap Map<String, String> headers,
                                                               @Url String url);
}
