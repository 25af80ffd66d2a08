/*
 * Runnable that positions and styles a banner's user overlay once its container has a size. It
 * scales the avatar, nickname box, flag and short-id box by percentages from a Coordinate, then
 * sets text, sp font sizes, weights and vertical gradient colors, and shows each part. Last, it
 * posts a BannerImageLoader on the root view, which loads the images in a later message and
 * repeats the same tag check.
 */
package app.banner2

import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import concat.ConcatAdapterFactory
import app.ui.util2.setFontWeight
import com.telvilia.widget.widget.ui.ClientBannerRenderConfig
import com.telvilia.widget.widget.ui.Coordinate
import com.telvilia.widget.widget.ui.UserUpgradeBannerConfigInfo
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class BannerLayoutUpdater(val container: View, val avatar: VAvatar, val bannerConfig: ClientBannerRenderConfig?,
                          val coordinate: Coordinate, val nickNameContainer: View, val nickNameBackground: VImageView,
                          val nickNameLayout: View, val flagImage: VImageView, val nickNameText: TextView, val userUpgradeInfo: UserUpgradeBannerConfigInfo,
                          val shortIdContainer: View, val shortIdBackground: VImageView, val shortIdText: TextView, val rootView: View) : Runnable { override fun run() {
    // Skips the run if the avatar's tag no longer equals this banner's config, which means the
    // view now belongs to another banner.
    if (avatar.tag == bannerConfig) {
        val containerWidth = container.width
        val containerHeight = container.height
        // A zero width or height means the container is not laid out yet; the run then does
        // nothing, and the views keep their earlier visibility.
        if (containerWidth > 0 && containerHeight > 0) {
            // Avatar side length as a percent of container height, used for both width and height;
            // e.g. height 200 and userFaceSize 40 give 80.
            val dynamicFontSize = containerHeight * coordinate.userFaceSize / 100

            ConcatAdapterFactory.layoutView(avatar,
                    containerWidth, containerHeight,
                    coordinate.avatarX,
                    coordinate.avatarY,
                    dynamicFontSize,
                    dynamicFontSize
            )
            avatar.visibility = View.VISIBLE

            // Sizes are percents of the container with integer division, e.g. width 1080 at 30
            // gives 324; X and Y go to layoutView unscaled.
            val nickNameWidth2 = coordinate.nickNameContainerWidth * containerWidth / 100
            val nickNameHeight2 = coordinate.nickNameContainerHeight * containerHeight / 100
            val nickNameX2 = coordinate.nickNameContainerX
            val nickNameY2 = coordinate.nickNameContainerY

            ConcatAdapterFactory.layoutView(nickNameContainer,
                    containerWidth, containerHeight,
                    nickNameX2, nickNameY2,
                    nickNameWidth2, nickNameHeight2
            )

            // The background image gets the same size as its container so that it fills it.
            nickNameBackground.let { image ->
                val params = image.layoutParams
                params.width = nickNameWidth2
                params.height = nickNameHeight2
                image.layoutParams = params
            }

            // Start and end padding scale with container width; top and bottom padding stay as
            // they were.
            val nickNamePadding = containerWidth * coordinate.nickNameContainerPadding / 100
            nickNameLayout.setPaddingRelative(
                    nickNamePadding, nickNameLayout.paddingTop,
                    nickNamePadding, nickNameLayout.paddingBottom
            )

            val flagWidth = containerWidth * coordinate.flagWidth / 100
            val flagHeight = containerHeight * coordinate.flagHeight / 100
            // New LinearLayout params replace the flag's old ones, so any earlier margins or
            // weight are dropped.
            val flagParams = LinearLayout.LayoutParams(flagWidth, flagHeight)
            flagParams.gravity = Gravity.CENTER_VERTICAL
            flagImage.layoutParams = flagParams

            nickNameText.let { text ->
                text.text = userUpgradeInfo.nickName
                // Font size comes in sp straight from the Coordinate and does not scale with the
                // container.
                text.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        coordinate.nickNameFontSizeAndroid.toFloat()
                )
                setFontWeight(text, 900)

                val color1S = coordinate.nickNameColor
                val color2S = coordinate.nickNameColorEnd
                // parseColor throws IllegalArgumentException for a string it cannot read; the
                // catch then clears the shader, so the text draws in its plain color.
                try {
                    val color1 = android.graphics.Color.parseColor(color1S)
                    val color2 = android.graphics.Color.parseColor(color2S)
                    // The gradient runs top to bottom over one text-size height; CLAMP keeps the
                    // end color for anything lower.
                    val shader = LinearGradient(
                            0f, 0f, 0f, text.paint.textSize, color1, color2, Shader.TileMode.CLAMP
                    )
                    text.paint.shader = shader
                    text.invalidate()
                } catch (e: IllegalArgumentException) {
                    text.paint.shader = null
                }

            }

            nickNameContainer.visibility = View.VISIBLE

            // Same percent scaling as the nickname box.
            val shortIdWidth = containerWidth * coordinate.shortIdContainerWidth / 100
            val shortIdHeight = containerHeight * coordinate.shortIdContainerHeight / 100
            val shortIdX = coordinate.shortIdContainerX
            val shortIdY = coordinate.shortIdContainerY

            ConcatAdapterFactory.layoutView(shortIdContainer,
                    containerWidth, containerHeight,
                    shortIdX, shortIdY,
                    shortIdWidth, shortIdHeight
            )

            shortIdBackground.let { image ->
                val params = image.layoutParams
                params.width = shortIdWidth
                params.height = shortIdHeight
                image.layoutParams = params
            }

            val shortIdPadding = containerWidth * coordinate.shortIdContainerPadding / 100
            shortIdText.setPaddingRelative(
                    shortIdPadding, shortIdText.paddingTop,
                    shortIdPadding, shortIdText.paddingBottom
            )

            shortIdText.let { text ->
                text.text = userUpgradeInfo.shortIdText
                text.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        coordinate.shortIdFontSizeAndroid.toFloat()
                )
                setFontWeight(text, 500)
                val color1S = coordinate.shortIdColor
                val color2S = coordinate.shortIdColorEnd
                try {
                    val color1 = android.graphics.Color.parseColor(color1S)
                    val color2 = android.graphics.Color.parseColor(color2S)
                    val shader = LinearGradient(
                            0f, 0f, 0f, text.paint.textSize, color1, color2, Shader.TileMode.CLAMP
                    )
                    text.paint.shader = shader
                    text.invalidate()
                } catch (e: IllegalArgumentException) {
                    text.paint.shader = null
                }
            }

            shortIdContainer.visibility = View.VISIBLE
            // Posted rather than run now, so image loading happens after this pass of layout
            // changes; flagImage is passed as the loader's country flag.
            rootView.post(BannerImageLoader(avatar,
                    bannerConfig,
                    userUpgradeInfo,
                    nickNameBackground,
                    flagImage,
                    shortIdBackground
            )
            )
        }
    }
} }
