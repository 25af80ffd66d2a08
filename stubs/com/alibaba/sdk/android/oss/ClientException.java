// Stand-in for Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which is not served here:
// a failure on the client side of an upload.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException() { super(); }
    public ClientException(String message) { super(message); }
    public ClientException(Throwable cause) { super(cause); }
    public ClientException(String message, Throwable cause) { super(message, cause); }
}
