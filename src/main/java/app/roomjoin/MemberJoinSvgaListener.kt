/*
 * Listens to the join SVGA animation: when playback starts, it clears and hides the avatar image,
 * and it ignores load and error callbacks.
 */
package app.roomjoin

import android.view.View
import app.log.LogUtil
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.view.VImageView

internal class MemberJoinSvgaListener(
    private val host: MemberJoinComponent,
) : SvgaNetView.OnAnimationSvgaListener {

    override fun onPlay() {
        LogUtil.debug("MemberJoinComponent", "svga start. remove image bg")
        (host.containerMemberJoin.avatar as VImageView).setImageURI(null as String?)
        (host.containerMemberJoin.avatar as VImageView).visibility = View.GONE
    }

    /**
     * On error the avatar is left as it was, so it stays visible.
     */
    override fun onError() = Unit

    override fun onLoad() = Unit

}
