// Stand-in for Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which is not served here:
// a provider of temporary (STS) credentials that subclasses fetch.
package com.alibaba.sdk.android.oss.common.auth;

import com.alibaba.sdk.android.oss.ClientException;

public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {
    @Override
    public abstract OSSFederationToken getFederationToken() throws ClientException;
}
