package app.result;

/**
 * Result's companion: it holds no state; the constructor's argument is the compiler's unused
 * default-constructor marker.
 */
public final class CoroutineContextType {

    public CoroutineContextType(Object marker) {
    }
}
