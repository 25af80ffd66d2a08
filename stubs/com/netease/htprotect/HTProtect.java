// Stand-in for NetEase Yidun HTProtect SDK (com.netease.htprotect), which is not served here: init and
// token calls. Its service is the stand-in backend.HTProtectService in this process (outside the app's
// sandbox), which the backend stand-in asks about the tokens: after init with a product id, a token
// request answers 200 and a token that service issued; before init (or without a product id) it
// answers NOT_INITIALIZED and no token.
package com.netease.htprotect;

import android.content.Context;
import android.text.TextUtils;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

import backend.HTProtectService;

public final class HTProtect {
    public static final int OK = 200;
    public static final int INVALID_PARAM = 201;
    public static final int NOT_INITIALIZED = 202;

    private static volatile String productId;

    private HTProtect() {
    }

    public static void init(Context context, String productId, HTPCallback callback, HTProtectConfig config) {
        boolean valid = context != null && !TextUtils.isEmpty(productId);
        if (valid) {
            HTProtect.productId = productId;
        }
        if (callback != null) {
            callback.onReceive(valid ? OK : INVALID_PARAM, valid ? "init ok" : "context and product id are required");
        }
    }

    public static AntiCheatResult getToken(int timeout, String businessId) {
        String product = productId;
        if (product == null) {
            return new AntiCheatResult(NOT_INITIALIZED, "not initialized", "");
        }
        return new AntiCheatResult(OK, "ok", HTProtectService.issue(product));
    }

    public static void getTokenAsync(int timeout, String businessId, GetTokenCallback callback) {
        if (callback != null) {
            callback.onResult(getToken(timeout, businessId));
        }
    }
}
