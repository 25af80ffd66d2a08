/*
 * Queues resource applies, and on startAll runs each one on the IO dispatcher to get a
 * NetResourceSetTask, then downloads whichever of its media files are missing from the task
 * folder. A version timestamp stored per tag in AppPreferences gates the work: if the task's
 * version matches the stored one, nothing is fetched. Missing files go to DownloadTaskManager with
 * a PreDownloadTaskListener that shares a completion counter with enqueueDownloads, and
 * saveVersion records the version once every file is counted. startAll never clears the queue, so
 * calling it again reruns every apply.
 */
package netresource.predownload

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.download.DownloadTaskManager
import app.log.LogUtil
import app.settings.DownloadPriority
import app.util2.AppPreferences
import com.telvilia.appbase.common.netresource.NetResourcePreDownloadApply
import emotion.ui2.EmotionResourceApply
import java.io.File
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NetResourcePreDownloader {

    private const val TAG_PRE_DOWNLOAD = "NetResourcePreDownload"
    /**
     * Prefix of the key for a tag's last fully downloaded version, e.g. tag emoji gives
     * net_res_ver_timestamp_emoji.
     */
    private const val KEY_PREFIX = "net_res_ver_timestamp_"

    /**
     * startAll copies this list under its lock, so adds made while the launches run don't disturb
     * the loop.
     */
    private val pendingApplies = Collections.synchronizedList(mutableListOf<NetResourcePreDownloadApply>())

    fun addApply(apply: EmotionResourceApply) {
        a_2.m(
            "add pre download apply. tag: ",
            apply.cacheKey(),
            TAG_PRE_DOWNLOAD
        )
        pendingApplies.add(apply)
    }

    /** Queues [apply]; same as [addApply]. */
    fun add(apply: EmotionResourceApply) = addApply(apply)

    /** Runs every queued apply; same as [startAll]. */
    fun start() = startAll()

    /** Queues [apply] (the default emotion tab and its version, from EmotionTabFetcher); same as [addApply]. */
    fun update(apply: EmotionResourceApply) = addApply(apply)

    /** Runs the queued applies, which save each tag's version once its files are on disk; same as [startAll]. */
    fun save() = startAll()

    fun startAll() {
        synchronized(pendingApplies) { pendingApplies.toList() }.forEach { apply ->
            GlobalScope.launch(Dispatchers.IO) {
                // A null result quietly ends this apply's coroutine, while a non-null value of
                // another type throws at the cast.
                val task = apply.apply() as NetResourceSetTask? ?: return@launch

                val mediaList = task.mediaList
                val tag = task.tag

                if (mediaList.isEmpty()) {
                    a_2.m(
                        "enqueueTask mediaList is empty, not need to download, tag:",
                        tag,
                        TAG_PRE_DOWNLOAD
                    )
                    return@launch
                }

                // Only a non-null task reaches enqueueDownloads; null ends the flow for this tag
                // without saving a version.
                val callback = fun(result: NetResourceSetTask?) {
                    result ?: return
                    enqueueDownloads(result)
                }

                LogUtil.debug(
                    TAG_PRE_DOWNLOAD,
                    "checkNetResourceNotOnDisk task tag:$tag size:${mediaList.size},version:${task.versionTimestamp}"
                )

                // A tag never saved reads as 0L, so any nonzero versionTimestamp goes on to the
                // disk check.
                val storedVersion = AppPreferences.instance!!.getLong(
                    key = "$KEY_PREFIX${tag}",
                    def = 0L
                )

                if (task.versionTimestamp == storedVersion) {
                    LogUtil.debug(
                        TAG_PRE_DOWNLOAD,
                        "checkNetResource version is already up to date, task tag:$tag versionTimestamp:${task.versionTimestamp}"
                    )
                    callback(null)
                } else {
                    val missingFiles = ArrayList<String>()
                    val rootDir = task.folderPath
                    GlobalScope.launch(Dispatchers.IO) {
                        // Keep only the URLs whose file is missing or empty on disk.
                        for (file in mediaList) {
                            // The file name is the text after the URL's last slash, e.g. img/a.png
                            // is saved as folderPath/a.png; a URL with no slash uses the whole
                            // string.
                            val fileName = file.substring(file.lastIndexOf("/") + 1)
                            val disFile = File(rootDir + "/" + fileName)
                            if (!disFile.exists() || disFile.length() == 0L) {
                                missingFiles.add(file)
                            }
                        }

                        // Only the missing subset is passed on, with the same version and folder,
                        // so the version save waits only for those files.
                        if (missingFiles.size > 0) {
                            callback(
                                NetResourceSetTask(
                                    mediaList = missingFiles,
                                    versionTimestamp = task.versionTimestamp,
                                    folderPath = task.folderPath,
                                    tag = task.tag
                                )
                            )
                        } else {
                            if (mediaList.isEmpty()) {
                                LogUtil.debug(
                                    TAG_PRE_DOWNLOAD,
                                    "checkNetResource not find any media files need to download"
                                )
                                callback(null)
                            }

                            callback(null)
                        }
                    }
                }
            }
        }
    }

    private fun enqueueDownloads(task: NetResourceSetTask) {
        GlobalScope.launch(Dispatchers.IO) {
            // IntRef lets this loop and every listener increment one shared count; the version is
            // saved once it reaches mediaList.size.
            val completedCounter = Ref.IntRef().apply { element = 0 }
            val mediaList = task.mediaList
            val size = mediaList.size

            LogUtil.info(
                TAG_PRE_DOWNLOAD,
                "enqueueTask ready to enqueue, task tag:${task.tag} size:$size,version:${task.versionTimestamp}"
            )

            // With nothing to wait for, the version is saved at once.
            if (mediaList.isEmpty()) {
                saveVersion(task)
                return@launch
            }

            for (mediaUrl in mediaList) {
                val fileName = mediaUrl.substring(mediaUrl.lastIndexOf("/") + 1)
                val savePath = task.folderPath + "/" + fileName
                val file = File(savePath)

                // Files already on disk count as completed without downloading.
                if (file.exists() && file.length() > 0) {
                    a_2.m(
                        "enqueueTask file already exists, not need to download again. path:", 
                        savePath, 
                        TAG_PRE_DOWNLOAD
                    )
                    // Files already present count toward the total, so if the final URLs are all
                    // on disk, this loop triggers saveVersion itself.
                    completedCounter.element++

                    if (completedCounter.element >= mediaList.size) {
                        LogUtil.info(
                            TAG_PRE_DOWNLOAD,
                            "enqueueTask have completed all media download,  save version. task tag:${task.tag} size:${mediaList.size},version:${task.versionTimestamp}"
                        )
                        saveVersion(task)
                    }
                    continue
                }

                // Each download gets its own listener sharing completedCounter and task, so its
                // success adds to the same count.
                DownloadTaskManager.enqueueWithOptions(
                    url = mediaUrl,
                    filePath = savePath,
                    listener = PreDownloadTaskListener(completedCounter, task),
                    isWeak = false,
                    priority = DownloadPriority.NORMAL
                )
            }
        }
    }

    /**
     * Overwrites the tag's stored version; called both from the enqueue loop and from
     * PreDownloadTaskListener once the count is full.
     */
    fun saveVersion(task: NetResourceSetTask) {
        AppPreferences.instance!!.putLong(
            value = task.versionTimestamp,
            key = "$KEY_PREFIX${task.tag}"
        )
    }
}
