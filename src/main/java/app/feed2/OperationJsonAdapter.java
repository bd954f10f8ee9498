/*
 * Reading and writing both recurse. fromJson hands an args array to readArgs, which calls fromJson
 * again for each object it meets. toJson hands args to writeArg, which calls toJson again for each
 * Operation and walks lists item by item. The only state is the factory, which is called once for
 * each JSON object read.
 */
package app.feed2;

import com.alrelio.diamondcore.base.data.model.Operation;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Reads and writes an Operation tree: a JSON object {"op": …, "args": […]} becomes a new instance
 * from the factory, and each object inside args becomes an operation of the same kind, so that
 * "and", "or" and "not" hold their operands as operations. Other args keep Moshi's plain values.
 */
public abstract class OperationJsonAdapter<T extends Operation> extends JsonAdapter<T> {
    private final Function0<? extends T> factory;

    protected OperationJsonAdapter(Function0<? extends T> factory) {
        this.factory = factory;
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        // A JSON null reads as a null operation, and the factory is not called.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        T operation = factory.invoke();
        reader.beginObject();
        // Keys may come in any order, and unknown keys are skipped. A missing "op" or "args"
        // leaves whatever the factory's instance already holds.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("op".equals(name)) {
                operation.setOp(reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString());
            } else if ("args".equals(name)) {
                operation.setArgs(readArgs(reader));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return operation;
    }

    private List<Object> readArgs(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        List<Object> args = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // Only objects directly inside args become operations. A nested array goes through
            // readJsonValue whole, so objects inside it stay plain maps. E.g.
            // [{"op":"eq","args":["genre","news"]},true] gives an operation and a Boolean.
            if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                args.add(fromJson(reader));
            } else {
                args.add(reader.readJsonValue());
            }
        }
        reader.endArray();
        return args;
    }

    @Override
    public void toJson(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("op").value(value.getOp());
        writer.name("args");
        writeArg(writer, value.getArgs());
        writer.endObject();
    }

    @SuppressWarnings("unchecked")
    private void writeArg(JsonWriter writer, Object arg) throws IOException {
        if (arg instanceof Operation) {
            // The cast is unchecked. toJson uses only getOp and getArgs, so an Operation of any
            // subclass is written the same way.
            toJson(writer, (T) arg);
        } else if (arg instanceof List) {
            writer.beginArray();
            for (Object item : (List<Object>) arg) {
                writeArg(writer, item);
            }
            writer.endArray();
        } else {
            writer.jsonValue(arg);
        }
    }
}
