/*
 * Encodes rollout values as objects with five named fields. encode casts the value to
 * RolloutAssignment and adds each field under its descriptor. The encoder keeps no state, so the
 * one shared instance serves every call.
 */
package rollout;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * The JSON encoder {@link RolloutValue} registers for rollout values: writes the five fields of a
 * {@link RolloutAssignment} under their own names.
 */
public final class RoomSwitchRequest implements ObjectEncoder<RolloutValue> {
    public static final RoomSwitchRequest instance = new RoomSwitchRequest();

    /**
     * Each descriptor's name is the key its field is written under.
     */
    private static final FieldDescriptor ROLLOUT_ID = FieldDescriptor.of("rolloutId");
    private static final FieldDescriptor VARIANT_ID = FieldDescriptor.of("variantId");
    private static final FieldDescriptor PARAMETER_KEY = FieldDescriptor.of("parameterKey");
    private static final FieldDescriptor PARAMETER_VALUE = FieldDescriptor.of("parameterValue");
    private static final FieldDescriptor TEMPLATE_VERSION = FieldDescriptor.of("templateVersion");

    @Override
    public void encode(RolloutValue value, ObjectEncoderContext context) throws IOException {
        // Only RolloutAssignment is handled; any other RolloutValue throws ClassCastException
        // before anything is written.
        RolloutAssignment assignment = (RolloutAssignment) value;
        context.add(ROLLOUT_ID, assignment.rolloutId);
        context.add(VARIANT_ID, assignment.variantId);
        context.add(PARAMETER_KEY, assignment.parameterKey);
        context.add(PARAMETER_VALUE, assignment.parameterValue);
        context.add(TEMPLATE_VERSION, assignment.templateVersion);
    }
}
