package app.util;

import android.os.Build;

import app.opening.ads.ChannelStats;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies and removes the files of the game cores. */
public final class FileCopier {
    private FileCopier() {
    }

    /** The name of the runtime directory for this device's CPU: its first supported ABI. */
    public static String runtimeDirName() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "armeabi-v7a";
    }

    /**
     * Copies the file at sourcePath to destPath, making the parent directories. The result has
     * code 0 on success, else -1 with the failure as message.
     */
    public static ChannelStats copy(String sourcePath, String destPath) {
        ChannelStats result = new ChannelStats(2);
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            result.code = 0;
        } catch (IOException e) {
            result.code = -1;
            result.message = e.toString();
        }
        return result;
    }

    /** Deletes file, and everything under it when it is a directory. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
