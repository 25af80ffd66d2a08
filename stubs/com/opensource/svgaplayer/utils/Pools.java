// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which is not served here:
// its object pool type.
package com.opensource.svgaplayer.utils;

public final class Pools {
    private Pools() {
    }

    public interface Pool<T> {
        T acquire();

        boolean release(T instance);
    }
}
