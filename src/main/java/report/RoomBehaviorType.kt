package report

/**
 * What a user does in a room, as reported to broadcast/room/reportInRoomBehavior: [type] is the
 * server's code, [status] the state sent with the next report (1 on, 0 off). Each value is shared,
 * so a status written for one report stays until the next write.
 */
enum class RoomBehaviorType(val type: Int) {
    OpenMic(1),
    PlayGame(2),
    PlayMusic(3),
    OpenCoinGame(10001),
    StayInRoom(10002);

    var status: Int = 0
}
