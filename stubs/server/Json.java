/*
 * Stand-in for the operator's backend (see BackendServer): reads and writes the JSON it serves, as
 * maps, lists, strings, numbers and booleans.
 */
package server;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.Buffer;

public final class Json {
    private Json() {
    }

    public static Object parse(String text) throws IOException {
        return JsonReader.of(new Buffer().writeUtf8(text)).readJsonValue();
    }

    public static String write(Object value) {
        Buffer buffer = new Buffer();
        try (JsonWriter writer = JsonWriter.of(buffer)) {
            writer.setSerializeNulls(true);
            write(writer, value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return buffer.readUtf8();
    }

    /** Whole numbers are written without a fraction: 1, not 1.0. */
    public static String scalar(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    private static void write(JsonWriter writer, Object value) throws IOException {
        if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writer.name(String.valueOf(entry.getKey()));
                write(writer, entry.getValue());
            }
            writer.endObject();
        } else if (value instanceof List) {
            writer.beginArray();
            for (Object item : (List<?>) value) {
                write(writer, item);
            }
            writer.endArray();
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Number) {
            String number = scalar(value);
            if (number.contains(".") || number.contains("E")) {
                writer.value(((Number) value).doubleValue());
            } else {
                writer.value(Long.parseLong(number));
            }
        } else if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.toString());
        }
    }
}
