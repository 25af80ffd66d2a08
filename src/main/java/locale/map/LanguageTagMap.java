/*
 * Maps a two-letter language code to the full locale tag used for it. Both "id" and "in" lead to
 * id-ID because Java's Locale can report Indonesian under either code; a code not listed has no
 * entry.
 */
package locale.map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LanguageTagMap {
    // Language code -> full locale tag
    public static final Object localeTags = MapsKt.mapOf(
            new Pair<>("zh", "zh-TW"),
            new Pair<>("en", "en-US"),
            new Pair<>("ar", "ar-SA"),
            new Pair<>("id", "id-ID"),
            new Pair<>("in", "id-ID"),
            new Pair<>("ms", "ms-MY"),
            new Pair<>("es", "es-ES"),
            new Pair<>("th", "th-TH"),
            new Pair<>("vi", "vi-VN"),
            new Pair<>("ur", "ur-PK"),
            new Pair<>("tr", "tr-TR"));
    /**
     * Nothing in this class sets loaded, so it starts false.
     */
    public boolean loaded;
}
