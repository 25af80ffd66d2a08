/*
 * Holds a UUID and a serial number that callers set, and filters them on read so that malformed
 * values come back as "". start launches two background threads, at most once and only on API 28
 * and above. Readers can block briefly on the shared two-count latch through awaitLatch.
 */
package com.netease.htprotect.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class DeviceIdentity {
    private static final CountDownLatch latch = new CountDownLatch(2);

    private static volatile String uuid = null;
    private static volatile String serialNumber = null;

    private static final boolean sdkSupported = Build.VERSION.SDK_INT >= 28;

    private static volatile boolean started = false;
    private static volatile boolean latchReleased = false;

    private DeviceIdentity() {
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    public static String setUuid(String s) {
        uuid = s;
        return s;
    }

    public static String getUuid() {
        String v = uuid;
        // Accepts only the 36-character 8-4-4-4-12 hex form; null or any other shape yields "".
        if (TextUtils.isEmpty(v) || v.length() != 36 ||
                !v.matches("^[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}$")) {
            return "";
        }
        return v;
    }

    public static String setSerialNumber(String s) {
        serialNumber = s;
        return s;
    }

    public static String getSerialNumber() {
        String v = serialNumber;
        // Null, values under 16 characters, and values starting with eight zeros all yield "".
        if (TextUtils.isEmpty(v) || v.length() < 16 || v.startsWith("00000000")) {
            return "";
        }
        return v;
    }

    // Waits once, briefly, for both identity tasks to count down.
    public static void awaitLatch() {
        // Returns at once below API 28, before start, or after an earlier wait, so only the first
        // call after start can block.
        if (!sdkSupported || !started || latchReleased) return;
        try {
            if (latch != null) {
                latch.await(700, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException ignored) {
        }
        // Set whether the count reached zero, the 700 ms ran out, or the wait was interrupted.
        latchReleased = true;
    }

    public static synchronized void start(Context context) {
        if (!sdkSupported || started) {
            return;
        }
        // Set before the threads start, and synchronized, so concurrent calls launch the threads
        // only once.
        started = true;
        new Thread(new IdentityQueryTask(context)).start();
        new Thread(new IdentityReadTask(context)).start();
    }

}
