// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which is not served here:
// a vendor's OAID reader.
package com.github.gzuliyujiang.oaid;

public interface IOAID {
    default boolean supported() {
        return false;
    }

    void doGet(IGetter getter);
}
