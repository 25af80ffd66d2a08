package app.layout2

/**
 * Tag entry with display text and optional privileges, shown as text.
 */
data class IdItem (
    val text: String,
    val userPrivileges: List<Any>?,
) : CoupleRelationAdapter()
