/*
 * Wraps android.util.Log behind a static enabled flag, false by default, and a base tag. Any
 * per-call tag that differs from the base is appended to it with a dot. Only the info path adds
 * the caller's thread, class and method to the message.
 */
package com.netease.htprotect.necrash.nis.log;

import android.util.Log;

public class Logger2 {

    private static String tag = "BASE_SDK_LOG";
    private static boolean enabled;

    /**
     * Returns the first frame whose class is neither Thread nor Logger2, which is the nearest
     * outside caller, formatted as [Thread:…, Class:…, Function:…]. Returns null if every frame is
     * filtered out.
     */
    private static String getCallerTrace() {
        Thread t = Thread.currentThread();
        StackTraceElement[] stackTraceElements = t.getStackTrace();

        for (StackTraceElement traceElement : stackTraceElements) {
            if (!traceElement.getClassName().equals(Thread.class.getName())
                    && !traceElement.getClassName().equals(Logger2.class.getName())) {
                String threadName = t.getName();
                String className = traceElement.getClassName();
                String methodName = traceElement.getMethodName();
                StringBuilder sb = new StringBuilder();
                sb.append("[Thread:");
                sb.append(threadName);
                sb.append(", Class:");
                sb.append(className);
                sb.append(", Function:");
                sb.append(methodName);
                sb.append("]");
                return sb.toString();
            }
        }
        return null;
    }

    /**
     * Debug output here always uses the base tag, with no caller trace.
     */
    public static void logDebug(String msg) {
        String currentTag = tag;
        if (enabled) {
            if (!currentTag.equals(currentTag)) {
                currentTag = tag + "." + currentTag;
            }
            Log.d(currentTag, msg);
        }

    }

    public static void logError(String msg) {
        // Passes the base tag itself, so no suffix is added.
        logErrorWithTag(tag, msg);
    }

    private static void logDebugWithTag(String tag, String msg) {
        if (enabled) {
            String tempTag = Logger2.tag;
            // Example: base "BASE_SDK_LOG" with tag "net" gives "BASE_SDK_LOG.net"; passing the
            // base tag leaves it unchanged.
            if (!tempTag.equals(tag)) {
                tempTag = Logger2.tag + "." + tag;
            }
            Log.d(tempTag, msg);
        }
    }

    private static void logWarn(String msg) {
        logWarnWithTag(tag, msg);
    }

    private static void logWarnWithTag(String tag, String msg) {
        if (enabled) {
            String tempTag = Logger2.tag;
            if (!tempTag.equals(tag)) {
                tempTag = Logger2.tag + "." + tag;
            }
            Log.w(tempTag, msg);
        }
    }

    private static String decorateWithStack(String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        sb.append("---->");
        // A null trace is appended as the text "null".
        sb.append(getCallerTrace());
        return sb.toString();
    }

    public static void logInfo(String msg) {
        logInfoWithTag(tag, msg);
    }

    public static void logInfoWithTag(String tag, String msg) {
        if (enabled) {
            String tempTag = Logger2.tag;
            if (!tempTag.equals(tag)) {
                tempTag = Logger2.tag + "." + tag;
            }
            // Only info messages carry the caller trace, which walks the whole current stack on
            // each call.
            Log.i(tempTag, decorateWithStack(msg));
        }
    }

    public static void logErrorWithTag(String tag, String msg) {
        if (enabled) {
            String tempTag = Logger2.tag;
            if (!tempTag.equals(tag)) {
                tempTag = Logger2.tag + "." + tag;
            }
            Log.e(tempTag, msg);
        }
    }

    private static void setTag(String tag) {
        // The tag helpers read this field at call time, so a change affects every later message.
        Logger2.tag = tag;
    }

    private static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
    }
}
