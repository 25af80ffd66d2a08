/*
 * Wraps a k_2 and answers whether any given int is set in its a field. equals and hashCode use the
 * wrapped value, so two instances holding equal k_2 values compare equal.
 */
package androidx.media3.common;

public final class E_2 {
    public final k_2 a;

    public E_2(k_2 commands) {
        this.a = commands;
    }

    /**
     * Returns true at the first set value, and false when none is set or when it is called with no
     * arguments.
     */
    public final boolean a(int... values) {
        k_2 flags = this.a;
        for (int value : values) {
            if (flags.a.get(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof E_2)) {
            return false;
        }
        return this.a.equals(((E_2) obj).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }
}
