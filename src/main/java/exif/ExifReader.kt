package exif

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/** Reads the EXIF data of an image stream. */
class ExifReader(input: InputStream) {

    private val exif = ExifInterface(input)

    /** The EXIF orientation (1 to 8); images without one read as 1, normal. */
    fun getOrientation(): Int =
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
}
