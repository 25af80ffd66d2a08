/*
 * Tracks display ids reported by DisplayManager and publishes a non-default id that was added or
 * changed but that getDisplay no longer resolves, or 0 when there is none. watchDisplays registers
 * a single listener, once, with callbacks delivered on a dedicated "ht-display" handler thread.
 * Each callback updates the listener's id set under its own lock and then rescans the whole set.
 * getCurrentDisplayId returns whatever the latest scan wrote.
 */
package com.netease.htprotect.device;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class DisplayMonitor {
    private static volatile int currentDisplayId;
    private static volatile boolean initialized = false;

    public static synchronized int getCurrentDisplayId() {
        return currentDisplayId;
    }

    public static int setCurrentDisplayId(int id) {
        currentDisplayId = id;
        return id;
    }

    public static synchronized void watchDisplays(Context context) {
        // A null context or a later call does nothing; initialized is set only after registration
        // succeeds, so a failed attempt can be retried.
        if (context == null || initialized) return;
        try {
            DisplayManager dm = (DisplayManager) context.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
            if (dm == null) return;
            HandlerThread thread = new HandlerThread("ht-display");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            // The listener keeps this manager to resolve ids during each rescan.
            dm.registerDisplayListener(new DisplayChangeListener(dm), handler);
            initialized = true;
        } catch (Exception ignored) {
        }
    }

    public static final class DisplayChangeListener implements DisplayManager.DisplayListener {
        private final Set displayIds = new HashSet();
        private final DisplayManager displayManager;

        public DisplayChangeListener(DisplayManager displayManager) {
            this.displayManager = displayManager;
        }

        @Override
        public final void onDisplayAdded(int displayId) {
            synchronized (this) {
                try {
                    displayIds.add(displayId);
                    refreshDisplays();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public final void onDisplayChanged(int displayId) {
            synchronized (this) {
                try {
                    displayIds.add(displayId);
                    refreshDisplays();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public final void onDisplayRemoved(int displayId) {
            synchronized (this) {
                try {
                    // The id drops out of the set, so the rescan that follows no longer reports
                    // it.
                    displayIds.remove(displayId);
                    refreshDisplays();
                } catch (Exception ignored) {
                }
            }
        }

        // Records a tracked non-default display id that the manager no longer resolves.
        private void refreshDisplays() {
            // Reset first, so a scan that finds nothing leaves 0. When several ids fail to
            // resolve, the last one in HashSet iteration order wins. Example: tracked {0, 2, 5},
            // with getDisplay(2) non-null and getDisplay(5) null, gives 5.
            setCurrentDisplayId(0);
            HashSet snapshot = new HashSet(displayIds);
            if (snapshot.size() > 0) {
                Iterator it = snapshot.iterator();
                while (it.hasNext()) {
                    int displayId = ((Integer) it.next()).intValue();
                    // The default display id is never reported.
                    if (displayId == 0) continue;
                    try {
                        Display display = displayManager.getDisplay(displayId);
                        if (display == null) {
                            setCurrentDisplayId(displayId);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
