package app.chatroom

/**
 * Outcome of a room join. Callers switch on the ordinal, so the order is fixed: 0 success,
 * 1 failure, 2/3 password prompts, 4/5 local pre-check cancels (5 counts as joined),
 * 6/7 blocked joins (kicked out, blacklisted), 8 banned room.
 */
enum class JoinResultCode {
    Success,
    Fail,
    NeedPassword,
    PasswordNotMatch,
    CanceledByJoining,
    CanceledByAlreadyJoin,
    FailedByKickedOut,
    CanNotJoinByAddedBlackList,
    RoomHasBeenBanned,
}
