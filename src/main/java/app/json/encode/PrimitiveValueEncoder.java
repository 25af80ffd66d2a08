/*
 * Writes a String (kind 0) or a Boolean (any other kind) as a bare value on a ValueEncoderContext;
 * a value of the other type fails the cast with ClassCastException.
 */
package app.json.encode;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {
    // 0 encodes strings, any other kind encodes booleans.
    public final int kind;

    public PrimitiveValueEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                ((ValueEncoderContext) obj2).add((String) obj);
                return;
            default:
                ((ValueEncoderContext) obj2).add(((Boolean) obj).booleanValue());
                return;
        }
    }
}
