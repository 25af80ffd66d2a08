/*
 * Fills an honor wall row that announces a user's upgrade from userWallData. The text is the name
 * line from congrats_your_level followed by a styled level part chosen by userWallType: types 1 to
 * 3 append a yellow 15dp level string, and type 4 appends a VIP badge image or a bold SVIP label.
 * bind also loads the avatar and medal icon and wires the avatar and row taps, while unbind clears
 * them so the view can be reused.
 */
package app.weldanex

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.binding2.MarqueeAvatarBinding
import app.diff.WallAvatarClickListener
import app.util2.AppUtils
import android.text.style.ImageSpan as DrawableSpan
import com.telvilia.appbase.repository.rank.proto.WeldaNexCarouselData
import com.telvilia.vgo.R
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.crypto.FetchProvider as ResUtils
import app.view.ViewUtils

class UserWallViewHolder(
    private val adapter: WeldaNexCarouselAdapter,
    binding: MarqueeAvatarBinding,
) : WeldaNexViewHolder(binding.rootView) {
    private val avatar: VAvatar = binding.avatarView
    private val nameView: MarqueeTextView = binding.marqueeText
    private val medalIcon: VImageView = binding.imageView

    /**
     * With null data or no userWallData nothing is filled, but the row tap is still wired with
     * type 2.
     */
    override fun bind(data: WeldaNexCarouselData?) {
        val info = data?.userWallData
        if (info != null) {
            VImageView.loadImage(avatar, info.faceImage)
            ViewUtils.setOnSafeClickListener(avatar, WallAvatarClickListener(info, 1))
            // A userWallType outside 1 to 4 sets no text, which leaves whatever unbind cleared.
            when (info.userWallType) {
                1 -> {
                    // congrats_title is formatted with the new level and then styled.
                    // congrats_your_level gets the nickname and an empty second argument, and the
                    // two are joined with the name line first.
                    val val1 = itemView.context.getString(R.string.congrats_title)
                        .format(info.upgradeLevel)
                    val val2 = itemView.context.getString(R.string.congrats_your_level)
                        .format(info.nickName, "")
                    val spannableString = SpannableString(val1)
                    val color = Color.parseColor("#FFF700")
                    spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, 0)
                    // The size is 15dp because the second argument makes the unit
                    // device-independent pixels.
                    spannableString.setSpan(AbsoluteSizeSpan(15, true), 0, spannableString.length, 0)
                    nameView.text = TextUtils.concat(val2, spannableString)
                }
                2 -> {
                    // Builds the same text as type 1, but uses the congrats_wealth string.
                    val val1 = itemView.context.getString(R.string.congrats_wealth)
                        .format(info.upgradeLevel)
                    val val2 = itemView.context.getString(R.string.congrats_your_level)
                        .format(info.nickName, "")
                    val spannableString = SpannableString(val1)
                    val color = Color.parseColor("#FFF700")
                    spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, 0)
                    spannableString.setSpan(AbsoluteSizeSpan(15, true), 0, spannableString.length, 0)
                    nameView.text = TextUtils.concat(val2, spannableString)
                }
                3 -> {
                    // Builds the same text as type 1, but uses the congrats_charm string.
                    val val1 = itemView.context.getString(R.string.congrats_charm)
                        .format(info.upgradeLevel)
                    val val2 = itemView.context.getString(R.string.congrats_your_level)
                        .format(info.nickName, "")
                    val spannableString = SpannableString(val1)
                    val color = Color.parseColor("#FFF700")
                    spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, 0)
                    spannableString.setSpan(AbsoluteSizeSpan(15, true), 0, spannableString.length, 0)
                    nameView.text = TextUtils.concat(val2, spannableString)
                }
                4 -> {
                    // Levels 1 to 7 have a badge drawable; the 0 result sends every other level to
                    // the text fallback below.
                    val iconResId = when (info.upgradeLevel) {
                        1 -> R.drawable.ic_vip_1
                        2 -> R.drawable.ic_vip_2
                        3 -> R.drawable.ic_vip_3
                        4 -> R.drawable.ic_vip_4
                        5 -> R.drawable.ic_vip_5
                        6 -> R.drawable.ic_vip_6
                        7 -> R.drawable.ic_vip_7
                        else -> 0
                    }
                    val val2 = itemView.context.getString(R.string.congrats_your_level)
                        .format(info.nickName, "")
                    val finalName: CharSequence?
                    if (iconResId != 0) {
                        // The drawable is sized to 49 by 15 dp and set as an image span over a
                        // one-character placeholder, so the badge appears in place of that
                        // character.
                        val icon = ResUtils.getDrawable(itemView.context, iconResId)
                        finalName = if (icon != null) {
                            icon.setBounds(Rect(
                                0,
                                0,
                                AppUtils.dpToPxRoundedInt(49),
                                AppUtils.dpToPxRoundedInt(15)
                            ))
                            SpannableString("#").apply { setSpan(DrawableSpan(icon), 0, length, 0) }
                        } else null
                    } else {
                        // Levels without a badge show text instead; for example, level 8 gives a
                        // bold orange "SVIP8".
                        finalName = SpannableString("SVIP${info.upgradeLevel}").apply {
                            val color = Color.parseColor("#FFB700")
                            setSpan(ForegroundColorSpan(color), 0, length, 0)
                            setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
                        }
                    }
                    nameView.text = TextUtils.concat(val2, finalName)
                }
            }
            // The medal icon is loaded from resourceUrl for every userWallType, including ones
            // that set no text.
            medalIcon.setImageURI(info.resourceUrl)
        }
        ViewUtils.setOnSafeClickListener(itemView, WeldaNexClickListener(adapter, 2))
    }

    /**
     * Clears what bind set, and removing the text also removes its spans.
     */
    override fun unbind() {
        avatar.setImageURI(null as String?)
        avatar.setOnClickListener(null)
        nameView.text = null
        medalIcon.setImageURI(null as String?)
    }
}
