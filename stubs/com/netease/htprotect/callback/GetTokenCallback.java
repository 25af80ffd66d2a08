// Stand-in for NetEase Yidun HTProtect SDK (com.netease.htprotect), which is not served here:
// receives a token result.
package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}
