package app.animatedview

/** One lucky-gift tip waiting to be shown: the win [rate] and the [coins] it brought. */
class RoomSwitchRequest(@JvmField val rate: Int, @JvmField val coins: Int)
