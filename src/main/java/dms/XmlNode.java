/*
 * Reads values out of a JSONObject by dot-separated paths, treating keys that start with @ as
 * attributes and the #text and #cdata-section keys as element text, as in JSON converted from XML.
 * parse builds the root node from a string. find walks the path, wraps an object result as a new
 * XmlNode and turns an array into an ArrayList through toList, so callers get a scalar, one
 * XmlNode or a list. readString, readInt and readBoolean call find and coerce its result.
 */
package dms;

import timber.log.Timber;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class XmlNode extends JSONObject {
    /**
     * All lookups go through this field; the JSONObject that XmlNode itself extends stays empty,
     * so inherited methods such as has or get see no keys.
     */
    public final JSONObject json;

    public XmlNode(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null when the text is not valid JSON, after handing the JSONException to Timber.e.
     */
    public static XmlNode parse(String jsonString) {
        JSONObject element = null;
        try {
            element = new JSONObject(jsonString);
        } catch (JSONException e) {
            Timber.e(e);
        }
        if (element != null) {
            return new XmlNode(element);
        }
        return null;
    }

    /**
     * Objects become XmlNode and nested arrays become nested lists, recursively. An entry that
     * fails to read is logged and added as null, which keeps positions aligned with the array.
     */
    public static ArrayList<Object> toList(JSONArray array) {
        ArrayList<Object> arrayList = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object object = null;
            try {
                object = array.get(i);
                if (object instanceof JSONObject) {
                    object = new XmlNode((JSONObject) object);
                } else if (object instanceof JSONArray) {
                    object = toList((JSONArray) object);
                }
            } catch (JSONException e) {
                Timber.e(e);
            }
            arrayList.add(object);
        }
        return arrayList;
    }

    public String readString(String query) {
        Object res = find(query);
        if (res == null) {
            return null;
        }
        // Numbers and booleans give null rather than being turned into text.
        if (!(res instanceof String)) {
            return null;
        }
        return (String) res;
    }

    public int readInt(String query) {
        Object res = find(query);
        // A numeric string is parsed, so "42" gives 42, while a non-numeric string throws
        // NumberFormatException. Long, Double and missing values fall back to 0.
        if (res instanceof String) {
            return Integer.parseInt((String) res);
        }
        if (res instanceof Integer) {
            return ((Integer) res).intValue();
        }
        return 0;
    }

    public boolean readBoolean(String query) {
        Object res = find(query);
        if (res instanceof Boolean) {
            return ((Boolean) res).booleanValue();
        }
        if (res instanceof String) {
            // Accepts "1", "true" or "yes" in any case. A number is true when its int part is
            // non-zero, so 0.5 gives false.
            String sVal = ((String) res).toLowerCase();
            return sVal.equals("1") || sVal.equals("true") || sVal.equals("yes");
        } else if (res instanceof Number) {
            return ((Number) res).intValue() != 0;
        } else {
            return false;
        }
    }

    // Walks a dot-separated path; each segment matches a child element or an "@"-prefixed attribute.
    public Object find(String query) {
        Object current = this.json;
        // For example, "setup.channel-list.channel" checks each key as written first and then with
        // a leading @.
        for (String tag : query.split("\\.")) {
            // A path that reaches a scalar or an array before its last segment gives null.
            if (!(current instanceof JSONObject)) {
                current = null;
                break;
            }
            JSONObject obj = (JSONObject) current;
            try {
                if (obj.has(tag)) {
                    current = obj.get(tag);
                } else if (obj.has("@" + tag)) {
                    current = obj.get("@" + tag);
                } else {
                    current = null;
                    break;
                }
            } catch (JSONException e) {
                // After a read error, a following segment ends the walk at the instanceof check,
                // so the result stays null.
                current = null;
            }
        }
        // A node holding only a text or CDATA child is unwrapped to that value.
        if (current instanceof JSONObject) {
            JSONObject currentObj = (JSONObject) current;
            try {
                // An object whose one key is neither #text nor #cdata-section is still wrapped as
                // a node. An object with #text plus attributes is wrapped whole, so its text stays
                // under #text.
                if (currentObj.length() == 1) {
                    if (currentObj.has("#cdata-section")) {
                        current = currentObj.get("#cdata-section");
                    } else {
                        if (currentObj.has("#text")) {
                            current = currentObj.get("#text");
                        } else {
                            current = new XmlNode(currentObj);
                        }
                    }
                } else {
                    current = new XmlNode(currentObj);
                }
            } catch (JSONException e) {
                current = null;
            }
        } else if (current instanceof JSONArray) {
            current = toList((JSONArray) current);
        }
        // Scalars such as String, Integer, Boolean or JSONObject.NULL are returned unchanged.
        return current;
    }
}
