package app.soldadex;

public enum SoldaDexType {
    LoadMGPackageCore,
    LoadMGPackageGamePackage,
    PreloadPackageCore,
    PreloadPackageGamePackage;
    
    /**
     * True only for the two LoadMGPackage constants; both Preload constants return false.
     */
    public static boolean isLoadPackage(SoldaDexType type) {
        return (type == LoadMGPackageCore || type == LoadMGPackageGamePackage);
    }
}
