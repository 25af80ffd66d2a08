/*
 * Models one expandable group: a header with child entries, a type, a span count and optional
 * extra data. It also has a mutable expand flag that expanded exposes under a second name.
 */
package app.group.entity

data class GroupEntity(val header: String, val children: List<ChildEntity>, var isExpand: Boolean,
                       val type: Int, val spanCount: Int = 1, val extra: Any? = null) {
    /**
     * Always empty. It is not a constructor parameter, yet equals, hashCode and toString still
     * include it.
     */
    val footer: String = ""

    /** [isExpand] under the name the medal group adapter reads and toggles. */
    var expanded: Boolean
        get() = isExpand
        set(value) {
            isExpand = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupEntity) return false
        if (header != other.header) return false
        if (footer != other.footer) return false
        if (children != other.children) return false
        // Because the expand flag takes part, toggling expanded changes both the equality and the
        // hashCode of the same instance.
        if (isExpand != other.isExpand) return false
        if (type != other.type) return false
        if (spanCount != other.spanCount) return false
        if (extra != other.extra) return false
        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + footer.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + isExpand.hashCode()
        result = 31 * result + type
        result = 31 * result + spanCount
        // A null extra contributes 0 to the hash.
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GroupEntity(header=$header, footer=$footer, children=$children, isExpand=$isExpand, type=$type, spanCount=$spanCount, extra=$extra)"
    }
}
