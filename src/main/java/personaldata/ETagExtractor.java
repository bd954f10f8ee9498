/*
 * Maps a response to its ETag header value, with error handling picked by variant. Variant 0 reads
 * the header only from a successful response and returns null otherwise. Any other variant records
 * the HTTP status on the updater and throws the error built by the endpoint resolver. The
 * interactor's runtime type must match the variant, or the cast in apply throws
 * ClassCastException.
 */
package personaldata;

import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import app.personaldata3.UpdatePersonalDataInteractor;
import app.player.source.PlatformRequests;
import io.reactivex.functions.Function;
import retrofit2.Response;

import java.util.Objects;

// Reads the ETag header of a response; variant 0 serves PersonalDataDeleter, any other UpdatePersonalDataInteractor
public final class ETagExtractor implements Function<Response<?>, String> {
    public final int variant;
    public final AbstractInteractor interactor;

    public ETagExtractor(AbstractInteractor interactor, int variant) {
        this.variant = variant;
        this.interactor = interactor;
    }

    @Override
    public final String apply(Response<?> resp) throws Exception {
        switch (variant) {
            case 0:
                {
                    PersonalDataDeleter deleter = (PersonalDataDeleter) this.interactor;
                    Objects.requireNonNull(deleter);
                    String eTag;
                    if (resp.isSuccessful()) {
                        eTag = resp.raw().headers().get("ETag");
                    } else {
                        int code = resp.raw().code();
                        eTag = null;
                    }
                    return eTag;
                }
            default:
                {
                    UpdatePersonalDataInteractor updater = (UpdatePersonalDataInteractor) this.interactor;
                    Objects.requireNonNull(updater);
                    if (!resp.isSuccessful()) {
                        // The status is stored before the throw, so it is already set when the
                        // error reaches the subscriber.
                        updater.lastStatusCode = resp.raw().code();
                        throw PlatformRequests.endpointResolver.mapHttpError(resp);
                    }
                    return resp.raw().headers().get("ETag");
                }
        }
    }
}
