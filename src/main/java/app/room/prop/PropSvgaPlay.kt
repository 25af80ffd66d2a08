package app.room.prop

import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.selmeria.module.common.SvgaNetView

/**
 * Plays the prop's SVGA on [svgaView] once it is downloaded (the store's "try it" preview);
 * without a view to play on nothing is fetched.
 */
suspend fun playPropSvga(owner: BaseFragment, url: String, prop: SysPropItem, svgaView: SvgaNetView?) {
    if (svgaView != null) {
        owner.svgaLoad(url, prop, svgaView)
    }
}

/**
 * Downloads the prop's SVGA for the listener already set on [owner]: mode 0 into the media path
 * the owner view plays from (kind 8), any other mode into the url view's path (kind 7).
 */
suspend fun downloadPropSvga(owner: BaseFragment, url: String, mode: Int) {
    if (mode == 0) {
        owner.valueFetch(url)
    } else {
        owner.progressFetch(url)
    }
}
