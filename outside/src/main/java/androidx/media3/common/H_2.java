/*
 * Mutable record whose fields h() sets all at once. Its index methods fetch groups from g through
 * g.a(i), and b and c search those groups against a position, with d as the end bound in b. equals
 * and hashCode cover every field, so an instance must not be changed through h while it is stored
 * as a hash key.
 */
package androidx.media3.common;

import java.util.Objects;

import logging.ErrorLogger;

public final class H_2 {
    public Integer a;
    public Object b;
    public int c;
    public long d;
    public long e;
    public boolean f;
    /**
     * Starts as b_2.c, so the lookups work on that value until h replaces it.
     */
    public b_2 g = b_2.c;

    static {
        ErrorLogger.keysFor(0, 1, 2, 3, 4);
    }

    /**
     * Returns element adIndex of the group's f array, or the sentinel -9223372036854775807L when
     * the group's a is -1. adIndex is not range-checked, so an index past f's end throws
     * ArrayIndexOutOfBoundsException.
     */
    public final long a(int groupIndex, int adIndex) {
        a_2 group = this.g.a(groupIndex);
        if (group.a != -1) {
            return group.f[adIndex];
        }
        return -9223372036854775807L;
    }

    public final int b(long positionUs) {
        b_2 state = this.g;
        long duration = this.d;
        state.getClass();
        // Returns -1 for Long.MIN_VALUE, or when d is not the sentinel and positionUs is at or
        // past it, e.g. d=1000 with positionUs=1000.
        if (positionUs != Long.MIN_VALUE && (duration == -9223372036854775807L || positionUs < duration)) {
            int i = 0;
            int count;
            while (true) {
                count = state.a;
                if (i >= count) {
                    break;
                }
                state.a(i).getClass();
                state.a(i).getClass();
                // Only a negative positionUs can pass this test, so for any position of 0 or more
                // the scan runs to count and the method returns -1.
                if (0L > positionUs) {
                    a_2 group = state.a(i);
                    int adCount = group.a;
                    if (adCount == -1 || group.a(-1) < adCount) {
                        break;
                    }
                }
                i++;
            }
            // If a group matched and d is negative, the result is -1; otherwise that group's index
            // is returned.
            if (i < count) {
                if (duration != -9223372036854775807L) {
                    state.a(i).getClass();
                    if (0L > duration) {
                        return -1;
                    }
                }
                return i;
            }
            return -1;
        }
        return -1;
    }

    public final int c(long positionUs) {
        b_2 state = this.g;
        int count = state.a;
        int i = count - 1;
        if (i == count - 1) {
            state.a(i).getClass();
        }
        // For positionUs of 0 or more the loop breaks at once on the last group. Long.MIN_VALUE
        // skips the loop and also keeps the last group. Any other negative position walks i down
        // to -1, which returns -1.
        for (; i >= 0 && positionUs != Long.MIN_VALUE; i--) {
            state.a(i).getClass();
            if (positionUs >= 0L) {
                break;
            }
        }
        if (i >= 0) {
            a_2 group = state.a(i);
            int adCount = group.a;
            // If the group's a is -1, its index is returned directly. Otherwise the index is
            // returned only when some entry of e is 0 or 1, e.g. e={2,3} gives -1 and e={2,1}
            // gives i.
            if (adCount != -1) {
                for (int j = 0; j < adCount; j++) {
                    int adState = group.e[j];
                    if (adState == 0 || adState == 1) {
                        return i;
                    }
                }
                return -1;
            }
            return i;
        }
        return -1;
    }

    /**
     * Returns 0 for any group index that g.a accepts.
     */
    public final long d(int groupIndex) {
        this.g.a(groupIndex).getClass();
        return 0L;
    }

    public final int e(int groupIndex) {
        return this.g.a(groupIndex).a(-1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            if (!H_2.class.equals(obj.getClass())) {
                return false;
            } else {
                H_2 other = (H_2) obj;
                if (!Objects.equals(this.a, other.a) || !Objects.equals(this.b, other.b) || this.c != other.c || this.d != other.d || this.e != other.e || this.f != other.f || !Objects.equals(this.g, other.g)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    public final boolean f(int groupIndex) {
        b_2 state = this.g;
        int count = state.a;
        if (groupIndex == count - 1 && groupIndex == --count) {
            state.a(groupIndex).getClass();
        }
        // Returns false for every groupIndex; the last group is only looked up first.
        return false;
    }

    public final boolean g(int groupIndex) {
        this.g.a(groupIndex).getClass();
        return false;
    }

    public final void h(Integer a, Object b, int c, long d, long e, b_2 g, boolean f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.g = g;
        this.f = f;
    }

    @Override
    public final int hashCode() {
        Integer idValue = this.a;
        int i = 0;
        // Seeds with 217 (7*31) plus a's hash and folds in each field with multiplier 31. Each
        // long is folded as the XOR of its halves, e.g. d = 1L<<32 contributes 1.
        int hashCode = (217 + (idValue == null ? 0 : idValue.hashCode())) * 31;
        Object uidValue = this.b;
        if (uidValue != null) {
            i = uidValue.hashCode();
        }
        int result = (hashCode + i) * 31;
        result = (result + this.c) * 31;
        result = (result + (int) (this.d ^ (this.d >>> 32))) * 31;
        result = (result + (int) (this.e ^ (this.e >>> 32))) * 31;
        result = (result + (this.f ? 1 : 0)) * 31;
        return result + this.g.hashCode();
    }
}
