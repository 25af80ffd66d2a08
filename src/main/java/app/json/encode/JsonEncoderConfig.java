/*
 * Collects the encoders a JSON encoder will use, in two maps keyed by class: one for object
 * encoders and one for value encoders. Each registration removes the class from the other map, so
 * a class has at most one encoder and the latest registration wins. String, Boolean and Date start
 * out with value encoders.
 */
package app.json.encode;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.Date;
import java.util.HashMap;

public final class JsonEncoderConfig implements EncoderConfig {
    /**
     * Shared instances; kind 0 is the one that throws for types with no encoder.
     */
    public static final MapEntryEncoder unknownTypeEncoder = new MapEntryEncoder(0);
    public static final PrimitiveValueEncoder stringEncoder = new PrimitiveValueEncoder(0);
    public static final PrimitiveValueEncoder booleanEncoder = new PrimitiveValueEncoder(1);
    public static final DateEncoder dateEncoder = new DateEncoder();
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    /**
     * Defaults to kind 0, which throws EncodingException naming the type that has no encoder.
     */
    public final MapEntryEncoder defaultEncoder = unknownTypeEncoder;
    public boolean ignoreNulls = false;

    public JsonEncoderConfig() {
        valueEncoders.put(String.class, stringEncoder);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }

    @Override
    public final EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        // Removing from the other map keeps this class from being matched as a value type as well.
        objectEncoders.put(cls, objectEncoder);
        valueEncoders.remove(cls);
        return this;
    }

    @Override
    public final EncoderConfig registerEncoder(Class cls, ValueEncoder valueEncoder) {
        valueEncoders.put(cls, valueEncoder);
        objectEncoders.remove(cls);
        return this;
    }
}
