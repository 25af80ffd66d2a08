// Stand-in for Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which is not served here:
// a temporary credential.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSFederationToken {
    private final String tempAk;
    private final String tempSk;
    private final String securityToken;
    private final String expiration;

    public OSSFederationToken(String tempAk, String tempSk, String securityToken, String expiration) {
        this.tempAk = tempAk;
        this.tempSk = tempSk;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getTempAK() { return tempAk; }
    public String getTempSK() { return tempSk; }
    public String getSecurityToken() { return securityToken; }
    public String getExpiration() { return expiration; }
}
