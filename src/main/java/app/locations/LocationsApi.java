package app.locations;

import com.alrelio.diamondcore.base.network.FeedServiceResponse;

import app.api.ApiResponse;
import app.api.http.Get;
import app.api.http.HeaderMap;
import app.api.http.Url2;
import app.reactive.ApiResult;

import java.util.Map;

public interface LocationsApi {
    /**
     * The caller supplies the full URL and the headers, so this method declares no path of its
     * own.
     */
    @Get
    public ApiResult<ApiResponse<FeedServiceResponse>> getLocations(@HeaderMap Map<String, String> headers, @Url2 String url);
}
