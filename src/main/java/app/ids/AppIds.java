/*
 * Shared fixed set of two long ids, built once when the class loads.
 */
package app.ids;

import java.util.HashSet;

import kotlin.collections.SetsKt;

public abstract class AppIds {

    public static final HashSet<Long> GOOGLE_IDS = SetsKt.hashSetOf(new Long[]{11L, 1404714743626637313L});
}
