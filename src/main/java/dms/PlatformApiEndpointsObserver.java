/*
 * Handles the response to a Platform API endpoints request by storing the returned
 * PlatformApiEndpoints on the manager and announcing the outcome on the default EventBus as an
 * ErrorResult. An HTTP error, an absent body and an absent result each post a failed ErrorResult
 * tagged STA004 with code 8. A present result posts a successful one with code 14.
 */
package dms;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import com.alrelio.diamondcore.base.network.ServiceResponse;
import com.alrelio.diamondcore.dms.PlatformApiEndpoints;
import com.alrelio.diamondcore.dms.network.PlatformApiEndpointsResponse;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import app.event.ErrorResult;

import retrofit2.Response;

public final class PlatformApiEndpointsObserver implements Observer {
    public final DmsSettingsManager manager;
    /**
     * Used only to label the log line in onError.
     */
    public final String url;

    public PlatformApiEndpointsObserver(DmsSettingsManager dmsSettingsManager, String url) {
        this.manager = dmsSettingsManager;
        this.url = url;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onError(Throwable e) {
        Timber.e(e, "onError() called on %s", this.url);
        // Every outcome, success included, ends in one ErrorResult posted on the default EventBus.
        EventBus.getDefault().post(new ErrorResult(e));
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object o) {
        Response<?> apiResponse = (Response<?>) o;
        int httpStatusCode = apiResponse.code();
        // The body is cast to PlatformApiEndpointsResponse and then used only through getResult on
        // its ServiceResponse type.
        ServiceResponse platformApiEndpointsResponse = (PlatformApiEndpointsResponse) apiResponse.body();
        if (platformApiEndpointsResponse == null || !apiResponse.isSuccessful()) {
            // The message comes from apiResponse.message(), not from the error body.
            String message = apiResponse.message();
            Timber.e("requestPlatformApiEndpoints error, httpStatusCode = [%s], message = [%s]", Integer.valueOf(httpStatusCode), message);
            EventBus.getDefault().post(new ErrorResult(false, message, "STA004", 8));
            return;
        }

        PlatformApiEndpoints endpoints = (PlatformApiEndpoints) platformApiEndpointsResponse.getResult();
        // Assigned before the null check, so an empty result also overwrites any endpoints stored
        // by an earlier call with null.
        this.manager.endpoints = endpoints;
        if (endpoints == null) {
            Timber.e("requestPlatformApiEndpoints error: Response for Platform API Endpoints is empty");
            EventBus.getDefault().post(new ErrorResult(false, "Response for Platform API Endpoints is empty", "STA004", 8));
        } else {
            EventBus.getDefault().post(new ErrorResult(true, null, null, 14));
        }
    }
}
