package app.level

import android.app.Application
import app.common.util.PictureFileUtils
import com.telvilia.widget.widget.view.VImageView

/*
 * The level badge lookups under the names the list adapters call; the drawables are found by
 * PictureFileUtils (ic_lev_N, ic_lev_wealth_N, ic_unique_id_lvN).
 */

/** The drawable of user level [level] (capped at 100), or 0 when there is none. */
fun getLevelIconId(context: Application, level: Int): Int = PictureFileUtils.getLevelIconId(context, level)

/** The drawable of wealth level [level] (capped at 100), or 0 for level 0 or a missing one. */
fun getWealthIconId(context: Application, level: Int): Int = PictureFileUtils.getWealthIconId(context, level)

/** Shows the unique-id level badge of [level] in this view. */
fun VImageView.setLevelIcon(level: Int) = PictureFileUtils.setLevelIcon(this, level)
