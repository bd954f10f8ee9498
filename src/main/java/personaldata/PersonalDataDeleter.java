/*
 * Interactor that runs a personal-data request chain and then drops cached ETags for the request's
 * query. getObservable maps a fetch to its ETag through ETagExtractor variant 0. A non-null
 * cacheKey replaces that source with the key itself, so only one source reaches the flatMap
 * through FunctionAdapter variant 4. onNext clears entries from PersonalDataManager's etags map,
 * but only when callback and the emitted value are non-null. Completion and errors do nothing.
 */
package personaldata;

import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor;

import app.personaldata2.PersonalDataClient;
import app.personaldata2.PersonalDataRequest;
import app.epg2.FunctionAdapter;
import datastore.PersonalDataStore;
import jsonadapter.PersonalDataManager;
import io.reactivex.Observable;

import java.util.Iterator;
import java.util.Objects;

public final class PersonalDataDeleter extends AbstractInteractor<String> {
    public final PersonalDataStore callback;
    public final String cacheKey;
    public final PersonalDataRequest request;

    public PersonalDataDeleter(String cacheKey, PersonalDataRequest request, PersonalDataStore callback) {
        super(1, 2, "DeletePersonalDataInteractor");
        this.request = request;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public Observable<String> getObservable() {
        Observable<String> observable = PersonalDataClient.getInstance().fetchPersonalData(null, request).map(new ETagExtractor(this, 0));
        String cacheKey = this.cacheKey;
        if (cacheKey != null) {
            observable = Observable.just(cacheKey);
        }
        // Both sources go on to the delete request, which emits the deleted id.
        return observable.flatMap(new FunctionAdapter(this, 4));
    }

    @Override
    public void onNext(String str) {
        if (this.callback != null) {
            PersonalDataRequest request = this.request;
            boolean removeByPrefix;
            // API type 1 removes by prefix: query profile drops profile and profile/settings but
            // keeps user/profile. Other types remove only the exact key.
            if (request.getApiType() == 1) {
                removeByPrefix = true;
            } else {
                removeByPrefix = false;
            }
            PersonalDataManager manager = PersonalDataManager.getInstance();
            String query = request.getQuery();
            Objects.requireNonNull(manager);
            if (str != null) {
                // Removal goes through the iterator, so the key set can change while it is walked
                // without a ConcurrentModificationException.
                Iterator<String> it = manager.etags.keySet().iterator();
                if (removeByPrefix) {
                    while (it.hasNext()) {
                        String next = it.next();
                        boolean remove = false;
                        if (next != null && next.startsWith(query)) {
                            remove = true;
                        }
                        if (remove) {
                            it.remove();
                        }
                    }
                } else {
                    manager.etags.remove(query);
                }
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
    }
}
