/*
 * Binds paged UserWallData items to rows that show an avatar, a marquee name line and a medal
 * image, and builds the name line differently for each userWallType. createItemViewHolder inflates
 * the row layout, looks up its three child views and wraps them in a MarqueeAvatarBinding inside a
 * WallViewHolder. bindItemViewHolder then clears those views and fills them from the item at the
 * given position. Avatar taps go to a WallAvatarClickListener built with variant 0. Items come
 * from BasePagedAdapter through getItem, which may return null, and diffing uses the callback
 * passed to the constructor.
 */
package app.diff

import android.graphics.Color
import views.ViewLookup
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.h_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.binding2.MarqueeAvatarBinding
import app.crypto.FetchProvider as DrawableLoader
import text.StringFormatter
import app.util.Dimens
import app.view.ViewUtils
import app.widget.BasePagedAdapter
import android.text.style.ImageSpan as DrawableSpan
import com.telvilia.appbase.repository.rank.proto.UserWallData
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

internal class WallAdapter(diffCallback: DiffUtil.ItemCallback<UserWallData>) : BasePagedAdapter<UserWallData, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Every bound view is reset first, so a recycled holder never keeps a previous row's image,
     * listener or text. When getItem returns null the row stays blank. A userWallType outside 1 to
     * 4 leaves the nickname empty but still loads the avatar and the medal.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // This cast holds because createItemViewHolder returns only WallViewHolder instances.
        val viewHolder = holder as WallViewHolder
        viewHolder.avatar.setImageURI(null as String?)
        viewHolder.avatar.setOnClickListener(null)
        viewHolder.nickname.setText(null)
        viewHolder.medalIcon.setImageURI(null as String?)
        val wallData = getItem(i)

        if (wallData != null) {
            VImageView.loadImage(viewHolder.avatar, wallData.faceImage)
            ViewUtils.setOnSafeClickListener(viewHolder.avatar, WallAvatarClickListener(wallData, 0))
            val it = viewHolder.itemView
            // Types 1 to 3 differ only in which format resource gives the level text, and type 3
            // also bolds it. Type 4 shows a badge drawable instead.
            when (wallData.userWallType) {
                1 -> {
                    val levelFormat = StringFormatter.getString(2131888641, it, "getString(...)")
                    val levelText = h_2.o(arrayOf<Any?>(wallData.upgradeLevel), 1, levelFormat, "format(...)")
                    val nameFormat = StringFormatter.getString(2131888642, it, "getString(...)")
                    val prefix = h_2.o(arrayOf<Any?>(wallData.nickName, ""), 2, nameFormat, "format(...)")
                    // The level part is kept apart from the name prefix so that the color span
                    // covers only the level and the prefix stays unstyled.
                    val levelSpan = SpannableString(levelText)
                    val regionColor = Color.parseColor("#FFB700")
                    levelSpan.setSpan(ForegroundColorSpan(regionColor), 0, levelSpan.length, 0)
                    // TextUtils.concat keeps the spans of each part, so only the level text after
                    // the plain prefix is colored.
                    viewHolder.nickname.setText(TextUtils.concat(prefix, levelSpan))
                }

                2 -> {
                    val levelFormat = StringFormatter.getString(2131888644, it, "getString(...)")
                    val levelText = h_2.o(arrayOf<Any?>(wallData.upgradeLevel), 1, levelFormat, "format(...)")
                    val nameFormat = StringFormatter.getString(2131888642, it, "getString(...)")
                    val prefix = h_2.o(arrayOf<Any?>(wallData.nickName, ""), 2, nameFormat, "format(...)")
                    val levelSpan = SpannableString(levelText)
                    val regionColor = Color.parseColor("#FFB700")
                    levelSpan.setSpan(ForegroundColorSpan(regionColor), 0, levelSpan.length, 0)
                    viewHolder.nickname.setText(TextUtils.concat(prefix, levelSpan))
                }

                3 -> {
                    val levelFormat = StringFormatter.getString(2131888643, it, "getString(...)")
                    val levelText = h_2.o(arrayOf<Any?>(wallData.upgradeLevel), 1, levelFormat, "format(...)")
                    val nameFormat = StringFormatter.getString(2131888642, it, "getString(...)")
                    val prefix = h_2.o(arrayOf<Any?>(wallData.nickName, ""), 2, nameFormat, "format(...)")
                    val levelSpan = SpannableString(levelText)
                    val regionColor = Color.parseColor("#FFB700")
                    levelSpan.setSpan(ForegroundColorSpan(regionColor), 0, levelSpan.length, 0)
                    // Type 3 is the only text case that also bolds the level, over the same full
                    // range as the color.
                    levelSpan.setSpan(StyleSpan(Typeface.BOLD), 0, levelSpan.length, 0)
                    viewHolder.nickname.setText(TextUtils.concat(prefix, levelSpan))
                }

                4 -> {
                    // Levels 1 to 7 each map to their own drawable. Any other level, including 0
                    // or anything above 7, gives 0 and goes to the text fallback. For example,
                    // upgradeLevel 9 yields 0 and the line ends in "9SVIP".
                    val badgeRes = when (wallData.upgradeLevel) {
                        1 -> 2131232809
                        2 -> 2131232810
                        3 -> 2131232811
                        4 -> 2131232812
                        5 -> 2131232813
                        6 -> 2131232814
                        7 -> 2131232815
                        else -> 0
                    }
                    val nameFormat = StringFormatter.getString(2131888642, it, "getString(...)")
                    val prefix = h_2.o(arrayOf<Any?>(wallData.nickName, ""), 2, nameFormat, "format(...)")
                    var levelSpan: SpannableString? = null
                    // Level badge icon, or bold text for levels without an icon
                    if (badgeRes != 0) {
                        val drawable = DrawableLoader.getDrawable(it.context, badgeRes)
                        if (drawable != null) {
                            // An ImageSpan draws its drawable at the drawable's bounds, so the
                            // badge gets fixed 49 by 15 bounds from Dimens.dpToPx.
                            val width = Dimens.dpToPx(49)
                            val height = Dimens.dpToPx(15)
                            drawable.setBounds(Rect(0, 0, width, height))
                            // A one-character placeholder carries the image span, and the drawable
                            // is drawn in place of that character, so the character itself never
                            // shows.
                            val iconSpan = SpannableString("#")
                            iconSpan.setSpan(DrawableSpan(drawable), 0, iconSpan.length, 0)
                            levelSpan = iconSpan
                        }
                    } else {
                        val textSpan = SpannableString("${wallData.upgradeLevel}SVIP")
                        val regionColor = Color.parseColor("#FFB700")
                        textSpan.setSpan(ForegroundColorSpan(regionColor), 0, textSpan.length, 0)
                        textSpan.setSpan(StyleSpan(Typeface.BOLD), 0, textSpan.length, 0)
                        levelSpan = textSpan
                    }
                    viewHolder.nickname.setText(TextUtils.concat(prefix, levelSpan))
                }
            }

            // The medal image loads for every non-null item, whatever its userWallType.
            viewHolder.medalIcon.setImageURI(wallData.resourceUrl)
        }
    }

    /**
     * All three child lookups must succeed. id is set before each lookup, so when one returns null
     * the exception names the first missing view's resource and not a later one.
     */
    override fun createItemViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = StringFormatter.inflate(group, "parent", 2131559371, group, false)
        var id = 2131364348
        val marqueeTextView = ViewLookup.findChildViewById(2131364348, view) as MarqueeTextView?

        if (marqueeTextView != null) {
            id = 2131365389
            val avatar = ViewLookup.findChildViewById(2131365389, view) as VAvatar?

            if (avatar != null) {
                id = 2131365395
                val vImageView = ViewLookup.findChildViewById(2131365395, view) as VImageView?

                if (vImageView != null) {
                    return WallViewHolder(
                        MarqueeAvatarBinding(view as ConstraintLayout, marqueeTextView, avatar, vImageView, 1)
                    )
                }
            }
        }

        val missingName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingName)
    }

    companion object {
        /**
         * This instance is created once, when the companion initializes, and every reader of
         * WallAdapter.companion shares it.
         */
        val companion = DiffCallback(0)
    }
}
