package link

import android.view.View
import app.deeplink.DeepLinkHelper
import com.telvilia.vgo.module.im.custom.business.longimglink.LongImgLinkMessageBean
import com.telvilia.vgo.module.im.custom.business.simplelink.SimpleLinkMessageBean

/**
 * A tap on the link text of a custom IM message; [kind] tells which message [bean] is: 0 a long-image link message,
 * 10 a simple link message. The link opens as the app opens links (an app link in the app, any other address in the
 * web page screen).
 */
class LinkClickAction(private val kind: Int, private val bean: Any) : (View) -> Unit {
    override fun invoke(view: View) {
        val link = when (kind) {
            0 -> (bean as LongImgLinkMessageBean).link
            10 -> (bean as SimpleLinkMessageBean).link
            else -> null
        }
        DeepLinkHelper.openAppLink(view.context, link)
    }
}
