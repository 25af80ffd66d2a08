package quality

import com.facebook.imagepipeline.image.QualityInfo

/** The quality of one decoded progressive-JPEG scan, as the progressive config fills it in. */
class ScanQualityInfo : QualityInfo {
    @JvmField
    var quality: Int = 0

    @JvmField
    var isGoodEnoughQuality: Boolean = false

    @JvmField
    var isFullQuality: Boolean = false

    override fun getQuality(): Int = quality

    override fun isOfGoodEnoughQuality(): Boolean = isGoodEnoughQuality

    override fun isOfFullQuality(): Boolean = isFullQuality
}
