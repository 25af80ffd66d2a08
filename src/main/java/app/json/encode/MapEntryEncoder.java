/*
 * One ObjectEncoder whose behavior is chosen by kind. Kind 1 writes a Map.Entry as two fields; any
 * other kind throws EncodingException naming the canonical class of the value. JsonEncoderConfig
 * uses kind 0 as its default encoder.
 */
package app.json.encode;

import app.json.field.FieldNames;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    // 1 writes a map entry as key and value fields; any other kind reports a missing encoder.
    public final int kind;

    public MapEntryEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Key and value go through the Object overload, so in JsonEncoderContext they pass
                // through encodeField; an entry "a" to 1 gives field FieldNames.KEY holding "a"
                // and FieldNames.VALUE holding 1.
                objectEncoderContext.add(FieldNames.KEY, key);
                objectEncoderContext.add(FieldNames.VALUE, value);
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
