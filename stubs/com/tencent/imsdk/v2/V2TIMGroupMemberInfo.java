// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// A group member as a group listing gives it: the app asks for none, so none is made.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private String faceUrl;

    public String getFaceUrl() {
        return faceUrl;
    }
}
