package app.callback

/**
 * A list screen and its view binding, handed to a shared adapter as its callback so row actions
 * can reach both (the seat queue rows of SeatQueueUserAction: [target] the SeatQueueFragment,
 * [binding] its RoomSeatPanelBinding).
 */
class TargetBinding(@JvmField val target: Any?, @JvmField val binding: Any?)
