/*
 * Turns a Retrofit response into the avenue list, calling placeholder on each avenue. It throws an
 * exception carrying the HTTP code and message when the call was unsuccessful or had no body.
 */
package avenue;

import com.alrelio.diamondcore.base.data.model.Avenue;
import com.alrelio.diamondcore.home.network.AvenuesResponse;

import java.util.List;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class AvenuesMapper implements Function<Response<AvenuesResponse>, List<Avenue>> {

  public static final AvenuesMapper INSTANCE = new AvenuesMapper();

  @Override
  public List<Avenue> apply(Response<AvenuesResponse> avenuesResponseResponse)
      throws Exception {
    final AvenuesResponse responseBody = avenuesResponseResponse.body();
    if (avenuesResponseResponse.isSuccessful() && responseBody != null) {
      // Unchecked cast of getResult; a null result makes the loop throw a NullPointerException,
      // which reaches the observer as an error.
      final List<Avenue> avenues = (List<Avenue>) responseBody.getResult();
      for (Avenue avenue : avenues) {
        avenue.placeholder();
      }
      return avenues;
    } else {
      // Thrown inside map, so it ends the stream and reaches onError rather than being retried.
      throw new Exception(
          String.format("Platform error code: %s, platform error message: %s",
              avenuesResponseResponse.raw().code(),
              avenuesResponseResponse.raw().message())
      );
    }
  }
}
