/*
 * A mutable group of three ints. Every constructor leaves them zero except the three-argument one,
 * which sets each.
 */
package app.thread.util;

public final class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public IntTriple() {
        this.first = 0;
        this.second = 0;
        this.third = 0;
    }

    public IntTriple(int i) {
    }
}
