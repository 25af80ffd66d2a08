package androidx.activity;

/**
 * Immutable pair of ints, fixed at construction.
 */
public final class O_2 {
    public final int a;
    public final int b;

    public O_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
