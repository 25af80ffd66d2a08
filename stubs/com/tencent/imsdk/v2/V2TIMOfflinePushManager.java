// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// The offline push manager: there is no push service here, so the settings, the background badge
// count and the return to the foreground are kept and answered.
package com.tencent.imsdk.v2;

import static com.tencent.imsdk.v2.V2TIMStore.ERR_SDK_NOT_LOGGED_IN;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushConfig config;
    int backgroundUnread;
    boolean background;

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        this.config = config;
        V2TIMStore.answer(callback, 0, null);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        if (V2TIMStore.loginUser() == null) {
            V2TIMStore.answer(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        background = true;
        backgroundUnread = unreadCount;
        V2TIMStore.answer(callback, 0, null);
    }

    public void doForeground(V2TIMCallback callback) {
        if (V2TIMStore.loginUser() == null) {
            V2TIMStore.answer(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        background = false;
        V2TIMStore.answer(callback, 0, null);
    }
}
