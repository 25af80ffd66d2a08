/*
 * Wraps a pooled byte buffer of encoded image bytes and works out its format, dimensions, color
 * space and rotation only when asked. The constructor clones the passed reference, so each
 * instance owns exactly one clone and close releases only that one; copy builds a new instance
 * with its own clone. Metadata fields start at -1 as "unknown". ensureDimensions calls
 * parseMetaData only while width or height is still negative. parseMetaData reads the buffer
 * through separate streams from getInputStream: one to detect the format, one for dimensions, and
 * one for orientation.
 */
package app.image.encoded

import android.graphics.ColorSpace
import app.common.PooledByteBufferInputStream
import app.security.ChatRoomAppHolder
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.imageutils.BitmapUtil
import com.facebook.imageutils.HeifExifUtil
import com.facebook.imageutils.JfifUtil
import com.facebook.imageutils.WebpUtil
import com.google.common.base.Throwables
import imageformat.ImageFormat
import imageformat.WellKnownImageFormats
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import kotlin.math.min
import references.CloseableReference

/**
 * Encoded image data held through a reference to a [PooledByteBuffer], together with the
 * meta data parsed from it.
 *
 * The passed reference must be valid. The image keeps its own clone of it, so [close]
 * will only close that clone; the passed one is still managed by the caller.
 *
 * @param byteBufferRef the reference to the underlying PooledByteBuffer
 */
class EncodedImage(byteBufferRef: CloseableReference<PooledByteBuffer>) : Closeable {
    /**
     * The clone owned by this image. Every stream, header read and size query goes through it, so
     * it must stay open while any of them is in use.
     */
    val dataRef: CloseableReference<PooledByteBuffer>?
    var imageFormat: ImageFormat = ImageFormat.UNKNOWN
    /**
     * -1 means not yet determined. parseMetaData only fills it while it is still -1, so an angle
     * set earlier is kept across later parses.
     */
    var rotationAngle = -1
    var exifOrientation = 0
    var width = -1
    var height = -1
    /**
     * Not changed by the parsing shown here; it is only carried over by copyMetaDataFrom.
     */
    var sampleSize = 1
    /**
     * Used only as the answer of getSize when dataRef is null; otherwise the buffer's own size
     * wins.
     */
    var sizeBytes = -1
    var colorSpace: ColorSpace? = null
    var cacheKey: String? = null

    init {
        // An invalid reference is rejected before cloning, so a constructed image always starts
        // with an open clone.
        if (!CloseableReference.isValid(byteBufferRef)) {
            throw IllegalArgumentException()
        }
        dataRef = byteBufferRef.clone()
    }

    /**
     * Synchronized on the instance; returns false once close has released the owned clone.
     */
    @Synchronized
    fun hasValidReference(): Boolean {
        return CloseableReference.isValid(this.dataRef)
    }

    /** Parses the image meta data if the dimensions are not available.  */
    fun ensureDimensions() {
        // A 0x0 image counts as known and is not parsed again; only negative values trigger
        // parsing.
        if (width >= 0 && height >= 0) return
        parseMetaData()
    }

    /**
     * Closes the reference held by the [EncodedImage].
     */
    override fun close() = CloseableReference.closeSafely(dataRef)

    /**
     * Copies the meta data from the given [EncodedImage].
     */
    fun copyMetaDataFrom(encodedImage: EncodedImage) {
        // The source is parsed on demand before its fields are read, so copying from an unparsed
        // image yields real dimensions instead of -1. sizeBytes takes the source's buffer size
        // from getSize rather than its sizeBytes field.
        encodedImage.ensureDimensions()
        imageFormat = encodedImage.imageFormat
        encodedImage.ensureDimensions()
        width = encodedImage.width
        encodedImage.ensureDimensions()
        height = encodedImage.height
        encodedImage.ensureDimensions()
        rotationAngle = encodedImage.rotationAngle
        encodedImage.ensureDimensions()
        exifOrientation = encodedImage.exifOrientation
        sampleSize = encodedImage.sampleSize
        sizeBytes = encodedImage.getSize()
        encodedImage.ensureDimensions()
        colorSpace = encodedImage.colorSpace
    }

    /**
     * Reads at most the first 10 bytes through a temporary clone and prints each as two uppercase
     * hex digits. A 4-byte buffer gives 8 characters and a 20-byte buffer gives 20. Returns an
     * empty string when cloneOrNull yields null.
     */
    fun getHeaderHex(): String = CloseableReference.cloneOrNull(dataRef)?.let {
        val headerLen = min(getSize(), 10)
        val buffer = ByteArray(headerLen)
        try {
            val pooledByteBuffer: PooledByteBuffer = it.get()
            pooledByteBuffer.read(0, buffer, 0, headerLen)
        } finally {
            // The temporary clone is released even if the read throws; the owned dataRef stays
            // open.
            it.close() //close CloseableReference
        }
        // The capacity matches two characters per byte read.
        StringBuilder(2 * headerLen).apply {
            (0 until headerLen).forEach { ii ->
                append(String.format("%02X", buffer[ii]))
            }
        }.toString()
    } ?: ""

