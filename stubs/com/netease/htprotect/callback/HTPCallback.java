// Stand-in for NetEase Yidun HTProtect SDK (com.netease.htprotect), which is not served here:
// receives the init result.
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String message);
}
