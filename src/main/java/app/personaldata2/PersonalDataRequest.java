/*
 * Holds the identifiers, payload, diff and type codes of one personal-data request; all are set at
 * construction, and only the data and access type can change afterwards. Subclasses supply the
 * JSON body through toJsonValue. The constructor precomputes the query path, which getUrl joins to
 * a configured base URL.
 */
package app.personaldata2;

import com.squareup.moshi.Moshi;

import dms.DmsSettingsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class PersonalDataRequest {
    private final transient String mQuery;
    public transient Object mData;

    public int getAccessType() {
        return mAccessType;
    }

    public String getKeyId() {
        return mKeyId;
    }

    public String getItemId() {
        return mItemId;
    }

    public int getApiType() {
        return mApiType;
    }

    public String getQuery() {
        return mQuery;
    }

    public int getDataType() {
        return mDataType;
    }

    private final transient String mKeyId;
    private final transient String mItemId;
    private final transient int mDataType;
    private final transient int mApiType;
    private final transient Map<Object, Integer> mDiff;
    public transient int mAccessType;

    public Object getData() {
        return mData;
    }

    public Map<Object, Integer> getDiff() {
        return mDiff;
    }

    public void setData(Object data) {
        this.mData = data;
    }

    /**
     * The api-type and access-type codes share the values 0 and 1, so TYPE_APPLICATION equals
     * TYPE_BLOB and TYPE_ACCOUNT equals TYPE_LIST.
     */
    public static final transient int TYPE_BLOB = 0;
    public static final transient int TYPE_LIST = 1;
    public static final transient int TYPE_APPLICATION = TYPE_BLOB;
    public static final transient int TYPE_ACCOUNT = TYPE_LIST;

    private static final String URL = "%s%s?q=%s";

    public String encodeQuery(String query) {
        try {
            // If UTF-8 is reported unsupported, the exception is printed and the query is returned
            // unencoded.
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return query;
    }

    public String getUrl() {
        String type = mApiType == TYPE_BLOB ? "bloburl" : "listurl";
        // Access type 1 (TYPE_LIST, same as TYPE_ACCOUNT) maps to account; any other value maps to
        // application.
        String accessType = mAccessType == TYPE_LIST ? "account" : "application";

        // Example: base value B, access type 1 and query favs/a+b give B followed by
        // account?q=favs/a+b.
        return String.format(URL, DmsSettingsManager.getInstance().findValue("personaldata", type), accessType, mQuery);
    }

    public abstract Object toJsonValue(Moshi client);

    public PersonalDataRequest(String keyId, String itemId, Object data, Map<Object, Integer> diff, int accessType, int dataType, int apiType) {
        this.setData(data);
        // A given diff is copied into a new map, so later changes to the caller's map do not reach
        // this request; null stays null.
        this.mDiff = diff == null ? null : new HashMap<>(diff);
        this.mAccessType = accessType;
        this.mDataType = dataType;
        // Only itemId is encoded: keyId "favs" and itemId "a b" give favs/a+b, and without an
        // itemId the query is keyId alone.
        this.mQuery = itemId != null ? keyId + "/" + encodeQuery(itemId) : keyId;
        this.mKeyId = keyId;
        this.mItemId = itemId;
        this.mApiType = apiType;
    }

    public PersonalDataRequest(String keyId, String itemId, Object data, int accessType, int dataType, int apiType) {
        // This form passes an empty map, so getDiff returns a non-null map.
        this(keyId, itemId, data, new HashMap<>(), accessType, dataType, apiType);
    }
}
