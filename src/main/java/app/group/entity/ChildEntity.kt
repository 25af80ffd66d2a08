/*
 * Wraps one arbitrary child value, so two wrappers are equal, and hash alike, exactly when their
 * wrapped values are equal.
 */
package app.group.entity

data class ChildEntity(val child: Any) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildEntity) return false
        if (child != other.child) return false
        return true
    }

    override fun hashCode(): Int {
        return child.hashCode()
    }

    override fun toString(): String {
        return "ChildEntity(child=$child)"
    }
}
