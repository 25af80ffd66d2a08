package app.roommember.model

/**
 * Order of the room member list. id keeps list rows stable; type is the sort key sent with the
 * member-list request.
 */
enum class SortOption(val id: Long, val type: Byte) {
    // 按加入房间时间
    JoinRoomTime(0L, 1),

    // 按贡献值
    Contribution(1L, 2)
}
