/*
 * Holds one mention: the user id, the nickname and the start and end indices it covers in the
 * text. Equality and hashing use all four fields.
 */
package app.mention

class MentionInfo(
    val userId: Long,
    val startIndex: Int,
    val nickName: String,
    val endIndex: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MentionInfo) return false
        if (userId != other.userId) return false
        if (nickName != other.nickName) return false
        if (startIndex != other.startIndex) return false
        return endIndex == other.endIndex
    }

    override fun hashCode(): Int {
        // Folds the fields in the order userId, nickName, startIndex, endIndex with multiplier 31.
        // This agrees with equals, which compares the same four fields.
        var result = userId.hashCode()
        result = result * 31 + nickName.hashCode()
        result = result * 31 + startIndex
        result = result * 31 + endIndex
        return result
    }

    override fun toString(): String {
        return "MentionInfo(userId=$userId, nickName=$nickName, startIndex=$startIndex, endIndex=$endIndex)"
    }
}
