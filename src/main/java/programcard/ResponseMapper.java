/*
 * Turns a Retrofit response into a ProgramCard inside the Rx chain. A non-successful status, or a
 * successful one with no body, is converted by PlatformRequests.endpointResolver.mapHttpError and
 * thrown. The stream then ends in onError rather than emitting a card.
 */
package programcard;

import com.alrelio.diamondcore.base.data.model.ProgramCard;
import com.alrelio.diamondcore.base.network.ServiceResponse;
import com.alrelio.diamondcore.programcard.network.ProgramCardResponse;

import app.player.source.PlatformRequests;
import io.reactivex.functions.Function;
import retrofit2.Response;

public final class ResponseMapper implements Function<Response<ProgramCardResponse>, ProgramCard> {
   @Override
   public final ProgramCard apply(Response<ProgramCardResponse> response) throws Exception {
      // An unsuccessful status is checked first, so its body is never parsed.
      if (!response.isSuccessful()) {
         throw PlatformRequests.endpointResolver.mapHttpError(response);
      } else {
         ServiceResponse<ProgramCard> parsedResponse = response.body();
         if (parsedResponse == null) {
            throw PlatformRequests.endpointResolver.mapHttpError(response);
         } else {
            // placeholder() normalises the card before it is returned, so subscribers always get a prepared
            // card.
            ProgramCard card = parsedResponse.getResult();
            card.placeholder();
            return card;
         }
      }
   }
}
