/*
 * Runs a fetch-then-apply chain for one personal-data field. getObservable fetches the field
 * through PersonalDataClient, passes each result through DiffApplyFunction and retries on conflict
 * codes. Each string the chain emits reaches onNext. There it is stored as the field query's
 * entity tag in PersonalDataManager, the field's JSON value is handed over, and the store's data
 * map is cleared. Nothing reaches the manager when no store was given.
 */
package app.personaldata3;

import app.metadata.DiffApplyFunction;

import app.personaldata2.PersonalDataClient;
import app.personaldata2.PersonalDataRequest;

import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import io.reactivex.Observable;

import jsonadapter.PersonalDataManager;

import java.net.HttpURLConnection;
import java.util.Map;

import com.squareup.moshi.Moshi;

import datastore.PersonalDataStore;

import logging.Logger2;

public final class UpdatePersonalDataInteractor extends AbstractInteractor {
    /**
     * Supplies the query key, data type and JSON value used in onNext.
     */
    public final PersonalDataRequest personalDataField;
    public final PersonalDataStore callback;
    public final Moshi moshi;
    public String pendingValue;
    public int lastStatusCode;

    public UpdatePersonalDataInteractor(PersonalDataRequest personalDataField, PersonalDataStore callback) {
        super(1, 2, "UpdatePersonalDataInteractor");
        this.personalDataField = personalDataField;
        this.callback = callback;

        // -1 matches neither 409 nor 412, so until it is set to one of them any error ends the
        // chain without a retry.
        lastStatusCode = -1;
        this.moshi = new Moshi.Builder().build();
    }

    @Override
    public void onNext(Object o) {
        // With no store, emissions are dropped. Otherwise the entity tag is recorded before
        // handleResult runs, and the store's data map is emptied last.
        String str = (String) o;
        PersonalDataStore wishListRepository = this.callback;
        if (wishListRepository != null) {
            String queryOrUpdate = this.personalDataField.getQuery();
            Object jsonValue = this.personalDataField.toJsonValue(this.moshi);
            int dataType = this.personalDataField.getDataType();
            PersonalDataManager instance = PersonalDataManager.getInstance();
            instance.etags.put(queryOrUpdate, str);
            instance.handleResult(dataType, jsonValue, queryOrUpdate);

            ((Map) wishListRepository.data).clear();
        }
    }

    @Override
    public Observable<String> getObservable() {
        Observable applyHandler = PersonalDataClient.getInstance().fetchPersonalData(
            null,
            this.personalDataField
        ).flatMap(new DiffApplyFunction(this, 2));

        // The whole fetch, merge and send is retried while the last send failed with 409 or 412,
        // the codes of a server copy that changed meanwhile.
        return applyHandler.retry(throwable -> lastStatusCode == HttpURLConnection.HTTP_CONFLICT
                || lastStatusCode == HttpURLConnection.HTTP_PRECON_FAILED);
    }

    @Override
    public void onError(Throwable th) {
        // Errors are only logged, and only when a store was given; nothing else reacts to them.
        PersonalDataStore wishListRepository = this.callback;
        if (wishListRepository != null) {
            Object[] os = new Object[0];
            Logger2.logger.e(th, "onUpdatePersonalDataError", os);
        }
    }

    @Override
    public void onComplete() {
    }
}
