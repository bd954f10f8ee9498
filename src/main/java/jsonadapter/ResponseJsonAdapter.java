package jsonadapter;

import com.alrelio.diamondcore.favouritechannel.network.ChannelsResponse;
import com.alrelio.diamondcore.wishlist.network.WishListResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

import km.a0_2;
import km.l_2;
import km.o_2;
import km.t_2;
import km.x_2;

import app.feed2.ContentSource;
import app.personaldata2.PersonalDataWrapper;
import viewinghistory.ViewingHistoryResponse;

public final class ResponseJsonAdapter extends l_2<PersonalDataWrapper> {
    public final x_2 moshi;
    public final String type;

    /**
     * Responsible to initialise data from an input object and moshi
     *
     * @param type kind of response to parse
     * @param moshi moshi
     */
    public ResponseJsonAdapter(String type, x_2 moshi) {
        this.type = type;
        this.moshi = moshi;
    }

    /**
     * Type must be non-null, since equals is called on it.
     */
    @Override
    public PersonalDataWrapper fromJson(o_2 reader) throws IOException {
        // An unknown type leaves this null. The reader is then closed without being read, and null
        // is returned.
        PersonalDataWrapper response = null;
        // The exact "viewinghistory" match must come before contains(). That value reads a map of
        // ContentSource. Any other type containing it, such as "viewinghistory/x", reads a single
        // ContentSource.
        if (type.equals("channels")) {
            response = (PersonalDataWrapper) moshi.a(ChannelsResponse.class).fromJson(reader);
        } else if (type.equals("wishlist")) {
            response = (PersonalDataWrapper) moshi.a(WishListResponse.class).fromJson(reader);
        } else if (type.equals("viewinghistory")) {
            ParameterizedType parameterizedType = a0_2.e(Map.class, String.class, ContentSource.class);
            l_2<Map<String, ContentSource>> jsonAdapter = moshi.b(parameterizedType);
            response = new ViewingHistoryResponse(jsonAdapter.fromJson(reader));
        } else if (type.contains("viewinghistory")) {
            l_2<ContentSource> jsonAdapter = moshi.a(ContentSource.class);
            response = new ViewingHistoryResponse(jsonAdapter.fromJson(reader));
        }
        reader.close();
        return response;
    }

    @Override
    public void toJson(t_2 writer, PersonalDataWrapper value) throws IOException {
        // Nothing to do here
    }
}
