/*
 * Holds one frame index with its list of data values. Two instances are equal when both the index
 * and the list contents match, and hashCode combines the same two fields.
 */
package app.effect.data

class FrameDataList(val frameIndex: Int, val data: ArrayList<*>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrameDataList) return false
        if (frameIndex != other.frameIndex) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        var result = frameIndex.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "Datas(frameIndex=$frameIndex, data=$data)"
    }
}
