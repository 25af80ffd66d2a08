package androidx.emoji2.text.flatbuffer

import java.nio.ByteBuffer

/**
 * The app's view of the emoji metadata list inside an emoji font (kept under this package name,
 * not library code): [d] is the font's buffer, [a] the list's position in it, [b] the position of
 * its vtable and [c] the vtable's size.
 */
class MetadataListTable {
    @JvmField
    var a = 0

    @JvmField
    var b = 0

    @JvmField
    var c = 0

    @JvmField
    var d: ByteBuffer? = null
}
