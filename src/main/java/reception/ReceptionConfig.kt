package reception

/**
 * The reception rooms' settings for the signed-in user: [isStaff] is set while the user serves
 * as reception staff, whose joins of a reception room are counted apart from other joins.
 */
object ReceptionConfig {
    @JvmField
    var isStaff: Boolean = false
}
