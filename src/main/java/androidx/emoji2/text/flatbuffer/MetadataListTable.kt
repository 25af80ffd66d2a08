package androidx.emoji2.text.flatbuffer

import java.nio.ByteBuffer

/**
 * The app's view of the emoji metadata list inside an emoji font (kept under this package name,
 * not library code): [buffer] is the font's buffer, [position] the list's position in it, [vtableStart] the position of
 * its vtable and [vtableSize] the vtable's size.
 */
class MetadataListTable {
    @JvmField
    var position = 0

    @JvmField
    var vtableStart = 0

    @JvmField
    var vtableSize = 0

    @JvmField
    var buffer: ByteBuffer? = null
}
