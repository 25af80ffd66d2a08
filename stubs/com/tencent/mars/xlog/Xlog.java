// Stand-in for Tencent mars-xlog's com.tencent.mars.xlog.Xlog (library not served here): the
// constants and members the app calls.
package com.tencent.mars.xlog;

public class Xlog {
    public static final int LEVEL_INFO = 2;
    public static final int AppednerModeAsync = 0;

    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
    }
}
