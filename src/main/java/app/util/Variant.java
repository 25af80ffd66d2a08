package app.util;

/**
 * A numbered variant; StepMath.ZERO is variant 0. Its callers read nothing else of it.
 */
public final class Variant {
    public final int number;

    public Variant(int number) {
        this.number = number;
    }
}
