package rollout;

import app.json.encode.JsonEncoderConfig;

/**
 * Loading this class runs the static block below, which sets schemaVersion to 0 and registers the
 * encoder.
 */
public abstract class RolloutValue {
    public static final int schemaVersion;

    static {
        schemaVersion = 0;
        // Registers the same encoder for the base type and its concrete assignment type
        JsonEncoderConfig jsonEncoderConfig = new JsonEncoderConfig();
        RoomSwitchRequest roomSwitchRequest = RoomSwitchRequest.instance;
        jsonEncoderConfig.registerEncoder(RolloutValue.class, roomSwitchRequest);
        jsonEncoderConfig.registerEncoder(RolloutAssignment.class, roomSwitchRequest);
    }
}
