/*
 * Streams Java objects out as JSON text through Android's JsonWriter. It serves as the context
 * that object encoders add named fields to, and also the one that value encoders add bare values
 * to. encodeValue picks how to write a value from its runtime type, in this order: null, numbers,
 * byte arrays as Base64, other arrays and collections as JSON arrays, string-keyed maps as JSON
 * objects, registered object encoders, registered value encoders, enums, and last the fallback
 * encoder. Registered encoders call back into the add methods, which feed encodeField and
 * encodeValue again, so nested objects are written recursively on the one shared writer.
 */
package app.json.encode;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.NumberedEnum;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Read by ensureActive before writes; set once in the constructor.
     */
    public final boolean active;
    public final JsonWriter jsonWriter;
    /**
     * Both encoder maps are keyed by exact Class and looked up with obj.getClass(), so an instance
     * of a subclass of a registered class finds no encoder.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    /**
     * Used only when a value matches no built-in case and no registered encoder, and is not an
     * enum.
     */
    public final MapEntryEncoder fallbackEncoder;
    /**
     * When true, encodeField drops a null field's name and value entirely instead of writing name:
     * null.
     */
    public final boolean skipNulls;

    public JsonEncoderContext(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean skipNulls) {
        this.active = true;
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        // The descriptor's a field is used as the JSON property name.
        String str = fieldDescriptor.a;
        ensureActive();
        JsonWriter jsonWriter = this.jsonWriter;
        // The name must come before the value, and JsonWriter accepts a name only while an object
        // is open, so these adds work inside the beginObject/endObject pair that encodeValue wraps
        // around an object encoder.
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(z);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.a;
        ensureActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(j);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.a;
        ensureActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(i);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double d) throws IOException {
        String str = fieldDescriptor.a;
        ensureActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(d);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        ensureActive();
        this.jsonWriter.value(str);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean z) throws IOException {
        ensureActive();
        this.jsonWriter.value(z);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        String str = fieldDescriptor.a;
        encodeField(obj, str);
        return this;
    }

    /**
     * The order of checks decides the output: Number, Map and Collection are tested before any
     * registry lookup, so a registered encoder for such a class is never reached from here.
     * Returns this for chaining.
     */
    public final JsonEncoderContext encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.jsonWriter;
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                ensureActive();
                // Flag 2 is Base64.NO_WRAP, so no line breaks are inserted; for example bytes {1,
                // 2, 3} become the string "AQID".
                jsonWriter.value(Base64.encodeToString(bArr, 2));
            } else {
                jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    for (int i : (int[]) obj) {
                        jsonWriter.value(i);
                    }
                } else if (obj instanceof long[]) {
                    for (long j : (long[]) obj) {
                        ensureActive();
                        jsonWriter.value(j);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        jsonWriter.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean z : (boolean[]) obj) {
                        jsonWriter.value(z);
                    }
                } else if (obj instanceof Number[]) {
                    for (Number number : (Number[]) obj) {
                        encodeValue(number);
                    }
                } else {
                    // Any other object array, nested arrays included, is written element by
                    // element through encodeValue; an empty array gives [].
                    for (Object obj2 : (Object[]) obj) {
                        encodeValue(obj2);
                    }
                }
                jsonWriter.endArray();
            }
        } else if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object encodeValue : (Collection) obj) {
                encodeValue(encodeValue);
            }
            jsonWriter.endArray();
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            // Each entry's value becomes a field named by its key; a key that is not a String
            // fails the cast and is rethrown as EncodingException naming the key and its class.
            for (Object next : ((Map) obj).entrySet()) {
                Object key = ((Map.Entry) next).getKey();
                try {
                    // encodeField applies skipNulls, so when it is set a null map value drops the
                    // whole entry.
                    encodeField(((Map.Entry) next).getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                }
            }
            jsonWriter.endObject();
        } else {
            Object obj3 = this.objectEncoders.get(obj.getClass());
            if (obj3 != null) {
                // The object encoder writes named fields through add(FieldDescriptor, ...) between
                // these begin and end calls.
                jsonWriter.beginObject();
                ((ObjectEncoder) obj3).encode(obj, this);
                jsonWriter.endObject();
            } else {
                Object obj4 = this.valueEncoders.get(obj.getClass());
                // A value encoder writes one bare value with no surrounding object.
                if (obj4 != null) {
                    ((ValueEncoder) obj4).encode(obj, this);
                } else if (!(obj instanceof Enum)) {
                    jsonWriter.beginObject();
                    // The fallback encoder always throws for types without an encoder.
                    this.fallbackEncoder.encode(obj, this);
                    throw null;
                } else if (obj instanceof NumberedEnum) {
                    int number2 = ((NumberedEnum) obj).getNumber();
                    ensureActive();
                    jsonWriter.value(number2);
                } else {
                    // Other enum constants are written by their declared name, so renaming a
                    // constant changes the JSON.
                    String name = ((Enum) obj).name();
                    ensureActive();
                    jsonWriter.value(name);
                }
            }
        }
        return this;
    }

    /**
     * Writes one named field. Example: for a null value under "age", skipNulls false gives
     * "age":null and skipNulls true writes nothing; a non-null value goes through encodeValue
     * either way.
     */
    public final JsonEncoderContext encodeField(Object obj, String str) throws IOException {
        boolean z = this.skipNulls;
        JsonWriter jsonWriter = this.jsonWriter;
        if (z) {
            if (obj == null) {
                return this;
            }
            ensureActive();
            jsonWriter.name(str);
            encodeValue(obj);
            return this;
        }
        ensureActive();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        encodeValue(obj);
        return this;
    }

    /**
     * Throws IllegalStateException when active is false; called before most name and value writes.
     */
    public final void ensureActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
