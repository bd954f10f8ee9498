/*
 * Moshi adapter that reads a JSON array into a ScoreList and writes one back, keeping only element
 * types ScoreList compares.
 */
package app.feed2;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class ScoreListAdapter extends JsonAdapter<ScoreList> {
    @Override
    public ScoreList fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        ScoreList list = new ScoreList();
        reader.beginArray();
        
        while (reader.hasNext()) {
            // Moshi returns JSON numbers as Double, so [1, "x", null] reads as [1.0, "x"]; nulls
            // are dropped.
            Object value = reader.readJsonValue();
            if (value != null) {
                list.add(value);
            }
        }

        reader.endArray();
        return list;
    }

    @Override
    public void toJson(JsonWriter writer, ScoreList value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");

        // A null list is written as null, an empty one as an empty array.
        if (value == null) {
            writer.nullValue();
            return;
        }
        int length = value.size();
        writer.beginArray();
        for (int i = 0; i < length; i++) {
            Object obj = value.get(i);
            if (obj != null) {
                // Elements other than Double, Integer or String, such as booleans or nested arrays
                // read by fromJson, are skipped, so a written array can be shorter than the list.
                if (obj instanceof Double) {
                    writer.value(((Number) obj).doubleValue());
                } else if (obj instanceof Integer) {
                    writer.value((Number) obj);
                } else if (obj instanceof String) {
                    writer.value((String) obj);
                }
            }
        }
        writer.endArray();
    }

}
