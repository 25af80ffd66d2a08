package app.common;

/**
 * The factory Interpolators keeps as its default; its callers only create it, by kind.
 */
public final class InterpolatorFactory {

    public final int kind;

    public InterpolatorFactory(int kind) {
        this.kind = kind;
    }
}
