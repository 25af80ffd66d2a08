/*
 * Runs every selector concurrently, waits for them all, then loads the saved CDN image hosts into
 * RedirectResolver. It starts a background country CDN fetch and finishes with OSS host selection,
 * run after the others.
 */
package app.torlelio

import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import app.hostconfig.HostReplaceInterceptor
import app.log.LogUtil
import app.media3.RedirectResolver
import app.util2.AppPreferences
import kotlinx.coroutines.CoroutineScope

class FastestTorleLioAllTask(private val scope: CoroutineScope, private val selectors: ArrayList<FastestHostSelector>) {
	suspend fun run() {
		val resultMap = linkedMapOf<String, String>()
		val mutex = Mutex()
		// Launches one coroutine per selector in the given scope, all sharing one Mutex and one
		// result map.
		val tasks = selectors.map {
			CoroutineLauncher.launch(scope) {
				mergeFastestHosts(it, mutex, resultMap)
			}
		}
		CoroutineLauncher.joinAll(tasks)

		// Read after joinAll, so any value the selector jobs stored by then is seen.
		RedirectResolver.sysImgHost = AppPreferences.instance!!.getString("fastest_cdn_sys_img_host")
		LogUtil.info("CDNHostReplaceHelper", "setFastestSysImgHost ${RedirectResolver.sysImgHost}")

		RedirectResolver.userImgHost = AppPreferences.instance!!.getString("fastest_cdn_user_img_host")
		LogUtil.info("CDNHostReplaceHelper", "setFastestUserImgHost ${RedirectResolver.userImgHost}")

		// Launched in AppCoroutineScope on IO and not joined, so run continues without waiting for
		// it.
		CoroutineLauncher.launch(AppCoroutineScope, Dispatchers.IO) {
			fetchCountryCdnUrls()
		}

		// OSS endpoint host selection runs after the other selectors have finished
		FastestOssHostSelector().selectFastestHosts()

		LogUtil.info("FastestTorleLioHelper", "end select fastest host. newFoundHost:${HostReplaceInterceptor.getInstance().replaceMap}")
	}
}
