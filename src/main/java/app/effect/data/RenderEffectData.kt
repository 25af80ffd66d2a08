/*
 * Bundles a render frame, an effect id and an output frame as a value object. Equality compares
 * all three fields, and hashCode folds them in the same order with the factor 31, so equal
 * instances hash alike.
 */
package app.effect.data

import app.effect.frame.Frame

class RenderEffectData(val renderFrame: Frame, val effectId: Int, val outputFrame: Frame) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenderEffectData) return false
        if (renderFrame != other.renderFrame) return false
        if (effectId != other.effectId) return false
        if (outputFrame != other.outputFrame) return false
        return true
    }

    override fun hashCode(): Int {
        var result = renderFrame.hashCode()
        result = 31 * result + effectId
        result = 31 * result + outputFrame.hashCode()
        return result
    }

    override fun toString(): String {
        return "Data(renderFrame=$renderFrame, effectId=$effectId, outputFrame=$outputFrame)"
    }
}
