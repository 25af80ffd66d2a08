// Stand-in for NetEase Yidun HTProtect SDK (com.netease.htprotect), which is not served here:
// the init settings.
package com.netease.htprotect;

public class HTProtectConfig {
    private int serverType;

    public void setServerType(int serverType) { this.serverType = serverType; }
    public int getServerType() { return serverType; }
}
