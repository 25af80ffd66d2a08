package sudcore;

/**
 * Info stored for the game core of mode other than 0 (a dex jar plus a native library): its
 * version, download url, name hash and the sizes of the whole package and of its two files.
 */
public final class SudCoreInfo {
    public String version;
    public String url;
    public String fNameMd5;
    public long fTotalSize;
    public long fTotalSizeSudDexJar;
    public long fTotalSizeLibSudSo;
}
