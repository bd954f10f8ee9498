/*
 * Retrofit interface whose paths are resolved against the base URL. postInfo sends a serialized
 * DeviceInfoRequest, and getChannelList returns the channel list as raw text.
 */
package app.settings3;

import com.alrelio.diamondcore.dms.network.DmsSettingsResponse;

import io.reactivex.Observable;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SettingsApi {

    @POST("info")
    public Observable<Response<DmsSettingsResponse>> postInfo(final @Body DeviceInfoRequest body);
    @GET("channel-list")
    public Observable<Response<String>> getChannelList();
}
