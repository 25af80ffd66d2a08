package app.soldadex;

public final class PackageConfig {

    public SoldaDexType loadType;
    public String name;
    public String path;
    public long offset;
    public long length;
    public String version;
    public String url;
    public String checksum;
    public int priority;
    /** The package's dex jar and native library, by file name and size in bytes. */
    public String dexFileName;
    public long dexFileSize;
    public String soFileName;
    public long soFileSize;

    /**
     * A new config starts with offset and length zero and priority one; all other fields stay null
     * or default.
     */
    public PackageConfig() {
        this.offset = 0L;
        this.length = 0L;
        this.priority = 1;
    }
}
