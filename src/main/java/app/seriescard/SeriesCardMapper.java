package app.seriescard;

import com.alrelio.diamondcore.base.data.model.SeriesCard;
import com.alrelio.diamondcore.seriescard.network.SeriesCardResponse;

import app.player.source.PlatformRequests;
import functions.MapFunction;
import http.ApiResponse;

/**
 * Unwraps a successful response into its SeriesCard and calls placeholder() on it before returning
 * it.
 */
public final class SeriesCardMapper implements MapFunction {
    @Override
    public final Object apply(Object o) throws Throwable {
        ApiResponse apiResponse = (ApiResponse) o;
        if (apiResponse.isSuccessful()) {
            SeriesCardResponse serviceResponse = (SeriesCardResponse) apiResponse.body;
            if (serviceResponse != null) {
                SeriesCard seriesCard = (SeriesCard) serviceResponse.result;
                seriesCard.placeholder();
                return seriesCard;
            }
            // A successful response with no body is reported the same way as a failed one.
            throw PlatformRequests.errors.fromResponse(apiResponse);
        }
        throw PlatformRequests.errors.fromResponse(apiResponse);
    }
}
