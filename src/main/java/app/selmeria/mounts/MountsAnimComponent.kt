/*
 * Plays a user's mount animation in the chat room when a ChangedUser event arrives. accepts both
 * decides whether the event is handled and starts playback. Type 2 plays through an SVGA view, and
 * types 4 and 5 play through a VgoMediaPlayer built on a player view and an EVA view. These views
 * come from a ViewStub that ensureMountsAnimViewInit inflates on first use, and the view and
 * player fields are the state the two methods share. Playback events go to MountSvgaAnimListener
 * and SelriLioDispatcher, both built with this component.
 */
package app.selmeria.mounts

import android.view.ViewStub
import androidx.fragment.app.W_2
import app.config2.AppConfigHolder
import com.google.gson.Gson
import com.telvilia.appbase.repository.prop.proto.SvgaDynamicSetting
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedUser
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.room.component.gift.common.SelriLioImplInterface
import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationView
import com.telvilia.widget.widget.view.VgoPlayerView
import com.yy.yyeva.view.EvaAnimViewV3
import app.media.layout.VideoLayoutAdapter
import app.log.LogUtil
import app.media.effect.AnimMode
import app.media.effect.MediaCache
import app.media.effect.VgoMediaPlayer
import app.media.effect.VideoPlayerHolder
import app.chatroom.callback.RoomCallbackTask as MountAnimHandler
import app.selrilio.SelriLioDispatcher
import chatroom.state.RoomContext
import app.image.SvgaGiftHelper
import app.util2.AppUtils

