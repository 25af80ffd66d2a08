// Stand-in for NetEase Yidun HTProtect SDK (com.netease.htprotect), which is not served here:
// init and token calls. No protection service runs here: init reports success of this local stand-in
// and a token request answers a non-200 code with no token.
package com.netease.htprotect;

import android.content.Context;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

public final class HTProtect {
    public static final int INIT_OK = 200;
    public static final int TOKEN_UNAVAILABLE = -1;

    private HTProtect() {
    }

    public static void init(Context context, String productId, HTPCallback callback, HTProtectConfig config) {
        if (callback != null) {
            callback.onReceive(INIT_OK, "init ok");
        }
    }

    public static AntiCheatResult getToken(int timeout, String businessId) {
        return new AntiCheatResult(TOKEN_UNAVAILABLE, "token unavailable", "");
    }

    public static void getTokenAsync(int timeout, String businessId, GetTokenCallback callback) {
        if (callback != null) {
            callback.onResult(getToken(timeout, businessId));
        }
    }
}
