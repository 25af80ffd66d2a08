package app.soldadex;

/**
 * Mutable holder with public fields and no constructor, so every field starts at its Java default.
 */
public final class PackageRecord {
    public String path;
    public String name;
    public String version;
    public SoldaDexType loadType;
    public long timestamp;
    public int count;
    public Object payload;
}
