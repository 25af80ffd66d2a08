/*
 * Empty J_2: h() and o() both report zero and b() returns -1 for any object. Every index-taking
 * lookup throws IndexOutOfBoundsException, because no index is valid.
 */
package androidx.media3.common;

public final class G_2 extends J_2 {
    @Override
    public final int b(Object obj) {
        return -1;
    }

    @Override
    public final H_2 f(int index, H_2 period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int h() {
        return 0;
    }

    @Override
    public final Object l(int index) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final I_2 m(int index, I_2 window, long positionUs) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int o() {
        return 0;
    }
}
