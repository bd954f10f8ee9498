/*
 * Serves as an RxJava Function whose behaviour depends on variant. Variants 0 and 1 ignore their
 * input and emit the captured MetadataServiceResponse, which lets onErrorResumeNext replace a
 * failed request with a fallback response. Any other variant takes a retrofit Response carrying
 * personal data and stores its ETag on the captured UpdatePersonalDataInteractor. It then merges
 * that interactor's diff into the returned data and returns the observable that sends the merged
 * data back.
 */
package app.metadata;

import android.text.TextUtils;

import com.alrelio.diamondcore.base.data.model.WishProgram;
import com.alrelio.diamondcore.base.network.MetadataServiceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.personaldata2.PersonalDataClient;
import app.personaldata3.UpdatePersonalDataInteractor;
import app.player.source.PlatformRequests;
import io.reactivex.functions.Function;
import retrofit2.Response;
import jsonadapter.PersonalDataManager;
import com.squareup.moshi.Types;
import personaldata.ETagExtractor;
import io.reactivex.Observable;

/**
 * Transform picked by variant: cases 0 and 1 turn an error into the captured response; other
 * values merge a local diff into the server's data and send it back.
 */
public final class DiffApplyFunction
        implements Function {
    /**
     * 0 and 1 select the fallback behaviour; any other value selects the merge.
     */
    public final int variant;
    /**
     * Holds a MetadataServiceResponse for variants 0 and 1 and an UpdatePersonalDataInteractor
     * otherwise. The wrong type throws ClassCastException in apply.
     */
    public final Object captured;

    public DiffApplyFunction(final Object captured, final int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        switch (this.variant) {
            case 0: {
                // The input is ignored; used with onErrorResumeNext, it is the error being
                // replaced.
                return Observable.just((MetadataServiceResponse) this.captured);
            }
            case 1: {
                return Observable.just((MetadataServiceResponse) this.captured);
            }
            default: {
                final UpdatePersonalDataInteractor updatePersonalDataInteractor = (UpdatePersonalDataInteractor)this.captured;
                final Response apiResponse = (Response)obj;
                Objects.requireNonNull(updatePersonalDataInteractor);
                // A failed HTTP response becomes the exception from mapHttpError, ending the
                // stream before anything is merged or sent.
                if (!apiResponse.isSuccessful()) {
                    throw PlatformRequests.endpointResolver.mapHttpError(apiResponse);
                }
                final String s = apiResponse.raw().headers().get("ETag");
                // A missing or empty ETag leaves pendingValue unchanged, so the send below reuses
                // the previous value.
                if (!TextUtils.isEmpty(s)) {
                    updatePersonalDataInteractor.pendingValue = s;
                }
                Object o;
                if ((o = (Map) apiResponse.body()) != null) {
                    final PersonalDataManager instance = PersonalDataManager.getInstance();
                    // An entry mapped to 1 is removed when present, and one mapped to 0 is added
                    // or replaced. Any other value, or 1 for an absent entry, is ignored.
                    final Map<Object, Integer> diff = updatePersonalDataInteractor.personalDataField.getDiff();
                    final int dataType = updatePersonalDataInteractor.personalDataField.getDataType();
                    updatePersonalDataInteractor.personalDataField.getQuery();
                    Objects.requireNonNull(instance);
                    // dataType 0 merges plain values in a set and 1 merges WishProgram entries
                    // keyed by id. Any other type sets no data but still sends.
                    if (dataType != 0) {
                        if (dataType == 1) {
                            final HashMap hashMap = new HashMap();
                            final List<WishProgram> list = (List<WishProgram>)PersonalDataClient.getInstance().client.adapter(Types.newParameterizedType(List.class, WishProgram.class)).fromJsonValue(o);
                            List<WishProgram> list2;
                            if ((list2 = list) == null) {
                                list2 = new ArrayList<WishProgram>();
                            }
                            for (final WishProgram wishProgram : list2) {
                                hashMap.put(wishProgram.getId(), wishProgram);
                            }
                            for (final Object key : diff.keySet()) {
                                final WishProgram wishProgram2 = (WishProgram) key;
                                final String id = wishProgram2.getId();
                                // Example: server list [a, b] with diff {b: 1, c: 0} gives a and
                                // c. The result order follows the HashMap, not the server list.
                                if (hashMap.containsKey(id) && diff.get(wishProgram2) == 1) {
                                    hashMap.remove(id);
                                }
                                else {
                                    if (diff.get(wishProgram2) != 0) {
                                        continue;
                                    }
                                    hashMap.put(id, wishProgram2);
                                }
                            }
                            o = new ArrayList<Object>(hashMap.values());
                        }
                        else {
                            o = null;
                        }
                    }
                    else {
                        // Duplicates in the server list collapse to one entry here, since a
                        // HashSet is used.
                        final HashSet set = new HashSet();
                        set.addAll((List)o);
                        for (final Object next2 : diff.keySet()) {
                            if (set.contains(next2) && diff.get(next2) == 1) {
                                set.remove(next2);
                            }
                            else {
                                if (diff.get(next2) != 0) {
                                    continue;
                                }
                                set.add(next2);
                            }
                        }
                        o = new ArrayList<Object>(set);
                    }
                    if (o != null) {
                        updatePersonalDataInteractor.personalDataField.setData(o);
                    }
                    // Sends the field with pendingValue, the latest ETag, and maps the reply
                    // through an ETagExtractor built on the same interactor.
                    final Observable sendObservable = PersonalDataClient.getInstance().sendPersonalData(updatePersonalDataInteractor.pendingValue, updatePersonalDataInteractor.personalDataField);
                    final ETagExtractor eTagExtractor = new ETagExtractor(updatePersonalDataInteractor, 1);
                    Objects.requireNonNull(sendObservable);
                    return sendObservable.map(eTagExtractor);
                }
                // A null body yields an empty Observable, so nothing is merged or sent.
                return Observable.empty();
            }
        }
    }
}
