// Stand-in for NetEase Yidun HTProtect SDK (com.netease.htprotect), which is not served here:
// a token result.
package com.netease.htprotect.result;

public class AntiCheatResult {
    public int code;
    public String codeStr;
    public String token;

    public AntiCheatResult(int code, String codeStr, String token) {
        this.code = code;
        this.codeStr = codeStr;
        this.token = token;
    }
}
