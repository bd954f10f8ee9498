/*
 * Holds a personal-data request for the "channels" query. It carries two lists, favourite channels
 * and excluded languages, which setData fills from a map. A Moshi adapter for this class turns it
 * into a JSON value. toString gives a readable dump of the query, the access type and every list
 * entry with its index.
 */
package app.channels;

import app.personaldata2.PersonalDataRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.squareup.moshi.Json;
import com.squareup.moshi.Moshi;

public final class ChannelsDataRequest extends PersonalDataRequest {

    /**
     * Serialised under the JSON key favouriteChannels; toString expects each element to be a
     * String.
     */
    @Json(name = "favouriteChannels")
    public List favouriteChannels;

    @Json(name = "excludedLanguages")
    public List excludedLanguages;


    /**
     * The superclass setup runs first and then setData, so the lists reflect the given map as soon
     * as construction ends.
     */
    public ChannelsDataRequest(Map data, Map params) {
        super("channels", null, null, params, 1, 0, 0);
        this.setData(data);
    }

    @Override
    public final void setData(Object data) {
        super.setData(data);
        Map map = (Map)data;
        ArrayList copy;
        List list;
        // A null map sets both lists to null, while a map that lacks a key gets an empty list for
        // that key.
        if (data != null) {

            list = (List)map.get("favouriteChannels");
            if (list != null) {
                // Copies the list so later changes to the caller's list do not alter this request;
                // a value that is not a List throws ClassCastException.
                copy = new ArrayList(list);
            } else {
                copy = new ArrayList();
            }

            this.favouriteChannels = copy;
            list = (List)map.get("excludedLanguages");
            if (list != null) {
                copy = new ArrayList(list);
            } else {
                copy = new ArrayList();
            }

            this.excludedLanguages = copy;
        } else {
            this.favouriteChannels = (ArrayList)null;
            this.excludedLanguages = (ArrayList)null;
        }

    }

    @Override
    public final Object toJsonValue(Moshi moshi) {
        return moshi.adapter(ChannelsDataRequest.class).toJsonValue(this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChannelsDataRequest{");

        sb.append(String.format(Locale.getDefault(), "query = %s, access type = %d, ", new Object[]{
                "channels", mAccessType
        }));
        List values = this.favouriteChannels;
        if (values != null) {
            int idx = 0;

            // idx counts from 0 alongside the iterator, so ["a","b"] appends "ch[0]=a, ch[1]=b, ".
            for(Iterator iter = values.iterator(); iter.hasNext(); idx += 1) {
                String curChannel = (String)iter.next();
                sb.append(String.format(Locale.getDefault(), "ch[%d]=%s, ", new Object[]{
                        idx, curChannel
                }));
            }
        }

        values = this.excludedLanguages;
        if (values != null) {
            int idx = 0;

            for(Iterator iter = values.iterator(); iter.hasNext(); idx += 1) {
                String curLang = (String)iter.next();
                sb.append(String.format(Locale.getDefault(), "lang[%d]=%s, ", new Object[]{
                        idx, curLang
                }));
            }
        }

        String result = sb.append("}").toString();

        return result;
    }

    public ChannelsDataRequest() {
        super("channels", null, null, null, 1, 0, 0);
    }
}
