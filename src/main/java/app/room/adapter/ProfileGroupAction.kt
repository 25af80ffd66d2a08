package app.room.adapter

/**
 * The actions of a profile section header's button, in the order the header's click handler
 * (SwitchedFunction2 kind 5) matches their ordinals: the received-gift sort popup, the gift wall,
 * the medal wall, and the user's own store items.
 */
enum class ProfileGroupAction {
    SORT_GIFTS,
    GIFT_WALL,
    MEDAL_WALL,
    MINE_STORE,
}
