package app.common.util;

import com.facebook.appevents.codeless.internal.PathComponent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the Facebook SDK's codeless path component from its JSON, as the SDK's own event binding
 * parser does (its constructor is internal to the SDK's Kotlin module, so Kotlin code reaches it
 * from here).
 */
public final class FacebookPathComponents {
    private FacebookPathComponents() {
    }

    public static PathComponent of(JSONObject component) throws JSONException {
        return new PathComponent(component);
    }
}
