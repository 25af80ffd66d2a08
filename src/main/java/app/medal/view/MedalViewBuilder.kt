package app.medal.view

import android.content.Context
import android.widget.LinearLayout
import app.dialog.DialogActionHandler
import app.util2.AppUtils
import app.view.ViewUtils
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView

object MedalViewBuilder {
    /**
     * Adds multiple medal icons to a container
     */
    fun addMedalIcons(
        context: Context,
        simpleMedals: List<SimpleMedal>?,
        linearLayoutContainer: LinearLayout,
        isSmall: Boolean = false,
        bizType: Int? = null,
        size: Int? = null,
        maxSize: Int = 0,
        includeNewGuest: Boolean = false,
        roomId: Int = -1,
    ) {
        // Medals without an icon URL are skipped, and when bizType is given only medals of that
        // type are added.
        simpleMedals?.forEach { simpleMedal ->
            if (simpleMedal.iconUrl.isNullOrEmpty()) {
                return@forEach
            }
            if (bizType != null && simpleMedal.bizType != bizType) {
                return@forEach
            }

            // bizType 3 gets the click handler only when includeNewGuest is set.
            val isNewGuest = includeNewGuest && simpleMedal.bizType == 3

            addMedalIcon(
                context = context,
                url = simpleMedal.iconUrl!!,
                layout = linearLayoutContainer,
                isSmall = isSmall,
                maxSize = maxSize,
                size = size,
                isNewGuest = isNewGuest,
                roomId = roomId,
            )
        }
    }

    /**
     * Adds medal icons that fit in maxWidth dp (0 for no limit), each spacing dp apart and iconSize
     * dp large (0 for the dimension resources); a sydatroLevel other than -1 makes bizType 3 medals
     * open the sydatro page at that level.
     */
    fun addMedalIcons(
        context: Context,
        simpleMedals: List<SimpleMedal>?,
        linearLayoutContainer: LinearLayout,
        isSmall: Boolean,
        spacing: Int?,
        iconSize: Int,
        sydatroLevel: Int,
        maxWidth: Int,
    ) {
        val density = AppUtils.appContext.resources.displayMetrics.densityDpi / 160f
        val iconPx = if (iconSize == 0) {
            context.resources.getDimension(if (isSmall) R.dimen.medal_size_small else R.dimen.medal_size_large)
        } else {
            density * iconSize + 0.5f
        }
        val stepPx = iconPx + density * (spacing ?: 0)
        val medals = simpleMedals?.filter { !it.iconUrl.isNullOrEmpty() }
        val fitting = if (maxWidth > 0 && medals != null && stepPx > 0f) {
            medals.take(((density * maxWidth) / stepPx).toInt())
        } else {
            medals
        }
        addMedalIcons(
            context, fitting, linearLayoutContainer, isSmall, null, spacing, iconSize,
            sydatroLevel != -1, sydatroLevel,
        )
    }

    /**
     * Adds a medal icon to a container with specified size and position
     */
    fun addMedalIcon(
        context: Context,
        url: String,
        layout: LinearLayout,
        isSmall: Boolean,
        maxSize: Int,
        size: Int?,
        isNewGuest: Boolean,
        roomId: Int,
    ) {
        val medalIv = VImageView(context, null)
        // maxSize 0 means use the dimension resources; otherwise maxSize is in dp, e.g. 20 dp at
        // densityDpi 480 gives 480/160*20+0.5 = 60.5, truncated to 60 px.
        val imageSize = (if (maxSize == 0) {
            if (isSmall) {
                context.resources.getDimension(R.dimen.medal_size_small)
            } else {
                context.resources.getDimension(R.dimen.medal_size_large)
            }
        } else {
            AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * maxSize + 0.5f
        }).toInt()
        val lp = LinearLayout.LayoutParams(imageSize, imageSize)
        // size is not the icon size but a start margin in dp, converted the same way.
        size?.let {
            lp.marginStart = (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * it + 0.5f).toInt()
        }
        medalIv.layoutParams = lp

        medalIv.loadWhenAttached(url)

        layout.addView(medalIv)

        // Handle click events for special medals
        if (isNewGuest) {
            // Only new guest medals open a dialog on click; others are not clickable.
            ViewUtils.setOnSafeClickListener(medalIv, DialogActionHandler(roomId, 2))
        }
    }

    /**
     * Convenience method to add a medal icon with the default size
     */
    fun addMedalIconDefault(context: Context, url: String, layout: LinearLayout) {
        addMedalIcon(
            context = context,
            url = url,
            layout = layout,
            isSmall = true,
            maxSize = 20,
            size = null,
            isNewGuest = false,
            roomId = -1,
        )
    }

    fun addMedalRow(context: Context, simpleMedals: List<SimpleMedal>?, linearLayoutContainer: LinearLayout) {
        // bizType 3 medals are left out of the row; index counts skipped items too, so if the
        // first medal is skipped no icon gets the first-item margin.
        simpleMedals?.forEachIndexed { index, simpleMedal ->
            if (simpleMedal.iconUrl.isNullOrEmpty() ||
                simpleMedal.bizType == 3
            ) {
                return@forEachIndexed
            }
            addMedalIconSmall(context, simpleMedal.iconUrl!!, linearLayoutContainer, index == 0)
        }
    }

    fun addMedalIconSmall(context: Context, url: String, container: LinearLayout, isFirst: Boolean) {
        val iv = VImageView(context, null)
        val imageSize = AppUtils.dpToPxRoundedInt(24)
        val lp = LinearLayout.LayoutParams(imageSize, imageSize)
        // 24 dp icons with a 1 dp start margin on the first and 2 dp on the rest.
        if (!isFirst) {
            lp.marginStart = AppUtils.dpToPxRoundedInt(2)
        } else {
            lp.marginStart = AppUtils.dpToPxRoundedInt(1)
        }
        iv.layoutParams = lp
        iv.loadWhenAttached(url)
        container.addView(iv)
    }

    /**
     * Finds and returns the icon URL for a guard medal from a list of medals
     *
     * @param simpleMedals List of medals to search
     * @return The icon URL of the guard medal, or null if not found
     */
    fun findGuardIconUrl(simpleMedals: List<SimpleMedal>?): String? {
        // Returns the first bizType 3 medal's URL, which may itself be null.
        return simpleMedals?.find { it.bizType == 3 }?.iconUrl
    }
}
