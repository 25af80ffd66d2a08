// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which is not served here:
// receives the OAID or the error.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
