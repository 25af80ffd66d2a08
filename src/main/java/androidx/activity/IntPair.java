/*
 * Immutable pair of two ints, set once in the constructor.
 */
package androidx.activity;

public final class IntPair {
    public final int a;
    public final int b;

    public IntPair(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
