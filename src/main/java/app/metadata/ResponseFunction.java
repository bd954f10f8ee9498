/*
 * Variant 0 ignores its input and emits the captured MetadataServiceResponse, serving as an
 * onErrorResumeNext fallback. Any other variant reads a retrofit Response for the captured
 * CreatePersonalDataInteractor and returns its ETag header.
 */
package app.metadata;

import android.text.TextUtils;

import com.alrelio.diamondcore.base.network.MetadataServiceResponse;

import java.util.Objects;

import app.personaldata.CreatePersonalDataInteractor;
import io.reactivex.functions.Function;
import retrofit2.Response;
import io.reactivex.Observable;

/**
 * One transform with two behaviours picked by variant; captured holds whatever that behaviour
 * needs.
 */
public final class ResponseFunction
        implements Function {
    public final int variant;
    public final Object captured;

    public ResponseFunction(final Object captured, final int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object apply(final Object obj) {
        switch (this.variant) {
            case 0: {
                return Observable.just((MetadataServiceResponse) this.captured);
            }
            default: {
                final CreatePersonalDataInteractor createPersonalDataInteractor = (CreatePersonalDataInteractor)this.captured;
                final Response apiResponse = (Response)obj;
                Objects.requireNonNull(createPersonalDataInteractor);
                // A successful response with a non-empty ETag returns that ETag, and a failed one
                // records the HTTP status code in errorCode. Every case except the first falls
                // through to null.
                if (apiResponse.isSuccessful()) {
                    final String s = apiResponse.raw().headers().get("ETag");
                    if (!TextUtils.isEmpty(s)) {
                        return s;
                    }
                }
                else {
                    createPersonalDataInteractor.errorCode = apiResponse.raw().code();
                }

                return null;
            }
        }
    }
}
