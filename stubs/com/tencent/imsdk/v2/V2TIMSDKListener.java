// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// The SDK listener: the connection to the IM server and the login state.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
