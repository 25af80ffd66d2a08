package app.json.field;

import com.google.firebase.encoders.FieldDescriptor;

/** The field names a map entry is written under: its key, then its value. */
public final class FieldNames {
    public static final FieldDescriptor KEY = FieldDescriptor.of("key");
    public static final FieldDescriptor VALUE = FieldDescriptor.of("value");

    private FieldNames() {
    }
}
