package app.util;

import java.io.File;

/** Sizes and removal of the files the game cores and packages are made of. */
public final class FileSizeUtils {
    private FileSizeUtils() {
    }

    /** The size in bytes of a file, or of everything under a directory; 0 when it does not exist. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getSize(child);
            }
        }
        return total;
    }

    /** Deletes the file or directory at path with everything under it. */
    public static boolean deleteFile(String path) {
        return path != null && FileCopier.deleteFile(new File(path));
    }

    /** Removes the directory at path with everything under it. */
    public static void clearDir(String path) {
        deleteFile(path);
    }

    /** Creates the directory at path and any missing parents. */
    public static boolean makeDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
