/*
 * Value type for a quick-message list row. Equality and hash use both the text and the
 * MessageType, so two rows with the same text but different types are not equal.
 */
package app.room.bottom

class ItemData(val msg: String, val type: MessageType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemData) return false
        if (this.msg != other.msg) return false
        if (this.type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with the usual 31 multiplier, consistent with equals.
        return (msg.hashCode() * 31) + type.hashCode()
    }

    override fun toString(): String {
        return "ItemData(msg=$msg, type=$type)"
    }
}
