package face;

import java.util.ArrayList;
import java.util.HashMap;

/** The chat's face (sticker) groups and the face bitmaps loaded so far, keyed by face name. */
public final class FaceCache {
    public static final ArrayList groups = new ArrayList();
    public static final HashMap bitmaps = new HashMap();

    private FaceCache() {
    }
}
