package com.alrelio.diamondcore.seriescard.network;

import gn.ApiResult;

import java.util.Map;

import ms.ApiResponse;

import qs.Get;
import retrofit2.http.HeaderMap;
import qs.Url2;

/**
 * Headers and the target URL are supplied per call, so each request is fully built by the caller.
 */
interface SeriesCardApi {
    @Get
    ApiResult<ApiResponse<SeriesCardResponse>> fetchSeriesCard(@HeaderMap Map<String, String> headers,
                                                               @Url2 String url);
}
