/*
 * Does all its work in a static initializer that leaves ROM_TYPE at 0 in every case. Below API
 * level 26 it loads build.prop from the system root directory into a Properties object, which
 * otherwise stays empty. It then reads the MIUI version name and the build display id, preferring
 * the build.prop value, falling back to android.os.SystemProperties.get through reflection, and
 * lowercases what it finds.
 */
package util;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public abstract class DeviceRomDetector {
    private static final String MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String DEVICE_VERSION_DISPLAY_ID_LABEL = "ro.build.display.id";
    private static final String BUILD_PROP = "build.prop";

    public static final int ROM_TYPE;

    static {
        ROM_TYPE = 0;
        Build.BRAND.toLowerCase();
        Properties properties = new Properties();
        if (Build.VERSION.SDK_INT < 26) {
            FileInputStream inputStream = null;

            // Any read failure is swallowed, leaving properties empty so both lookups fall back to
            // reflection.
            try {
                File file = new File(Environment.getRootDirectory(), BUILD_PROP);
                inputStream = new FileInputStream(file);
                properties.load(inputStream);
            } catch (Exception e) {
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        try {
            // If the class or its get method cannot be found, the outer catch ends the block with
            // no lookups done.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("get", String.class);
            String miuiLabel = properties.getProperty(MIUI_VERSION_NAME);
            if (miuiLabel == null) {
                try {
                    // A failed invoke leaves the label null, and the null check below then skips
                    // lowercasing.
                    miuiLabel = (String) getMethod.invoke(null, MIUI_VERSION_NAME);
                } catch (Exception ignored) {
                }
            }

            if (miuiLabel != null) {
                miuiLabel = miuiLabel.toLowerCase();
            }

            String displayId = properties.getProperty(DEVICE_VERSION_DISPLAY_ID_LABEL);
            if (displayId == null) {
                try {
                    displayId = (String) getMethod.invoke(null, DEVICE_VERSION_DISPLAY_ID_LABEL);
                } catch (Exception ignored) {
                }
            }

            if (displayId != null) {
                displayId = displayId.toLowerCase();
            }
        } catch (Exception ignored) {
        }
    }
}
