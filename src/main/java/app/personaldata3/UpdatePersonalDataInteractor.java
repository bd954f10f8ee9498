package app.personaldata3;

import app.metadata.DiffApplyFunction;

import androidx.core.view.inputmethod.CallbackBridge;

import app.personaldata2.PersonalDataClient;
import app.personaldata2.PersonalDataRequest;

import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import gn.ApiResult;

import jsonadapter.PersonalDataManager;

import java.util.Map;

import com.squareup.moshi.Moshi;

import datastore.WishListRepository;

import pn.CallbackObservable;

import logging.Logger2;

/**
 * Sends one personal data field. On success it records the returned string as that field's etag
 * and clears the callback's cache.
 */
public final class UpdatePersonalDataInteractor extends AbstractInteractor {
    public final PersonalDataRequest personalDataField;
    public final WishListRepository callback;
    public final Moshi moshi;
    public String pendingValue;
    public int lastDataType;

    public UpdatePersonalDataInteractor(PersonalDataRequest personalDataField, WishListRepository callback) {
        super(1, 2, "UpdatePersonalDataInteractor");
        this.personalDataField = personalDataField;
        this.callback = callback;

        lastDataType = -1;
        Moshi.MoshiBuilder builder = new Moshi.MoshiBuilder();
        this.moshi = new Moshi(builder);
    }

    @Override
    public void onNext(Object o) {
        // The emitted value is stored as the etag under the field's query.
        String str = (String) o;
        WishListRepository wishListRepository = this.callback;
        // Without a callback the result is dropped entirely, including the etag.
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
    public ApiResult<String> getObservable() {
        ApiResult applyHandler = PersonalDataClient.getInstance().fetchPersonalData(
            null,
            this.personalDataField
        ).map(new DiffApplyFunction(this, 2));

        CallbackBridge bridge = new CallbackBridge(this);
        return new CallbackObservable<>(applyHandler, bridge);
    }

    @Override
    public void onError(Throwable th) {
        WishListRepository wishListRepository = this.callback;
        // Errors are logged only when a callback exists. Nothing else is reported or retried here.
        if (wishListRepository != null) {
            Object[] os = new Object[0];
            Logger2.logger.e(th, "onUpdatePersonalDataError", os);
        }
    }

    @Override
    public void onComplete() {
    }
}
