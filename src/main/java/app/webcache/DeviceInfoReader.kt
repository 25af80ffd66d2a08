package app.webcache

/**
 * One class behind several small callbacks; [kind] picks the role and [target] is the object the
 * role works on. Kind 18: the item-click listener of the game room list (GameRoomAdapter.listener);
 * it carries the list's fragment, and the row click (ViewActionLambda kind 7) opens the room from it.
 */
class DeviceInfoReader(
    val kind: Int,
    val target: Any? = null,
) {
    /** The fragment that owns the list (kind 18). */
    val fragment: Any?
        get() = target
}
