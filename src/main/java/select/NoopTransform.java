/*
 * Function3 that ignores its three arguments and returns null; INSTANCE is a single shared copy.
 */
package select;

import kotlin.jvm.functions.Function3;

public final class NoopTransform implements Function3 {
    public static final NoopTransform INSTANCE = new NoopTransform();

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
