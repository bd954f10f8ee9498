package programcard;

import com.alrelio.diamondcore.base.data.model.ProgramCard;
import com.alrelio.diamondcore.base.network.ServiceResponse;
import com.alrelio.diamondcore.programcard.network.ProgramCardResponse;

import functions.Mapper;
import http.ApiResponse;
import requests.RequestEndpointResolver;

public final class ResponseMapper implements Mapper {
   @Override
   public final Object apply(Object value) throws Throwable {
      ApiResponse response = (ApiResponse)value;
      // An unsuccessful response and an empty body both raise the error built from the response.
      if (!response.isSuccessful()) {
         throw RequestEndpointResolver.Companion.errorFor(response);
      } else {
         // The body must be a ProgramCardResponse; any other type throws ClassCastException.
         ServiceResponse parsedResponse = (ProgramCardResponse)response.body;
         if (parsedResponse == null) {
            throw RequestEndpointResolver.Companion.errorFor(response);
         } else {
            // prepare() runs before the card is returned, so subscribers always get a prepared
            // card.
            Object card = parsedResponse.result;
            ((ProgramCard)card).prepare();
            return (ProgramCard)parsedResponse.result;
         }
      }
   }
}
