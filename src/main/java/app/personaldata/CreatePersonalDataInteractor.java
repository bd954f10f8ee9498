/*
 * Creates one personal-data entry on the server and reacts to the outcome. getObservable sends the
 * request through the PersonalDataClient singleton and maps the reply with a ResponseFunction that
 * is given this interactor. On success, onNext records the returned string in
 * PersonalDataManager's etags map under the request query and then passes the data on. On failure,
 * onError reads errorCode to choose between starting an update interactor and only logging.
 */
package app.personaldata;

import app.metadata.ResponseFunction;

import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import io.reactivex.Observable;

import app.personaldata2.PersonalDataRequest;
import app.personaldata2.PersonalDataClient;

import app.personaldata3.UpdatePersonalDataInteractor;

import java.net.HttpURLConnection;

import jsonadapter.PersonalDataManager;

import logging.Logger2;

import datastore.PersonalDataStore;

/**
 * Sends one personal-data entry with eTag as If-Match. On success the response is stored as the
 * ETag for the request's query. On a 409 or 412 the entry is updated instead.
 */
public final class CreatePersonalDataInteractor extends AbstractInteractor {

    public final PersonalDataRequest request;
    public final String eTag;
    public final PersonalDataStore listener;
    /**
     * Status code read by onError; this class never writes it, so it stays 0 unless something
     * outside sets it, such as the ResponseFunction that holds this interactor.
     */
    public int errorCode;

    public CreatePersonalDataInteractor(String eTag, PersonalDataRequest request, PersonalDataStore listener) {
        super(1, 2, "CreatePersonalDatainteractor");
        this.request = request;
        this.eTag = eTag;
        this.listener = listener;
    }

    @Override
    public Observable<String> getObservable() {
        return PersonalDataClient.getInstance()
                .sendPersonalData(eTag, request)
                .map(new ResponseFunction(this, 1));
    }

    @Override
    public void onNext(Object o) {
        String s = (String) o;
        // With no listener the response is dropped entirely: no ETag is stored and handleResult is
        // not called.
        if (listener != null) {
            final String key = request.getQuery();
            final PersonalDataManager manager = PersonalDataManager.getInstance();
            manager.etags.put(key, s);
            // The same query string serves both as the etags key and as the key passed here, so
            // both entries refer to the same request.
            manager.handleResult(request.getDataType(), request.getData(), key);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {
        // A null listener also silences errors, including 409 and 412, because the follow-up
        // update needs the listener to register its work.
        if (listener != null) {

            // The data already exists on the server, so update it instead
            if (errorCode == HttpURLConnection.HTTP_PRECON_FAILED || errorCode == HttpURLConnection.HTTP_CONFLICT) {
                final UpdatePersonalDataInteractor interactor = new UpdatePersonalDataInteractor(request, listener);
                // The update's execute result is handed to the listener, which holds the work
                // started for this entry.
                listener.add(interactor.execute());
            } else {
                // Any other code, including the default 0, only logs the query and the error;
                // nothing is retried.
                Logger2.log.error("onCreatePersonalDataError: query=" + request.getQuery() + ", error code=" + errorCode
                        + ", t=" + t, new Object[0]);
            }

        }
    }

}
