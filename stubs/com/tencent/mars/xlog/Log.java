// Stand-in for Tencent mars-xlog's com.tencent.mars.xlog.Log (library not served here): the members
// the app calls. Log lines go to android.util.Log; the appender calls do nothing.
package com.tencent.mars.xlog;

public class Log {
    public static void setLogImp(Xlog imp) {
    }

    public static void setConsoleLogOpen(boolean open) {
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
    }

    public static void appenderFlushSync(boolean isSync) {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
