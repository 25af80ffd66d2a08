package app.keyboard2

import app.util2.AppUtils

/**
 * Vertical sizes of a scaled layout.
 */
object KeyboardUtils {
    /**
     * A design size in dp, scaled to a view [height] in px against the design height [baseHeightDp]
     * in dp, as BaseRankItemView scales its avatar against the width. For example, 28dp at 3x
     * density is 84px; a card 315px high against a 210dp (630px) design gets 42px. A design height
     * of 0 keeps the unscaled size.
     */
    @JvmStatic
    fun scaleDpToH(dp: Int, height: Int, baseHeightDp: Int): Int {
        val basePx = AppUtils.dpToPxRoundedInt(baseHeightDp)
        if (basePx == 0) {
            return AppUtils.dpToPxRoundedInt(dp)
        }
        return (AppUtils.dpToPxRoundedInt(dp) * height.toFloat() / basePx).toInt().coerceAtLeast(0)
    }
}
