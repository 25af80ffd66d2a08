package rank.ui

/**
 * Proportions of a ranking header card, in dp of the design: [BaseRankItemView] scales them to
 * the card's real size. The avatar and the id tag margin follow the card width against
 * [referenceWidthDp]; the vertical margins follow the card height against [baseHeight].
 */
enum class CardLayoutSpec(
    val avatarSizeDp: Int,
    val referenceWidthDp: Int,
    val baseHeight: Int,
    val avatarTopMarginDp: Int,
    val userInfoTopMarginDp: Int,
    val idTagMarginDp: Int,
    val valueBottomMarginDp: Int,
) {
    /** The first place, in the middle: the largest card and avatar. */
    TOP_ONE(80, 150, 210, 28, 120, 12, 16),

    /** The second place, beside the first and lower. */
    TOP_TWO(64, 112, 180, 40, 108, 8, 14),

    /** The third place, the other side, as low as the second. */
    TOP_THREE(64, 112, 180, 40, 108, 8, 14),
}
