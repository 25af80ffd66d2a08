package app.jallavio

/**
 * The opponent's side of a finger-guessing game offered in a room message: the game, the player
 * who started it, and the gift staked on it; what the choice dialog shows and accepts.
 */
data class FingerData(
    val fingerGuessingId: Long,
    val userId: Long,
    val faceImage: String?,
    val nickName: String?,
    val shortId: String?,
    val giftIconUrl: String?,
)
