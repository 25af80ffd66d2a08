package app.ranking.top3

/**
 * Plain display holder for one top-three ranking row; userShortId may be null.
 */
data class Top3RankingUiInfo(
    val coins: Long,
    val rankNumber: Int,
    val userFace: String,
    val userGender: Byte,
    val userId: Long,
    val userNickName: String,
    val userShortId: String?
)
