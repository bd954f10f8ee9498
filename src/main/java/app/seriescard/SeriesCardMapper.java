/*
 * Turns a Retrofit series card response into the card itself, or throws the error that the
 * endpoint resolver maps from the response.
 */
package app.seriescard;

import com.alrelio.diamondcore.base.data.model.SeriesCard;
import com.alrelio.diamondcore.seriescard.network.SeriesCardResponse;

import app.player.source.PlatformRequests;
import io.reactivex.functions.Function;
import retrofit2.Response;

public final class SeriesCardMapper implements Function<Response<SeriesCardResponse>, SeriesCard> {
    @Override
    public final SeriesCard apply(Response<SeriesCardResponse> apiResponse) throws Exception {
        if (apiResponse.isSuccessful()) {
            SeriesCardResponse serviceResponse = apiResponse.body();
            if (serviceResponse != null) {
                SeriesCard seriesCard = serviceResponse.getResult();
                seriesCard.placeholder();
                return seriesCard;
            }
            // A successful response with an empty body is mapped the same way as an HTTP failure.
            // Inside the Observable map, the throw becomes an onError.
            throw PlatformRequests.endpointResolver.mapHttpError(apiResponse);
        }
        throw PlatformRequests.endpointResolver.mapHttpError(apiResponse);
    }
}
