package level

import android.content.Context
import java.util.Locale

/**
 * Drawables of the level badges, found by name as the ranking cards find them: "ic_lev_<level>"
 * for the user level and "ic_lev_wealth_<level>" for the wealth level, with levels above 100
 * shown as 100. A level without a drawable gives 0.
 */
object LevelIcons {
    private const val LEVEL_MAX = 100

    @JvmStatic
    fun getUserLevelIcon(context: Context, level: Int): Int =
        findDrawable(context, "ic_lev_%s", level)

    /** Wealth level 0 has no badge. */
    @JvmStatic
    fun getWealthLevelIcon(context: Context, level: Int): Int =
        if (level == 0) 0 else findDrawable(context, "ic_lev_wealth_%s", level)

    private fun findDrawable(context: Context, format: String, level: Int): Int {
        val name = String.format(Locale.US, format, level.coerceAtMost(LEVEL_MAX))
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }
}
