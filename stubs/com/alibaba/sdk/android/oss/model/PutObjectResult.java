// Stand-in for Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which is not served here:
// the answer to an upload.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private String serverCallbackReturnBody;

    public String getServerCallbackReturnBody() { return serverCallbackReturnBody; }
    public void setServerCallbackReturnBody(String body) { this.serverCallbackReturnBody = body; }
}
