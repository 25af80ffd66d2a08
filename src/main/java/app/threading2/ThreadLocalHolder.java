/*
 * Exposes a constant defaultValue of 0, set in a static initializer that also creates four
 * ThreadLocal instances.
 */
package app.threading2;

public abstract class ThreadLocalHolder {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        ThreadLocal[] threadLocals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocals[i] = new ThreadLocal();
        }
    }
}
