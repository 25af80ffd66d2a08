// Stand-in for Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which is not served here:
// an upload request from a file path or a content Uri.
package com.alibaba.sdk.android.oss.model;

import android.net.Uri;

import java.util.Map;

public class PutObjectRequest {
    private String bucketName;
    private String objectKey;
    private String uploadFilePath;
    private Uri uploadUri;
    private ObjectMetadata metadata;
    private Map<String, String> callbackVars;

    public PutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public PutObjectRequest(String bucketName, String objectKey, Uri uploadUri) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadUri = uploadUri;
    }

    public String getBucketName() { return bucketName; }
    public String getObjectKey() { return objectKey; }
    public String getUploadFilePath() { return uploadFilePath; }
    public Uri getUploadUri() { return uploadUri; }
    public ObjectMetadata getMetadata() { return metadata; }
    public void setMetadata(ObjectMetadata metadata) { this.metadata = metadata; }
    public Map<String, String> getCallbackVars() { return callbackVars; }
    public void setCallbackVars(Map<String, String> callbackVars) { this.callbackVars = callbackVars; }
}
