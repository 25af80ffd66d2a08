/*
 * Describes a video: its size, frame rate and version, whether it is an effect, has audio or has a
 * background, and the frames that hold its RGB and alpha parts. It behaves as a value object whose
 * equality and hash cover all nine fields.
 */
package app.effect.data

import app.effect.frame.Frame

class VideoDescriptor(val width: Int, val height: Int, val isEffect: Boolean, val version: Int, val rgbFrame: Frame, val alphaFrame: Frame, val fps: Int, val hasAudio: Boolean, val hasBg: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoDescriptor) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (isEffect != other.isEffect) return false
        if (version != other.version) return false
        if (rgbFrame != other.rgbFrame) return false
        if (alphaFrame != other.alphaFrame) return false
        if (fps != other.fps) return false
        if (hasAudio != other.hasAudio) return false
        if (hasBg != other.hasBg) return false
        return true
    }

    /**
     * Each field is folded in as result = 31 * result + field hash, in declaration order; for
     * example width 2 and height 3 give 31 * 2 + 3 = 65 before the remaining fields are added.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + isEffect.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + rgbFrame.hashCode()
        result = 31 * result + alphaFrame.hashCode()
        result = 31 * result + fps.hashCode()
        result = 31 * result + hasAudio.hashCode()
        result = 31 * result + hasBg.hashCode()
        return result
    }

    override fun toString(): String {
        return "Descript(width=$width, height=$height, isEffect=$isEffect, version=$version, rgbFrame=$rgbFrame, alphaFrame=$alphaFrame, fps=$fps, hasAudio=$hasAudio, hasBg=$hasBg)"
    }
}
