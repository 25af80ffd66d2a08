// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// The group listener: the custom data the server pushes to a group the user is in.
package com.tencent.imsdk.v2;

public abstract class V2TIMGroupListener {
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