class MountsAnimComponent(
    val vsSvgaView: ViewStub,
    val roomContext: RoomContext,
) : SelriLioImplInterface<ChangedUser> {

    val animHandler = MountAnimHandler(this)

    var svgaNetView: SvgaNetView? = null

    var vgoPlayerView: VgoPlayerView? = null

    /**
     * Stays null until inflation finds both the player view and the EVA view.
     */
    var mountPlayer: VgoMediaPlayer? = null

    var animListener: GiftAnimationView.OnAnimationListener? = null

    override fun setAnimationListener(animListener: GiftAnimationView.OnAnimationListener?) {
        this.animListener = animListener
    }

    /**
     * Returning true means the event was taken. The views are inflated before the checks, so the
     * stub is inflated even when the effect flag is off.
     */
    override fun accepts(event: ChangedUser): Boolean {
        val uid = event.userId
        val animType = event.userMountAnimationType
        val haveValidMountUrl = !event.userMountUrl.isNullOrEmpty()
        LogUtil.debug(TAG, "playAnim, uid: $uid, animType:$animType, haveValidMountUrl:$haveValidMountUrl")

        ensureMountsAnimViewInit()

        return when {
            // 开关没开，跳过
            !roomContext.flags.mountEffectEnabled -> {
                false
            }
            event.userMountUrl.isNullOrEmpty() -> {
                false
            }
            // 普通座驾
            event.userMountAnimationType == 2 -> {
                // A null setting or an empty fill plays the plain SVGA. Otherwise the user's face,
                // name and short id are placed into the fill slots of a custom SVGA.
                val dynamicSetting = SvgaGiftHelper.parseSvgaDynamicSetting(event.inUseMountRenderSettings)
                if (dynamicSetting?.fill.isNullOrEmpty()) {
                    svgaNetView?.let {
                        it.playSvga(event.userMountUrl, 3)
                    }
                } else {
                    SvgaGiftHelper.mountCustomGift(
                        event.userMountUrl,
                        event.userFace,
                        event.userName,
                        event.shortId,
                        dynamicSetting!!.fill,
                        svgaNetView
                    )
                }
                true
            }
            event.userMountAnimationType == 4 || event.userMountAnimationType == 5 -> {
                // When the player is missing or not ready, nothing plays, yet the branch still
                // returns true.
                if (mountPlayer?.isPlaybackReady(mountPlayer!!.defaultPlaybackType as AnimMode) == true) {
                    // A parse failure becomes null, so bad settings JSON plays the mount without
                    // dynamic resources.
                    val dynamicSetting = try {
                        event.inUseMountRenderSettings?.let {
                            Gson().fromJson(it, SvgaDynamicSetting::class.java)
                        }
                    } catch (e: Exception) {
                        null
                    }
                    val dynamicResource = dynamicSetting?.fill
                    // The fill keys, with the user's face, short id and name, become the EVA
                    // view's resource source. Otherwise the source is cleared so resources from an
                    // earlier mount are not reused.
                    if (!dynamicResource.isNullOrEmpty()) {
                        val dynamicResProvider = W_2(
                            dynamicResource.keys.toList(),
                            event.userFace,
                            event.shortId,
                            event.userName,
                            24
                        )
                        (mountPlayer?.evaAnimPlayerView as EvaAnimViewV3?)?.run {
                            setFetchResource(dynamicResProvider)
                        }
                    } else {
                        (mountPlayer?.evaAnimPlayerView as EvaAnimViewV3?)?.run {
                            setFetchResource(null)
                        }
                    }
                    // userMountUrl is non-null here because null or empty URLs returned false
                    // earlier. Type 5 selects YYEVA and type 4 selects NORMAL.
                    mountPlayer?.play(
                        event.userMountUrl!!,
                        if (event.userMountAnimationType == 5) {
                            AnimMode.YYEVA
                        } else {
                            AnimMode.NORMAL
                        }
                    )
                }
                true
            }
            else -> {
                // Unknown types are logged and refused, so the caller sees the event as not
                // handled.
                LogUtil.warn(TAG, "unsupported mount anim type:" + event.userMountAnimationType)
                false
            }
        }
    }

    private fun ensureMountsAnimViewInit() {
        // Inflation runs while either the SVGA view or the player is still null.
        if (svgaNetView == null || mountPlayer == null) {
            LogUtil.debug(TAG, "ensureMountsAnimViewInit")
            vsSvgaView.inflate().also {
                svgaNetView = it.findViewById(R.id.svg_mounts_anim)
                svgaNetView?.animListener = MountSvgaAnimListener(this)
                vgoPlayerView = it.findViewById(R.id.vgo_mounts_anim)
                val evaAnimView = it.findViewById<EvaAnimViewV3>(R.id.eva_mounts_anim)
                // The player is built only when both views exist. Otherwise mountPlayer stays
                // null, and types 4 and 5 play nothing.
                if (vgoPlayerView != null && evaAnimView != null) {
                    mountPlayer = VgoMediaPlayer(
                        MediaCache.getEffectCache(),
                        vgoPlayerView!!,
                        evaAnimView,
                        AnimMode.NORMAL
                    )
                    mountPlayer?.setScaleType2(VideoLayoutAdapter())
                    (mountPlayer?.normalPlayer as VideoPlayerHolder?)?.retryOnBuffering = true
                    mountPlayer?.setPlayListener(SelriLioDispatcher(1, this))
                    // The fade edges come from config in dp and are rounded to px. Only the top
                    // and bottom edges fade, while start and end are set to zero.
                    val effectFadeEdge = AppConfigHolder.roomMp4EffectFadeEdge
                    val topPx = AppUtils.dpToPxRoundedInt(effectFadeEdge.topDp)
                    val bottomPx = AppUtils.dpToPxRoundedInt(effectFadeEdge.bottomDp)
                    vgoPlayerView?.apply {
                        setFadeTop(topPx.toFloat())
                        setFadeBottom(bottomPx.toFloat())
                        setFadeStart(0f)
                        setFadeEnd(0f)
                        invalidate()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "MountsAnimComponent"
    }

    /** The mount animation's player, under the name the room screen releases it by. */
    val animPlayer: VgoMediaPlayer?
        get() = mountPlayer
}
