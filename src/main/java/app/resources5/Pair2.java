package app.resources5;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Type converters of the TvMediaMetadata table: string lists are kept as a JSON array and Uris as
 * their string form, each way round, with null kept as null.
 */
public final class Pair2 {
    public String listToString(List<String> list) {
        return list == null ? null : new JSONArray(list).toString();
    }

    public List<String> stringToList(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(text);
            List<String> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.isNull(i) ? null : array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a list column: " + text, e);
        }
    }

    public String uriToString(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    public Uri stringToUri(String text) {
        return text == null ? null : Uri.parse(text);
    }
}
