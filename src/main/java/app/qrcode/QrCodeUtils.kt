package app.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Helpers for the QR codes the app draws (the share dialog's invite code).
 */
object QrCodeUtils {

    /**
     * Encoding hints: UTF-8 text, the highest error correction (so a logo over the centre still
     * scans) and a one-module quiet zone.
     */
    @JvmField
    val hints: Map<EncodeHintType, Any> = mapOf(
        EncodeHintType.CHARACTER_SET to "UTF-8",
        EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
        EncodeHintType.MARGIN to 1
    )

    /**
     * [qrCode] with [logo] drawn over its centre at a fifth of its width; [qrCode] is returned
     * unchanged when there is no logo.
     */
    @JvmStatic
    fun mergeBitmap(qrCode: Bitmap, logo: Bitmap?): Bitmap {
        if (logo == null) {
            return qrCode
        }
        val result = qrCode.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val logoSize = result.width / 5
        val left = (result.width - logoSize) / 2
        val top = (result.height - logoSize) / 2
        canvas.drawBitmap(logo, null, Rect(left, top, left + logoSize, top + logoSize), null)
        return result
    }
}
