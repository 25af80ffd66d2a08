package app.parcel

/** Parcel helpers of the Play services clients. */
object ParcelUtil {
    /** The class loader that parcels written by these clients are read back with. */
    @JvmField
    val flag: ClassLoader? = ParcelUtil::class.java.classLoader
}
