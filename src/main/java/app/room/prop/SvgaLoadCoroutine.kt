/*
 * Downloads url to media path kind 3 and reports to a new PropDownloadListener built from prop and
 * svga.
 */
package app.room.prop

import app.download.DownloadTaskManager
import app.support.AppUtils
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.selmeria.module.common.SvgaNetView

suspend fun BaseFragment.svgaLoad(url: String, prop: SysPropItem, svga: SvgaNetView) {
    // This must come before the enqueue, which reads the field through !!.
    this.downloadListener = PropDownloadListener(this, prop, svga)
    this.propIdKey = DownloadTaskManager.enqueue(
        url,
        AppUtils.buildMediaPath(3, url),
        downloadListener!!
    )
}