    /**
     * Each call returns a new stream positioned at the start of the buffer, or null when
     * cloneOrNull yields null. The temporary clone is closed before returning, so the stream
     * depends on the owned dataRef staying open until reading ends.
     */
    fun getInputStream(): InputStream? = CloseableReference.cloneOrNull(dataRef)?.let {
        try {
            it.get().let { pooledByteBuffer ->
                PooledByteBufferInputStream(pooledByteBuffer)
            }
        } finally {
            it.close() //close CloseableReference
        }
    }

    /**
     * Reports the buffer's size while a reference is held and falls back to sizeBytes otherwise.
     */
    fun getSize(): Int {
        val ref = dataRef ?: return sizeBytes
        ref.get()
        return ref.get().size()
    }

    /**
     * Parses the format, width, height, color space and rotation of the image if available.
     */
    fun parseMetaData() {
        // This stream is used only for format detection. An IOException is rethrown unchecked
        // through propagate, so callers need not declare it.
        val image: InputStream = getInputStream()!!
        val format = try {
            ChatRoomAppHolder.getImageFormat(image)
        } catch (ioException: IOException) {
            throw Throwables.propagate(ioException)
        }
        imageFormat = format
        var dimensions: Pair<Int, Int>? = null
        // The five WebP variants get their size from the WebP header alone; colorSpace is left
        // unchanged for them.
        if (format === WellKnownImageFormats.WEBP_SIMPLE || format === WellKnownImageFormats.WEBP_LOSSLESS ||
            format === WellKnownImageFormats.WEBP_EXTENDED || format === WellKnownImageFormats.WEBP_EXTENDED_WITH_ALPHA ||
            format === WellKnownImageFormats.WEBP_ANIMATED
        ) {
            val webpStream = getInputStream()
            if (webpStream != null) {
                dimensions = WebpUtil.getSize(webpStream)
                // If the header yields no size, width and height keep their previous values and
                // dimensions stays null.
                if (dimensions != null) {
                    width = dimensions.first
                    height = dimensions.second
                }
            }
        } else {
            // All other formats are decoded for dimensions and color space. The stream is closed
            // in finally, and close errors are swallowed so they cannot replace the decode result
            // or its exception.
            var metaDataStream: InputStream? = null
            val metaData = try {
                metaDataStream = getInputStream()
                BitmapUtil.decodeDimensionsAndColorSpace(metaDataStream).also { data ->
                    colorSpace = data.colorSpace
                    val size = data.dimensions
                    if (size != null) {
                        width = size.first
                        height = size.second
                    }
                }
            } finally {
                if (metaDataStream != null) {
                    try {
                        metaDataStream.close()
                    } catch (ioException: IOException) {
                        // closing errors are ignored
                    }
                }
            }
            dimensions = metaData.dimensions
        }
        // JPEG orientation is read only when dimensions were decoded; otherwise rotationAngle
        // stays -1 and isMetaDataAvailable stays false. HEIF reads orientation without that check.
        if (format === WellKnownImageFormats.JPEG && rotationAngle == -1) {
            if (dimensions != null) {
                exifOrientation = JfifUtil.getOrientation(getInputStream())
                rotationAngle = JfifUtil.getAutoRotateAngleFromOrientation(exifOrientation)
            }
        } else if (format === WellKnownImageFormats.HEIF && rotationAngle == -1) {
            exifOrientation = HeifExifUtil.getOrientation(getInputStream())
            rotationAngle = JfifUtil.getAutoRotateAngleFromOrientation(exifOrientation)
        } else if (rotationAngle == -1) {
            // Formats without an orientation source default to 0, which lets metadata count as
            // available.
            rotationAngle = 0
        }
    }

    companion object {
        /**
         * Determine if reference and [EncodedImage] are valid.
         *
         * @return true if both are valid
         */
        fun isValid(encodedImage: EncodedImage?): Boolean {
            return encodedImage != null && encodedImage.hasValidReference()
        }

        /**
         * Clones the source reference, and the new EncodedImage clones it again. The intermediate
         * clone is then closed in finally, leaving the copy with one owned clone. Returns null for
         * null input or when cloneOrNull yields null. Metadata is copied afterwards and may
         * trigger parsing of the source.
         */
        fun copy(encodedImage: EncodedImage?): EncodedImage? {
            var clonedEncodedImage: EncodedImage? = null
            encodedImage?.let { encImage ->
                val closeableRef = CloseableReference.cloneOrNull(encImage.dataRef)
                try {
                    if (closeableRef != null) {
                        clonedEncodedImage = EncodedImage(closeableRef)
                    }
                } finally {
                    CloseableReference.closeSafely(closeableRef)
                }
                encImage.let {
                    clonedEncodedImage?.copyMetaDataFrom(it)
                }
            }
            return clonedEncodedImage
        }

        /**
         * Closes the image if non-null.
         */
        fun closeQuietly(encodedImage: EncodedImage?) {
            encodedImage?.close()
        }

        /**
         * Checks if the meta data is available.
         */
        fun isMetaDataAvailable(encodedImage: EncodedImage): Boolean {
            // Only rotation, width and height are checked; format and size are not part of this
            // test.
            return with(encodedImage) { (rotationAngle >= 0 && width >= 0 && height >= 0) }
        }
    }
}
