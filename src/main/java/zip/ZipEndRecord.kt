package zip

/**
 * Holder whose [kind] tells what it holds; kind 3 is a zip file's end-of-central-directory
 * record: where the central directory starts and how many bytes it takes (unsigned 32-bit values).
 */
class ZipEndRecord(@JvmField val kind: Int) {
    @JvmField
    var centralDirectorySize: Long = 0

    @JvmField
    var centralDirectoryOffset: Long = 0
}
