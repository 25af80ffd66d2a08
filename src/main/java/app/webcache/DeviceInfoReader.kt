package app.webcache

import android.app.Application
import android.os.Build

/**
 * One class behind several small callbacks; [kind] picks the role and [target] is the object the
 * role works on. Kind 18: the item-click listener of the game room list (GameRoomAdapter.listener);
 * it carries the list's fragment, and the row click (ViewActionLambda kind 7) opens the room from it.
 * Kind 27: reads the device description for the environment report, for [application].
 * Kind 1: the SVGA callback of a broadcast banner ([target] BaseObvaNiaView): when its SVGA layer ends, the layer is
 * cleared so its last frame does not stay over the banner.
 */
class DeviceInfoReader(
    val kind: Int,
    val target: Any? = null,
) : com.opensource.svgaplayer.SVGACallback {
    /** The fragment that owns the list (kind 18). */
    val fragment: Any?
        get() = target

    /** The application the device description is read for (kind 27). */
    var application: Application? = null

    /**
     * The device description: package, brand, model, OS release and build fingerprint, joined by
     * "|"; null without an application.
     */
    fun read(): String? {
        val app = application ?: return null
        return listOf(app.packageName, Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, Build.FINGERPRINT)
            .joinToString("|")
    }

    override fun i() {
        when (kind) {
            1 -> (target as app.animation.BaseObvaNiaView<*>).svgaView?.clearSvga()
        }
    }
}
