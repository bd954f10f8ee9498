/*
 * Parses personal data responses whose shape is chosen by the type string given at construction.
 * fromJson hands the JSON to the Moshi adapter for that shape and wraps viewing history results in
 * a ViewingHistoryResponse. toJson writes nothing.
 */
package jsonadapter;

import com.alrelio.diamondcore.favouritechannel.network.ChannelsResponse;
import com.alrelio.diamondcore.wishlist.network.WishListResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.feed2.ContentSource;
import app.personaldata2.PersonalDataWrapper;
import viewinghistory.ViewingHistoryResponse;

public final class ResponseJsonAdapter extends JsonAdapter<PersonalDataWrapper> {
    public final Moshi moshi;
    public final String type;

    /**
     * Responsible to initialise data from an input object and moshi
     *
     * @param type kind of response to parse
     * @param moshi moshi
     */
    public ResponseJsonAdapter(String type, Moshi moshi) {
        this.type = type;
        this.moshi = moshi;
    }

    @Override
    public PersonalDataWrapper fromJson(JsonReader reader) throws IOException {
        // Any other type leaves this null, so the reader is still closed and null is returned
        // without the JSON being read.
        PersonalDataWrapper response = null;
        // The checks run in order, so the exact "viewinghistory" match must stay before the
        // contains test; for example, "viewinghistory" parses a map from string keys to
        // ContentSource, while "viewinghistory_item" falls through and parses a single
        // ContentSource.
        if (type.equals("channels")) {
            response = moshi.adapter(ChannelsResponse.class).fromJson(reader);
        } else if (type.equals("wishlist")) {
            response = moshi.adapter(WishListResponse.class).fromJson(reader);
        } else if (type.equals("viewinghistory")) {
            ParameterizedType parameterizedType = Types.newParameterizedType(Map.class, String.class, ContentSource.class);
            JsonAdapter<Map<String, ContentSource>> jsonAdapter = moshi.adapter(parameterizedType);
            response = new ViewingHistoryResponse(jsonAdapter.fromJson(reader));
        } else if (type.contains("viewinghistory")) {
            JsonAdapter<ContentSource> jsonAdapter = moshi.adapter(ContentSource.class);
            response = new ViewingHistoryResponse(jsonAdapter.fromJson(reader));
        }
        // Closes the reader on every path that parses without error; if parsing throws, the
        // exception propagates and this line is skipped.
        reader.close();
        return response;
    }

    @Override
    public void toJson(JsonWriter writer, PersonalDataWrapper value) throws IOException {
        // Nothing to do here
    }
}
