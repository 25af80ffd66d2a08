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
) {
    /** The argument order PkResultDialog builds a row in (from a PK winner's supporter). */
    constructor(
        coins: Long, userId: Long, userFace: String, userNickName: String, userGender: Byte,
        rankNumber: Int, userShortId: String?
    ) : this(coins, rankNumber, userFace, userGender, userId, userNickName, userShortId)
}
